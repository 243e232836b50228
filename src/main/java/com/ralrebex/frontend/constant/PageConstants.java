/*
 * Holds string constants for pages: the name of the field holding the page type, and a button
 * name.
 */
package com.ralrebex.frontend.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants for pages
 */
public class PageConstants implements IConstants {

	public static final String FIELD_PAGE_TYPE = "_page_type";

	// button names
	public static final String BUTTON_CONFIGURE = "configure";

}
