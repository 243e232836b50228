/*
 * Shared string constants for generated HTML: names of client-side JavaScript functions, colour
 * values, attribute names, and tag or attribute values.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants
 */
public class HtmlConstants implements IConstants {

	/*
	 * javascript
	 */

	public static final String JS_CONTEXT_FUNCTION = "getContext";

	/**
	 * Function names only, without parentheses or arguments.
	 */
	public static final String JS_SAVE_FUNCTION = "getSaveValues";

	public static final String JS_GET_VALUES_FUNCTION = "getValues";

	public static final String JS_GET_ARRAY_FUNCTION = "getArray";

	/*
	 * colors
	 */

	public static final String COLOR_ACTIVE_AREA = "eedddd";

	/**
	 * Colours in this group are hex digits with no leading #; this one uses the three-digit short
	 * form.
	 */
	public static final String COLOR_PANEL_AREA = "fff";

	public static final String COLOR_PANEL_BORDER = "aaaacc";

	public static final String COLOR_SUBPANEL_AREA = "eeeeee";

	/*
	 * attributes
	 */

	public static final String ATTRIBUTE_IS_EMPTY = "is_empty";

	public static final String ATTRIBUTE_CATEGORY = "category";

	/*
	 * tags
	 */

	public static final String BUTTON = "button";

	public static final String PLACEHOLDER = "placeholder";

	public static final String BUTTON_SUBMIT = "submit";

	public static final String NAV_ITEMNAME = "itemname";

}
