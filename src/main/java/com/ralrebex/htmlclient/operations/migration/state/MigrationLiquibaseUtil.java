/*
 * Tells whether a keyed migration step has been recorded in the S_DB_UPDATE changelog table. It
 * selects rows whose ID and FILENAME both equal the key and whose AUTHOR equals a fixed updater
 * name. The step counts as done if any such row has EXECTYPE EXECUTED or MARK_RAN. Query errors
 * are logged and treated as not done.
 */
package com.ralrebex.htmlclient.operations.migration.state;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.sql.source.SqlHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Helper to read from liquibase table directly
 */
public class MigrationLiquibaseUtil {

    private static final String COLUMN_EXECTYPE = "EXECTYPE";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_AUTHOR = "AUTHOR";
    private static final String COLUMN_FILENAME = "FILENAME";

    private static final String EXECUTED = "EXECUTED";
    private static final String MARK_RAN = "MARK_RAN";

    public static boolean isMigrationDoneForKey(DataSourceConfig dataSourceConfig, String key) {

        String querySql = getSelectFromLiquibase(key);
        return migrationDone(dataSourceConfig, querySql);
    }

    private static String getSelectFromLiquibase(String key) {

        StringBuilder sb = new StringBuilder();

        // Example: key 2018_10_view_options gives SELECT EXECTYPE FROM S_DB_UPDATE WHERE ID =
        // '2018_10_view_options' AND AUTHOR = '<fixed author>' AND FILENAME =
        // '2018_10_view_options'.
        sb.append("SELECT ");
        sb.append(COLUMN_EXECTYPE);

        sb.append(" FROM ");
        sb.append("S_DB_UPDATE");

        sb.append(" WHERE ");
        sb.append(COLUMN_ID);
        sb.append(" = ");
        sb.append("'");
        sb.append(key);
        sb.append("'");

        sb.append(" AND ");
        sb.append(COLUMN_AUTHOR);
        sb.append(" = ");
        sb.append("'");
        sb.append("RalreBex Database Updater");
        sb.append("'");

        sb.append(" AND ");
        sb.append(COLUMN_FILENAME);
        sb.append(" = ");
        sb.append("'");
        sb.append(key);
        sb.append("'");

        return sb.toString();
    }

    private static boolean migrationDone(DataSourceConfig dataSourceConfig, String querySql) {

        try {
            // Only the EXECTYPE column is read into each result record.
            List<Record> result = SqlHelper.executeQuery(dataSourceConfig, querySql, Arrays.asList(COLUMN_EXECTYPE));

            // No matching row means the step has never been logged.
            if (result.isEmpty()) {
                return false;
            }

            boolean executedOrMarkRan = false;
            for (Record record : result) {
                String exectype = record.getStringValue(COLUMN_EXECTYPE);

                // One matching row is enough; rows with any other exectype, or a null one, do not
                // count.
                if (EqualsUtil.isEqual(EXECUTED, exectype) || EqualsUtil.isEqual(MARK_RAN, exectype)) {
                    executedOrMarkRan = true;
                }
            }

            if (!executedOrMarkRan) {
                return false;
            }

            return true;

        } catch (Exception e) {
            // Any failure, such as the table not existing yet, falls through to false, so the
            // guarded step is attempted.
            Log.error("Failed to read status for migration", e);
        }

        return false;
    }


}
