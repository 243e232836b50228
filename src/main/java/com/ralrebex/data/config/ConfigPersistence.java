/*
 * Reads and writes view configuration rows in _config_content, keyed by group, setting and an
 * optional view name held in the forview field. The read methods build their filter through
 * getReadConfigConditions and turn data errors into a logged null or an empty list. writeConfig
 * looks up an existing row and either updates it or inserts a fresh one. persistConfigs is the
 * only method that lets exceptions reach the caller.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Handling for persistent configuration (data file)
 *
 */
public class ConfigPersistence {

	/**
	 * Persists the given configuration records.
	 * 
	 * @param dataContext
	 * @param configs
	 * @throws Exception 
	 */
	public static void persistConfigs(IDataContext dataContext, List<Record> configs) throws Exception {
		// Records are inserted one by one with no existence check, and an exception stops the loop
		// at that record and propagates to the caller.
		for (Record config : configs) {
			DataHandle.insertIgnoreHistory(dataContext, config);
		}
	}

	/**
	 * @param dataContext 
	 * @param group
	 * @param setting
	 * @param viewName
	 * @param config
	 */
	public static void writeConfig(IDataContext dataContext, String group, String setting, String viewName,
			String config) {
		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", group);
		readConditions.addStringIsCondition("setting", setting);
		if (viewName != null) {
			readConditions.addStringIsCondition("forview", viewName);
		}

		Record record = new Record("_config_content");

		record.setStringValue("group", group);
		record.setStringValue("setting", setting);
		record.setStringValue("forview", viewName);
		record.setStringValue("config", config);

		try {
			// With a null viewName only a row for this group and setting without a view is
			// found and updated.
			Record configContent = null;
			// With a view name the lookup goes through readConfig, whose conditions drop group and
			// setting if either is null, so a null group with a view name matches any row of that
			// view.
			if (viewName != null) {
				configContent = readConfig(dataContext, group, setting, viewName);
			} else {
				// Without a view name the query has no forview condition, so rows of every view
				// come back and the loop keeps the first one whose forview is null.
				for (Record existing : DataHandle.readRecords(dataContext, "_config_content", readConditions)) {
					if (existing.getStringValue("forview") == null) {
						configContent = existing;
						break;
					}
				}
			}
			if (configContent == null) {
				// new record
				DataHandle.insertIgnoreHistory(dataContext, record);
			} else {
				// existing record
				RecordUtils.applyContent(record, configContent);
				// The stored row, not the new record, is written back after applyContent.
				DataHandle.updateIgnoreHistory(dataContext, configContent);
			}
		} catch (Exception e) {
			Log.error("Error writing configuration", "_config_content",
					group, setting, viewName, e);
		}
	}

	public static Record readConfig(IDataContext dataContext, String group, String setting, String viewName) {
		ReadConditions readConditions = getReadConfigConditions(group, setting, viewName);

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_config_content",
					readConditions);
			if (records.isEmpty()) {
				return null;
			}
			return records.get(0);
		} catch (Exception e) {
			Log.error("Error reading configuration", "_config_content",
					group, setting, viewName, e);
			return null;
		}
	}

	/**
	 * With a null viewName no condition is added at all, so the read has no filter.
	 */
	public static List<Record> readConfigsAll(IDataContext dataContext, String viewName) {
		ReadConditions readConditions = getReadConfigConditions(null, null, viewName);

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_config_content",
					readConditions);
			return records;
		} catch (Exception e) {
			Log.error("Error reading configurations",
					"_config_content", viewName, e);
			return new ArrayList<Record>();
		}
	}

	/**
	 * Uses the same filter as the IDataContext overload, but the read runs on the given DataHandle
	 * instance.
	 */
	public static List<Record> readConfigsAll(DataHandle dataHandle, String viewName) {
		return readConfigs(dataHandle, null, null, viewName);
	}

	private static List<Record> readConfigs(DataHandle dataHandle, String group, String setting, String viewName) {
		ReadConditions readConditions = getReadConfigConditions(group, setting, viewName);

		try {
			return dataHandle.readRecords("_config_content", readConditions);
		} catch (Exception e) {
			Log.error("Error reading configuration", "_config_content",
					group, setting, viewName, e);
			return new ArrayList<>();
		}
	}

	private static ReadConditions getReadConfigConditions(String group, String setting, String viewName) {
		ReadConditions readConditions = new ReadConditions();
		// Group and setting are only applied as a pair: group "a" with setting null and view "v"
		// yields only the condition forview = "v".
		if (group != null && setting != null) {
			readConditions.addStringIsCondition("group", group);
			readConditions.addStringIsCondition("setting", setting);
		}
		if (viewName != null) {
			readConditions.addStringIsCondition("forview", viewName);
		}
		return readConditions;
	}

}
