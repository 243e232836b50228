/*
 * Converts conditioned-color definitions between ColorDefinition beans and records, in two storage
 * shapes. The first is a generic "_config_content" row tagged with group "typeconfig" and this
 * setting, with the color and full-row flag packed into a JSON "parameters" string. The second is
 * the legacy "_conditioned_colors" table, which has one column per property. Readers filter rows
 * and parse each one into a bean, while the writer methods only build records and return them
 * without storing them. All members are static and share only the constants below.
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
import com.ralrebex.data.config.ColorDefinition;
import com.ralrebex.data.config.ColorDefinitions;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Configuration of conditioned colors.
 */
public class ConfigConditionedColorsPersistence {

    /**
     * Setting value that marks a config-content row as a conditioned-color entry; it is used both
     * as a read filter and as the value written by getConfigRecords.
     */
    public static final String CONFIG_SETTING = "conditioned_colors";

    /**
     * Keys inside the JSON "parameters" string of a config-content row.
     */
    public static final String PARAMETER_COLOR = "color";
    public static final String PARAMETER_FULL_ROW = "full_row";

    /**
     * Read conditioned colors definitions configuration.
     */
    public static ColorDefinitions readColorDefinitions(DataHandle dataHandle, String forTypeName) throws Exception {
        ColorDefinitions result = new ColorDefinitions();

        ReadConditions readConditions = new ReadConditions();

        // main criteria
        readConditions.addStringIsCondition("group", "typeconfig");
        readConditions.addStringIsCondition("setting", CONFIG_SETTING);

        // additional criteria
        if (forTypeName != null) {
            // With a null type name no type filter is added, so definitions for every type
            // matching the group and setting are returned.
            readConditions.addStringIsCondition("fortype", forTypeName);
        }

        // Any failure while reading or parsing is logged and swallowed, so the caller receives the
        // definitions added before the failure, possibly none, instead of an exception.
        try {
            List<Record> records = dataHandle.readRecords("_config_content", readConditions);
            for (Record record : records) {
                // One definition per row, in the order readRecords returns them.
                ColorDefinition colorDefinition = getColorCondition(record);
                result.add(colorDefinition);
            }
        }
        catch (Exception ex) {
            Log.error("Error reading conditioned colors configuration", ex);
        }
        
        return result;
    }

    /**
     * Read a color definition from the config-content table.
     */
    public static ColorDefinition readDefinition(IDataContext dataContext, Long id) {
        // The id is looked up in the config-content table; on any failure null is returned, so
        // callers must handle null.
        RecordId recordId = RecordId.create("_config_content", id);
        try {
            Record record = DataHandle.readRecord(dataContext, recordId);
            return getColorCondition(record);
        }
        catch (Exception ex) {
            Log.error("Error reading conditioned colors", id, ex);
            return null;
        }
    }

    /**
     * Read conditioned colors definitions configuration.
     */
    @Deprecated
    public static ColorDefinitions readColorDefinitionsOld(IDataContext dataContext, String forTypeName) {
        ColorDefinitions result = new ColorDefinitions();

        // The legacy table is filtered only by type name, with no group or setting criteria.
        ReadConditions conditions = new ReadConditions();
        if (forTypeName != null) {
            conditions.addStringIsCondition("fortype", forTypeName);
        }

        try {
            List<Record> records = DataHandle.readRecords(dataContext, "_conditioned_colors",
                    conditions);

            for (Record record : records) {
                ColorDefinition colorDefinition = getDefinitionFromSystemType(record);
                result.add(colorDefinition);
            }
        }
        catch (Exception ex) {
            // Only the exception message is logged here, at warning level.
            Log.warning("Error reading conditioned colors", ex.getMessage());
        }

        return result;
    }

    /**
     * Get configuration records from configuration bean.
     */
    public static Record getConfigRecord(ColorDefinition definition) {
        // Wraps the single definition so the list conversion is reused; the first record is the
        // one built for this definition.
        ColorDefinitions definitions = new ColorDefinitions();
        definitions.add(definition);
        List<Record> records = ConfigConditionedColorsPersistence.getConfigRecords(definitions);
        return ListUtils.getFirst(records);
    }

