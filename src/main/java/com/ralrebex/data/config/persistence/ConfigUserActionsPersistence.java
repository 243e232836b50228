/*
 * Maps user actions between three record forms. These are "_config_content" rows tagged group
 * "typeconfig" and setting "user_action", whose details sit in a JSON "parameters" string; flat
 * GUI records; and "_user_actions" system-type rows whose columns carry the same key names as that
 * JSON. Readers catch errors and log them, so callers get null or a partial list instead of an
 * exception. readUserActions returns its actions sorted with UserAction.USER_ACTION_COMPARATOR.
 * getConfigRecords and getUserAction must keep the same JSON keys, since one writes what the other
 * reads.
 */
package com.ralrebex.data.config.persistence;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ConfigUserActionsPersistence {

	/**
	 * Key names used both as JSON keys in the parameters string and as column names in GUI and
	 * "_user_actions" records.
	 */
	public static final String PARAMETER_SHOW_IN = "show_in";
	public static final String PARAMETER_SHOW_ICON = "show_icon";

	private static final String PARAMETER_ITEM_ACTION = "item_action";
	private static final String PARAMETER_LABEL = "label";
	private static final String PARAMETER_PRESELECTION = "preselection";
	public static final String PARAMETER_SCRIPT_JS = "script_name_js";
	public static final String PARAMETER_SCRIPT_GROOVY = "script_name_groovy";
	private static final String PARAMETER_ICON = "icon";
	private static final String PARAMETER_ORDER = "order";

	/**
	 * Value of the "setting" column that marks user action rows among the type configuration rows.
	 */
	private static final String CONFIG_SETTING = "user_action";

	/**
	 * Returns null when the read throws or when getUserAction cannot parse the record; read errors
	 * are logged with the id.
	 */
	public static UserAction readUserAction(IDataContext dataContext, Long id) {

		RecordId recordId = RecordId.create("_config_content", id);
		try {
			Record record = DataHandle.readRecord(dataContext, recordId);

			return getUserAction(record);

		} catch (Exception e) {
			Log.error("Error reading user action", id, e);
		}

		return null;
	}

	public static List<UserAction> readUserActions(IDataContext dataContext, String typeName) {

		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", "typeconfig");
		readConditions.addStringIsCondition("setting", CONFIG_SETTING);
		// Unlike readUserActionsOld, the type name is always added as a condition, with no null
		// check.
		readConditions.addStringIsCondition("fortype", typeName);

		List<UserAction> result = new ArrayList<UserAction>();
		
		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_config_content", readConditions);
			for (Record record : records) {
				UserAction userAction = getUserAction(record);
				// Records whose parameters fail to parse are skipped rather than failing the whole
				// list.
				if (userAction == null) {
					continue;
				}
				result.add(userAction);
			}
		} catch (Exception e) {
			// After an error the actions collected so far are still sorted and returned.
			Log.error("Error reading user actions", e);
		}

		// sort by order
		Collections.sort(result, UserAction.USER_ACTION_COMPARATOR);
		return result;
	}

	/**
	 * @return a user action from a config record, null if it cannot be parsed
	 */
	private static UserAction getUserAction(Record record) {

		// Any exception thrown while reading columns, parsing the JSON or building the action is
		// logged as a warning and turns into a null result.
		try {
			String parametersJson = record.getStringValue("parameters");
			String attributeName = record.getStringValue("forattribute");

			JSONObject parameters = JsonUtils.parse(parametersJson);
			String itemAction = JsonUtils.getString(parameters, PARAMETER_ITEM_ACTION);
			String label = JsonUtils.getString(parameters, PARAMETER_LABEL);
			String preselection = JsonUtils.getString(parameters, PARAMETER_PRESELECTION);
			String scriptJs = JsonUtils.getString(parameters, PARAMETER_SCRIPT_JS);
			String scriptGroovy = JsonUtils.getString(parameters, PARAMETER_SCRIPT_GROOVY);
			String showIn = JsonUtils.getString(parameters, PARAMETER_SHOW_IN);
			String icon = JsonUtils.getString(parameters, PARAMETER_ICON);
			String showIcon = JsonUtils.getString(parameters, PARAMETER_SHOW_ICON);
			// Order is the only parameter read as a number; all the others are read as strings.
			Double order = JsonUtils.getDouble(parameters, PARAMETER_ORDER);

			String typeName = record.getStringValue("fortype");

			// Fortype comes from the record here, while getUserActionFromGui takes it from its
			// caller.
			UserAction action = new UserAction(record.getId(), typeName, attributeName, itemAction, label, preselection);
			action.setConfig(showIn, icon, showIcon, order);
			action.setScripts(scriptJs, scriptGroovy);

			return action;

		} catch (Exception e) {
			Log.warning("Error parsing user action", e.getMessage());
		}

		return null;
	}

	/**
	 * @return a user action from a GUI record
	 */
	public static UserAction getUserActionFromGui(Record record, String forType) {

		// GUI records hold the parameters as flat columns rather than JSON, and the type comes
		// from the forType argument, not from the record.
		String attributeName = record.getStringValue("forattribute");
		String itemAction = record.getStringValue(PARAMETER_ITEM_ACTION);
		String label = record.getStringValue(PARAMETER_LABEL);
		String preselection = record.getStringValue(PARAMETER_PRESELECTION);
		String scriptJs = record.getStringValue(PARAMETER_SCRIPT_JS);
		String scriptGroovy = record.getStringValue(PARAMETER_SCRIPT_GROOVY);
		String showIn = record.getStringValue(PARAMETER_SHOW_IN);
		String icon = record.getStringValue(PARAMETER_ICON);
		String showIcon = record.getStringValue(PARAMETER_SHOW_ICON);
		Double order = record.getDoubleValue(PARAMETER_ORDER);

		// remove values not used by the action
		if ("execute_script".equals(itemAction)) {
			scriptJs = null;
			preselection = null;
			attributeName = null;
		}

		// remove values not used by the action
		if ("form_add_script".equals(itemAction)
				|| "form_execute_script".equals(itemAction)) {
			scriptGroovy = null;
			preselection = null;
			attributeName = null;
		}

		UserAction action = new UserAction(record.getId(), forType, attributeName, itemAction, label, preselection);
		action.setConfig(showIn, icon, showIcon, order);
		action.setScripts(scriptJs, scriptGroovy);

		return action;
	}

	/**
	 * @return a config record
	 */
	public static Record getConfigRecord(UserAction userAction) {

		// Wraps the action in a one-element list and reuses the list conversion, which builds one
		// record per action.
		List<UserAction> userActions = Arrays.asList(userAction);

		List<Record> result = getConfigRecords(userActions);
		if (result.isEmpty()) {
			return null;
		}

		return result.get(0);
	}

	/**
	 * @return config records
	 */
	public static List<Record> getConfigRecords(List<UserAction> userActions) {

		List<Record> result = new ArrayList<Record>();

		for (UserAction userAction : userActions) {

			Long id = userAction.getId();

			Record record = null;
			// A null id yields a new record to insert; otherwise the record carries the existing
			// id and replaces that row.
			if (id == null) {
				record = new Record("_config_content");
			} else {
				record = new Record(id, "_config_content");
			}

			record.setStringValue("group", "typeconfig");
			record.setStringValue("setting", CONFIG_SETTING);

			record.setStringValue("fortype", userAction.getFortype());
			record.setStringValue("forattribute", userAction.getForattribute());

			// These keys are the ones getUserAction reads back, and show-in and show-icon are
			// stored through their string forms. In org.json, putting a null value removes the
			// key, so unset fields are left out of the JSON.
			JSONObject parametersJson = new JSONObject();
			parametersJson.put(PARAMETER_ITEM_ACTION, userAction.getItemAction());
			parametersJson.put(PARAMETER_LABEL, userAction.getLabel());
			parametersJson.put(PARAMETER_PRESELECTION, userAction.getPreselection());
			parametersJson.put(PARAMETER_SCRIPT_JS, userAction.getScriptJs());
			parametersJson.put(PARAMETER_SCRIPT_GROOVY, userAction.getScriptGroovy());
			parametersJson.put(PARAMETER_SHOW_IN, userAction.getShowInStr());
			parametersJson.put(PARAMETER_ICON, userAction.getIcon());
			parametersJson.put(PARAMETER_SHOW_ICON, userAction.getShowIconStr());
			parametersJson.put(PARAMETER_ORDER, userAction.getOrder());

			String parametersString = JsonUtils.asJson(parametersJson);
			record.setStringValue("parameters", parametersString);

			result.add(record);
		}

		return result;
	}

	/**
	 * @return records of the user actions system type
	 */
	public static List<Record> getUserActionsRecords(List<UserAction> userActions) {

		List<Record> result = new ArrayList<Record>();

		for (UserAction userAction : userActions) {
			// System-type rows use the parameter key names as column names, and order is stored as
			// a double column.
			Record record = new Record(userAction.getId(), "_user_actions");

			record.setStringValue("fortype", userAction.getFortype());
			record.setStringValue("forattribute", userAction.getForattribute());

			record.setStringValue(PARAMETER_ITEM_ACTION, userAction.getItemAction());
			record.setStringValue(PARAMETER_LABEL, userAction.getLabel());
			record.setStringValue(PARAMETER_PRESELECTION, userAction.getPreselection());

			record.setStringValue(PARAMETER_SCRIPT_JS, userAction.getScriptJs());
			record.setStringValue(PARAMETER_SCRIPT_GROOVY, userAction.getScriptGroovy());

			record.setStringValue(PARAMETER_SHOW_IN, userAction.getShowInStr());
			record.setStringValue(PARAMETER_ICON, userAction.getIcon());
			record.setStringValue(PARAMETER_SHOW_ICON, userAction.getShowIconStr());
			record.setDoubleValue(PARAMETER_ORDER, userAction.getOrder());

			result.add(record);
		}

		return result;
	}

	/**
	 * Delete all user action records listed
	 */
	public static void deleteUserActions(IDataContext dataContext, List<UserAction> userActions) throws Exception {

		// Deletes the "_user_actions" rows by id without history; an exception stops the loop and
		// leaves later actions in place.
		for (UserAction userAction : userActions) {

			RecordId recordId = RecordId.create("_user_actions", userAction.getId());
			DataHandle.deleteRecordIgnoreHistory(dataContext, recordId);
		}
	}

	/**
	 * Reads the system-type table for only type, attribute, item action, label and preselection.
	 * Scripts, icon and order are not read, and each action is placed in the context menu. A null
	 * type name reads all types, and errors are logged as warnings while the actions built so far
	 * are returned.
	 */
	@Deprecated
	public static List<UserAction> readUserActionsOld(IDataContext dataContext, String typeName) {

		ReadConditions readConditions = new ReadConditions();
		if (typeName != null) {
			readConditions.addStringIsCondition("fortype", typeName);
		}

		List<UserAction> result = new ArrayList<UserAction>();

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_user_actions", readConditions);
			for (Record record : records) {

				String itemAction = record.getStringValue("item_action");
				String attributeName = record.getStringValue("forattribute");
				String label = record.getStringValue("label");
				String preselection = record.getStringValue("preselection");

				// A given type name is used as is; only when reading all types does each action
				// take its type from its own row.
				String forType = typeName;
				if (forType == null) {
					forType = record.getStringValue("fortype");
				}

				UserAction action = new UserAction(record.getId(), forType, attributeName, itemAction, label,
						preselection);
				action.setConfig("context_menu", null, null, null);

				result.add(action);
			}
		} catch (Exception e) {
			Log.warning("Error reading user actions", e.getMessage());
		}
		return result;
	}

}
