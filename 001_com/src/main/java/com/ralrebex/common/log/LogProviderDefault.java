package com.ralrebex.common.log;

import com.ralrebex.projects.log.ILogProvider;

/**
 * Adapts the shared Log to ILogProvider through one shared instance.
 */
public class LogProviderDefault implements ILogProvider {

	public static final LogProviderDefault INSTANCE = new LogProviderDefault();

	@Override
	public void warning(String text, Object... args) {
		Log.warning(text, args);
	}

}
