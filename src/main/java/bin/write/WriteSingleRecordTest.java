/*
 * Adds one "message" record with id 1 to a freshly deleted bin file and writes it. The test has no
 * assertions, so it fails only if adding or writing throws.
 */
package bin.write;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;

import com.ralrebex.common.data.Record;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Test writing of a single record
 */
public class WriteSingleRecordTest {

    private File file = AllBinTests.BINFILE;

    @Before
    public void cleanup() throws Exception {
        file.delete();
        TestDataSource.init(file);
    }

    @Test
    public void testWriteReadRecord() throws Exception
    {
        // The "1l" is a long literal for the record id.
        Record record = new Record(1l, "message", "Hallo Welt");
        TestDataAccess.addRecord(record);

        TestDataAccess.writeToFile();

    }

}
