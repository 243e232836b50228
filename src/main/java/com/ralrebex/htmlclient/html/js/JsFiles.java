package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.htmlclient.cache.FilesCache;

/**
 * Storage of Javascript file paths for correct cache handling by the cache management
 */
public class JsFiles implements IConstants
{
	/**
	 * One static cache for the whole class; every call to getJsFile goes through this same
	 * instance.
	 */
	private static FilesCache filesCache = new FilesCache(JsFunctions.class);


	/*
	 * files loaded at startup
	 */

	public static final String FORMS_JS = "resources/js/forms.js"; // form generation
		/**
		 * Indentation here only groups a constant under the unindented one above it for reading;
		 * Java gives it no meaning, and each path is looked up on its own.
		 */
		public static final String FIELDS_JS = "resources/js/fields.js";
	public static final String INTERACTION = "resources/js/interaction.js"; // interaction
	public static final String INTERACTION_SHOW = "resources/js/interaction_show.js"; // display
	public static final String MENU_EXT = "resources/js/menu_ext.js"; // extended menu
	public static final String NAVIGATION = "resources/js/navigation.js"; // navigation
	public static final String CONTROL_ANNOTATIONS = "resources/js/control_annotations.js"; // annotations
	/**
	 * From here on many paths lack the resources/js/ prefix that FORMS_JS and CHART_JS carry. Each
	 * value reaches the cache exactly as written, so adding or dropping a prefix changes which
	 * file is looked up.
	 */
	public static final String CANVAS="canvas.js"; // canvas
	public static final String CANVAS_MISC="canvas_misc.js"; // canvas - miscellaneous
	/**
	 * These are two separate files despite the matching trailing comments; neither path can stand
	 * in for the other.
	 */
	public static final String EDIT_ADDITION_BASIC="views/canvas_edit.js"; // edit page addition for canvas
	public static final String EDIT_ADDITION="views/canvas_edit_addition.js"; // edit page addition for canvas
	public static final String CHART_MORE ="misc/chart_more.js"; // Chart.js functions - start
	public static final String CHART_MORE_END ="misc/chart_more_end.js"; // Chart.js functions - end
	public static final String CHART_JS = "resources/js/misc/chart.min.js"; // Chart.js
	/**
	 * The datalabels plugin registers itself with Chart.js, so on any page that includes both,
	 * CHART_JS has to be emitted first.
	 */
	public static final String CHART_JS_DATALABELS = "resources/js/misc/chartjs-plugin-datalabels.min.js"; // Chart.js datalabels

	public static final String CONTROLS_INTERACTION="controls_interaction.js"; // various controls - ranges, unions, display

	public static final String TABLE_LIST = "views/table_list.js"; // table
	public static final String DOCUMENT_SHOW = "document/show_document.js"; // document
	public static final String ZOOM_SLIDER = "views/zoom_slider.js"; // zoom slider


	/*
	 * files loaded on demand
	 */

	//--------------------------------------------------------------------------
	// edit

	public static final String EDIT_RECORD_VALUE_INDETAILS="edit/edit_record_value.js";
		public static final String SHOW_RECORD = "show/show_record.js";
		public static final String SHOW_PROJECT_CHANGES = "show/project_changes.js";

	public static final String EDIT_FORM = "edit_table.js"; // create/edit table
		public static final String SAVE_ADD_RECORDS = "list/save_add_record.js";
		public static final String PASTE_FORM=
			"copypaste/paste_form.js"; // paste add/edit fields
		public static final String EDIT_TABLE_FIELD = "edit/edit_table_field.js";

	public static final String IMPORT_TEXT = "create/import_text.js"; // import text cells into table
		public static final String IMPORT_CSV_DATA = "import_data/import_csv_data.js";
		public static final String IMPORT_INTO_PROJECT = "import_data/import_into_project.js";

	public static final String SHOW_PROJECTS = "lobby/show_projects.js"; // system management
		public static final String NAME_VALIDATION = "validation/name_validation.js";
		public static final String EDIT_FIELD_CONFIG = "configuration/edit_field_config.js";
		public static final String EDIT_FIELD_SPECIAL =
			"configuration/edit_field_special.js";
		public static final String EDIT_FIELD_VALIDATION =
			"configuration/edit_field_validation.js";
		public static final String EDIT_TABLE_DESCRIPTION = "list/table_description_preview.js";

