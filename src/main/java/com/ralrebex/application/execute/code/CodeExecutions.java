/*
 * Keeps one global instance that owns a background thread for running the project's configured
 * code on a timer. startExecution always creates the instance, but starts the thread only when the
 * system configuration allows running project code. In that case it also registers a lifecycle
 * listener, so each project that is opened resets the thread's timing from that project's execute
 * settings. stopExecution clears the thread's running flag and interrupts it. get returns null
 * until startExecution has been called.
 */
package com.ralrebex.application.execute.code;

import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.lifecycle.DefaultApplicationLifecycle;
import com.ralrebex.application.lifecycle.IApplicationLifecycle;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.ProjectConfigExecute;
import com.ralrebex.data.appstate.AppStateSystem;

/**
 * Global class to keep track of running the custom code of the configuration in the background
 */
public class CodeExecutions {

    private CodeExecutionsThread executionThread = new CodeExecutionsThread();

    private static CodeExecutions INSTANCE = null;

    public CodeExecutions() {
    }

    public void resetCounter(ProjectConfig configuration) {
        if (configuration == null) {
            return;
        }

        ProjectConfigExecute configExecute = configuration.getConfigExecute();
        this.executionThread.resetCounter(configExecute.getTimeUnit(), configExecute.getTimeAmount());
    }

    public static CodeExecutions get() {
        return INSTANCE;
    }

    public static void startExecution() {
        // The instance is created before the run check, so get() returns a non-null instance even
        // when project code is disabled and the thread never starts.
        INSTANCE = new CodeExecutions();

        boolean run = AppStateSystem.get().getSystemConfiguration().getRunProjectCode();
        if (!run) {
            return;
        }

        INSTANCE.executionThread.start();

        IApplicationLifecycle updateListener = new DefaultApplicationLifecycle() {

            @Override
            public void beforeWorkspaceChanged() {
            }

            @Override
            public void afterProjectOpened(ProjectInst project, String projectBefore) {
                // INSTANCE is read when the event fires, not when the listener is created, so the
                // listener uses whichever instance is current at that moment.
                INSTANCE.resetCounter(project.getConfiguration());
            }
        };

        ApplicationLifecycle.addListener(updateListener);
    }

    public static void stopExecution() {
        if (INSTANCE != null) {
            // Clearing the flag alone only takes effect after the thread's next one-minute
            // wake-up; the interrupt ends the pending sleep at once, which also ends the loop.
            INSTANCE.executionThread.setRunning(false);
            INSTANCE.executionThread.interrupt();
        }
    }

}
