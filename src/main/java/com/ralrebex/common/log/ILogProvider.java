/*
 * Contract for reporting a warning from message text and varargs objects.
 */
package com.ralrebex.common.log;

public interface ILogProvider {

    public void warning(String text, Object... objects);

}