	public static final String CREATE_TABLE_SETTINGS = "create/create_table_settings.js"; // create table
		public static final String CREATE_TABLE_BASICS="create/create_table_basics.js";
		public static final String CREATE_TABLE_LAYOUT="create/create_table_layout.js";
		public static final String CREATE_TABLE_FIELDS="create/create_table_fields.js";
		public static final String CREATE_TABLE="create/create_table.js";
		public static final String CREATE_TABLE_INTERACTION="create/create_table_interaction.js";
		public static final String CREATE_TABLE_LISTENERS="create/create_table_listeners.js";
		public static final String CREATE_TABLE_FIELD_TYPES="create/create_table_field_types.js";
		public static final String CREATE_TABLE_VALIDATION="create/create_table_validation.js";

	//--------------------------------------------------------------------------
	// configuration

	public static final String EDIT_DETAILS = "edit/edit_details.js"; // edit details
		public static final String EDIT_DETAILS_CONSTANTS="edit/edit_details_constants.js";
		public static final String EDIT_DETAILS_VALUES="edit/edit_details_values.js";
		public static final String EDIT_DETAILS_SUBTYPE="edit/edit_details_subtype.js";
		public static final String EDIT_DETAILS_VALIDATE="edit/edit_details_validation.js";
		public static final String EDIT_DETAILS_LABEL_CONFIG="edit/edit_details_label_config.js";
		public static final String DELETE_SUBTYPE = "edit/delete_subtype.js";
		public static final String DELETE_FIELD = "edit/delete_field.js";

	public static final String CONFIG_EDIT_ATTRIBUTE = "configuration/edit_attribute_page.js"; // edit attribute
		public static final String CONFIG_EDIT_BLOCK_CONFIG="configuration/edit_block_config.js";

	public static final String SAVE_TYPE = "configuration/save_type.js"; // save type

	public static final String MANAGE_PROJECT = "configuration/manage_project.js"; // manage project
		public static final String CONFIG_USER_OPTIONS="configuration/config_user_options.js";
		public static final String EDIT_MODULE_BASICS="configuration/edit_module_basics.js";
	   	public static final String MOVE_TO_MODULE = "configuration/move_to_module.js";
		public static final String CHANGE_STORAGE="configuration/change_storage.js";
		public static final String DELETE_PROJECT="configuration/delete_project.js";

	public static final String EDIT_DESIGN = "application/edit_design.js"; // edit design

	public static final String ADD_EXAMPLE = "application/add_example.js"; // add example

	public static final String APPLY_TRANSFER_PROJECT =
			"apply/apply_transfer_project.js"; // apply transfers project

	public static final String CONFIG_EDIT_RECORD=
			"configuration/config_edit_misc_record.js"; // edit non-type records

	public static final String TABLE_EDITABLE_SAVE= "resources/js/gridedit/table_editable_save.js"; // save editable form

	//--------------------------------------------------------------------------
	// store

	public static final String FORM_INPUT_VALIDATION="save/input_validation.js"; /* validation in form fields*/
	public static final String FORM_DYNAMIC_VISIBLE="edit/edit_visibility.js";
	public static final String FORM_DYNAMIC_SELECTS="edit/dynamic_selects.js";
	/**
	 * The file name is camelCase, unlike most entries. Resource lookups inside a jar are
	 * case-sensitive, so the spelling must match the file exactly; the same applies to the
	 * listener files.
	 */
	public static final String READ_VALUES= "read/readValues.js"; /* reading values from form */
	public static final String SUBMIT_PAGE= "save/submit_page.js"; /* submit page after validation */
	public static final String SAVE_RECORD= "save.js"; // save record
	public static final String STORE_POST_DATA="save/store_post_data.js";
		public static final String STORE_POST_DATA_DUMMY="save/store_post_data_dummy.js";
	public static final String SAVE_TO_URL="save/save_to_url.js";

	//--------------------------------------------------------------------------
	// frame

