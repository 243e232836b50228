/*
 * Three categories of script failure: compile, run and timeout.
 */
package com.ralrebex.script.misc;

public enum ScriptErrorType {

    COMPILE, RUN, TIMEOUT;
}
