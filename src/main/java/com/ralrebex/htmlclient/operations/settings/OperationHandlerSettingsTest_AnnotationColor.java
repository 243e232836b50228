/*
 * Checks that a settings command with the "add-tags" setting stores one tag setting per listed
 * record. The same scenario runs against an XML, a binary and an SQLite test directory. runTest
 * starts the application on the given directory, saves three "aufgabe" records through the
 * record-save handler, and then sends one SAVE_SETTING command that names records 2 and 3 together
 * with the color. It then reads "_usersetting" and "_order_info" back through the shared static
 * context and compares them with the expected values. The SQLite test closes that context's
 * connection afterwards.
 */
package com.ralrebex.htmlclient.operations.settings;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.mock.JsBridgeMock;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSave;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class OperationHandlerSettingsTest_AnnotationColor {

	private static final String TYPE_ROOT = "aufgabe";

	private static final String AUFGABE_TITEL = "Aufgabe mit Farbe #";

	/**
	 * Static and shared by all three tests; both checks and the SQLite cleanup read through this
	 * context for the root type.
	 */
	private static IDataContext context = DataContext.create("Default", TYPE_ROOT);

	private static final String COLOR = "blue2";


	@Test
	public void testAddAnnotations_Xml() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_color/xml");
		runTest(workingDirectory);
	}

	@Test
	public void testAddAnnotations_Binary() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_color/binary");
		runTest(workingDirectory);
	}

	@Test
	public void testAddAnnotations_Sqlite() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_color/sqlite");
		runTest(workingDirectory);

		// close the database connection after the run
		MiscDataAccess.getInstance().ensureClose(context);
	}

	private void runTest(File workingDirectory) throws Exception {
		// Must run first, so that the handler and the data reads below work on the given
		// directory.
		ApplicationTestEnvironment.startWithDirectory(workingDirectory);

		ContextHandler handler = TestEnvironment.createContextHandler();

		addAufgaben(handler);

		addAnnotations(handler);

		checkAnnotations();

		checkMisc();
	}

	private void addAufgaben(ContextHandler handler) {
		// Three records are saved so that the tag covers only some of them; the checks later
		// expect settings for ids 2 and 3 and no others.
		for (int i = 1; i <= 3; i++) {
			JsBridgeMock jsMock = new JsBridgeMock();
			jsMock.addFunctionResult("titel", AUFGABE_TITEL + i);
			Command saveCommand = new Command(CommandPath.SAVE_RECORD);
			handler.setCommand(saveCommand);

			OperationHandlerSave operation = new OperationHandlerSave(handler, jsMock);
			Record aufgabe = new Record(TYPE_ROOT);
			// A new Record supplies the command's record id values, while the mock answers the
			// "titel" function with a numbered title, e.g. "Aufgabe mit Farbe #2" for i = 2.
			saveCommand.setRecordIdValues(aufgabe.getRecordId());

			operation.handle(saveCommand);
		}
	}

	private void addAnnotations(ContextHandler handler) throws Exception {
		Command saveCommand = new Command(CommandPath.SAVE_SETTING);
		saveCommand.setData("_usersetting", TYPE_ROOT);
		saveCommand.setData("setting", "add-tags");
		// A type prefix followed by comma-separated ids; naming two targets here is why exactly
		// two settings are expected.
		saveCommand.setData("ids", ("aufgabe:2,3"));
		saveCommand.setData("tag", COLOR);
		handler.setCommand(saveCommand);

		// No bridge mock is passed here; all input comes from the command data set above.
		OperationHandlerSettings operation = new OperationHandlerSettings(handler, null);
		operation.handle(saveCommand);
	}

	private void checkAnnotations() throws Exception {
		List<Record> usersettings = ReadDataAccess.getInstance().readRecords(context,
			"_usersetting", null, null, null);

		// Exactly two: one tag setting for each id listed in "ids".
		Assert.assertEquals(2, usersettings.size());

		Record entry2 = new Record();
		Record entry3 = new Record();

		entry2.setStringValue("fortype", TYPE_ROOT);
		entry2.setStringValue("tag", COLOR);
		entry2.setStringValue("settingtype", "tag");
		entry2.setLongValue("forid", 2L);

		entry3.setStringValue("fortype", TYPE_ROOT);
		entry3.setStringValue("tag", COLOR);
		entry3.setStringValue("settingtype", "tag");
		entry3.setLongValue("forid", 3L);

		// Each expected record sets only the four compared fields, with settingtype "tag" and the
		// color stored under "tag".
		AssertUtils.assertHasRecord(entry2, usersettings);
		AssertUtils.assertHasRecord(entry3, usersettings);
	}

	private void checkMisc() throws Exception {
		// is also order information saved?
		List<Record> orderinfo = ReadDataAccess.getInstance().readRecords(context,
			"_order_info", null, null, null);
		// After the whole run, a single order-info record for the root type is expected.
		Assert.assertEquals(1, orderinfo.size());

		Assert.assertEquals(TYPE_ROOT, orderinfo.get(0).getStringValue("fortype"));
	}

}