	public static final String END_OF_BODY_UPDATE = "frame/end_of_body_update.js"; // for update
	public static final String END_OF_BODY_CHANGES = "frame/end_of_body_changes.js"; // include for changes
	public static final String END_OF_BODY_RESIZE = "frame/end_of_body_resize.js"; // include for resize
	public static final String END_OF_BODY_RESTORE_PAGE = "frame/end_of_body_restore_page.js"; // restore page
	public static final String END_OF_BODY_RESTORE_STATE_WEB = "frame/end_of_body_restore_state_web.js"; // restore state for web
	public static final String END_OF_BODY_FIND = "frame/end_of_body_find.js"; // for find

	public static final String START_OF_BODY = "frame/start_of_body.js"; // start of body
	public static final String START_OF_BODY_RIGHTS = "frame/start_of_body_rights.js"; // start of body - rights
	public static final String START_OF_BODY_GLOBAL = "frame/start_of_body_global.js"; // start of body - global
	public static final String START_OF_BODY_COMMON = "frame/start_of_body_common.js"; // start of body - common
	public static final String START_OF_BODY_UTIL = "frame/start_of_body_util.js"; // start of body - utils
	public static final String START_OF_BODY_FORM = "frame/start_of_body_form.js"; // start of body - form
	public static final String STORE_WITH_AJAX = "save/store_ajax.js"; // store with ajax (post)

	public static final String TYPE_AND_ID = "frame/type_and_id.js"; // id and type identification

	public static final String SHORTCUTS_GLOBAL="frame/shortcuts_global.js"; // global shortcuts
	public static final String TOOLBAR = "frame/toolbar.js"; // toolbar
	public static final String PAGE_INFORMATION = "frame/page_information.js"; // page information with copy block support
	public static final String COPY_CONTENT = "display/copy_content.js"; // copy content
	public static final String COPY_PAGE_CONTENT = "frame/copy_page_content.js"; //copy whole page

	public static final String LOGIN_FAILED = "application/login_failed.js"; // login failed message
	public static final String APPLICATION_INFO = "application/application_info.js"; // application info page

	public static final String DIALOG_NEW_SAVE_COMMON = "dialog/new_save_common.js"; // shared dialog functions (show after clicking a button)

	//--------------------------------------------------------------------------
	// frame / util

	public static final String UTIL_MISC="frame/util_misc.js"; // misc utils
		@Deprecated
		public static final String UTIL_PERFORMANCE= "frame/util_performance.js"; // performance utils
	public static final String UTIL_COMPONENTS=
			"frame/util_components.js"; // components
	public static final String UTIL_SYSTEM="frame/util_system.js"; // utils about system info
	public static final String UTIL_ARRAYS="frame/util_arrays.js"; // array util
	public static final String UTIL_IMAGES="frame/util_images.js"; // images util
	public static final String UTIL_POSITION="frame/util_position.js"; // position util
	/**
	 * A separate file from UTIL_POSITION, even though both carry the same trailing comment.
	 */
	public static final String UTIL_POSITION_EXT="frame/util_position_ext.js"; // position util
	public static final String UTIL_LOCALE="frame/util_locale.js"; // utils about language/location
	public static final String UTIL_TEXT="frame/util_text.js"; // string utils
	public static final String UTIL_KEYS="frame/util_keys.js"; // key util
	public static final String UTIL_NAMES="frame/util_names.js"; // names util
	public static final String UTIL_JS_CODE="frame/util_js_code.js";
	public static final String UTIL_HTML="frame/util_html.js"; // html util


	public static final String MESSAGES="frame/messages.js"; // messages
	public static final String DISABLE_BROWSER_CONTEXT_MENU="frame/disable_browser_context_menu.js"; // disable the browser context menu via shift, when using application context menu

	//--------------------------------------------------------------------------
	// menu

	public static final String SHORTCUTS= "resources/js/shortcuts.js"; // shortcuts

	public static final String START_SETTINGS_VALUES = "frame/start_settings_values.js"; // enumeration values

	public static final String MENU_EXTENDED = "frame/menu_extended.js"; // extended menu

	// sub-parts
	public static final String MENU_EXTENDED_COPY = "frame/menu_extended_copy.js";
	public static final String MENU_EXTENDED_EXPORT = "frame/menu_extended_export.js";
	public static final String MENU_EXTENDED_UPLOADS = "frame/menu_extended_uploads.js";
	/**
	 * Deprecated like UTIL_PERFORMANCE; the same caution about removal applies.
	 */
	@Deprecated
	public static final String MENU_EXTENDED_TOP = "frame/menu_extended_top.js";

