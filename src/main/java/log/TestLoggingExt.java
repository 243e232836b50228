/*
 * These tests switch on a named LogExt category and then run XML storage calls while that category
 * is active. The first test activates "store" and stores a participant record. The second
 * activates "read", stores the appointment records and reads each one back. Before storing, each
 * test puts the matching type register on the MiscDataAccess singleton.
 */
package log;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;

import org.jdom2.Element;
import org.junit.Assert;
import org.junit.Test;

import testdata.TestDataProvider;

public class TestLoggingExt
{
	/**
	 * The field is static, so both tests use one strategy; each test sets its base directory again
	 * before use.
	 */
	private static IXmlStorageStrategy strategy = new SingleDirectoryXmlStorage();

	@Test
	public void testConditionalLogging()
	{
		LogExt.activate("store");

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		Record record = TestDataProvider.createTeilnehmer();

		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);

		strategy.storeRecord(record);
	}

	@Test
	public void testConditionalLogging2()
	{
		LogExt.activate("read");

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());

		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);

		for (Record termin : TestDataProvider.createTermine())
		{
			strategy.storeRecord(termin);
		}

		// A second createTermine call builds new record objects, and each of them must find the
		// element stored by the first loop.
		for (Record termin : TestDataProvider.createTermine())
		{
			Element recordElement = strategy.getRecordElement(termin);

			Assert.assertNotNull(recordElement);
		}
	}
}
