/*
 * Tests deletion of "termin" records in the binary test file. Each test writes seven records and
 * checks that seven can be read back. It then deletes one or two records by id and checks how many
 * remain. The data source is initialised on the file again before each read and delete step, so
 * each phase starts from a new source over the same file.
 */
package bin.delete;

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
 * Tests for deleting records
 */
public class DeleteSingleRecordTest {

	private File file;

	@Before
	public void cleanup() throws Exception {
		this.file = AllBinTests.BINFILE;

		// Deleting the shared test file gives each test an empty store, which the asserted counts
		// of 7, 6 and 5 depend on.
		file.delete();

		TestDataSource.init(file);
	}

	@Test
	public void testDeleteSingleRecord() throws Exception {
		for (int i = 0; i < 7; i++) {
			Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");

			TestDataAccess.addRecord(record);
		}

		TestDataAccess.writeToFile();

		TestDataSource.init(file);
		List<Record> records = TestReadDataAccess.readRecords("termin");
		Assert.assertEquals(7, records.size());

		// Only the id 3 and the type are filled and the third field is empty, so the test relies
		// on deletion finding the record by id and type alone: 7 minus 1 leaves 6.
		Record recordToDelete = new Record(3L, "termin", "");

		TestDataSource.init(file);

		TestDataAccess.deleteRecord(recordToDelete);

		TestDataSource.init(file);

		List<Record> recordsRead = TestReadDataAccess.readRecords("termin");
		Assert.assertEquals(6, recordsRead.size());
	}

	@Test
	public void testDeleteTwoRecords() throws Exception {
		for (int i = 0; i < 7; i++) {
			Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");

			TestDataAccess.addRecord(record);
		}

		TestDataAccess.writeToFile();

		TestDataSource.init(file);
		List<Record> records = TestReadDataAccess.readRecords("termin");
		Assert.assertEquals(7, records.size());

		Record recordToDelete = new Record(3L, "termin", "");
		Record recordToDelete2 = new Record(1L, "termin", "");

		TestDataSource.init(file);

		TestDataAccess.deleteRecord(recordToDelete);
		TestDataAccess.deleteRecord(recordToDelete2);

		TestDataSource.init(file);

		List<Record> recordsRead = TestReadDataAccess.readRecords("termin");
		Assert.assertEquals(5, recordsRead.size());
	}

}
