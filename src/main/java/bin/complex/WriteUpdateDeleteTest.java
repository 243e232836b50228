/*
 * Exercises add, update and delete through TestDataAccess against one binary file, often reopening
 * the shared data source with TestDataSource.init between steps, then reads the file back with
 * TestUtil.readAll to check counts and values. Each test begins with the file deleted and debug
 * logs turned off.
 */
package bin.complex;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.util.TestUtil;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class WriteUpdateDeleteTest {


	private File file = AllBinTests.BINFILE;

	@Before
	public void cleanup() throws Exception {
		file.delete();

		// Debug ausschalten

		Debug.disableLogs();

		TestDataSource.init(file);
	}

	
	/**
	 * Each id is added with a long value and then updated to a shorter one, Hallo plus the id,
	 * with the source reopened before both the add and the update.
	 */
	@Test
	public void testWriteUpdateLoopKleiner() throws Exception {
		int anzahl = 10;
		// Daten speichern
		for (int i = 0; i < anzahl; i++) {

			// Record speichern

			String valueFirst = "HalloHalloHalloHalloHalloHalloHalloHalloHallo";
			String valueSecond = new StringBuilder("Hallo").append(i).toString();

			Record record = new Record(i, "message");
			record.setStringValue("message_text", valueFirst);

			TestDataSource.init(file);

			TestDataAccess.addRecord(record);

			// Record updaten

			TestDataSource.init(file);

			record = new Record(i, "message");
			record.setStringValue("message_text", valueSecond);

			TestDataAccess.updateRecord(record);

		}

		List<Record> found = TestUtil.readAll(file, "message");

		Assert.assertEquals(anzahl, found.size());

		// Assumes readAll returns records in id order: entry i must hold Hallo plus i, so entry 3
		// holds Hallo3.
		int i = 0;
		for (Record item : found) {
			String valueFull = new StringBuilder("Hallo").append(i).toString();
			Assert.assertEquals(item.getStringValue("message_text"), valueFull);

			i++;
		}

	}

	
	/**
	 * The reverse case for 25 ids: a short value is updated to a longer one, and the source is
	 * reopened only before the update, so each add runs on the source left open by the previous
	 * update.
	 */
	@Test
	public void testWriteUpdateLoop() throws Exception {

		// Daten speichern
		for (int i = 0; i < 25; i++) {

			// Record speichern

			String valueFirst = "Hallo";
			String valueSecond = new StringBuilder("HalloHalloHalloHalloHalloHalloHalloHalloHallo").append(i).toString();

			Record record = new Record(i, "message");
			record.setStringValue("message_text", valueFirst);

			TestDataAccess.addRecord(record);

			// Record updaten

			TestDataSource.init(file);

			record = new Record(i, "message");
			record.setStringValue("message_text", valueSecond);

			TestDataAccess.updateRecord(record);

		}

		List<Record> found = TestUtil.readAll(file, "message");
		Assert.assertEquals(25, found.size());

		int i = 0;
		for (Record item : found) {
			String valueFull = new StringBuilder("HalloHalloHalloHalloHalloHalloHalloHalloHallo").append(i).toString();
			Assert.assertEquals(valueFull, item.getStringValue("message_text"));

			i++;
		}

	}

	
	/**
	 * Ten values of 11 characters are written, then ids 2, 4 and 6 are updated to the same length
	 * (xxxxxooooo2), a shorter one (abc) and a longer one (HalloHallo222, 13 characters), each
	 * after reopening.
	 */
	@Test
	public void testWriteUpdateMixed() throws Exception {
		int anzahl = 10;
		// Daten speichern
		for (int i = 0; i < anzahl; i++) {

			// Record speichern
			String valueFirst = new StringBuilder("123456789_").append(i).toString();

			Record record = new Record(i, "message");
			record.setStringValue("message_text", valueFirst);

			TestDataAccess.addRecord(record);
		}

		// Einige neue Werte schreiben

		TestDataSource.init(file);

		Record record = new Record(2, "message");
		record.setStringValue("message_text", "xxxxxooooo2");
		TestDataAccess.updateRecord(record);

		TestDataSource.init(file);

		record = new Record(4, "message");
		record.setStringValue("message_text", "abc");
		TestDataAccess.updateRecord(record);

		TestDataSource.init(file);

		record = new Record(6, "message");
		record.setStringValue("message_text", "HalloHallo222");
		TestDataAccess.updateRecord(record);

		List<Record> found = TestUtil.readAll(file, "message");
		Assert.assertEquals(anzahl, found.size());

		// The list index equals the id here because the records were added with ids 0 to 9 in
		// order.
		Assert.assertEquals("xxxxxooooo2", found.get(2).getStringValue("message_text"));
		Assert.assertEquals("abc", found.get(4).getStringValue("message_text"));
		Assert.assertEquals("HalloHallo222", found.get(6).getStringValue("message_text"));

	}

	
	/**
	 * All ten records are deleted, each on a freshly opened source, then the file must hold none
	 * and still accept a new record.
	 */
	@Test
	public void testWriteDeleteWriteMixed() throws Exception {
		int anzahl = 10;
		// Daten speichern
		for (int i = 0; i < anzahl; i++) {

			// Record speichern
			String valueFirst = new StringBuilder("HalloHallo").append(i).toString();

			Record record = new Record(i, "message", valueFirst);

			TestDataAccess.addRecord(record);

		}

		for (int i = 0; i < anzahl; i++) {
			// Record löschen

			Record record = new Record(i, "message", "");

			TestDataSource.init(file);

			TestDataAccess.deleteRecord(record);
		}

		List<Record> found = TestUtil.readAll(file, "message");
		Assert.assertEquals(0, found.size());

		// Id 1 was used before and deleted, so adding it again must give exactly one record.
		Record record = new Record(1, "message", "NEWVALUE");

		TestDataAccess.addRecord(record);

		found = TestUtil.readAll(file, "message");
		Assert.assertEquals(1, found.size());
	}

}