    /**
     * Get configuration records from configuration bean.
     */
    public static List<Record> getConfigRecords(ColorDefinitions definitions) {
        List<Record> result = new ArrayList<>();
        for (ColorDefinition definition : definitions.getColorDefinitions()) {

            Long id = definition.getId();
            // new or changed color definition
            Record record = null;
            // A null id produces a record without an id; otherwise the existing id is kept on the
            // record.
            if (id == null) {
                record = new Record("_config_content");
            }
            else {
                record = new Record(id, "_config_content");
            }

            // getColorCondition splits this text by line and strips carriage returns, so the
            // stored values read back as a list.
            String valuesStr = StringUtils.joinNewlineFromSet(definition.getValues());

            record.setStringValue("group", "typeconfig");
            record.setStringValue("setting", CONFIG_SETTING);

            record.setStringValue("fortype", definition.getForType());
            record.setStringValue("forattribute", definition.getFieldName());
            record.setStringValue("config", valuesStr);
            record.setStringValue("comment", definition.getComment());

            JSONObject parametersJson = new JSONObject();
            parametersJson.put(PARAMETER_COLOR, definition.getColor());
            // The flag is appended to "" so that it is stored as a string such as "true";
            // getColorCondition casts this entry to String, and a JSON boolean here would make
            // that cast throw.
            parametersJson.put(PARAMETER_FULL_ROW, definition.getFullRow() + "");

            String parametersString = JsonUtils.asJson(parametersJson);
            record.setStringValue("parameters", parametersString);

            result.add(record);
        }
        return result;
    }

    /**
     * Get color definition from system type (legacy).
     */
    public static ColorDefinition getDefinitionFromSystemType(Record record) {
        String forType = record.getStringValue("fortype");
        String comment = record.getStringValue("comment");
        String field = record.getStringValue("field");
        String color = record.getStringValue("color");
        // Legacy rows use the "field" and "values" columns where config-content rows use
        // "forattribute" and "config".
        List<String> values = StringUtils.splitByLine(record
                .getStringValue("values"));
        Boolean fullRow = record.getBooleanValue("full_row");
        values = StringUtils.removeCarriageReturns(values);

        ColorDefinition colorDefinition = new ColorDefinition(record.getId(), forType, field, color, comment, fullRow);
        // Both readers set transparency on, so legacy and config-content definitions behave alike
        // in that respect.
        colorDefinition.setAddTransparency(true);
        colorDefinition.setValues(values);

        return colorDefinition;
    }

    /**
     * Get system type records from configuration bean.
     */
    public static List<Record> getSystemTypeRecords(ColorDefinitions definitions) {
        List<Record> result = new ArrayList<>();
        for (ColorDefinition definition : definitions.getColorDefinitions()) {

            // changed conditioned color
            Record record = new Record(definition.getId(), "_conditioned_colors");
            String valuesStr = StringUtils.joinNewlineFromSet(definition.getValues());

            // set values
            record.setStringValue("fortype", definition.getForType());
            record.setStringValue("field", definition.getFieldName());
            record.setStringValue("color", definition.getColor());
            // Unlike the JSON string form, the legacy table stores the flag as a boolean column.
            record.setBooleanValue("full_row", definition.getFullRow());
            record.setStringValue("comment", definition.getComment());
            record.setStringValue("values", valuesStr);

            result.add(record);
        }
        return result;
    }

    /**
     * Get color definition bean from record.
     */
    private static ColorDefinition getColorCondition(Record record) {
        String forTypeName = record.getStringValue("fortype");
        String attributeName = record.getStringValue("forattribute");
        String parametersJson = record.getStringValue("parameters");

        String config = record.getStringValue("config");
        String comment = record.getStringValue("comment");
        List<String> values = StringUtils.splitByLine(config);
        values = StringUtils.removeCarriageReturns(values);

        // Color and full-row flag come from this JSON; opt returns null for a missing key, so an
        // absent color leaves the definition's color null.
        JSONObject parameters = JsonUtils.parse(parametersJson);

        String color = (String) parameters.opt(PARAMETER_COLOR);
        String fullRowStr = (String) parameters.opt(PARAMETER_FULL_ROW);
        // For example, a stored "true" becomes true here.
        Boolean fullRow = BooleanUtil.parseBoolean(fullRowStr);

        ColorDefinition definition = new ColorDefinition(record.getId(), forTypeName, attributeName, color, comment,
                fullRow);
        definition.setAddTransparency(true);
        definition.setValues(values);

        return definition;
    }

    /**
     * Delete conditions.
     */
    public static void deleteConditions(IDataContext dataContext, ColorDefinitions definitions) throws Exception {
        // Deletes target only the legacy table, by each definition's id; an exception from any
        // delete ends the loop and propagates to the caller.
        for (ColorDefinition definition : definitions.getColorDefinitions()) {
            // no history deletes
            RecordId recordId = RecordId.create("_conditioned_colors", definition.getId());
            DataHandle.deleteRecordIgnoreHistory(dataContext, recordId);
        }
    }

}
