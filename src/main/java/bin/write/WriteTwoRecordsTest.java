/*
 * Writes "message" and "termin" records to a freshly deleted bin file and checks ids assigned to
 * records created without one. The second test writes in three rounds and rereads after each. It
 * expects each type to count its own ids from 1 upwards in order, continuing across writes.
 * @Before also loads the minimal system types after initialising the data source.
 */
package bin.write;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.environment.TestEnvironmentData;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test writing of two records
 */
public class WriteTwoRecordsTest {

    private File file = AllBinTests.BINFILE;

    @Before
    public void cleanup() throws Exception {
        file.delete();
        TestDataSource.init(file);

        // Runs after the data source is initialised on the new file.
        TestEnvironmentData.initSystemTypesMinimal();
    }

    @Test
    public void testWriteReadRecord() throws Exception
    {
        Record record = new Record(1l, "message", "Hallo Welt");
        TestDataAccess.addRecord(record);

        // The Unicode escapes spell "Grüßle" while keeping the source file ASCII.
        record = new Record(2l, "message", "Gr\u00fc\u00dfle");
        TestDataAccess.addRecord(record);

        TestDataAccess.writeToFile();
    }


    @Test
    public void testWriteReadRecordNoId() throws Exception
    {
        for (int i = 1; i <= 5; i++)
        {
            // This constructor takes no id, so the id must be assigned when the record is added or
            // written.
            Record record = new Record("message", "Hallo Welt " + i);
            TestDataAccess.addRecord(record);
        }

        TestDataAccess.writeToFile();

        List<Record> records = TestReadDataAccess.readRecords("message");
        Assert.assertEquals(5, records.size());
        for (int i = 1; i <= 5; i++)
        {
            // The five messages get ids 1 to 5 in insertion order.
            Assert.assertEquals(Long.valueOf(i), records.get(i - 1).getId());
        }

        for (int i = 1; i <= 2; i++)
        {
            // Termin records start again at id 1, separate from the message ids already used.
            Record record = new Record("termin", "Ein Termin " + i);
            TestDataAccess.addRecord(record);
        }

        TestDataAccess.writeToFile();

        records = TestReadDataAccess.readRecords("termin");
        Assert.assertEquals(2, records.size());
        for (int i = 1; i <= 2; i++)
        {
            Assert.assertEquals(Long.valueOf(i), records.get(i - 1).getId());
        }

        // add further records

        for (int i = 1; i <= 3; i++)
        {
            Record record = new Record("message", "Hallo Welt " + i);
            TestDataAccess.addRecord(record);

            record = new Record("termin", "Ein Termin " + i);
            TestDataAccess.addRecord(record);
        }

        TestDataAccess.writeToFile();

        records = TestReadDataAccess.readRecords("message");
        // Five earlier messages plus three new ones make 8, so the new ones must get ids 6 to 8.
        Assert.assertEquals(8, records.size());
        for (int i = 1; i <= 8; i++)
        {
            Assert.assertEquals(Long.valueOf(i), records.get(i - 1).getId());
        }

        records = TestReadDataAccess.readRecords("termin");
        // Two earlier termin records plus three new ones make 5, with ids 1 to 5.
        Assert.assertEquals(5, records.size());
        for (int i = 1; i <= 5; i++)
        {
            Assert.assertEquals(Long.valueOf(i), records.get(i - 1).getId());
        }
    }


}