	//--------------------------------------------------------------------------
	// action

	public static final String EDIT_ACTIONS= "actions/edit_actions.js";

	//--------------------------------------------------------------------------
	// context menu

	public static final String CONTEXT_MENU = "contextmenu/jquery.contextmenu.js"; //display context menue

	/**
	 * The CONTEXT_MENUE_ spelling is part of the public names; renaming these four changes them
	 * for every caller.
	 */
	public static final String CONTEXT_MENUE_VIEWS = "frame/context_menu_views.js";
		public static final String CONTEXT_MENUE_VIEWS_COMMON = "frame/context_menu_views_common.js";
	   public static final String CONTEXT_MENUE_VIEWS_READONLY = "frame/context_menu_views_readonly.js";
	   public static final String CONTEXT_MENUE_VIEWS_ADD = "frame/context_menu_views_add.js";

	public static final String CONTEXT_MENU_BODY="contextmenu/context_menu_body.js"; // context menu for document (non-list) body
	public static final String CONTEXT_MENU_RECORDS= "contextmenu/context_menu_records.js"; // context menu for records in lists, tables etc
		/**
		 * This file lives in contextmenu/include/, unlike its siblings, as does
		 * CONTEXT_MENU_INCLUDE_COLORIZE; the subfolder is part of the path.
		 */
		public static final String CONTEXT_MENU_RECORDS_COMMON = "contextmenu/include/context_menu_records_common.js";
		public static final String CONTEXT_MENU_RECORDS_READONLY = "contextmenu/context_menu_records_readonly.js";
	public static final String CONTEXT_MENU_ANNOTATION= "contextmenu/context_menu_annotation.js"; // context menu for annotations in pictures
	public static final String CONTEXT_MENU_EDIT_DETAILS="contextmenu/context_menu_edit_details.js";
	public static final String CONTEXT_MENU_GROUP_HEAD="contextmenu/context_menu_group_head.js";
	public static final String CONTEXT_MENU_SEARCH="contextmenu/context_menu_search.js";
	public static final String CONTEXT_MENU_PAGE_TITLE="contextmenu/context_menu_page_title.js";

	public static final String CONTEXT_MENU_DETAILS_VALUE="contextmenu/context_menu_details_value.js";
		public static final String CONTEXT_MENU_DETAILS="contextmenu/context_menu_details.js";
		public static final String CONTEXT_MENU_DETAILS_SUBTYPES="contextmenu/context_menu_details_subtypes.js";

	public static final String CONTEXT_MENU_CALENDAR_GROUP="contextmenu/context_menu_calendar_group.js";
	public static final String CONTEXT_MENU_TABLE_HEAD="contextmenu/context_menu_table_head.js";
	public static final String CONTEXT_MENU_ATTACHMENT="contextmenu/context_menu_attachment.js";
	public static final String CONTEXT_MENU_ATTACHMENTS="contextmenu/context_menu_attachments.js";
	public static final String CONTEXT_MENU_DETAILS_FIELDS="contextmenu/context_menu_details_fields.js";
	public static final String CONTEXT_MENU_FIND_RESULT="contextmenu/context_menu_find_result.js";

	public static final String CONTEXT_MENU_INCLUDE_COLORIZE="contextmenu/include/colorize.js";

	//--------------------------------------------------------------------------
	// GUI listeners

	public static final String GUI_LISTENERS = "listener/guiListeners.js"; // listeners for drop down menus and alike
	public static final String GUI_LISTENERS_MENU = "listener/menuListener.js"; // menu listener

	//--------------------------------------------------------------------------
	// various controls

	public static final String FILTER_FIXED_VALUES = "controls/filter_fixed_values.js";
	public static final String CONTROLS_MISC = "controls/controls_misc.js";

	public static final String FILTER_CONTROL_START = "controls/filter_control_start.js";
	public static final String FILTER_CONTROL_SUMMARY = "controls/filter_control_summary.js";
	public static final String FILTER_CONTROL_DETAILS = "controls/filter_control_details.js";
	public static final String FILTER_CONTROL_LISTENERS = "controls/filter_control_listeners.js";
	public static final String FILTER_CONTROL_MODIFY = "controls/filter_control_modify.js";

