/*
 * Reads and writes per-subtype detail display settings for a type. They are stored as
 * "_config_content" rows tagged group "typeconfig" and setting "show_details", keyed by fortype
 * and, for each subtype, by the "scope" column. Each row holds a JSON "config" with the multiline
 * columns and the image height. storeDetails inserts or updates one row for a type and subtype,
 * and getDetailsForSubtypes folds the rows read by getShowDetailsConfigs into one ShowDetails.
 */
package com.ralrebex.data.config.persistence;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowDetailsPersistence {

	private static final String CONFIG_SETTING = "show_details";

	/**
	 * @return a list of details configurations for the type, per sub-type
	 */
	public static List<Record> getShowDetailsConfigs(IDataContext dataContext, String typeName) {
		// Reads the rows for every subtype of the type; a read error is logged and yields an empty
		// list rather than null.
		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", "typeconfig");
		readConditions.addStringIsCondition("setting", CONFIG_SETTING);
		readConditions.addStringIsCondition("fortype", typeName);

		try {
			return DataHandle.readRecords(dataContext, "_config_content", readConditions);

		} catch (Exception e) {
			Log.error("Error reading show list configuration", e);
		}

		return new ArrayList<Record>();
	}

	/**
	 * Store configuration
	 */
	public static void storeDetails(DataHandle handle, String typeName, String subtypeName, String multilineColumns,
			String imageHeight) {

		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", "typeconfig");
		readConditions.addStringIsCondition("setting", CONFIG_SETTING);
		readConditions.addStringIsCondition("fortype", typeName);
		readConditions.addStringIsCondition("scope", subtypeName);

		try {
			List<Record> records = handle.readRecords("_config_content", readConditions);
			// If several rows exist for the same type and subtype, only the first is updated.
			Record record = ListUtils.getFirst(records);
			boolean isNew = record == null;

			if (record == null) {
				record = new Record("_config_content");
				record.setStringValue("group", "typeconfig");
				record.setStringValue("setting", CONFIG_SETTING);
				record.setStringValue("fortype", typeName);
				record.setStringValue("scope", subtypeName);
			}

			// The whole config JSON is rebuilt, so any other keys stored in it earlier are
			// dropped.
			JSONObject configJson = new JSONObject();
			configJson.put("multiline_columns", multilineColumns);
			configJson.put("image_height", imageHeight);

			record.setStringValue("config", JsonUtils.asJson(configJson));

			// The record is handed to the handle as an insert or update without history; errors
			// are only logged, not rethrown.
			if (isNew) {
				handle.addInsertIgnoreHistory(record);
			} else {
				handle.addUpdateIgnoreHistory(record);
			}

		} catch (Exception e) {
			Log.error("Error storing show details configuration", e);
		}
	}

	/**
	 * @return the show detail configuration for all sub-types
	 */
	public static ShowDetails getDetailsForSubtypes(List<Record> records) {

		ShowDetails config = new ShowDetails();

		for (Record record : records) {

			String subtype = record.getStringValue("scope");
			String configJson = record.getStringValue("config");

			JSONObject parsed = JsonUtils.parse(configJson);

			String multilineColumns = JsonUtils.getString(parsed, "multiline_columns");
			String imageHeights = JsonUtils.getString(parsed, "image_height");

			// Columns are stored comma-separated, so "name,notes" gives two column names for the
			// subtype.
			List<String> columns = StringUtils.splitByComma(multilineColumns);

			config.addColumns(subtype, columns);
			config.addImageHeights(subtype, imageHeights);
		}

		return config;
	}
}
