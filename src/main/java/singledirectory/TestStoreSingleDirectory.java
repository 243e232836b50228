/*
 * Store-only tests for single-directory XML storage, one per sample record type: a document, a
 * teilnehmer and the five termine. Each test first installs the matching type register on the
 * MiscDataAccess singleton and points the shared static strategy at the target directory, then
 * stores; nothing is read back or asserted, so a test fails only if storing throws.
 */
package singledirectory;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;

import org.junit.Test;

import testdata.TestDataProvider;

public class TestStoreSingleDirectory {

	private static IXmlStorageStrategy strategy = new SingleDirectoryXmlStorage();	
	
	@Test
	public void testStore1() {		
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createDocument());
		Record record = TestDataProvider.createDocument1();		
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		
		strategy.storeRecord(record);
	}

	@Test
	public void testStore2() {		
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());
		Record record = TestDataProvider.createTeilnehmer();		
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		
		strategy.storeRecord(record);
	}

	@Test
	public void testStoreTermine() {		
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		
		for(Record record : TestDataProvider.createTermine()) {
			strategy.storeRecord(record);
		}
	}
	
	
}
