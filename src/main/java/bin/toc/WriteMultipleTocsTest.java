/*
 * Adds ten "termin" records, writes them to a freshly deleted bin file, reinitialises the data
 * source on that file and expects reading by type to return all ten.
 */
package bin.toc;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test writing of multiple records with own TOC on same index
 */
public class WriteMultipleTocsTest {

    private File file = AllBinTests.BINFILE;

    /**
     * Runs before each test, so every test starts from no file; File.delete just returns false
     * when the file does not exist yet.
     */
    @Before
    public void cleanup() throws Exception {
        file.delete();
        TestDataSource.init(file);
    }

    @Test
    public void testWrite10Termine() throws Exception
    {
        for (int i = 0; i < 10; i++)
        {
            Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }

        TestDataAccess.writeToFile();

        TestDataSource.init(file);

        List<Record> records = TestReadDataAccess.readRecords("termin");
        // Ids 0 to 9 were added, so exactly ten records are expected.
        Assert.assertEquals(10, records.size());
    }

}
