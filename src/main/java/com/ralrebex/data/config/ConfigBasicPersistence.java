/*
 * Stores and looks up single string values in the _config_basic data, each addressed by a group,
 * subgroup and key. Both public methods go through readBasicConfig, which takes the first matching
 * row. writeConfig then either updates that row or inserts a new one. Data errors are logged
 * rather than thrown, so callers see only a null result or a write with no effect.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.List;

/**
 * Handling for persistent configuration (data file)
 *
 */
public class ConfigBasicPersistence {

	/**
	 * @param dataContext
	 * @param group
	 * @param subgroup
	 * @param key
	 * @return stored config
	 */
	public static String readBasicConfigValue(IDataContext dataContext, String group, String subgroup, String key) {
		// A null here means either no matching row or a failed read, and both are reported the
		// same way.
		Record record = readBasicConfig(dataContext, group, subgroup, key);

		if (record == null) {
			return null;
		}

		return record.getStringValue("value");
	}

	/**
	 * @param dataContext
	 * @param group
	 * @param subgroup
	 * @param key
	 * @param value
	 */
	public static void writeConfig(IDataContext dataContext, String group, String subgroup, String key, String value) {
		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", group);
		readConditions.addStringIsCondition("subgroup", subgroup);
		
		Record record = new Record("_config_basic");

		record.setStringValue("group", group);
		record.setStringValue("subgroup", subgroup);
		record.setStringValue("key", key);
		record.setStringValue("value", value);

		try {
			// Looking up the existing row first lets repeated writes to the same group, subgroup
			// and key reuse that row instead of adding another.
			Record basicConfig = readBasicConfig(dataContext, group, subgroup, key);
			if (basicConfig == null) {
				// new record
				DataHandle.insertIgnoreHistory(dataContext, record);
			}
			else {
				// existing
				RecordUtils.applyContent(record, basicConfig);
				// applyContent gets the new record first and the stored row second, and it is the
				// stored row that is written back.
				DataHandle.updateIgnoreHistory(dataContext, basicConfig);
			}
		}
		catch (Exception e) {
			Log.error("Error writing configuration", "_config_basic",
				group, subgroup, key, value, e);
		}
	}

	private static Record readBasicConfig(IDataContext dataContext, String group, String subgroup, String key) {
		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", group);
		readConditions.addStringIsCondition("subgroup", subgroup);
		readConditions.addStringIsCondition("key", key);

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_config_basic",
				readConditions);
			if (records.isEmpty()) {
				return null;
			}
			// If several rows match, only the first one returned is used, and no ordering is
			// requested.
			return records.get(0);
		}
		catch (Exception e) {
			Log.error("Error reading configuration", "_config_basic",
				group, subgroup, key, e);
			return null;
		}
	}
}
