/*
 * Holds the outcome of an action, where the error message alone decides success: null means
 * success, and any other value means error.
 */
package com.ralrebex.common.perform;

/**
 * Result of performing an action.
 */
public class ActionResult {

    private String errorMessage = null;

    public boolean hasError() {
        return errorMessage != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static ActionResult getSuccess() {
        return new ActionResult();
    }

    public static ActionResult getError(String errorMessage) {
        ActionResult result = new ActionResult();
        // A null message becomes "Unknown" so that an error result never reads as a success.
        if (errorMessage == null) {
            errorMessage = "Unknown";
        }
        result.errorMessage = errorMessage;
        return result;
    }

}
