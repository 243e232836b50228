/*
 * Times adding termin records to the data source, writing them to the file, reopening and querying
 * them, and fails when a phase reaches its millisecond limit. Each test starts from a deleted
 * file; the 40,000 case is ignored by default.
 */
package bin.speed;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;
import bin.util.T;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;

/**
 * Speed Tests: Bei vielen Records
 */
@Deprecated
public class WriteMultipleSpeedTest {

	private File file = AllBinTests.BINFILE;

	@Before
	public void cleanup() throws Exception {
		this.file.delete();

		// Initialising after the delete binds the data source to the emptied file path for each
		// test.
		TestDataSource.init(this.file);
	}

	@Test
	public void testWrite10Termine() throws Exception {

		for (int i = 0; i < 10; i++) {
			// Dates are zero-padded to two digits, so indices 0 to 9 give 00.07.2015 to
			// 09.07.2015; larger indices such as 400 give 400.07.2015.
			Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");

			TestDataAccess.addRecord(record);
		}

		TestDataAccess.writeToFile();

		// The source is re-initialised on the written file before the read, and exactly 10 termin
		// records must come back.
		TestDataSource.init(this.file);

		List<Record> records = TestReadDataAccess.readRecords("termin");
		Assert.assertEquals(10, records.size());

		for (Record record : records) {
		}
	}

	@Test
	public void testWrite400Termine() throws Exception {

		// Limits are in milliseconds for add, write, open and query, in that order.
		performTest(400, 100, 80, 40, 130);
	}

	@Test
	public void testWrite4000Termine() throws Exception {

		performTest(4000, 1000, 700, 400, 1300);
	}

	@Ignore
	@Test
	public void testWrite40000Termine() throws Exception {

		performTest(40000, 9000, 6000, 3000, 4000);
	}

	/**
	 * Legt Termine an, schreibt sie, öffnet die Datei neu und fragt sie ab; prüft jeweils die Zeitgrenzen.
	 */
	public void performTest(int numberOfTermine, int addTimeMax, int writeTimeMax, int openTimeMax, int queryTimeMax) throws Exception {
		Debug.disableLogs();

		T.start();

		for (int i = 0; i < numberOfTermine; i++) {
			Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");

			TestDataAccess.addRecord(record);
		}

		// Each limit is exclusive: a duration equal to the maximum fails.
		long addDuration = T.endMS();
		Assert.assertTrue("Add dauerte zu lange: " + addDuration, addDuration < addTimeMax);

		T.start();

		TestDataAccess.writeToFile();

		long writeDuration = T.endMS();
		Assert.assertTrue("Write dauerte zu lange: " + writeDuration, writeDuration < writeTimeMax);

		// Datei neu öffnen
		TestDataSource.init(this.file);
		T.start();
		long openDuration = T.endMS();
		Assert.assertTrue("Read dauerte zu lange: " + openDuration, openDuration < openTimeMax);

		// Query auf alle Termine
		T.start();
		TestReadDataAccess.readRecords("termin");
		long queryDuration = T.endMS();
		Assert.assertTrue("Query dauerte zu lange: " + queryDuration, queryDuration < queryTimeMax);
	}

}
