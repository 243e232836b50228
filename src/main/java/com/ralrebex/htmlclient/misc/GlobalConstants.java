package com.ralrebex.htmlclient.misc;

/**
 * Global constants
 * 
 */
public class GlobalConstants {

	/*
	 * General global constants used in Records.
	 */

	// Field name, for record field to keep link to type
	public static final String FIELD_TYPE_NAMES = "_TYPE_NAMES";
	/**
	 * Reserved record field name like FIELD_TYPE_NAMES; renaming it changes which field records
	 * use.
	 */
	public static final String FIELD_MANDATORY_FIELDS = "_MANDATORY_FIELDS";

	public static final String FIELD_DISPLAY_NAMES = "_DISPLAY_NAMES";
}
