/*
 * Checks that deleting a parent record also removes its child records, against the same fixture
 * stored as binary, XML and SQLite. Each test prepares a read-only working copy of its fixture and
 * passes the project file to one shared helper. The helper starts the test environment on that
 * file, confirms two known child records exist, deletes parent record 1 and then expects no child
 * records of that type to remain.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.DataContext;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordDeleteOperationsTest {

	@Test
	public void testDelete_Binary_WithSubtypes() throws Exception {

		File workingFile = JUnitTestsConstants.prepareReadonlyFile(
			"delete/delete_with_subtypes/binary",
			"project.ap");

		testDuplicate_WithSubtypes(workingFile);
	}

	@Test
	public void testDelete_Xml_WithSubtypes() throws Exception {
		File workingFile = JUnitTestsConstants.prepareReadonlyFile(
			"delete/delete_with_subtypes/xml",
			"project.apl");

		testDuplicate_WithSubtypes(workingFile);
	}

	@Test
	public void testDelete_Sqlite_WithSubtypes() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory(
			"delete/delete_with_subtypes/sqlite");

		// The SQLite fixture is prepared as a whole directory, so the .apl project file inside it
		// is looked up rather than named.
		File workingFile = FileUtils.getFirstFile(workingDirectory, ".apl");

		testDuplicate_WithSubtypes(workingFile);
	}

	private void testDuplicate_WithSubtypes(File workingFile) throws Exception {

		final String TYPE_NAME = "planet";
		final String TYPE_NAME_CHILD = "region";

		// The environment is started on the working file first, so that the reads and the delete
		// below act on this fixture's data.
		ApplicationTestEnvironment.startWithFile(workingFile);

		IDataContext context = DataContext.create("Default", TYPE_NAME);

		List<Record> childRecordsBefore = ReadDataAccess.getInstance().readRecords(
			context, TYPE_NAME_CHILD, null, null, null);

		// Requiring exactly two children before the delete keeps the later zero count meaningful;
		// an empty fixture would pass the final check without anything being deleted.
		Assert.assertEquals(2, childRecordsBefore.size());

		Record record1 = childRecordsBefore.get(0);
		Record record2 = childRecordsBefore.get(1);
		// These checks rely on the read returning the two regions in this order for every fixture
		// format.
		Assert.assertEquals("Pluto S\u00fcd", record1.getStringValue("bezeichnung"));
		Assert.assertEquals("Pluto Nord", record2.getStringValue("bezeichnung"));

		// delete the parent record, its child records go with it
		RecordDeleteOperations.deleteRecord(
			context, null, RecordId.create(TYPE_NAME, 1L), null, false);

		List<Record> childRecords = ReadDataAccess.getInstance().readRecords(
			context, TYPE_NAME_CHILD, null, null, null);
		// The children are read through the same context and type as before, so zero here means
		// the delete cascaded to both regions.
		Assert.assertEquals(0, childRecords.size());
	}

}
