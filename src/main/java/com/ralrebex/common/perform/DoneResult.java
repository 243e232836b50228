/*
 * Represents three outcomes (done, not done, or error) as shared instances handed out by the
 * static getters. The private constructor and the absence of setters limit callers to these
 * combinations, so results can be compared by reference.
 */
package com.ralrebex.common.perform;

/**
 * Not done, done, or error result
 */
public class DoneResult {

    /**
     * Error is never combined with done, and each getter returns this same instance on every call.
     */
    private static DoneResult RESULT_DONE_NO_ERROR = new DoneResult(true, false);
    private static DoneResult RESULT_NOT_DONE = new DoneResult(false, false);
    private static DoneResult RESULT_ERROR = new DoneResult(false, true);

    private boolean done = false;
    private boolean hasError = false;

    private DoneResult(boolean done, boolean hasError) {
        this.done = done;
        this.hasError = hasError;
    }

    public boolean isDone() {
        return done;
    }

    public boolean hasError() {
        return hasError;
    }

    public static DoneResult getDoneNoError() {
        return RESULT_DONE_NO_ERROR;
    }

    public static DoneResult getNotDone() {
        return RESULT_NOT_DONE;
    }

    public static DoneResult getError() {
        return RESULT_ERROR;
    }

}
