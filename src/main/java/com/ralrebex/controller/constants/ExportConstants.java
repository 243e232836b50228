package com.ralrebex.controller.constants;

import com.ralrebex.common.interfaces.IRequestConstants;

/**
 * Each value must equal the field name the request carries, or the key of the options menu entry,
 * since lookups match the exact string. Generic values such as "directory", "filename" and
 * "project" are already taken, so new fields in the same request need other names.
 */
public class ExportConstants implements IRequestConstants {

    /** Name of the request field */
    public static final String EXPORT_FORMAT = "exportFormat";

    /** Name of the request field */
    public static final String EXPORT_GROUPS_MODE = "groupsMode";

    /** Name of the request field */
    public static final String EXPORT_SELECTION_ONLY = "selectionOnly";

    /** Name of the request field */
    public static final String EXPORT_ORIENTATION = "orientation";

    /** Name of the request field */
    public static final String EXPORT_TEMPLATE_WORD = "templateword";

    /** Name of the request field */
    public static final String EXPORT_TEMPLATE_EXCEL = "templateexcel";

    /** Name of the request field */
    public static final String EXPORT_SHEET_WORD = "sheetword";

    /** Name of the request field */
    public static final String EXPORT_MARGIN_LEFT = "marginleft";

    /** Name of the request field */
    public static final String EXPORT_MARGIN_RIGHT = "marginright";

    /** Name of the request field */
    public static final String EXPORT_MARGIN_TOP = "margintop";

    /** Name of the request field */
    public static final String EXPORT_MARGIN_BOTTOM = "marginbottom";

    /** Name of the request field */
    public static final String EXPORT_DIRECTORY = "directory";

    /** Name of the request field */
    public static final String EXPORT_FILENAME = "filename";

    /** Name of the request field */
    public static final String EXPORT_FILE_OVERWRITE = "overwrite";


    /** Menu key in options menus, for a Word export based on a list view */
    public static final String EXPORT_WORD_LIST = "export_word";

    /** Menu key in options menu, for a Word export based on the detail view */
    public static final String EXPORT_WORD_DETAILS = "export_word_details";

    /** Menu key in options menus, for a Excel export based on a list view */
    public static final String EXPORT_EXCEL_LIST = "export_excel";

    /** Name of the request field */
    public static final String EXPORT_PROJECT = "project";

}
