/*
 * Moves user actions and conditioned color definitions from their old storage into config records.
 * For each kind, it reads the old entries, converts them to records and persists them, then
 * deletes the old entries. Failures are logged with the records involved and are not thrown.
 */
package com.ralrebex.htmlclient.operations.migration;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigConditionedMarkersPersistence;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;

import java.util.List;

/**
 * Migrate data
 */
public class MigrationDataUtil {

    /**
     * The two migrations are independent: a failure in the user actions step is caught inside it
     * and does not stop the color step.
     */
    public static void migrateConfigContents(IDataContext dataContext) {

        migrateUserActions(dataContext);

        migrateConditionedColors(dataContext);
    }

    private static void migrateUserActions(IDataContext dataContext) {
        List<UserAction> userActions = ConfigUserActionsPersistence.readUserActionsOld(dataContext, null);
        List<Record> configRecords = ConfigUserActionsPersistence.getConfigRecords(userActions);
        try {
            // The old entries are deleted only after persisting succeeds, so a failed persist
            // leaves them in place.
            ConfigPersistence.persistConfigs(dataContext, configRecords);
            ConfigUserActionsPersistence.deleteUserActions(dataContext, userActions);
        } catch (Exception e) {
            Log.error("Failed to migrate user actions", configRecords, e);
        }
    }

    private static void migrateConditionedColors(IDataContext dataContext) {
        MarkerDefinitions definitions = ConfigConditionedMarkersPersistence.
                readColorDefinitionsOld(dataContext, null);
        List<Record> configRecords = ConfigConditionedMarkersPersistence.getConfigRecords(definitions);
        try {
            ConfigPersistence.persistConfigs(dataContext, configRecords);
            ConfigConditionedMarkersPersistence.deleteConditions(dataContext, definitions);
        } catch (Exception e) {
            Log.error("Failed to migrate conditioned colors", configRecords, e);
        }
    }
}
