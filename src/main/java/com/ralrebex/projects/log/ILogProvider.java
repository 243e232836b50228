package com.ralrebex.projects.log;

/**
 * Simple log interface
 */
public interface ILogProvider {

	/**
	 * Log a warning
	 * 
	 * @param text
	 * @param objects
	 */
	public void warning(String text, Object... objects);

}
