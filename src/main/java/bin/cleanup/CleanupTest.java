/*
 * Checks that cleanup shrinks the binary file: it writes 20 records, deletes 12, runs the metadata
 * cleanup and then a write, reconnects, and asserts both that 8 records remain and that the file
 * got smaller.
 */
package bin.cleanup;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.util.TestUtil;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CleanupTest {

	private File file = AllBinTests.BINFILE;

	@Before
	public void cleanup() throws Exception {
		// Deleting the file before init makes each test start from an empty data file.
		file.delete();

		TestDataSource.init(file);
	}

	@Test
	public void testCleanup() throws Exception {
		int anzahl = 20;
		int anzahlToDelete = 12;

		// 20 - 12 leaves 8 records, those with ids 12 to 19, since ids 0 to 11 are deleted.
		int anzahlVerbleibend = anzahl - anzahlToDelete;

		long fileSizeAll = 0;
		long fileSizeAfterDelete = 0;

		// Daten speichern
		for (int i = 0; i < anzahl; i++) {
			String value = "HalloHalloHalloHalloHalloHalloHalloHalloHallo";
			Record record = new Record(i, "message", value);
			TestDataAccess.addRecord(record);

		}
		fileSizeAll = file.length();

		List<Record> found = TestUtil.readAll(file, "message");
		Assert.assertEquals(anzahl, found.size());

		// Nun einige Daten wieder löschen

		for (int i = 0; i < anzahlToDelete; i++) {
			Record record = new Record(i, "message", "");
			TestDataAccess.deleteRecord(record);
		}
		found = TestUtil.readAll(file, "message");
		Assert.assertEquals(anzahlVerbleibend, found.size());

		// nun Cleanup execute

		TestDataSource.getDataSource().getMetaDataSource().cleanupIfNecessary();

		// After cleanup an explicit write follows, and the count is checked again both before and
		// after reconnecting.
		TestDataSource.getDataSource().getWriteDataSource(true).writeIfPossible();

		found = TestUtil.readAll(file, "message");
		Assert.assertEquals(anzahlVerbleibend, found.size());

		// Neu verbinden

		TestDataSource.init(file);

		found = TestUtil.readAll(file, "message");
		Assert.assertEquals(anzahlVerbleibend, found.size());

		// Dateigröße sollte nun kleiner sein

		fileSizeAfterDelete = file.length();

		Assert.assertTrue("Dateigröße nicht kleiner geworden", fileSizeAfterDelete < fileSizeAll);

		// percent is the share of bytes removed, for example 1000 bytes before and 600 after gives
		// 400 / 1000 = 0.4, which passes because it is below 0.7.
		double percent = fileSizeAll - fileSizeAfterDelete;
		percent /= fileSizeAll;
		Assert.assertTrue("Dateigröße ist größer als 70% der Ursprungsgröße", percent < 0.7);

	}

}
