/*
 * Request key strings that the helpers in XmlRequestCommon compare against the key parameter,
 * grouped into view, module, paste and upload dialogs.
 */
package com.ralrebex.htmlclient.xml;

import com.ralrebex.common.interfaces.IConstants;

public class XmlRequestConstants implements IConstants {

	//views
	public static final String ADD_VIEW = "add_view_form";
	public static final String EDIT_VIEW = "edit_view_form";
	public static final String EDIT_VIEW_APPEARANCE = "edit_view_appearance";
	/**
	 * XmlRequestCommon.getXml compares the key against the same text as a literal string.
	 */
	public static final String EDIT_TABLE_SETTINGS = "edit_table_settings";
	public static final String ADD_SEPARATOR = "add_separator";
	
	// modules
	public static final String EDIT_MODULE_BASICS = "edit_module_basics";
	public static final String MOVE_TO_MODULE = "move_to_module";

	// Paste
	public static final String PASTE_ROW_VALUES = "paste_row_values";
	
	// upload
	public static final String UPLOADS_FOR_FIELD = "uploads_for_field";
	public static final String UPLOADS_FOR_FILE_LIST = "uploads_for_file_list";
	
}
