/*
 * Fills a freshly deleted bin file with 400 "termin" records, then runs two timed checks against
 * limits of 110 ms and 60 ms. The write of all records in one call is what the first limit covers,
 * so the test depends on machine speed.
 */
package bin.toc;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.util.T;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test writing of multiple records with own TOC on same index
 */
public class WriteMultipleTocsLongrunningTest {

    private File file = AllBinTests.BINFILE;

    @Before
    public void cleanup() throws Exception {
        file.delete();
        TestDataSource.init(file);
    }

    @Test
    public void testWrite400Termine() throws Exception
    {
        Debug.disableLogs();

        for (int i = 0; i < 400; i++)
        {
            // Ids run 0 to 399, and "%02d" pads only to two digits, so i = 5 gives "05.07.2015"
            // while i = 123 gives "123.07.2015".
            Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }

        T.start();
        TestDataAccess.writeToFile();
        long writeDuration = T.endMS();
        // Passes only when the write took strictly less than 110 ms.
        Assert.assertTrue("Dauerte zu lange: " + writeDuration, writeDuration < 110);

        TestDataSource.init(file);

        T.start();
        long readDuration = T.endMS();

        Assert.assertTrue("Dauerte zu lange: " + readDuration, readDuration < 60);
    }

}
