package com.ralrebex.htmlclient.constants;

import com.ralrebex.common.interfaces.IRequestConstants;

/**
 * These values are request parameter names and values. Renaming one breaks any request or page
 * that still uses the old string.
 */
public class ExportConstants implements IRequestConstants {

	public static final String EXPORT_FORMAT = "exportFormat";

	/**
	 * how groups are handled in an export.
	 */
	public static final String EXPORT_GROUPS_MODE = "groupsMode";

	/**
	 * if only selected should be included in an export
	 */
	public static final String EXPORT_SELECTION_ONLY = "selectionOnly";


	/**
	 * lists
	 */
	public static final String EXPORT_WORD_LIST = "export_word";

	/**
	 * details
	 */
	public static final String EXPORT_WORD_DETAILS = "export_word_details";

	/**
	 * lists
	 */
	public static final String EXPORT_EXCEL_LIST = "export_excel";

	/**
	 * whole project
	 */
	public static final String EXPORT_PROJECT = "project";
}
