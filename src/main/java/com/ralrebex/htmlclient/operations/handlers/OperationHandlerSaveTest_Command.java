/*
 * Checks that the save operation inserts a new "aufgabe" record whose title is supplied through a
 * mocked JavaScript bridge rather than through the command's data. Each test prepares one storage
 * format (XML, binary or SQLite) and runs the same scenario against it. runTest starts the
 * application on that directory, builds the handler and operation, and then calls the three check
 * methods. These checks read back the task itself, its access-history entry and its order-info
 * entry through the static data context shared by all tests.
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
import com.ralrebex.htmlclient.mock.JsBridgeMock;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests saving a new record with values taken from the JavaScript bridge
 * 
 */
public class OperationHandlerSaveTest_Command {

	private static final String TYPE_ROOT = "aufgabe";

	@SuppressWarnings("unused")
	private static final String TYPE_SUBTYPE = "verlauf";

	private static final String AUFGABE_TITEL = "Aufgabe 2";

	// initialize context
	private static IDataContext context = DataContext.create("Default", TYPE_ROOT);

	@Test
	public void testDeleteRecord_Xml() throws Exception {
		// Each format has its own prepared directory under "insert/insert_default", and all three
		// runs expect identical results.
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/xml");

		runTest(workingDirectory);
	}

	@Test
	public void testDeleteRecord_Binary() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/binary");

		runTest(workingDirectory);
	}

	@Test
	public void testDeleteRecord_Sqlite() throws Exception {
		// Only the SQLite run releases a database connection afterwards, using the same static
		// context that the checks read through.
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("insert/insert_default/sqlite");

		runTest(workingDirectory);

		// release any database connection
		MiscDataAccess.getInstance().ensureClose(context);
	}

	private void runTest(File workingDirectory) throws Exception {
		ApplicationTestEnvironment.startWithDirectory(workingDirectory);

		// prepare test for save this
		JsBridgeMock jsMock = new JsBridgeMock();
		// The command sets no data, yet checkSave1 expects this title to be stored, so the saved
		// value has to come from this bridge result for "titel".
		jsMock.addFunctionResult("titel", AUFGABE_TITEL);

		// execute save operation
		Command saveCommand = new Command(CommandPath.SAVE_RECORD);
		ContextHandler handler = TestEnvironment.createContextHandler();
		// The same command object is set on the handler and later passed to handle.
		handler.setCommand(saveCommand);
		OperationHandlerSave operation = new OperationHandlerSave(handler, jsMock);

		// Insert Record
		Record aufgabe = new Record(TYPE_ROOT);
		// The record was created from its type alone, so the command carries the id of a record
		// not yet stored, and the save becomes an insert.
		saveCommand.setRecordIdValues(aufgabe.getRecordId());
		operation.handle(saveCommand);
		// The checks run only after handle returns, since each one reads the persisted state.
		checkSave1();
		checkSave1AccessHistory();
		checkSave1OrderInfo();
	}

	private void checkSave1() throws Exception {
		List<Record> aufgaben = ReadDataAccess.getInstance().readRecords(context, TYPE_ROOT, null, null, null);

		Record aufgabe1 = new Record(1L, TYPE_ROOT);
		aufgabe1.setStringValue("titel", AUFGABE_TITEL);

		// The data set must hold exactly one task after the save, and that task must match id 1
		// with the bridge title.
		Assert.assertEquals(1L, aufgaben.size());
		AssertUtils.assertHasRecord(aufgabe1, aufgaben);
	}

	private void checkSave1AccessHistory() throws Exception {
		List<Record> access = ReadDataAccess.getInstance().readRecords(context, "_access-history", null, null, null);

		Record access1 = new Record(1L, "_access-history");
		access1.setStringValue("fortype", TYPE_ROOT);
		// Creating the task must leave one access-history entry for its type, with the CREATE
		// action string.
		access1.setStringValue("action", DataConstants.getChangeActionString(DataConstants.AccessAction.CREATE));

		Assert.assertEquals(1L, access.size());
		AssertUtils.assertHasRecord(access1, access);
	}

	private void checkSave1OrderInfo() throws Exception {
		List<Record> orderRecords = ReadDataAccess.getInstance().readRecords(context, "_order_info", null, null, null);

		Record order1 = new Record(1L, "_order_info");
		order1.setStringValue("fortype", TYPE_ROOT);
		// The order value is compared as the string "1", so the first inserted task of the type is
		// expected to get order 1.
		order1.setStringValue("order", "1");

		Assert.assertEquals(1L, orderRecords.size());
		AssertUtils.assertHasRecord(order1, orderRecords);
	}

}
