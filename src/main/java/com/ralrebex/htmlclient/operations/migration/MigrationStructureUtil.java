/*
 * Applies structural schema steps to a data source, each guarded by a key that is checked in the
 * migration log through MigrationLiquibaseUtil and skipped once recorded. ensureSystemTypeCreated
 * copies a type definition from the system module's register into the data source. addColumn
 * builds a diff that adds one column to a named type. Errors are logged and not thrown, so callers
 * continue with later steps.
 */
package com.ralrebex.htmlclient.operations.migration;

import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeAttributeDiff;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datatransfer.misc.DataSourceExt;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.htmlclient.operations.migration.state.MigrationLiquibaseUtil;

import java.util.Arrays;

public class MigrationStructureUtil {

    /**
     * Ensure a system type is in the system
     */
    public static boolean ensureSystemTypeCreated(DataSourceConfig dataSourceConfig, String systemTypeName, String key) {
        // A key already recorded as run means the type is not created again.
        boolean done = MigrationLiquibaseUtil.isMigrationDoneForKey(dataSourceConfig, key);
        if (done) {
            return false;
        }

        TypeRegister systemTypes = SystemModule.getInstance().getTypeRegister();
        TypeDefinition typeDefinitionReference = systemTypes.getTypeDefinition(systemTypeName);
        try {
            DataSourceExt dataSource = DataSourceExt.get(dataSourceConfig);
            DataSourceHighLevelUtil.addTypeDefinitions(dataSource, key, Arrays.asList(typeDefinitionReference), false,
                true);
            // True only when creation ran without an exception; false covers both an already-done
            // key and a failure.
            return true;
        } catch (Exception e) {
            Log.error("Failed to create type", systemTypeName, key, e);
            return false;
        }
    }

    /**
     * Add options column to view type
     */
    public static void addViewOptionsColumn(DataSourceConfig dataSourceConfig, String key) {
        // Shares the key guard and error handling of addColumn.
        addColumn(dataSourceConfig, "_view", "options", AttributeDataType.STRING_MEDIUM, key);
    }

    @Deprecated
    private static void addViewTitleAddSumColumn(DataSourceConfig dataSourceConfig, String key) {
    }

    /**
     * Add location column to reference type
     */
    public static void addReferenceLocationColumn(DataSourceConfig dataSourceConfig, String key) {
        // Same pattern as the options column, on a different type.
        addColumn(dataSourceConfig, "_reference", "location", AttributeDataType.STRING_MEDIUM, key);
    }

    private static void addColumn(DataSourceConfig dataSourceConfig, String typeName, String columnName,
            AttributeDataType columnDataType, String key) {

        boolean done = MigrationLiquibaseUtil.isMigrationDoneForKey(dataSourceConfig, key);
        if (done) {
            return;
        }

        // The key is passed into the diff along with the type name, and isMigrationDoneForKey
        // checks that same key.
        TypeDefinitionDiff typeDiff = new TypeDefinitionDiff(key, typeName);
        typeDiff.setIsUnique(true);

        // Only the column name and data type are given; the other diff fields are null.
        TypeAttributeDiff attributeDiff = new TypeAttributeDiff(null, columnName, null, columnDataType);
        attributeDiff.setAddNotExistingPrecondition(true);
        typeDiff.addAttributeDiff(attributeDiff);

        try {
            DataSourceExt dataSource = DataSourceExt.get(dataSourceConfig);
            // An exception here is logged and swallowed, so the method returns normally whether or
            // not the column was added.
            DataSourceHighLevelUtil.applyDiffs(dataSource, typeDiff);
        } catch (Exception e) {
            Log.error("Failed to update type", typeDiff, e);
        }
    }

}
