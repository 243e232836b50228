package com.ralrebex.data.config;

/**
 * Holds key names for settings in the basic configuration.
 */
public class ConfigConstantsBasic {

	/**
	 * Setting key for the storage mode
	 */
	public static final String STORAGE_MODE = "storage_mode";
}
