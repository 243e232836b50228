package com.ralrebex.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.process.DataHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility for settings of a user
 */
public class UserSettingsUtil {

	/**
	 * Store sorting information for a user
	 *
	 * @param username
	 * @param type
	 * @param subtype
	 * @param sortColumn
	 * @param sortMode
	 * @throws Exception
	 */
	public static void storeSorting(String username, String type, String subtype, String sortColumn, String sortMode)
			throws Exception {
		// A null column stores an empty string; otherwise column and mode are joined by a space,
		// so "title" and "asc" give "title asc", and a null mode gives "title null".
		String sortSetting = "";
		if (sortColumn != null) {
			sortSetting = sortColumn + " " + sortMode;
		}
		// Key example: type "task" and subtype "main" give "sort_task_main"; a null subtype gives
		// "sort_task_null".
		UserDataAccess.getInstance().setUserValue(username, "sort_" + type + "_" + subtype, sortSetting);
	}

	/**
	 * Reads sorting information from the user settings
	 *
	 * @param handle
	 * @param username
	 * @param type
	 * @param subtype
	 *
	 * @return the stored sorting
	 * @throws Exception
	 */
	public static String readSorting(DataHandle handle, String username, String type, String subtype) throws Exception {
		// Builds the key exactly as storeSorting does; both must change together.
		return UserDataAccess.getInstance().getUserValue(handle, username, "sort_" + type + "_" + subtype);
	}

	public static Map<Long, List<Record>> getTagRecordsForRecords(List<Record> tagRecords) {
		Map<Long, List<Record>> id2TagRecords = new HashMap<>();
		// A null list throws here; an empty list gives an empty map.
		for (Record tagRecord : tagRecords) {
			Long forIdRecord = tagRecord.getLongValue(ModuleTypeConstants.PERSISTED_FOR_ID);
			MapUtils.addToLinkedListInMap(id2TagRecords, forIdRecord, tagRecord);
		}
		return id2TagRecords;
	}

}
