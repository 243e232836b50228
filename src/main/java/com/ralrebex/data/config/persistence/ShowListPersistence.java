/*
 * Converts show-list display settings between ShowList objects and "_config_content" records,
 * which are identified by group "typeconfig", setting "show_list", a type name in "fortype" and a
 * comma-separated view list in "forview". Column lists are kept as JSON in the "config" column and
 * display options as JSON in the "parameters" column; fillConfigObject reads them back and
 * getConfigRecord writes them. The store methods first build the record with getConfigRecord, then
 * open a DataHandle, read the existing rows for the type, queue deletes, updates or inserts, and
 * apply them all with performChanges. A legacy reader loads every row of the "_show_list" type.
 */
package com.ralrebex.data.config.persistence;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

import org.json.JSONObject;

/**
 * Persistence of ShowList
 */
public class ShowListPersistence {

    /**
     * Defaults
     */
    public static final int IMAGE_HEIGHTS_DEFAULT = 100;
    /**
     * Public defaults for callers; nothing in this class reads them.
     */
    public static final int IMAGE_HEIGHTS_SUBTYPE_DEFAULT = 200;

    /** Setting name in database */
    public static final String CONFIG_SETTING = "show_list";

    // fixed column properties
    private static final String PARAMETER_COLUMNS = "columns";
    /**
     * Keys inside the "config" JSON; each value is a comma-joined column list.
     */
    private static final String PARAMETER_COLUMNS_MULTILINE = "columns_multiline";
    private static final String PARAMETER_SUM_COLUMNS = "sum_columns";

    // saved parameters
    private static final String PARAMETER_IMAGE_HEIGHT = "image_height";
    /**
     * Keys inside the "parameters" JSON, kept apart from the column lists.
     */
    private static final String PARAMETER_TEXT_ALIGN_TOP = "text_align_top";
    private static final String PARAMETER_NEW_ATTRIBUTES_AS_COLUMN = "new_attributes_as_column";

    /**
     * Reverse of getConfigRecord: both JSON columns are parsed, and the keys written there are
     * read back into the given object in place.
     */
    public static void fillConfigObject(ShowList listConfig, Record config) {
        String configStr = config.getStringValue("config");
        String parametersStr = config.getStringValue("parameters");
        String typeName = config.getStringValue("fortype");
        String viewName = config.getStringValue("forview");

        // initialize new config
        JSONObject configObj = JsonUtils.parse(configStr);
        JSONObject parametersObj = JsonUtils.parse(parametersStr);

        // fill in configuration value
        listConfig.setTypeName(typeName);
        // The comma-separated view list is passed on unsplit.
        listConfig.setViewNames(viewName);

        // column settings
        listConfig.setColumns(JsonUtils.getString(configObj, PARAMETER_COLUMNS));
        // Lists are stored as one comma-joined string per key, so the setter receives that string,
        // for example "name,price".
        listConfig.setColumnsMultiline(JsonUtils.getString(configObj, PARAMETER_COLUMNS_MULTILINE));
        listConfig.setSumColumns(JsonUtils.getString(configObj, PARAMETER_SUM_COLUMNS));

        // additional paremeters
        listConfig.setImageHeights(JsonUtils.getString(parametersObj, PARAMETER_IMAGE_HEIGHT));
        listConfig.setNewAttributesAsColumn(JsonUtils.getBoolean(parametersObj, PARAMETER_NEW_ATTRIBUTES_AS_COLUMN));
        listConfig.setTextAlignTop(JsonUtils.getBoolean(parametersObj, PARAMETER_TEXT_ALIGN_TOP));
    }

    /**
     * Ignores subtype setting
     * 
     * @param readDataSource
     * @param typeDefinitionConfig
     * @return Show list config records, null on error
     */
    public static List<Record> readShowList(IReadDataSource readDataSource, TypeDefinition typeDefinitionConfig) {
        // Filters only on group and setting, so the result holds show-list rows for every type and
        // view.
        ReadConditions readConditions = new ReadConditions();
        readConditions.addStringIsCondition("group", "typeconfig");
        readConditions.addStringIsCondition("setting", CONFIG_SETTING);

        SerializedList<Record> found;
        try {
            found = readDataSource.readRecordsNoSubtypes(typeDefinitionConfig, readConditions, null);
            // On failure the warning logs only the exception message, and null is returned rather
            // than an empty list, so callers must check for null.
            return found.getList();
        } catch (Exception e) {
            Log.warning("Error reading show list configuration", e.getMessage());
            return null;
        }
    }

