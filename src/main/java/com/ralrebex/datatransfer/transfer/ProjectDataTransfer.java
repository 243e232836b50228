package com.ralrebex.datatransfer.transfer;

import com.ralrebex.data.copy.RecordsCopyUtil;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.source.IDataSource;

import java.util.List;

/**
 * Transfer of project data (example: users, roles, rights, navigation)
 * 
 */
public class ProjectDataTransfer {

	/**
	 * Copy all relevant default user preferences: user settings and various configuration settings
	 * 
	 * @param dataSourceSrc
	 * 
	 * @param dataSourceDest
	 * 
	 * @throws Exception
	 */
	public static void copyUserpref(IDataSource dataSourceSrc, IDataSource dataSourceDest) throws Exception {
		ReadConditions conditions = getAppsettingsConditions();

		// The result is null, so user preference copies are not reported in any TransferResults.
		copyAll(dataSourceSrc, dataSourceDest, "_userpref", conditions, null);
	}

	/**
	 * Copy all users and roles
	 * 
	 * @param dataSourceSrc
	 * 
	 * @param dataSourceDest
	 * 
	 * @throws Exception
	 */
	public static void copyUsersAndRoles(IDataSource dataSourceSrc, IDataSource dataSourceDest, List<String> datatypes,
			TransferResults result) throws Exception {
		// copy users
		copyAll(dataSourceSrc, dataSourceDest, "_users", null, result);
		// copy roles
		copyAll(dataSourceSrc, dataSourceDest, "_user-role", null, null);
		// copy rights ("rights-on" type definitions and user rights)
		ReadConditions conditions = getUserRightsConditions(datatypes);
		// Only the users copy reports into result. Roles and rights pass null. A null datatypes
		// list throws a NullPointerException while building these conditions.
		copyAll(dataSourceSrc, dataSourceDest, "_user-right", conditions, null);
	}

	/**
	 * Copy all navigation and nav. tab configs
	 * 
	 * @param dataSourceSrc
	 * 
	 * @param dataSourceDest
	 * 
	 * @throws Exception
	 */
	public static void copyNavConfigs(IDataSource dataSourceSrc, IDataSource dataSourceDest) throws Exception {
		copyAll(dataSourceSrc, dataSourceDest, "_navigation", null, null);
	}

	
	/**
	 * Copy all notifications
	 * 
	 * @param dataSourceSrc
	 * 
	 * @param dataSourceDest
	 * 
	 * @throws Exception
	 */
	public static void copyNotifications(IDataSource dataSourceSrc, IDataSource dataSourceDest) throws Exception {
		copyAll(dataSourceSrc, dataSourceDest, "_notification", null, null);
	}

	// *************** internal methods, private ***************

	/**
	 * Makes copy all with given type and conditions, log if process configured
	 * 
	 * @param dataSourceSrc
	 *          Datasource to read from
	 * @param dataSourceDest
	 *          Datasource to write to
	 * @param typeName
	 *          Name of type to copy
	 * @param conditions
	 * @param result
	 * 
	 * @throws Exception
	 */
	private static void copyAll(IDataSource dataSourceSrc, IDataSource dataSourceDest, String typeName,
			ReadConditions conditions, TransferResults result) throws Exception {

		// Null conditions copy every record of the type. A null result means nothing is reported.
		RecordsCopyUtil.copyAllRecords(dataSourceSrc, dataSourceDest, typeName, conditions, result);
	}

	/**
	 * Conditions selecting the user preferences to copy
	 */
	private static ReadConditions getAppsettingsConditions() {
		// Combines the setting type group and the tag check as two subconditions.
		ReadConditions conditions = new ReadConditions();

		// field "settingtype" is one of the relevant values
		// and the tag does not mark a null user value
		ReadConditions conditionsSettings = new ReadConditions(false);
		// Setting types not listed here are never copied.
		conditionsSettings.addStringIsCondition("settingtype", "user_design");
		conditionsSettings.addStringIsCondition("settingtype", "navigation_visible");
		conditionsSettings.addStringIsCondition("settingtype", "content_options_visible");
		conditionsSettings.addStringIsCondition("settingtype", "page_header_visible");
		conditionsSettings.addStringIsCondition("settingtype", "recent_icons_used");
		conditionsSettings.addStringIsCondition("settingtype", "list_multi_selection");

		ReadConditions conditionIsNotNull = new ReadConditions(true);
		// Records whose tag equals this marker are left out of the copy.
		conditionIsNotNull.addStringIsNotCondition("tag", "---USER_VALUE_IS_NULL---");

		conditions.addSubcondition(conditionsSettings);
		conditions.addSubcondition(conditionIsNotNull);

		return conditions;
	}

	/**
	 * Conditions selecting the user rights to copy
	 * 
	 * @param datatypes
	 *          Names of the types whose rights are copied
	 */
	private static ReadConditions getUserRightsConditions(List<String> datatypes) {

		// allow record, if "for type" is empty
		ReadConditions conditions = new ReadConditions(false);
		// Kept as its own subcondition next to the type list, so records without a fortype are
		// copied whatever datatypes contains.
		ReadConditions conditionIsNull = new ReadConditions();
		conditionIsNull.addStringIsCondition("fortype", null);
		conditions.addSubcondition(conditionIsNull);

		ReadConditions conditionsTypeNames = new ReadConditions(false);
		// One fortype condition per datatype. Example: ["a", "b"] adds two conditions, for "a" and
		// for "b".
		for (String datatype : datatypes) {
			conditionsTypeNames.addStringIsCondition("fortype", datatype);
		}
		conditions.addSubcondition(conditionsTypeNames);

		return conditions;
	}

}
