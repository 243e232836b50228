/*
 * Reads and writes the item display settings of a type. They live in a single "_config_content"
 * row tagged group "typeconfig", setting "show_items" and the type name, whose JSON "config" holds
 * title and text patterns, image name, three info fields and the show-image and fixed-size flags.
 * storeItemConfig updates that row or creates it, getShowItemsConfig fetches it, and getShowItem
 * turns it into a ShowItem. The JSON keys written by storeItemConfig must match those getShowItem
 * reads.
 */
package com.ralrebex.data.config.persistence;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.config.ItemInfo;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.List;

import org.json.JSONObject;

public class ShowItemPersistence {

	private static final String CONFIG_SETTING = "show_items";

	private static final String PARAMETER_TITLE = "title";
	private static final String PARAMETER_TEXT = "text";
	private static final String PARAMETER_IMAGE = "image";
	private static final String PARAMETER_INFO1 = "info1";
	private static final String PARAMETER_INFO2 = "info2";
	private static final String PARAMETER_INFO3 = "info3";
	private static final String PARAMETER_SHOW_IMAGE = "show_image";
	private static final String PARAMETER_FIXED_SIZE = "fixed_size";

	/**
	 * @return the show item configuration for a given type
	 */
	public static Record getShowItemsConfig(IDataContext dataContext, String typeName) {
		// Unlike the details settings there is no scope condition, so each type has one row for
		// all its items.
		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", "typeconfig");
		readConditions.addStringIsCondition("setting", CONFIG_SETTING);
		readConditions.addStringIsCondition("fortype", typeName);

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_config_content", readConditions);
			// Returns the first match, or null when nothing matches or the read fails.
			return ListUtils.getFirst(records);

		} catch (Exception e) {
			Log.error("Error reading show list configuration", e);
		}

		return null;
	}

	/**
	 * Store configuration
	 */
	public static void storeItemConfig(DataHandle handle, ShowItem showItem, String typeName) {

		ReadConditions readConditions = new ReadConditions();
		readConditions.addStringIsCondition("group", "typeconfig");
		readConditions.addStringIsCondition("setting", CONFIG_SETTING);
		readConditions.addStringIsCondition("fortype", typeName);

		try {
			List<Record> records = handle.readRecords("_config_content", readConditions);
			// If several rows match, only the first is updated.
			Record record = ListUtils.getFirst(records);
			boolean isNew = record == null;

			if (record == null) {
				record = new Record("_config_content");
				record.setStringValue("group", "typeconfig");
				record.setStringValue("setting", CONFIG_SETTING);
				record.setStringValue("fortype", typeName);
			}

			// The config JSON is rebuilt from the ShowItem each time, replacing the stored one
			// entirely.
			JSONObject configJson = new JSONObject();
			configJson.put(PARAMETER_TITLE, showItem.getTitlePattern());
			configJson.put(PARAMETER_TEXT, showItem.getTextPattern());
			configJson.put(PARAMETER_IMAGE, showItem.getImageName());
			configJson.put(PARAMETER_INFO1, showItem.getInfo1());
			configJson.put(PARAMETER_INFO2, showItem.getInfo2());
			configJson.put(PARAMETER_INFO3, showItem.getInfo3());
			// Both flags are put into the JSON as they are, not converted to text, and getShowItem
			// reads them back with JsonUtils.getBoolean.
			configJson.put(PARAMETER_SHOW_IMAGE, showItem.getShowImage());
			configJson.put(PARAMETER_FIXED_SIZE, showItem.getFixedSize());

			record.setStringValue("config", JsonUtils.asJson(configJson));

			if (isNew) {
				// Errors from both the read and the store are logged rather than thrown, so the
				// caller gets no signal of a failed store.
				handle.addInsertIgnoreHistory(record);
			} else {
				handle.addUpdateIgnoreHistory(record);
			}

		} catch (Exception e) {
			Log.error("Error storing show details configuration", e);
		}
	}

	/**
	 * @return the show item configuration for a particular type
	 */
	public static ShowItem getShowItem(Record record) {

		// The type comes from the row itself, so a record from getShowItemsConfig yields a
		// ShowItem for that type.
		String typeName = record.getStringValue("fortype");
		String configJson = record.getStringValue("config");

		JSONObject parsed = JsonUtils.parse(configJson);

		String title = JsonUtils.getString(parsed, PARAMETER_TITLE);
		String text = JsonUtils.getString(parsed, PARAMETER_TEXT);
		String image = JsonUtils.getString(parsed, PARAMETER_IMAGE);
		String info1 = JsonUtils.getString(parsed, PARAMETER_INFO1);
		String info2 = JsonUtils.getString(parsed, PARAMETER_INFO2);
		String info3 = JsonUtils.getString(parsed, PARAMETER_INFO3);
		Boolean showImage = JsonUtils.getBoolean(parsed, PARAMETER_SHOW_IMAGE);
		Boolean fixedSize = JsonUtils.getBoolean(parsed, PARAMETER_FIXED_SIZE);

		// The three info fields are combined into one ItemInfo, and fixed size is set after
		// construction.
		ShowItem config = new ShowItem(typeName, showImage, title, text, image, ItemInfo.get(info1, info2, info3));
		config.setFixedSize(fixedSize);

		return config;
	}
}
