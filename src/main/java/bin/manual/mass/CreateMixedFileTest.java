/*
 * Adds 3,333 records each of types message, termin and person to the data source, one of each per
 * index, and unlike the larger variant never calls writeToFile.
 */
package bin.manual.mass;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class CreateMixedFileTest {

	private File file = AllBinTests.BINFILE;

	@Before
	public void cleanup() throws Exception {
		this.file.delete();

		Debug.disableLogs();

		// Setup deletes any earlier file and then initialises the data source on that path.
		TestDataSource.init(this.file);
	}

	// Erzeuge Datei
	@Test
	public void create10000() throws Exception {

		String messageText = "HalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHallo";
		String terminDesc = "=)§§'$§*'_><!(D Vk=) =(!$?/:;MDKLJ°\"§\"=)§$'";

		for (int i = 0; i < 3333; i++) {
			Record r1 = new Record(i, "message", messageText);
			TestDataAccess.addRecord(r1);

			Record r2 = new Record(i, "termin", terminDesc);
			TestDataAccess.addRecord(r2);

			Record r3 = new Record(i, "person", "Vorname Nachname");
			TestDataAccess.addRecord(r3);

			// Prints every index, so the loop writes 3,333 lines to standard output.
			System.out.println(i);
		}

	}

}
