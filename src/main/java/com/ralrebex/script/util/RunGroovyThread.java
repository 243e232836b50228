/*
 * Runs one parsed Groovy script on its own thread and keeps any Throwable from it as a RUN
 * ScriptError. GroovyUtils.runScriptContent reads that error through getError after the thread has
 * ended.
 */
package com.ralrebex.script.util;

import com.ralrebex.common.log.Log;
import com.ralrebex.script.misc.ScriptError;
import com.ralrebex.script.misc.ScriptErrorType;

import groovy.lang.Script;

public class RunGroovyThread extends Thread {

    private Script script;

    /**
     * Set only when run() catches a Throwable; stays null when the script returns normally.
     */
    private ScriptError error;

    public RunGroovyThread(Script script) {
        this.script = script;
    }

    public ScriptError getError() {
        return error;
    }

    @Override
    public void run() {
        try {
            this.script.run();
        } catch (Throwable t) {
            Log.info("Failed to run groovy script", t.getClass().getSimpleName(), t.getMessage());
            this.error = GroovyUtils.getError(null, ScriptErrorType.RUN, t);
        }

    }

}
