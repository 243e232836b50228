/*
 * Round-trip test for single-directory XML storage: it sets the termin type register, stores the
 * five termin records, then requests each record's XML element and asserts it exists.
 */
package read;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;

import org.jdom2.Element;
import org.junit.Assert;
import org.junit.Test;

import testdata.TestDataProvider;

public class TestRead {

	private static IXmlStorageStrategy strategy = new SingleDirectoryXmlStorage();	
	
	@Test
	public void testRead1() {
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());
				
		for(Record record : TestDataProvider.createTermine()) {
			strategy.storeRecord(record);
		}
		
		// A freshly built list, so each lookup starts from a new instance with the same id and
		// key, not from the stored object.
		for(Record record : TestDataProvider.createTermine()) {
			Element element = strategy.getRecordElement(record);
			Assert.assertNotNull(element);
		}
	}
	
}
