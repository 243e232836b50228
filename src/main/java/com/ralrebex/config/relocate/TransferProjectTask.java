/*
 * Runs the project phase of a transfer. It first writes the project configuration to a target
 * storage center. It then prepares the destination data source for system types and copies user
 * preferences, optionally users and roles, navigation configurations and notifications from the
 * current project's data source, recording the migration state last. Exceptions in both stages are
 * caught, logged and stored in result.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.migration.MigrationStateUtil;
import com.ralrebex.config.relocate.prepare.PrepareDatasourceTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.write.ConfigWriteProject;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.datatransfer.storage.PrepareStorageCenterTask;
import com.ralrebex.datatransfer.transfer.ProjectDataTransfer;

public class TransferProjectTask {

    public void perform(TypeSettings settingsNew, TransferResults result, TransferSettings transferSettings)
            throws Exception {

        L.Ln ln = transferSettings.getLn();

        // write project config
        try {

            ProjectConfig projectConfigSrc = null;
            // The current project configuration is passed as the source only when the new settings
            // ask for it; otherwise null is passed.
            if (settingsNew.getCopyProjectConfig()) {
                projectConfigSrc = ProjectsManager.getCurrentConfiguration();
            }

            StorageCenter storageCenterTarget = PrepareStorageCenterTask.createTarget(settingsNew);
            ConfigWriteProject.writeConfiguration(settingsNew, storageCenterTarget, projectConfigSrc);

        } catch (Exception e) {
            Log.error("Error writing project data", e);
            result.setHasError(e.getMessage());
        }

        // copy system data
        IDataSource dataSourceSrc = null;
        IDataSource dataSourceDest = null;

        DataSourceConfig dataSourceConfigSrc = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();

        DataSourceConfig dataSourceConfigDest = null;

        try {
            dataSourceConfigDest = PrepareDatasourceTask.prepareSystemTypes(settingsNew, result, ln);
            if (result.hasError()) {
                return;
            }

            dataSourceSrc = AbstractDataSource.createDataSource(dataSourceConfigSrc);
            dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

            ProjectDataTransfer.copyUserpref(dataSourceSrc, dataSourceDest);

            // Users and roles are copied only on request, with the new settings' data types passed
            // along.
            if (transferSettings.getCopyUsers()) {
                ProjectDataTransfer.copyUsersAndRoles(dataSourceSrc, dataSourceDest, settingsNew.getDatatypes(), result);
            }

            ProjectDataTransfer.copyNavConfigs(dataSourceSrc, dataSourceDest);

            ProjectDataTransfer.copyNotifications(dataSourceSrc, dataSourceDest);

            // record migration state
            MigrationStateUtil.writeDbState(dataSourceDest);

        } catch (Exception e) {
            Log.error("Error copying project data", e);
            result.setHasError(e.getMessage());

            return;
        } finally {
            if (dataSourceSrc != null) {
                dataSourceSrc.getMiscDataSource(false).ensureClose();
            }
            if (dataSourceDest != null) {
                dataSourceDest.getMiscDataSource(false).ensureClose();
            }
        }
    }

}
