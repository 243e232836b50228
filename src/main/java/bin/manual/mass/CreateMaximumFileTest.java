/*
 * Fills the data source with 33,333 records each of types message, termin and person, then times
 * only the write to the file. Setup deletes the old file and initialises the data source on it
 * before each run.
 */
package bin.manual.mass;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.util.T;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class CreateMaximumFileTest {

	private File file = AllBinTests.BINFILE;

	@Before
	public void cleanup() throws Exception {
		this.file.delete();

		Debug.disableLogs();

		TestDataSource.init(this.file);
	}

	/** Erzeugt je 33333 Records vom Typ message, termin und person und misst die Schreibzeit. */
	@Test
	public void create100000() throws Exception {

		String messageText = "HalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHalloHallo";
		String terminDesc = "=)§§'$§*'_><!(D Vk=) =(!$?/:;MDKLJ°\"§\"=)§$'";

		for (int i = 0; i < 33333; i++) {
			Record r1 = new Record(i, "message", messageText);
			TestDataAccess.addRecord(r1);

			Record r2 = new Record(i, "termin", terminDesc);
			TestDataAccess.addRecord(r2);

			Record r3 = new Record(i, "person", "Vorname Nachname");
			TestDataAccess.addRecord(r3);

			// Prints progress every 1000 rounds, starting with round 0.
			if (i % 1000 == 0) {
				System.out.println(i);
			}
		}

		// The timer starts after all adds, so the measured time covers writeToFile alone.
		T.start();

		TestDataAccess.writeToFile();

		T.writeEndMS();
	}
}
