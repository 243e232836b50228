/*
 * Wakes once a minute and counts the minutes. When the count reaches the configured interval and a
 * project is current, it runs that project's code as a Groovy script and sets the count back to
 * zero. The interval unit, the amount and the minute counter are shared with callers of
 * resetCounter, so all of them are read and written under this object's monitor. Until
 * resetCounter is first called, the unit is Hour and the amount is -1. That gives a threshold of
 * -60, so the code runs after the first minute whenever a project is current.
 */
package com.ralrebex.application.execute.code;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.script.ScriptInst;
import com.ralrebex.script.misc.ScriptContext;
import com.ralrebex.script.misc.ScriptError;
import com.ralrebex.script.prepare.ScriptPrepareRecord;
import com.ralrebex.script.util.GroovyUtils;

import ralrebex.Script;

/**
 * Thread to run the custom code of the configuration in the background
 */
public class CodeExecutionsThread extends Thread {

    private boolean running = true;
    /**
     * 60000 ms is one minute; each pass of the loop adds one to minuteCounter, so the counter is
     * in minutes.
     */
    private static final int NOT_EXISTING_WAIT_TIME = 60000;

    private DateUtils.TimeRange unit = DateUtils.TimeRange.Hour;
    private int unitAmount = -1;
    /**
     * Minutes since the last reset or the last execution.
     */
    private int minuteCounter = 0;

    public CodeExecutionsThread() {
    }

    @Override
    public void run() {

        while (true) {
            try {
                Thread.sleep(NOT_EXISTING_WAIT_TIME);
            }
            catch (InterruptedException e) {
                // An interrupt from stopExecution during the sleep ends the thread.
                break;
            }

            synchronized (this) {
                // The counter keeps growing while no project is open, so the code may run on the
                // first tick after a project becomes current if the threshold has already been
                // passed.
                this.minuteCounter += 1;
            }

            if (!ProjectsManager.hasCurrentInstance()) {
                continue;
            }

            boolean execute = false;
            synchronized (this) {
                // For example, Hour with amount 2 gives a threshold of 120, so the code runs on
                // the 120th tick. Minute with amount 5 runs on the 5th tick. Any other unit never
                // sets execute.
                if (this.unit == DateUtils.TimeRange.Minute) {
                    if (this.minuteCounter >= this.unitAmount) {
                        execute = true;
                    }
                }
                else if (this.unit == DateUtils.TimeRange.Hour) {
                    if (this.minuteCounter >= (this.unitAmount * 60)) {
                        execute = true;
                    }
                }
            }

            // The counter is reset only after the code has finished, so any resetCounter call made
            // while the script runs is overwritten with zero.
            if (execute) {
                handleExecute();
                synchronized (this) {
                    this.minuteCounter = 0;
                }
            }

            // The flag is checked only after a full tick; without the interrupt, stopping would
            // wait up to a minute.
            if (!this.running) {
                break;
            }
        }
    }

    /**
     * Called from the lifecycle listener when a project is opened; it restarts the count so the
     * new interval is measured from now.
     */
    public synchronized void resetCounter(DateUtils.TimeRange unit, int unitAmount) {
        this.unit = unit;
        this.unitAmount = unitAmount;
        this.minuteCounter = 0;
    }

    /**
     * Returns without doing anything when there is no current configuration, execution is not
     * activated, or the code has no value.
     */
    private void handleExecute() {
        ProjectConfig projectConfig = ProjectsManager.getCurrentConfiguration();
        if (projectConfig == null) {
            return;
        }

        boolean activated = projectConfig.getConfigExecute().getActivated();
        if (!activated) {
            return;
        }

        String code = projectConfig.getConfigExecute().getCode();
        if (StringUtils.isNotAValue(code)) {
            return;
        }

        // run as a Groovy script with the tools and the data access of the user scripts
        L.Ln ln = L.getLn(AppStateUsers.get().getUserDefaultLanguage());
        ScriptInst scriptInst = new ScriptInst();
        Script tools = new Script();
        // The tools object is prepared with result and upload support before data access is
        // attached to the same script instance.
        ScriptPrepareRecord.prepareBasics(scriptInst, tools, ScriptPrepareRecord.prepareResult(tools),
                ScriptPrepareRecord.prepareUploads(tools));

        // The data handle is closed by try-with-resources whether or not the script succeeds.
        try (DataHandle handle = DataHandle.create(DataContext.create())) {
            ScriptPrepareRecord.prepareDataAccess(scriptInst, tools, ln, handle, new ScriptContext(null));

            ScriptError error = GroovyUtils.runScriptContent(ln, scriptInst, code);
            if (error != null) {
                Log.warning("Error running project code", error.getMessage(), error.getLineNumbersStr());
                // On a script error the changes are not performed, so nothing the script changed
                // through the handle is applied.
                return;
            }

            handle.performChanges();
        }
        catch (Exception e) {
            // Any exception is only logged, so the thread keeps running and tries again at the
            // next interval.
            Log.error("Error running project code", e);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
