/*
 * Holds one logging flag for a process run; logging counts as enabled until
 * setLoggingReduced(true) is called, because the flag starts false.
 */
package com.ralrebex.data.process.misc;

/**
 * Options affecting the execution of a process.
 */
public class ExecutionOptions {

    private boolean loggingReduced = false;

    public void setLoggingReduced(boolean loggingReduced) {
        this.loggingReduced = loggingReduced;
    }

    public boolean getLoggingReduced() {
        return loggingReduced;
    }

    public boolean isLoggingEnabled() {
        return !loggingReduced;
    }
}
