package com.ralrebex.common.data.render;

/**
 * Render mode for an attribute type.
 */
public enum RenderMode {

	/** render as stored */
	DEFAULT,

	/** render as time */
	TIME_ONLY,

	/** render as date and time */
	DATE_TIME,

	/** render as list of text elements */
	TEXT_LIST,

	/** render values based on keys */
	KEY_BASED_VALUES,

}
