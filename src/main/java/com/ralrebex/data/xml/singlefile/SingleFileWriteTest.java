/*
 * Runs an insert, read, update, read, delete cycle on a record kept in one XML file, twice, and
 * the two tests differ only in the file path and the boolean passed to initSingleFileXml. Every
 * write skips history and uses the context inherited from the base class, and reads look the
 * record up as id 1.
 */
package com.ralrebex.data.xml.singlefile;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.Teilnehmer;
import com.ralrebex.data.testdata.TestDataProvider;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test writing to a single XML file
 * 
 */
public class SingleFileWriteTest extends BaseStorageStrategyTest {

	@Test
	public void writeUpdateDeleteTest() throws Exception {
		// Each test gets its own path, so the two runs do not write to the same file.
		File file = initSingleFileXml("xml/file1", true);

		Record record = TestDataProvider.createTeilnehmer(true, "Thomas", "Anders");

		DataHandle.insertIgnoreHistory(context, record);

		// The insert must have created the file by this point.
		Assert.assertTrue(file.exists());

		Record recordFound = ReadDataAccess.getInstance().readRecord(context, Teilnehmer.get(1L));

		Assert.assertNotNull(recordFound);
		Assert.assertEquals("Thomas", recordFound.getStringValue("vorname"));

		// then update
		record.setStringValue("vorname", "Gregor");

		// The same record object, now changed, is written back, so its id stays 1.
		DataHandle.updateIgnoreHistory(context, record);

		recordFound = ReadDataAccess.getInstance().readRecord(context, Teilnehmer.get(1L));

		Assert.assertEquals("Gregor", recordFound.getStringValue("vorname"));

		// then delete
		DataHandle.deleteRecordIgnoreHistory(context, record);
	}

	@Test
	public void writeUpdateDeleteTest_DoNotStepDown() throws Exception {
		File file = initSingleFileXml("xml/file2", false);

		Record record = TestDataProvider.createTeilnehmer(true, "Thomas", "Anders");

		DataHandle.insertIgnoreHistory(context, record);

		Assert.assertTrue(file.exists());

		Record recordFound = ReadDataAccess.getInstance().readRecord(context, Teilnehmer.get(1L));

		Assert.assertNotNull(recordFound);
		Assert.assertEquals("Thomas", recordFound.getStringValue("vorname"));

		// then update
		record.setStringValue("vorname", "Gregor");

		DataHandle.updateIgnoreHistory(context, record);

		recordFound = ReadDataAccess.getInstance().readRecord(context, Teilnehmer.get(1L));

		// The delete that follows is not verified by any later read.
		Assert.assertEquals("Gregor", recordFound.getStringValue("vorname"));

		// then delete
		DataHandle.deleteRecordIgnoreHistory(context, record);
	}

}
