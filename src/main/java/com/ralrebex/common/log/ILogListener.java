/*
 * Callback for errors, given the message, short throwable info and full log line.
 */
package com.ralrebex.common.log;

public interface ILogListener {

	public void onError(String message, String info, String logMessage);

}
