/*
 * Names the string keys, and a few shared values, under which command parameters are stored in a
 * Command's data map and written into command URLs. ParamHandler sets several of them and
 * ParamCompare tests them, so a change to a value also changes the text of every command string
 * already written with it.
 */
package com.ralrebex.application.command;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Parameter constants for Command.
 */
public class ParamConstants implements IConstants {

	/**
	 * Protected, so it is reached only through package members such as ParamHandler.reload_yes and
	 * ParamCompare.reload_yes.
	 */
	protected static final String RELOAD_PARAM = "reload";

	public static final String NAME = "name";

	/**
	 * marks the selected row within the main table.
	 */
	@Deprecated
	public static final String SELECTED_ROW = "selectedRow";

	/**
	 * Holds a comma-joined list of field names, built by ParamHandler.values_returned or
	 * values_returned_forms.
	 */
	public static final String VALUES_RETURNED = "valuesReturned";
	public static final String ARRAYS_RETURNED = "arraysReturned";

	public static final String ATTRIBUTES_EDITED = "attributesEdited";

	public static final String NEXT_PAGE_RECORD = "next_page_record";

	public static final String FIELD_EDITED = "field_edited";

	/**
	 * The values compared against flags such as RELOAD_PARAM.
	 */
	public static final String YES = "yes";
	public static final String NO = "no";

	public static final String ADD = "add";

	public static final String SAVE = "save";

	public static final String RESET = "reset";

	public static final String DELETE = "delete";

	public static final String EDIT = "edit";

	/**
	 * Same text as ParamConstantsEditDetails.SUBTYPE, so both constants address the same map
	 * entry.
	 */
	public static final String PARAM_SUBTYPE_NAME = "subtype";

	public static final String PARAM_SUBTYPE_ID = "subtypeId";

	public static final String CHANGE_STRUCTURE = "changeStructure";

	public static final String EDITED_TYPE = "edited-type-name";

	public static final String PROJECT = "project";

	public static final String ADD_HELP = "add_help";

	public static final String ADD_BUTTON_BACK = "add_button_back";

	public static final String PERFORM = "perform";

	public static final String CONFIGURED = "configured";

	public static final String CHART_SHOW_CONFIGURATION = "chart_show_configuration";

	public static final String DESCENDING_PARAMETER = "desc";

	public static final String TIME = "time";

	public static final String ERROR = "error";

	/**
	 * @param typeName
	 * @return parameter name for selection state for the given type name.
	 */
	public static String getSelectedRowsFieldName(String typeName) {
		// A parameter name per type, e.g. type "Order" gives "_SELECTED_ROWS_Order"; a null type
		// name gives "_SELECTED_ROWS_null".
		return "_SELECTED_ROWS_" + typeName;
	}

	public static final String SELECTION_INDICATOR_ID = "_SELECTION_FULL";

	/**
	 * Same key that Commands.createEditProjectStorage writes as a literal.
	 */
	public static final String STORAGE_MODE = "storage_mode";

	public static final String SCRIPT = "script";
	public static final String SCRIPT_RESULT = "script_result";
	public static final String SCRIPT_ERROR_MESSAGE = "script_error_message";
	public static final String SCRIPT_ERROR_DETAILS = "script_error_details";
	public static final String SCRIPT_ERROR_LINE_NUMBER = "script_error_line_number";

	/** show all previous scripts */
	public static final String SCRIPT_OLD = "script_old";

	/** show all uploaded classes/jars for the scripting engine */
	public static final String SCRIPT_UPLOADS = "script_uploads";

	/** information about a file, like size and date */
	public static final String SCRIPT_FILEINFO = "script_fileinfo";

	/** delete all script history files */
	public static final String DELETE_SCRIPTS = "delete_scripts";

	/** full file path */
	public static final String SCRIPT_FILEPATH = "filepath";

	/** script script_type, like csv */
	public static final String SCRIPT_TYPE = "script_type";

	public static final String FIND_FIELD_IN_PAGE = "_find_field_in_page";

	public static final String HAS_SEARCH_CONTROLS = "has_search_controls";

	public static final String FIND_NO_RESULT = "find_no_result";

	public static final String INCLUDE_EMPTY = "include_empty";

}