	public static final String TYPE_RIGHT_CONTROL = "controls/type_right_control.js";

	public static final String GROUPING = "group/grouping.js";
	public static final String ADJUST_GROUP = "group/adjust_group.js";

	public static final String CONTROL_MULTI_SELECTION = "controls/multi_selection.js"; // multi-selection control
	public static final String CONTROL_MULTI_SELECTION_SIMPLE = "controls/multi_selection_simple.js"; // multi-selection control
	public static final String CONTROL_MULTI_SELECTION_CHECKBOXES = "controls/multi_selection_checkboxes.js"; // multi-selection control
	public static final String CONTROL_VALUE_LIST = "controls/value_list.js"; // multi-value simple list control
	public static final String CONTROL_POINTS_SELECTION=
			"controls/points_selection.js"; // points selection
	public static final String CONTROL_PROGRESSBAR = "controls/progressbar.js"; // progressbar
	public static final String CONTROL_EDIT_COMMENT = "controls/edit_comment.js"; // edit comment
	public static final String CONTROL_SELECT_ICON = "controls/select_icon.js"; // select icon
	public static final String CONTROL_VALUES_CONTROL = "controls/values_control.js"; // values control
	public static final String CONTROL_VALUES_CONTROL_INSTANCE = "controls/values_control_instance.js"; // values control instance

	public static final String CONTROL_FILE = "controls/file.js"; // file control
	public static final String CONTROL_FILE_LIST = "controls/file_list.js"; // file list control
	public static final String TEXT_LIST_EDIT_ITEM = "controls/text_list_edit_item.js"; // text list item - description/tags

	public static final String CONTROL_SLIDER = "controls/slider.js"; // slider

	public static final String SORTABLE = "misc/sortable.js"; //sortable fields
	/**
	 * A jQuery plugin, so it only works on a page where jQuery was loaded before it; the same
	 * holds for CONTEXT_MENU and JQUERY_TOGGLES.
	 */
	public static final String COLOR_PICKER = "resources/js/jquery/jquery.wheelcolorpicker.js"; // color picker
	public static final String COOKIES_FUNCTIONS = "misc/cookies_functions.js"; // functions for cookie use/check
	public static final String ENTER_KEY_BINDING = "misc/enter_key_binding.js"; // enter binding - if key is pressed, the main button is triggered
	public static final String ENTER_KEY_JS = "misc/enter_key_js.js"; // enter key handling
	public static final String FILL_NAME_FIELD = "misc/fill_name_field.js"; // fill name field

	public static final String SCRIPT_FUNCTIONS = "script/script_functions.js"; // script functions
	public static final String SHOW_SCRIPT_LIST = "script/show_script_list.js"; // show script list
	public static final String EDIT_SCRIPT = "edit/edit_script.js"; // edit scripts

	public static final String COMMAND_WRITER_COMMON = "navigation/command_writer_common.js"; //web commands
	public static final String COMMAND_WRITER_RICHCLIENT = "navigation/command_writer_richclient.js"; //rich client commands
	public static final String COMMAND_WRITER_WEB = "navigation/command_writer_web.js"; //web commands

	public static final String COLLAPSE_PANELS = "interaction/collapse_panels.js"; // collapse panels

	/**
	 * Deprecated; removing it breaks any caller that still refers to it.
	 */
	@Deprecated
	public static final String FADING_BUTTON = "resources/js/misc/fading.js"; // fading button

	public static final String DIALOG_TOOL = "dialog/dialog_tool.js"; // open tool in dialog

	public static final String FLOATING_DIVS = "controls/float.js"; // floating divs and binding
		public static final String FLOATING_DIVS_BINDING = "controls/float_binding_generic.js"; // floating divs binding
		public static final String FLOATING_DIVS_MOUSEOVER_SECOND_BINDING="controls/float_binding_mouseover_second_level.js";
	public static final String INFO_POPUP = "controls/info_popup.js"; // an info popup

