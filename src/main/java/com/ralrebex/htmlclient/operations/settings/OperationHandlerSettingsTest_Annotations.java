/*
 * Checks that a settings command with the "_edit-record-annotations" setting turns a JSON
 * annotation state into user settings for one record. The same scenario runs against XML, binary
 * and SQLite test directories. runTest starts the application on the directory, saves three
 * "aufgabe" records, and then sends a SAVE_SETTING command for record 2 whose
 * "_edit_annotations_state" is the JSON array built by getJson. The checks read "_usersetting",
 * "_order_info" and "_user-project-settings" through the shared static context. The array's tag
 * entry and icon entry must each yield a setting for record 2, and the icon name must also appear
 * as a recently used icon.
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

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Assert;
import org.junit.Test;

public class OperationHandlerSettingsTest_Annotations {

	private static final String TYPE_ROOT = "aufgabe";

	private static final String AUFGABE_TITEL = "Aufgabe mit Annotations #";

	/**
	 * Static and shared by all three tests; the SQLite test closes its connection once its run is
	 * done.
	 */
	private static IDataContext context = DataContext.create("Default", TYPE_ROOT);

	private static final String COLOR = "green2";

	/**
	 * Used in three places: in the JSON state, as the expected icon setting's "tag" value, and as
	 * the expected recent-icon value.
	 */
	private static final String ICONNAME = "bubblechart.png";

	@Test
	public void testAddAnnotations_Xml() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_default/xml");
		runTest(workingDirectory);
	}

	@Test
	public void testAddAnnotations_Binary() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_default/binary");
		runTest(workingDirectory);
	}

	@Test
	public void testAddAnnotations_Sqlite() throws Exception {
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("annotations/add_default/sqlite");
		runTest(workingDirectory);

		// close the database connection after the run
		MiscDataAccess.getInstance().ensureClose(context);
	}

	private void runTest(File workingDirectory) throws Exception {
		ApplicationTestEnvironment.startWithDirectory(workingDirectory);

		ContextHandler handler = TestEnvironment.createContextHandler();

		addAufgaben(handler);

		addAnnotations(handler);

		checkAnnotations();

		checkMisc();

	}

	private void addAufgaben(ContextHandler handler) {
		for (int i = 1; i <= 3; i++) {
			JsBridgeMock jsMock = new JsBridgeMock();
			// Each save gets a fresh mock that answers the "titel" function with a numbered title,
			// e.g. "Aufgabe mit Annotations #3" for i = 3.
			jsMock.addFunctionResult("titel", AUFGABE_TITEL + i);
			Command saveCommand = new Command(CommandPath.SAVE_RECORD);
			handler.setCommand(saveCommand);

			OperationHandlerSave operation = new OperationHandlerSave(handler, jsMock);
			Record aufgabe = new Record(TYPE_ROOT);
			saveCommand.setRecordIdValues(aufgabe.getRecordId());

			operation.handle(saveCommand);
		}
	}

	private void addAnnotations(ContextHandler handler) throws Exception {
		String json = getJson();

		Command saveCommand = new Command(CommandPath.SAVE_SETTING);
		saveCommand.setData("_usersetting", TYPE_ROOT);
		saveCommand.setData("setting", "_edit-record-annotations");
		// Only record 2 is named, so every expected setting has forid 2.
		saveCommand.setData("ids", ("aufgabe:2"));
		// The annotation state is passed as a JSON string; getJson shows its shape.
		saveCommand.setData("_edit_annotations_state", json);
		handler.setCommand(saveCommand);

		// No bridge mock is passed; all input is the command data set above.
		OperationHandlerSettings operation = new OperationHandlerSettings(handler, null);
		operation.handle(saveCommand);
	}

	private void checkAnnotations() throws Exception {
		List<Record> usersettings = ReadDataAccess.getInstance().readRecords(context,
			"_usersetting", null, null, null);

		// Two settings for the one record: one from the tag object and one from the icon object of
		// the JSON array.
		Assert.assertEquals(2, usersettings.size());

		Record tagEntry = new Record();
		Record iconEntry = new Record();

		tagEntry.setStringValue("fortype", TYPE_ROOT);
		tagEntry.setStringValue("tag", COLOR);
		tagEntry.setStringValue("settingtype", "tag");
		tagEntry.setLongValue("forid", 2L);

		iconEntry.setStringValue("fortype", TYPE_ROOT);
		// The icon's name is expected in the "tag" field, and settingtype "icon" is what tells it
		// apart from the color tag.
		iconEntry.setStringValue("tag", ICONNAME);
		iconEntry.setStringValue("settingtype", "icon");
		iconEntry.setLongValue("forid", 2L);


		AssertUtils.assertHasRecord(tagEntry, usersettings);
		AssertUtils.assertHasRecord(iconEntry, usersettings);
	}

	private void checkMisc() throws Exception {
		// is also order information saved?
		List<Record> orderinfo = ReadDataAccess.getInstance().readRecords(context,
			"_order_info", null, null, null);
		Assert.assertEquals(1, orderinfo.size());

		Assert.assertEquals(TYPE_ROOT, orderinfo.get(0).getStringValue("fortype"));

		List<Record> userProjectSettings = ReadDataAccess.getInstance().readRecords(context,
			"_user-project-settings", null, null, null);

		// Only the icon object of the state is expected to show up here; the color tag adds no
		// project setting.
		Assert.assertEquals(1, userProjectSettings.size());

		Assert.assertEquals("recent_icons_used_annotations",
			userProjectSettings.get(0).getStringValue("key"));

		Assert.assertEquals(ICONNAME, userProjectSettings.get(0).getStringValue("value"));
	}

	/**
	 * Builds a two-element array such as
	 * [{"type":"tag","color":"green2"},{"type":"icon","color":"","icon":"bubblechart.png"}]. Keys
	 * may come out in any order, since JSONObject is a HashMap, and the icon object carries an
	 * empty color next to its icon name.
	 */
	private String getJson() {
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("type", "tag");
		obj.put("color", COLOR);

		JSONObject obj2 = new JSONObject();
		obj2.put("type", "icon");
		obj2.put("color", "");
		obj2.put("icon", ICONNAME);

		arr.add(obj);
		arr.add(obj2);

		return arr.toJSONString();
	}

}
