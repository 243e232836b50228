/*
 * Defines CSS class names for group heading rows, their header cells and the simple heading style,
 * as plain constants not published to script.
 */
package com.ralrebex.htmlclient.constants;

import com.ralrebex.common.interfaces.IConstants;

public class ShowConstants implements IConstants {


    public static final String GROUPNAME_HEADING_CLASS = "group-heading";
    public static final String GROUPNAME_HEADING_CELL_CLASS = "group-heading-th";
    public static final String HEADING_STYLE_SIMPLE = "simple-heading";
}
