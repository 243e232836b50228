/*
 * Implements both provider interfaces through one shared instance that forwards warnings to the
 * static `Log` class.
 */
package com.ralrebex.common.log;

public class LogProviderDefault implements ILogProvider, com.ralrebex.projects.log.ILogProvider {

	public static final LogProviderDefault INSTANCE = new LogProviderDefault();

	@Override
	public void warning(String text, Object... args) {
		Log.warning(text, args);
	}

}
