package com.ralrebex.application;

import com.ralrebex.common.interfaces.IConstants;

/**
 * General constants for the application
 */
public class ApplicationConstants implements IConstants {

	/**
	 * Constant names are lowercase, so name() gives "module" and "system".
	 */
	public static enum Scope {
		module,
		system
	}

}
