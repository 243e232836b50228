/*
 * Runs a whole transfer under one DataHandle: a precheck, then the project phase, then the content
 * phase and, when data copying is on, the references phase. A single TransferResults collects
 * errors and type changes and is returned at the first phase that left an error. Exceptions are
 * logged and turned into a result error, and unclosed SQL connections are closed on every exit.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.relocate.prepare.PrepareDatasourceTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.sql.source.SqlHelper;
import com.ralrebex.data.state.StateMessage;
import com.ralrebex.data.state.TransferState;

/**
 * Task to move project AND type data. The project data is moved first, then the type data.
 */
public class TransferTask {

    private TypeSettings settingsNew;
    private TransferSettings transferSettings;

    private TypeSettings settingsOld;

    /**
     * The first argument holds the target type settings and the second the transfer options.
     */
    public TransferTask(TypeSettings targetSettings, TransferSettings settingsNew) {
        this.settingsNew = targetSettings;
        this.transferSettings = settingsNew;
    }

    public TransferResults perform() {
        TransferResults result = new TransferResults();

        try {
            try (DataHandle handle = DataHandle.createForLockJustLock()) {
                // A failed precheck, whether signalled by the return value or through result,
                // returns before the project or content phase starts.
                boolean ok = PrepareDatasourceTask.performPrecheck(transferSettings.getLn(), settingsNew, result);
                if (!ok || result.hasError()) {
                    return result;
                }

                // transfer project data

                TransferState.addDetailsMessage(StateMessage.getStart(RelocateUtil.PROGRESS_KEY_PROJECT));

                TransferProjectTask projectTask = new TransferProjectTask();
                projectTask.perform(settingsNew, result, transferSettings);
                if (result.hasError()) {
                    Log.warning("Transfer ended for project, with error", result.getErrorText());
                    return result;
                }
                TransferState.addDetailsMessage(StateMessage.getEnd(RelocateUtil.PROGRESS_KEY_PROJECT));

                // transfer type data

                settingsNew.setDatatypes(transferSettings.getDatatypes());
                // A fresh data context is attached to the handle before the content phase, which
                // reads view configurations through this handle.
                IDataContext dataContext = DataContext.create();
                handle.setDataContext(dataContext);

                TransferContentTask task = new TransferContentTask(transferSettings);
                task.perform(handle, settingsNew, result);
                if (result.hasError()) {
                    Log.warning("Transfer ended for content", result.getErrorText());
                    return result;
                }

                settingsOld = task.getSettingsOld();

                // store this for later use
                result.addTypesChanged(task.getTypesChanges());

                // References are copied only together with the data; they use the changed types
                // just added to result and a destination config built from the new settings.
                if (transferSettings.getCopyData()) {
                    DataSourceConfig dataSourceConfigSrc = ProjectsManager.getCurrentConfiguration()
                            .getProjectDataSourceConfig();
                    DataSourceConfig dataSourceConfigDest = PrepareDatasourceTask.createDatasourceConfig(settingsNew);

                    TransferEndTask.copyReferencesData(result.getTypesChanged(),
                            dataSourceConfigSrc, dataSourceConfigDest, transferSettings, result);
                }
            }
        } catch (Exception e) {
            Log.error("Error transfering data", e);
            result.setHasError(e.getMessage());
        } finally {
            // Reached on every exit, including the early returns above.
            SqlHelper.closeAllUnclosedConnections();
        }

        return result;
    }

    /**
     * Returns the old settings from the last content phase that finished without error, or null if
     * perform has not got that far.
     */
    public TypeSettings getSettingsOldFirst() {
        return this.settingsOld;
    }

}
