/*
 * Tracks the migration state of the project configuration database as one row of the _config_basic
 * table, picked out by group "db" and key "db_state". getDbState reads that row and turns its
 * value into a number, while the two writeDbState variants insert or update the row with the
 * current state name, one through a DataHandle on the project config context and one directly
 * against a given destination data source. Each method logs failures instead of throwing them.
 */
package com.ralrebex.config.migration;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class MigrationStateUtil {

    /**
     * This group and key pair identifies the state row for every read and write here, and
     * applyNewState stamps it into each record written.
     */
    private static final String MIGRATION_GROUP = "db";
    private static final String MIGRATION_DB_STATE_KEY = "db_state";

    private static final String DB_STATE_0_INITIAL = "0_initial";
    private static final String DB_STATE_1_CONFIG_TABLES = "1_2018_10_configs_tables";
    /**
     * State written by both writeDbState methods; its leading number, 1, is what getDbState
     * returns after a successful write.
     */
    private static final String DB_STATE_CURRENT = DB_STATE_1_CONFIG_TABLES;

    /**
     * Returns the number before the first underscore of the stored state name; a missing row, a
     * failed read or a prefix that does not parse end in 0, since 0 is the fallback passed to
     * parseInteger. E.g. "0_initial" splits into "0" and "initial" and gives 0, while
     * DB_STATE_CURRENT gives 1.
     */
    public static Integer getDbState() {
        String dbState = null;

        try {
            ReadConditions conditions = new ReadConditions();
            conditions.addStringIsCondition
                    ("group",
                            MIGRATION_GROUP);
            conditions.addStringIsCondition
                    ("key",
                            MIGRATION_DB_STATE_KEY);
            List<Record> records = DataHandle.readRecords(DataContext.createProjectConfig(),
                    "_config_basic",
                    conditions);

            // Only the first matching row is used if several exist.
            if (!records.isEmpty()) {
                dbState = records.get(0).getStringValue("value");
            }
        } catch (Exception e) {
            // Swallowed, so a failed read is treated like a missing row and falls back to the
            // initial state below.
            Log.error("Failed to read db status for migration", e);
        }

        if (dbState == null) {
            dbState = DB_STATE_0_INITIAL;
        }

        // The leading number of the state name is the state number
        List<String> parts = StringUtils.split(dbState, "_");
        Integer dbStateNumber = 0;
        if (!parts.isEmpty()) {
            dbStateNumber = IntegerUtil.parseInteger(parts.get(0), 0);
        }
        return dbStateNumber;
    }

    /**
     * Read, then update or insert, within one handle; the change queued by addUpdate or addInsert
     * is applied by performChanges, and try-with-resources closes the handle afterwards.
     */
    public static void writeDbState() {
        String newState = DB_STATE_CURRENT;

        try (DataHandle handle = DataHandle.create(DataContext.createProjectConfig(), true)) {

            ReadConditions conditions = getReadStateConditions();
            List<Record> records = handle.readRecords("_config_basic", conditions);

            boolean exists = !records.isEmpty();
            Record record = null;
            if (exists) {
                record = records.get(0);
            } else {
                // A new record gets group and key as well as value from applyNewState, so the next
                // read with the same conditions finds it.
                record = new Record("_config_basic");
            }

            applyNewState(record, newState);

            if (exists) {
                handle.addUpdate(record);
            } else {
                handle.addInsert(record);
            }

            handle.performChanges();
        } catch (Exception e) {
            Log.error("Failed to write status for migration", newState, e);
        }
    }

    /**
     * Same upsert against an explicit destination: the found record stays unchanged and a copy is
     * edited, because updateRecord is given both the old and the new version.
     */
    public static void writeDbState(IDataSource dataSourceDest) {
        String newState = DB_STATE_CURRENT;

        TypeDefinition typeDefinition = MiscDataAccess.getInstance()
                .getTypeDefinition("_config_basic");

        ReadConditions conditions = getReadStateConditions();

        try {
            List<Record> records = dataSourceDest.getReadDataSource(true)
                    .readRecordsNoSubtypes(typeDefinition, conditions, null)
                    .getList();

            boolean exists = !records.isEmpty();
            Record oldRecord = null;
            Record newRecord = null;

            if (exists) {
                oldRecord = records.get(0);
                newRecord = oldRecord.createCopy();
            } else {
                newRecord = new Record("_config_basic");
            }

            applyNewState(newRecord, newState);

            if (exists) {
                dataSourceDest.getWriteDataSource(false).updateRecord(typeDefinition, oldRecord, newRecord,
                        null, false);
            } else {
                dataSourceDest.getWriteDataSource(false).insertRecord(newRecord,
                        null, typeDefinition, false);
            }

            // Asks the destination to write out the pending change once the update or insert has
            // been queued.
            dataSourceDest.getWriteDataSource(true).writeIfPossible();
        } catch (Exception e) {
            Log.error("Failed to write status for migration (target data source)", newState, e);
        }
    }

    /**
     * Builds the same group and key conditions that getDbState builds inline.
     */
    private static ReadConditions getReadStateConditions() {
        ReadConditions conditions = new ReadConditions();
        conditions.addStringIsCondition
                ("group",
                        MIGRATION_GROUP);
        conditions.addStringIsCondition
                ("key",
                        MIGRATION_DB_STATE_KEY);
        return conditions;
    }

    /**
     * Sets all three fields, so a fresh record and an existing one end up with the same group, key
     * and value.
     */
    private static void applyNewState(Record record, String newState) {
        record.setStringValue("group", MIGRATION_GROUP);
        record.setStringValue("key", MIGRATION_DB_STATE_KEY);
        record.setStringValue("value", newState);
    }

}