	public static final String SHOW_CONTENT_MOUSEOVER_BINDING = "controls/show_content_binding_mouseover.js"; // show content on mouseover binding
	public static final String RADIO_BUTTONS_VISIBLE_BINDING = "visible/radio_button_binding_visible.js"; // radio buttons binding to visible levels
	/**
	 * Same file name as RADIO_BUTTONS_VISIBLE_BINDING but under controls/ rather than visible/, so
	 * the two constants name different files.
	 */
	@Deprecated
	public static final String RADIO_BUTTONS_BINDING = "controls/radio_button_binding_visible.js"; // radio buttons binding to visible levels

	public static final String DRAGDROP_GENERIC= "interaction/dragdrop_generic.js"; // generic drag drop
		public static final String DRAGDROP_COMMON="misc/dragdrop_common.js";
	public static final String DRAGDROP_ORDER= "misc/dragdrop_order.js"; // drag drop sorting
		public static final String DRAGDROP_ORDER_COMMON="misc/dragdrop_order_common.js";
	public static final String DRAGDROP_TARGET= "misc/dragdrop_target.js"; // drag drop to target
	public static final String DRAGDROP_GROUPS= "misc/dragdrop_groups.js"; // drag drop to target - for groups
	public static final String FILL_FIELD= "misc/fill_field.js"; // fill field

	public static final String TAB_SUPPORT = "interaction/tab_support.js"; // enable tabs in text fields
	public static final String SELECTION_SUPPORT = "select/selection_support.js"; // selection support
	public static final String SELECTION_SUPPORT_CONFIGURATION = "select/selection_support_config.js"; // configure selection support
	public static final String CUD_ON_SELECTION = "select/cud_on_selection.js"; // create-update-delete on selection

	public static final String VALIDATE = "misc/validate.js"; // validate form and fields
		public static final String VALIDATE_ITEMS = "misc/validate_items.js";
		public static final String VALIDATE_USER = "rights/validate_user.js";
		public static final String VALIDATE_USER_ROLE = "rights/validate_user_role.js";

	public static final String EDIT_USER = "rights/edit_user.js";

	public static final String DATEFIELD_WITH_PICKER= "fields/date_field.js"; // pick date via a calendar

	public static final String CONSTANTS_APPLICATION = "constants/constants_application.js"; // special constants - for each project and shared
	public static final String APPLICATION_VARIABLES = "frame/application_variables.js"; // global application variables

	public static final String USER_RIGHTS = "rights/user_rights.js"; // rights

	public static final String ADDITIONS = "additions.js"; // menu positioning
	public static final String VIEWS_AREA = "views_area.js";
		public static final String VIEWS_AREA_MISC = "views_area_misc.js";
		public static final String CONFIGURE_SORTING="sort/config_sorting.js";
		public static final String EDIT_VIEW = "views/edit_view.js";
		public static final String VIEW_ADD_SEPARATOR = "views/add_separator.js";
		public static final String ARRANGE_VIEWS = "views/arrange_views.js";
		public static final String ARRANGE_VIEWS_OPERATIONS = "views/arrange_views_operations.js";
	public static final String GET_URL_PARAMETER = "misc/get_url_parameter.js"; // get a parameter from the current URL
	public static final String DEBUG = "misc/debug.js"; // debug functions

	public static final String EXISTS_VALIDATION = "misc/exists_validation.js"; // example field validation - does it exists

	public static final String JQUERY_TOGGLES="resources/js/jquery/toggles.min.js"; // toggles

	//--------------------------------------------------------------------------
	// ace

	public static final String ACE = "ace/ace.js"; // ace code editor
		/**
		 * ace.js defines the global ace object, so any script that calls it needs ACE emitted
		 * earlier on the same page.
		 */
		public static final String APPLY_ACE = "misc/apply_ace.js"; // apply code editor page

	//--------------------------------------------------------------------------
	// display

	@Deprecated
	public static final String APPLY_XML = "display/apply_xml.js"; // apply xml on post
	@Deprecated
	public static final String FLASH_TEXT = "misc/show_flash_text.js"; // show text for a small time and make disappear


	/**
	 * Returns the content of the given javascript file from the files cache,
	 * reloading it if the system is configured to do so.
	 */
	public static String getJsFile(String filename)
	{
		// The cache receives the reload flag with each lookup rather than once at construction, so
		// the flag's value at the time of the call is what counts.
		return filesCache.getJsFile(filename, SystemInst.FORCE_RELOAD_JS_FILES);
	}

}
