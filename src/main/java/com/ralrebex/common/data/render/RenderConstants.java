package com.ralrebex.common.data.render;

/**
 * Constants related to rendering of data into a string format.
 */
public class RenderConstants {

	/**
	 * Placed between rendered items, surrounded by newlines so it sits on its own line.
	 */
	public static final String ITEM_SEPARATOR = "\n+++\n";

	public static final String TITLE_SEPARATOR = "&\n";

}