    /**
     * With no id the record is a new row to insert; with an id it targets that existing row when
     * used for an update.
     */
    public static Record getConfigRecord(ShowList listConfig) {
        Record record;
        Long id = listConfig.getId();
        if (id == null) {
            record = new Record("_config_content");
        } else {
            record = new Record(id.longValue(), "_config_content");
        }
        record.setStringValue("group", "typeconfig");
        record.setStringValue("setting", CONFIG_SETTING);
        record.setStringValue("fortype", listConfig.getTypeName());

        String viewNames = listConfig.getViewNames();
        record.setStringValue("forview", viewNames);

        JSONObject configJson = new JSONObject();
        JSONObject parametersJson = new JSONObject();

        // Each column list is joined with commas; fillConfigObject hands the joined string back to
        // the setters.
        configJson.put(PARAMETER_COLUMNS, StringUtils.joinWithComma(listConfig.getColumns()));
        configJson.put(PARAMETER_COLUMNS_MULTILINE, StringUtils.joinWithComma(listConfig.getColumnsMultiline()));
        configJson.put(PARAMETER_SUM_COLUMNS, StringUtils.joinWithComma(listConfig.getSumColumns()));

        parametersJson.put(PARAMETER_IMAGE_HEIGHT, listConfig.getImageHeights());
        parametersJson.put(PARAMETER_TEXT_ALIGN_TOP, listConfig.isTextAlignTop());
        parametersJson.put(PARAMETER_NEW_ATTRIBUTES_AS_COLUMN, listConfig.getNewAttributesAsColumn());

        // Both objects are serialised to strings because the record stores them as text columns.
        String configString = JsonUtils.asJson(configJson);
        String parametersString = JsonUtils.asJson(parametersJson);

        record.setStringValue("config", configString);
        record.setStringValue("parameters", parametersString);

        return record;
    }

    /**
     * Update config setting "show_list" in database for given configuration.
     * 
     * @param context
     *        Context
     * @param listConfig
     *        Configuration
     * @param typeName
     *        Main-type for which configuration should be updated
     * @param viewNames
     *        Sub-type or view by which configuration should be filtered
     */
    public static void storeExistingShowListConfig(IDataContext context, ShowList listConfig, String typeName,
            String viewNames) {

        // Built before the transaction so the same values can be copied onto each matching row.
        Record newConfig = getConfigRecord(listConfig);

        try (DataHandle handle = DataHandle.create(context, true)) {

            // read current configuration values
            ReadConditions conditions = new ReadConditions();
            conditions.addStringIsCondition("group", "typeconfig");
            conditions.addStringIsCondition("setting", CONFIG_SETTING);
            // Matches the exact type and exact view string, so a row whose views are listed in
            // another order is not found.
            conditions.addStringIsCondition("fortype", typeName);
            conditions.addStringIsCondition("forview", viewNames);

            List<Record> recordsOfType = handle.readRecords("_config_content", conditions);

            // If no row matches, nothing is written; this method only updates rows that already
            // exist, and every match gets the same values.
            for (Record existing : recordsOfType) {
                RecordUtils.applyValuesOverwrite(newConfig, existing, null);
                handle.addUpdateIgnoreHistory(existing);
            }

            // Queued updates take effect only here; any exception is logged and swallowed, so the
            // caller is not told that saving failed.
            handle.performChanges();
        } catch (Exception e) {
            Log.error("Error updating show list config", e);
        }
    }

