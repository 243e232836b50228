package com.ralrebex.script.misc;

/**
 * Error of a script run: type, message, details and the script line numbers as text
 */
public class ScriptError {

    private ScriptErrorType type;
    private String message;
    private String details;
    private String lineNumbersStr;

    public ScriptError(ScriptErrorType type, String message, String details, String lineNumbersStr) {
        this.type = type;
        this.message = message;
        this.details = details;
        this.lineNumbersStr = lineNumbersStr;
    }

    public ScriptErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public String getLineNumbersStr() {
        return lineNumbersStr;
    }

}
