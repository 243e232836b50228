/*
 * Checks that the save operation inserts a new "aufgabe" record when the record and its title
 * travel inside the command itself, with no JavaScript bridge. The same scenario runs against each
 * of the three prepared storage formats: XML, binary and SQLite. runTest builds a command holding
 * the record's id, a "titel" data entry and the data record, and passes it to the handler.
 * Afterwards it reads back the stored task, its access-history entry and its order-info entry
 * through the static data context shared by all tests.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests saving a new record passed as data record of the command
 * 
 */
public class OperationHandlerSaveTest_DataRecord {

	private static final String TYPE_ROOT = "aufgabe";

	@SuppressWarnings("unused")
	private static final String TYPE_SUBTYPE = "verlauf";

	private static final String AUFGABE_TITEL = "Aufgabe 1";

	// initialize context
	private static IDataContext context = DataContext.create("Default", TYPE_ROOT);

	@Test
	public void testSaveRecord_Xml() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/xml");

		runTest(workingDirectory);
	}

	@Test
	public void testSaveRecord_Binary() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/binary");

		runTest(workingDirectory);
	}

	@Test
	public void testSaveRecord_Sqlite() throws Exception {
		// This SQLite run is the only one that closes the connection afterwards, through the
		// shared context.
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/sqlite");

		runTest(workingDirectory);

		// release any database connection
		MiscDataAccess.getInstance().ensureClose(context);
	}

	private void runTest(File workingDirectory) throws Exception {
		ApplicationTestEnvironment.startWithDirectory(workingDirectory);

		ContextHandler handler = TestEnvironment.createContextHandler();
		// The bridge argument is null here, so the title can come only from the command.
		OperationHandlerSave operation = new OperationHandlerSave(handler, null);

		// Insert Record
		Command saveCommand = new Command(CommandPath.SAVE_RECORD);
		Record aufgabe = new Record(TYPE_ROOT);
		aufgabe.setStringValue("titel", AUFGABE_TITEL);
		// The record has no stored id yet, so the id values taken from it make the save an insert.
		saveCommand.setRecordIdValues(aufgabe.getRecordId());
		// The title is set twice, as a plain data entry on the command and as a field of the data
		// record attached on the next lines.
		saveCommand.setData("titel", AUFGABE_TITEL);

		saveCommand.setDataRecord(aufgabe);
		// After handle returns, the three checks read back what the save persisted.
		operation.handle(saveCommand);

		checkSave1();
		checkSave1AccessHistory();
		checkSave1OrderInfo();
	}

	private void checkSave1() throws Exception {
		List<Record> aufgaben = ReadDataAccess.getInstance().readRecords(context, TYPE_ROOT, null, null, null);

		Record aufgabe1 = new Record(1L, TYPE_ROOT);
		aufgabe1.setStringValue("titel", AUFGABE_TITEL);

		// Exactly one task must exist after the save, and it must match id 1 with "Aufgabe 1" as
		// its title.
		Assert.assertEquals(1L, aufgaben.size());
		AssertUtils.assertHasRecord(aufgabe1, aufgaben);
	}

	private void checkSave1AccessHistory() throws Exception {
		List<Record> access = ReadDataAccess.getInstance().readRecords(context, "_access-history", null, null, null);

		Record access1 = new Record(1L, "_access-history");
		access1.setStringValue("fortype", TYPE_ROOT);
		// The insert must be logged as a single CREATE entry for the "aufgabe" type in
		// "_access-history".
		access1.setStringValue("action", DataConstants.getChangeActionString(DataConstants.AccessAction.CREATE));

		Assert.assertEquals(1L, access.size());
		AssertUtils.assertHasRecord(access1, access);
	}

	private void checkSave1OrderInfo() throws Exception {
		List<Record> orderRecords = ReadDataAccess.getInstance().readRecords(context, "_order_info", null, null, null);

		Record order1 = new Record(1L, "_order_info");
		order1.setStringValue("fortype", TYPE_ROOT);
		// "_order_info" must record the order of the new task of this type as the string "1".
		order1.setStringValue("order", "1");

		Assert.assertEquals(1L, orderRecords.size());
		AssertUtils.assertHasRecord(order1, orderRecords);
	}

}