    /**
     * Update config setting "show_list" in database for given configuration.
     * 
     * @param context
     *        Context
     * @param listConfig
     *        Configuration
     * @param typeName
     *        Main-type for which configuration should be updated
     * @param viewsBefore
     *        Sub-type or view by which configuration should be filtered
     */
    public static void storeShowListConfig(IDataContext context, ShowList listConfig, String typeName,
            String viewsBefore) {

        Record newConfig = getConfigRecord(listConfig);

        // The new view list comes from the record just built, while viewsBefore describes where
        // the config was stored until now.
        String viewNamesNew = newConfig.getStringValue("forview");
        List<String> listOfViewsNew = StringUtils.splitByComma(viewNamesNew);

        List<String> listOfViewsBefore = StringUtils.splitByComma(viewsBefore);

        // An empty new view list means the config should be saved as the type's main config, not
        // as a view config.
        boolean isMainSaved = listOfViewsNew.isEmpty();

        try (DataHandle handle = DataHandle.create(context, true)) {

            // read current configuration values
            ReadConditions conditions = new ReadConditions();
            conditions.addStringIsCondition("group", "typeconfig");
            conditions.addStringIsCondition("setting", CONFIG_SETTING);
            conditions.addStringIsCondition("fortype", typeName);

            // Reads every show-list row of the type so that both the main row and the earlier view
            // row can be found in one pass.
            List<Record> recordsOfType = handle.readRecords("_config_content", conditions);

            Record mainRecord = null;
            Record recordBefore = null;

            for (Record record : recordsOfType) {
                String viewNames = record.getStringValue("forview");
                // A row with a null "forview" is the main config for the type.
                boolean isMain = (viewNames == null);
                if (isMain) {
                    mainRecord = record;
                    continue;
                }
                List<String> viewNamesList = StringUtils.splitByComma(viewNames);
                // When several rows match the earlier views as judged by
                // ListUtils.allEntriesMatching, the last one read wins.
                if (ListUtils.allEntriesMatching(viewNamesList, listOfViewsBefore)) {
                    recordBefore = record;
                }
            }

            // decide where to store
            boolean writeMain = false;
            // Example: views before "a,b" and new views empty delete the "a,b" row and write the
            // main row; new views "c" instead rewrite the "a,b" row in place, including its
            // "forview", which becomes "c".
            if (recordBefore != null) {
                // a view specific config exists

                if (isMainSaved) {
                    // remove view specific config
                    handle.addDeleteIgnoreHistory(recordBefore.getRecordId());

                    // now store the given config as main config
                    writeMain = true;
                } else {
                    // overwrite the existing view config, keeping its ID
                    RecordUtils.applyValuesOverwrite(newConfig, recordBefore, null);
                    handle.addUpdateIgnoreHistory(recordBefore);
                }
            } else {
                // With no earlier view row, a non-empty view list always adds a new row, even if a
                // row for those views already exists.
                if (isMainSaved) {
                    // we have a main-config
                    writeMain = true;
                } else {
                    // write new view config
                    handle.addInsertIgnoreHistory(newConfig);
                }
            }

            // Writing the main config reuses an existing main row by copying the new values onto
            // it, so at most one main row is inserted per call.
            if (writeMain) {
                // insert or overwrite the main show list config
                if (mainRecord == null) {
                    handle.addInsertIgnoreHistory(newConfig);
                } else {
                    RecordUtils.applyValuesOverwrite(newConfig, mainRecord, null);
                    handle.addUpdateIgnoreHistory(mainRecord);
                }
            }

            // Delete, update and insert are applied together here; exceptions are logged and not
            // passed on to the caller.
            handle.performChanges();
        } catch (Exception e) {
            Log.error("Error updating show list config", e);
        }
    }

    /**
     * Read _show_list table data
     * 
     * @param readDataSource
     *        Data source to read from
     * @param typeRegister
     *        Types register
     * @return List of records
     * @throws Exception
     *         If error occurs
     */
    public static List<Record> applyShowListConfigLegacy(IReadDataSource readDataSource, TypeRegister typeRegister)
            throws Exception {

        // If the given register lacks "_show_list", the definition is taken from MiscDataAccess
        // instead.
        TypeDefinition typeDefinitionShowList = typeRegister.getTypeDefinition("_show_list");
        if (typeDefinitionShowList == null) {
            typeDefinitionShowList = MiscDataAccess.getInstance().getTypeDefinition("_show_list");
        }

        // Null conditions read all rows of the type, and subtypes are left out; any read error
        // reaches the caller through the declared exception.
        SerializedList<Record> found = readDataSource.readRecordsNoSubtypes(typeDefinitionShowList, null, null);

        return found.getList();
    }

}
