/*
 * Writes each warning to standard output as the text followed by the bracketed arguments.
 */
package com.ralrebex.projects.log;

import java.util.Arrays;

/**
 * Log implementation to output
 */
public class LogProviderOutput implements ILogProvider {

	@Override
	public void warning(String text, Object... objects) {
		System.out.println("WARNING: " + text + ", " + Arrays.toString(objects));
	}

}
