/*
 * Converts marker (conditioned color) definitions to and from two record forms. One is rows of the
 * "_conditioned_colors" system type, with one column per field. The other is "_config_content"
 * rows tagged group "typeconfig" and setting "conditioned_colors", where color and full row are
 * packed into a JSON "parameters" string and the values go into "config" one per line. The read
 * methods catch failures, log them and return an empty, partial or null result rather than
 * throwing. getConfigRecords and getCondition map the same columns in opposite directions, so a
 * key renamed in one must be renamed in the other.
 */
package com.ralrebex.data.config.persistence;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.MarkerDefinition;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConfigConditionedMarkersPersistence {

	/**
	 * Stored in the "setting" column; together with group "typeconfig" it separates marker rows
	 * from other type configuration rows in "_config_content".
	 */
	public static final String CONFIG_SETTING = "conditioned_colors";

	public static final String PARAMETER_COLOR = "color";
	public static final String PARAMETER_FULL_ROW = "full_row";

	/**
	 * Reads the system-type table, and a null type name reads rows for every type. A failure while
	 * reading is logged as a warning with only its message, and the definitions built before it
	 * are still returned.
	 */
	@Deprecated
	public static MarkerDefinitions readColorDefinitionsOld(IDataContext dataContext, String forTypeName) {

		MarkerDefinitions result = new MarkerDefinitions();

		ReadConditions conditions = new ReadConditions();
		if (forTypeName != null) {
			conditions.addStringIsCondition("fortype", forTypeName);
		}

		try {
			List<Record> records = DataHandle.readRecords(dataContext, "_conditioned_colors", conditions);
			for (Record record : records) {

				MarkerDefinition colorDefinition = getDefinitionFromSystemType(record);
				result.add(colorDefinition);
			}

		} catch (Exception e) {
			Log.warning("Error reading conditioned colors", e.getMessage());
		}

		return result;
	}

	/**
	 * Read a conditioned color definition from the configuration by its id
	 */
	public static MarkerDefinition readDefinition(IDataContext dataContext, Long id) {

		// Returns null when reading or converting the record throws; the error is logged together
		// with the id.
		RecordId recordId = RecordId.create("_config_content", id);
		try {
			Record record = DataHandle.readRecord(dataContext, recordId);

			return getCondition(record);

		} catch (Exception e) {
			Log.error("Error reading conditioned colors", id, e);
		}

		return null;
	}

	/**
	 * Read all conditioned color definitions
	 * 
	 * @param forTypeName
	 *            optional, if null will read all
	 */
	public static MarkerDefinitions readMarkerDefinitions(DataHandle handle, String forTypeName) throws Exception {

		MarkerDefinitions result = new MarkerDefinitions();

		ReadConditions conditions = new ReadConditions();
		// Matches the tags that getConfigRecords writes; fortype narrows the read only when a type
		// name is given.
		conditions.addStringIsCondition("group", "typeconfig");
		conditions.addStringIsCondition("setting", CONFIG_SETTING);
		if (forTypeName != null) {
			conditions.addStringIsCondition("fortype", forTypeName);
		}

		try {
			List<Record> records = handle.readRecords("_config_content", conditions);
			for (Record record : records) {

				MarkerDefinition definition = getCondition(record);
				result.add(definition);
			}

		} catch (Exception e) {
			// Although the method declares Exception, read errors end here, so callers get the
			// definitions gathered so far, possibly none.
			Log.error("Error reading conditioned colors configuration", e);
		}

		return result;
	}

	/**
	 * @return a config record
	 */
	public static Record getConfigRecord(MarkerDefinition definition) {
		// Reuses the list conversion with a one-element collection and takes its single record.
		MarkerDefinitions definitions = new MarkerDefinitions();
		definitions.add(definition);

		List<Record> records = getConfigRecords(definitions);
		return ListUtils.getFirst(records);
	}

	/**
	 * @return config records
	 */
	public static List<Record> getConfigRecords(MarkerDefinitions definitions) {

		List<Record> result = new ArrayList<Record>();

		for (MarkerDefinition definition : definitions.getDefinitions()) {

			Long id = definition.getId();

			Record record = null;
			// A null id gives a record without id, to be inserted; an existing id keeps the row
			// identity so the record replaces that row.
			if (id == null) {
				record = new Record("_config_content");
			} else {
				record = new Record(id, "_config_content");
			}

			// Values are stored one per line; getCondition splits them back by line and strips
			// carriage returns.
			String valuesStr = StringUtils.joinNewlineFromSet(definition.getValues());

			record.setStringValue("group", "typeconfig");
			record.setStringValue("setting", CONFIG_SETTING);
			record.setStringValue("fortype", definition.getForType());
			record.setStringValue("forattribute", definition.getFieldName());
			record.setStringValue("config", valuesStr);
			record.setStringValue("comment", definition.getComment());

			JSONObject parametersJson = new JSONObject();
			parametersJson.put(PARAMETER_COLOR, definition.getColor());
			// Full row is written as text, so true becomes "true" and a null flag becomes "null";
			// getCondition turns it back with BooleanUtil.parseBoolean.
			parametersJson.put(PARAMETER_FULL_ROW, "" + definition.getFullRow());

			String parametersString = JsonUtils.asJson(parametersJson);
			record.setStringValue("parameters", parametersString);

			result.add(record);
		}

		return result;
	}

	/**
	 * @return a marker definition from a record of system type
	 */
	public static MarkerDefinition getDefinitionFromSystemType(Record record) {

		// The system type uses its own column names: "field" instead of "forattribute", "values"
		// instead of "config", and color and full_row as plain columns rather than JSON.
		String forType = record.getStringValue("fortype");
		String comment = record.getStringValue("comment");
		String field = record.getStringValue("field");
		String color = record.getStringValue("color");

		List<String> values = StringUtils.splitByLine(record.getStringValue("values"));
		Boolean fullRow = record.getBooleanValue("full_row");
		values = StringUtils.removeCarriageReturns(values);

		MarkerDefinition colorDefinition = new MarkerDefinition(record.getId(), forType, field, color, comment, fullRow);
		// Both readers set transparency on every definition they build.
		colorDefinition.setAddTransparency(true);
		colorDefinition.setValues(values);

		return colorDefinition;
	}

	/**
	 * Builds "_conditioned_colors" rows, the inverse of getDefinitionFromSystemType; the id
	 * constructor is used even when the definition id is null.
	 */
	public static List<Record> getSystemTypeRecords(MarkerDefinitions definitions) {

		List<Record> result = new ArrayList<Record>();

		for (MarkerDefinition definition : definitions.getDefinitions()) {

			Record record = new Record(definition.getId(), "_conditioned_colors");

			String valuesStr = StringUtils.joinNewlineFromSet(definition.getValues());

			record.setStringValue("fortype", definition.getForType());
			record.setStringValue("field", definition.getFieldName());
			record.setStringValue("color", definition.getColor());
			record.setBooleanValue("full_row", definition.getFullRow());
			record.setStringValue("comment", definition.getComment());
			record.setStringValue("values", valuesStr);

			result.add(record);
		}

		return result;
	}

	/**
	 * @return a marker definition from a record
	 */
	private static MarkerDefinition getCondition(Record record) {

		// Reverses getConfigRecords: fortype, forattribute, config and comment come from columns,
		// while color and full row come from the parameters JSON.
		String forTypeName = record.getStringValue("fortype");
		String attributeName = record.getStringValue("forattribute");
		String parametersJson = record.getStringValue("parameters");
		String config = record.getStringValue("config");
		String comment = record.getStringValue("comment");

		List<String> values = StringUtils.splitByLine(config);
		values = StringUtils.removeCarriageReturns(values);

		JSONObject parameters = JsonUtils.parse(parametersJson);
		String color = JsonUtils.getString(parameters, PARAMETER_COLOR);

		String fullRowStr = JsonUtils.getString(parameters, PARAMETER_FULL_ROW);
		Boolean fullRow = BooleanUtil.parseBoolean(fullRowStr);

		MarkerDefinition definition = new MarkerDefinition(record.getId(), forTypeName, attributeName, color, comment,
				fullRow);
		definition.setAddTransparency(true);
		definition.setValues(values);

		return definition;
	}

	/**
	 * Delete all records listed
	 */
	public static void deleteConditions(IDataContext dataContext, MarkerDefinitions definitions) throws Exception {
		// Deletes each definition's "_conditioned_colors" row by id, skipping history; the first
		// failing delete throws and leaves the remaining rows in place.
		for (MarkerDefinition definition : definitions.getDefinitions()) {
			RecordId recordId = RecordId.create("_conditioned_colors", definition.getId());

			DataHandle.deleteRecordIgnoreHistory(dataContext, recordId);
		}
	}
}
