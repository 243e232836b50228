/*
 * Handles a failed data source lock in the FX client by asking the user, on the FX application
 * thread, whether to release the lock manually. On yes, and only if the shared LockFailedStatus
 * still reports a failed lock, it releases the lock for the failed data context, marks the lock
 * solved, reopens the first project and shows the start page. On no it only marks the lock solved,
 * without releasing anything.
 */
package com.ralrebex.fx.messages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.lock.LockFailedStatus;
import com.ralrebex.data.lock.intf.ILockFailedSolution;
import com.ralrebex.data.process.DataHandlePerformer;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.rich.RichClientInstance;

import javafx.application.Platform;

/**
 * Implementations for FX client
 * 
 * 
 */
public class FxLockFailedSolution implements ILockFailedSolution{

    /**
     * Implementation: ask for user response
     */
    @Override
    public void solveLock() {

        // The dialog code is wrapped in a Runnable because it must run on the FX application
        // thread.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                String userLanguageStr = AppStateRichClient.get().getUserLanguage();
                // Enum valueOf throws if the stored language string does not name an L.Ln
                // constant.
                L.Ln ln = L.Ln.valueOf(userLanguageStr);

                boolean ok = MessageDialogs.instance.showQuestionDialog(
                    L.get(ln, "DataSourceLockedTitle"), L.get(ln, "DataSourceLockedSubtitle"),
                    L.get(ln, "DataSourceLockedText"), true);

                if (ok) {

                    LockFailedStatus lockFailedStatus = AppStateUsers.get().getLockFailedStatus();
                    // Checked after the user answers, so a lock that has disappeared meanwhile is
                    // only logged and nothing is released or reopened.
                    if (lockFailedStatus.hasFailedLock()) {

                        IDataContext dataContextFailed = AppStateUsers.get().getLockFailedStatus().getDataContextFailed();

                        Log.info("Release lock manually", dataContextFailed);
                        DataHandlePerformer.releaseLockManualForChanges(dataContextFailed);

                        // The order is release, mark solved, then reopen the first project and
                        // show the start page.
                        AppStateUsers.get().getLockFailedStatus().lockSolved();

                        ProjectsManager.openFirstProject(true);

                        Command command = new Command(CommandPath.SHOW_START);
                        RichClientInstance.mainInstance.executeCommand(command);

                    } else {

                        Log.info("Lock does not exist any more");
                    }

                } else {

                    AppStateUsers.get().getLockFailedStatus().lockSolved();
                }
            }
        };

        // solveLock returns at once; the question and its follow-up run later on the FX thread.
        Platform.runLater(runnable);
    }

}
