/*
 * Exercises updating one "termin" record in the bin file, alone and after other records were
 * deleted. Each test adds records, sometimes deletes some, reinitialises the data source on the
 * file, updates one record with a new "info" value and rereads everything through TestUtil.readAll
 * to check count, order and values. Two tests look at the in-memory BinFile parts instead, one
 * before any write and one counting free-space parts left by growing updates. All tests rely on
 * @Before deleting the file and reinitialising, so they share no records.
 */
package bin.update;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;
import bin.util.TestUtil;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.binary.file.content.BinPart;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class UpdateSingleRecordTest {

    private File file = AllBinTests.BINFILE;

    @Before
    public void init() throws Exception
    {
        file.delete();
        TestDataSource.init(file);
    }

    @Test
    public void testUpdateExistingRecord() throws Exception
    {
        for (int i = 0; i < 5; i++)
        {
            Record record = getTermin(i, String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }

        TestDataSource.init(file); // automatically writes

        // Five records are expected here only because the init call above persisted what was
        // added.
        List<Record> records = TestReadDataAccess.readRecords("termin");
        Assert.assertEquals(5, records.size());

        // update

        Record recordToUpdate = getTermin(0, "xx.07.2015");

        TestDataSource.init(file);
        TestDataAccess.updateRecord(recordToUpdate);

        // read all

        records = TestUtil.readAll(file, "termin");
        // The update replaces record 0 instead of adding one, so the count stays at 5.
        Assert.assertEquals(5, records.size());

        // verify

        Assert.assertEquals("xx.07.2015", records.get(0).getStringValue("info"));

        // The untouched records keep their original values in id order.
        Assert.assertEquals("01.07.2015", records.get(1).getStringValue("info"));
        Assert.assertEquals("02.07.2015", records.get(2).getStringValue("info"));
        Assert.assertEquals("03.07.2015", records.get(3).getStringValue("info"));
        Assert.assertEquals("04.07.2015", records.get(4).getStringValue("info"));
    }

    @Test
    public void testUpdateExistingRecordWithGap() throws Exception
    {
        // setup

        for (int i = 1; i <= 5; i++)
        {
            // Ids start at 1 here, so there is no record 0.
            Record record = getTermin(i, String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }
        TestDataAccess.writeToFile();

        // check

        TestDataSource.init(file);

        List<Record> records = TestReadDataAccess.readRecords("termin");
        Assert.assertEquals(5, records.size());

        // delete

        TestDataSource.init(file);

        // Deletes id 2, leaving ids 1, 3, 4 and 5 and a gap where id 2 was.
        TestDataAccess.deleteRecord(getTermin(2, ""));

        // update

        Record recordToUpdate = getTermin(4, "x.07.2015");

        TestDataSource.init(file);
        TestDataAccess.updateRecord(recordToUpdate);

        // read all

        records = TestUtil.readAll(file, "termin");
        // Five records minus the deleted one leave 4.
        Assert.assertEquals(4, records.size());

        // verify

        Assert.assertEquals("01.07.2015", records.get(0).getStringValue("info"));
        Assert.assertEquals("03.07.2015", records.get(1).getStringValue("info"));
        // With id 2 gone the list is ids 1, 3, 4, 5, so updated record 4 sits at index 2.
        Assert.assertEquals("x.07.2015", records.get(2).getStringValue("info"));
        Assert.assertEquals("05.07.2015", records.get(3).getStringValue("info"));
    }

    /**
     * Updates termin_4 after deleting termin_2, without writing, and checks the part in memory
     */
    @Test
        public void testUpdateExistingRecordWithGap_Transient() throws Exception
        {
        // setup

        for (int i = 1; i <= 5; i++)
        {
            Record record = getTermin(i, String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }
        TestDataAccess.writeToFile();

        TestDataSource.init(file);

        // delete

        TestDataAccess.deleteRecord(getTermin(2, ""));

        // update

        TestDataSource.init(file);

        Record recordToUpdate = getTermin(4, "x.07.2015");
        // Changes record 4 in memory only; nothing is written before the part is inspected.
        TestDataAccess.updateRecordNoWrite(recordToUpdate);

        // read all

        BinFile state = TestDataAccess.getBinFile();

        // The part is looked up by the string "termin_4", the type name and id joined by an
        // underscore.
        BinPart part = state.getPart("termin_4");
        Assert.assertNotNull("Cannot find part", part);
        // Both a part and its bytes must exist even though the update was never written to the
        // file.
        Assert.assertNotNull("Cannot find part", part.getBytes());
    }

    @Test
    public void testUpdateExistingRecordWithMultipleGaps() throws Exception
    {
        // setup

        for (int i = 0; i <= 5; i++)
        {
            Record record = getTermin(i, String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }

        TestDataAccess.writeToFile();

        // check

        List<Record> records = TestUtil.readAll(file, "termin");

        // delete

        TestDataSource.init(file);

        // Deleting ids 0 and 2 leaves 1, 3, 4 and 5.
        TestDataAccess.deleteRecord(getTermin(0, ""));

        TestDataAccess.deleteRecord(getTermin(2, ""));

        // update

        Record recordToUpdate = getTermin(4, "z.07.2015");

        TestDataSource.init(file);
        TestDataAccess.updateRecord(recordToUpdate);

        // read all

        records = TestUtil.readAll(file, "termin");
        // Six records minus two deletions leave 4.
        Assert.assertEquals(4, records.size());

        // verify

        Assert.assertEquals("01.07.2015", records.get(0).getStringValue("info"));
        Assert.assertEquals("03.07.2015", records.get(1).getStringValue("info"));
        Assert.assertEquals("z.07.2015", records.get(2).getStringValue("info"));
        Assert.assertEquals("05.07.2015", records.get(3).getStringValue("info"));
    }

    /**
     * No writeToFile is called before the update, so this covers updating records that are still
     * pending, with a value longer than the original.
     */
    @Test
    public void testUpdateExistingRecordWithInsert() throws Exception
    {
        // setup

        for (int i = 0; i <= 5; i++)
        {
            Record record = getTermin(i, String.format("%02d", i) + ".07.2015");
            TestDataAccess.addRecord(record);
        }

        // update

        Record recordToUpdate = getTermin(4, "ABCDEF.07.2015");

        // The new value "ABCDEF.07.2015" has 14 characters against 10 in the original
        // "04.07.2015".
        TestDataSource.init(file);
        TestDataAccess.updateRecord(recordToUpdate);

        // read all

        List<Record> records = TestUtil.readAll(file, "termin");
        // Growing record 4 must not add or drop records, so the count stays at 6.
        Assert.assertEquals(6, records.size());

        // verify

        Assert.assertEquals("00.07.2015", records.get(0).getStringValue("info"));

        Assert.assertEquals("ABCDEF.07.2015", records.get(4).getStringValue("info"));
        Assert.assertEquals("05.07.2015", records.get(5).getStringValue("info"));
    }

    /**
     * Updates the first record twice with growing values and counts the free space parts left behind
     */
    @Test
    public void testUpdateExistingRecords_HasGap() throws Exception
    {
        // setup

        TestDataSource.init(file);
        // Each initial value such as "ABC_0" has 5 characters.
        for (int i = 0; i < 3; i++)
        {
            Record record = getTermin(i, "ABC_" + i );
            TestDataAccess.addRecord(record);
        }

        // update

        Record recordToUpdate = getTermin(0, "AAAAAAA");
        // Record 0 grows twice, from 5 to 7 and then to 14 characters.
        TestDataAccess.updateRecord(recordToUpdate);

        recordToUpdate = getTermin(0, "BBBBBBBBBBBBBB");
        TestDataAccess.updateRecord(recordToUpdate);


        // check

        List<BinPart> allParts = TestDataAccess.getBinFile().getAllParts();

        int emptyCounter = 0;
        for (BinPart part : allParts) {
            if (part.isFreeSpace())
            {
                emptyCounter++;
            }
        }
        // The assertions expect 5 parts: 3 that are not free space, matching the three records,
        // and 2 free-space parts after the two growing updates.
        Assert.assertEquals(5, allParts.size());
        Assert.assertEquals(2, emptyCounter);

        List<Record> records = TestUtil.readAll(file, "termin");
        Assert.assertEquals(3, records.size());

        // verify
        Assert.assertEquals("BBBBBBBBBBBBBB", records.get(0).getStringValue("info"));
    }

    // -------------------------------------------------------------------------------------------

    private static Record getTermin(long id, String info)
    {
        // Every record built here has type "termin" and stores its text in the "info" field that
        // the tests read back with getStringValue.
        Record record = new Record(id, "termin");
        record.setStringValue("info", info);
        return record;
    }

}
