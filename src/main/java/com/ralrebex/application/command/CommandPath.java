/*
 * Builds a fixed catalogue of command identifiers. Each identifier is a triple of an action, a
 * subject and an optional subject extension, taken from the nested types of CommandConstants.
 * Every shared constant goes through the one public constructor, and any part may be null, as in
 * the action-only paths or the all-null DO_NOTHING. Two paths count as the same command when all
 * three parts are the same references, and hashCode folds in the same three parts, so equal paths
 * also hash alike in maps and sets. Setters make every instance mutable, the shared constants
 * included, so a path's meaning holds only while nobody changes its parts.
 */
package com.ralrebex.application.command;

import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandConstants.SubjectExt;

/**
 * Value type for one command route. Equality and hashing look only at the three parts, never at
 * which constant field holds the instance. So a path built at runtime with new CommandPath(...)
 * matches a constant that has the same parts.
 */
public class CommandPath {

	/**
	 * Paths with only an action and a subject leave the extension null. Null takes part in
	 * comparisons like any other value, so SHOW_START never equals a path with show, start and a
	 * non-null extension.
	 */
	public static final CommandPath	SHOW_START						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.start, null );
	public static final CommandPath	SHOW_PROJECTS					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.projects, null );
	public static final CommandPath	RENAME_WORKING_DIRECTORY		= new CommandPath( CommandConstants.Action.rename, CommandConstants.Subject.working_dir, null );
	public static final CommandPath	OPEN_WORKING_DIRECTORY			= new CommandPath( CommandConstants.Action.open, CommandConstants.Subject.working_dir, null );
	/**
	 * OPEN_PROJECT_CONTENT and OPEN_PROJECT further down share the open action and the project
	 * subject and differ only in the content extension. Code that must tell them apart therefore
	 * has to compare the extension too, as equals does.
	 */
	public static final CommandPath	OPEN_PROJECT_CONTENT			= new CommandPath( CommandConstants.Action.open, CommandConstants.Subject.project, CommandConstants.SubjectExt.content );
	/**
	 * Only the action is set here, and subject and extension are null. With an action hash h,
	 * hashCode gives 31 * 31 * (31 + h), which is 961 * (31 + h), computed in int arithmetic that
	 * may wrap.
	 */
	public static final CommandPath	PROJECT_CONFIGURATION			= new CommandPath( CommandConstants.Action.project_configuration, null, null );
	/**
	 * The constant's name plays no part in matching. This one is built from the save action with
	 * the configuration subject and the frame extension, and only those three parts decide what it
	 * equals.
	 */
	public static final CommandPath	DISPLAY_CONFIG_FRAME			= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.configuration, CommandConstants.SubjectExt.frame );
	public static final CommandPath	SHOW_START_NEW					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.start_new, null );
	public static final CommandPath	SHOW_DEBUG						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.debug, null );
	public static final CommandPath	CLOSE_DIALOG_ONLY				= new CommandPath( CommandConstants.Action.close, CommandConstants.Subject.dialog, null );
	public static final CommandPath	SHOW_NO_RIGHTS					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.no_rights, null );
	/**
	 * Built from reset, the user subject and the configuration extension. It differs from
	 * EDIT_USER_ACTIONS and SAVE_USER_VALUE, which share the user subject, in both action and
	 * extension.
	 */
	public static final CommandPath	RESET_PROJECT_HAS_USERS			= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.user, CommandConstants.SubjectExt.configuration );

	public static final CommandPath	SHOW_VIEW						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.view, null );
	public static final CommandPath	SHOW_RECORD						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.record, null );
	public static final CommandPath	SHOW_TABLE_VIEW					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.table, CommandConstants.SubjectExt.view );
	public static final CommandPath	SHOW_OVERVIEW					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.overview, null );
	/**
	 * SHOW_RECENT_IN_LOBBY and SHOW_RECENT_IN_PROJECT share action and subject and differ only in
	 * extension. A lookup keyed on action and subject alone could not separate them, but equals
	 * and hashCode include the extension.
	 */
	public static final CommandPath	SHOW_RECENT_IN_LOBBY			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.recent, CommandConstants.SubjectExt.in_lobby );
	public static final CommandPath	SHOW_RECENT_IN_PROJECT			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.recent, CommandConstants.SubjectExt.in_project );
	public static final CommandPath	SHOW_HISTORY					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.history, null );
	public static final CommandPath	SHOW_PROJECT_CHANGES			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.project, CommandConstants.SubjectExt.changes );
	public static final CommandPath	SHOW_NOTIFICATIONS				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.notifications, null );
	public static final CommandPath	SHOW_ERRORS						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.errors, null );
	/**
	 * RESET_ERRORS and SHOW_ERRORS above share the errors subject and a null extension and differ
	 * only in action, so the action alone separates them.
	 */
	public static final CommandPath	RESET_ERRORS					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.errors, null );

	public static final CommandPath	RESET_SORTING					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.sorting, null );
	/**
	 * Deprecation only makes the compiler warn at each use. The instance is still created when the
	 * class initializes, and it still equals any path with the same three parts.
	 */
	@Deprecated
	public static final CommandPath	SHOW_COLUMNS_VIEW				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.columns_view, null );
	/**
	 * SHOW_VIEWS has a null extension, while SHOW_VIEWS_GROUP and SHOW_VIEWS_AREA carry group and
	 * area. That makes three distinct keys, and the null-extension path matches neither of the
	 * other two.
	 */
	public static final CommandPath	SHOW_VIEWS						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.views, null );

	public static final CommandPath	SHOW_VIEWS_GROUP				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.views, CommandConstants.SubjectExt.group );
	public static final CommandPath	SHOW_VIEWS_AREA					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.views, CommandConstants.SubjectExt.area );
	public static final CommandPath	SHOW_GROUPED_DETAILS			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.grouped_details, null );
	public static final CommandPath	SHOW_HELP						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.help, null );
	public static final CommandPath	QUERY_RECORDS					= new CommandPath( CommandConstants.Action.query, CommandConstants.Subject.records, null );

	/**
	 * The working_dir subject recurs across rename, open, select, relocate, manage and configure
	 * paths. Each pairing is its own key because the action differs, and CONFIGURE_USERS also adds
	 * the users extension.
	 */
	public static final CommandPath	SELECT_WORKING_DIR				= new CommandPath( CommandConstants.Action.select, CommandConstants.Subject.working_dir, null );
	public static final CommandPath	RELOCATE_WORKING_DIR			= new CommandPath( CommandConstants.Action.relocate, CommandConstants.Subject.working_dir, null );
	public static final CommandPath	SELECT_MODULE					= new CommandPath( CommandConstants.Action.select, CommandConstants.Subject.module, null );
	public static final CommandPath	OPEN_PROJECT					= new CommandPath( CommandConstants.Action.open, CommandConstants.Subject.project, null );
	/**
	 * Deprecated, yet still distinct from SHOW_LOGIN_PROJECT below. Both use login and project,
	 * but this one has the dialog extension and the other has null.
	 */
	@Deprecated
	public static final CommandPath	LOGIN_PROJECT_DIALOG			= new CommandPath( CommandConstants.Action.login, CommandConstants.Subject.project, CommandConstants.SubjectExt.dialog );

	/**
	 * MANAGE_WORKING_DIR and MANAGE_PROJECT keep the manage action and differ only in subject.
	 * MANAGE_SYSTEM_BASICS adds the basics extension on the system subject.
	 */
	public static final CommandPath	MANAGE_WORKING_DIR				= new CommandPath( CommandConstants.Action.manage, CommandConstants.Subject.working_dir, null );
	public static final CommandPath	MANAGE_PROJECT					= new CommandPath( CommandConstants.Action.manage, CommandConstants.Subject.project, null );
	public static final CommandPath	ADD_PROJECT_CONTENT				= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.project_content, null );
	public static final CommandPath	ADD_CONTENT						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.content, null );

	public static final CommandPath	SAVE_TYPE_BASICS				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.type, CommandConstants.SubjectExt.basics );

	public static final CommandPath	LOGIN_PREFERENCES				= new CommandPath( CommandConstants.Action.login, CommandConstants.Subject.preferences, null );
	/**
	 * Built from the login action, not show. A path matches it only when its action is login, its
	 * subject is project and its extension is null.
	 */
	public static final CommandPath	SHOW_LOGIN_PROJECT				= new CommandPath( CommandConstants.Action.login, CommandConstants.Subject.project, null );
	/**
	 * Uses the login action with the page subject. SHOW_PAGE further down pairs the same subject
	 * with show, so the two differ in action alone.
	 */
	public static final CommandPath	SHOW_LOGIN_SINGLE_PAGE			= new CommandPath( CommandConstants.Action.login, CommandConstants.Subject.page, null );
	public static final CommandPath	CHANGE_PASSWORD					= new CommandPath( CommandConstants.Action.change, CommandConstants.Subject.password, null );

	public static final CommandPath	ADD_EXAMPLE						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.example, null );
	/**
	 * SAVE_AS and SAVE_AS_INFORMATION share save_as and the content subject and differ only in the
	 * information extension. SAVE_AS_FILE changes the subject instead.
	 */
	public static final CommandPath	SAVE_AS							= new CommandPath( CommandConstants.Action.save_as, CommandConstants.Subject.content, null );
	public static final CommandPath	SAVE_AS_FILE					= new CommandPath( CommandConstants.Action.save_as, CommandConstants.Subject.file, null );
	public static final CommandPath	SAVE_AS_INFORMATION				= new CommandPath( CommandConstants.Action.save_as, CommandConstants.Subject.content, CommandConstants.SubjectExt.information );

	public static final CommandPath	EDIT_MODULE_BASICS				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.module, CommandConstants.SubjectExt.basics );
	public static final CommandPath	MOVE_TO_MODULE					= new CommandPath( CommandConstants.Action.move_to, CommandConstants.Subject.module, null );

	/**
	 * The storage extension appears with both the module and the project subjects, and with the
	 * edit and apply actions. Each of these three combinations is a separate key.
	 */
	public static final CommandPath	EDIT_MODULE_STORAGE				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.module, CommandConstants.SubjectExt.storage );
	public static final CommandPath	EDIT_PROJECT_STORAGE			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.project, CommandConstants.SubjectExt.storage );
	public static final CommandPath	APPLY_PROJECT_STORAGE			= new CommandPath( CommandConstants.Action.apply, CommandConstants.Subject.project, CommandConstants.SubjectExt.storage );

	public static final CommandPath	RESET_RECENT					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.recent, null );
	public static final CommandPath	RESET_LOGFILE					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.logfile, null );
	public static final CommandPath	LOGOUT							= new CommandPath( CommandConstants.Action.logout, CommandConstants.Subject.project, null );
	public static final CommandPath	SHOW_LICENSE_DATA				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.license_data, null );
	public static final CommandPath	SHOW_LICENSE_USAGE				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.license_usage, null );
	/**
	 * RESET_LICENSE_DATA pairs reset with the license_usage subject, while RESET_LICENSE pairs
	 * reset with license_data. Matching follows these parts, so each constant stands for the
	 * subject passed here, whatever its name suggests.
	 */
	public static final CommandPath	RESET_LICENSE_DATA				= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.license_usage, null );
	public static final CommandPath	SAVE_LICENSE_DATA				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.license_data, null );
	public static final CommandPath	RESET_LICENSE					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.license_data, null );
	public static final CommandPath	RESET_ACTIVE_SESSIONS			= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.sessions, null );
	public static final CommandPath	SHOW_NO_LICENSES				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.license_missing, null );
	public static final CommandPath	SHOW_EMAILS						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.emails, null );
	/**
	 * START_MAILING and SHOW_EMAILS share the emails subject and differ in action.
	 */
	public static final CommandPath	START_MAILING					= new CommandPath( CommandConstants.Action.start, CommandConstants.Subject.emails, null );

	/**
	 * Both code paths are deprecated but still live instances, so lookups with the edit action and
	 * the code or code_execution subject still find them.
	 */
	@Deprecated
	public static final CommandPath	EDIT_CODE						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.code, null );
	@Deprecated
	public static final CommandPath	EDIT_CODE_EXECUTION				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.code_execution, null );

	public static final CommandPath	DELETE_PROJECT					= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.project, null );
	public static final CommandPath	DELETE_MODULE					= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.module, null );
	public static final CommandPath	DELETE_TYPE						= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.type, null );
	public static final CommandPath	RENAME_PROJECT					= new CommandPath( CommandConstants.Action.rename, CommandConstants.Subject.project, null );
	public static final CommandPath	RENAME_TYPE						= new CommandPath( CommandConstants.Action.rename, CommandConstants.Subject.type, null );
	public static final CommandPath	ADD_RECORD						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.record, null );

	/**
	 * EDIT_TABLE is built on the list subject with the structure extension. EDIT_LIST_LAYOUT,
	 * EDIT_LIST_CONFIG and EDIT_IN_GRID share edit and list and differ only in extension.
	 */
	public static final CommandPath	EDIT_TABLE						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.list, CommandConstants.SubjectExt.structure );
	public static final CommandPath	EDIT_RECORD						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.record, null );
	public static final CommandPath	DELETE_RECORD					= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.record, null );
	public static final CommandPath	MODIFY_RECORD					= new CommandPath( CommandConstants.Action.modify, CommandConstants.Subject.record, null );
	public static final CommandPath	DUPLICATE_RECORDS				= new CommandPath( CommandConstants.Action.duplicate, CommandConstants.Subject.records, null );
	public static final CommandPath	REORDER_RECORDS					= new CommandPath( CommandConstants.Action.reorder, CommandConstants.Subject.records, null );

	/**
	 * The copy action pairs with column_values, row_values, and record plus value. Paste and clear
	 * reuse the record plus value pairing below, so those three differ only by action.
	 */
	public static final CommandPath	COPY_COLUMN_VALUES				= new CommandPath( CommandConstants.Action.copy, CommandConstants.Subject.column_values, null );
	public static final CommandPath	COPY_ROW_VALUES					= new CommandPath( CommandConstants.Action.copy, CommandConstants.Subject.row_values, null );
	public static final CommandPath	COPY_DETAILS_VALUE				= new CommandPath( CommandConstants.Action.copy, CommandConstants.Subject.record, CommandConstants.SubjectExt.value );
	public static final CommandPath	PASTE_DETAILS_VALUE				= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.record, CommandConstants.SubjectExt.value );
	public static final CommandPath	PASTE_ROW_VALUES				= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.row_values, null );
	public static final CommandPath	CLEAR_DETAILS_VALUE				= new CommandPath( CommandConstants.Action.clear, CommandConstants.Subject.record, CommandConstants.SubjectExt.value );

	public static final CommandPath	ADD_CONTAINER					= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.container, null );
	/**
	 * ADD_CONTAINER has a null extension, and EDIT_CONTAINER_RECORDS adds the records extension
	 * with a different action. They share only the container subject.
	 */
	public static final CommandPath	EDIT_CONTAINER_RECORDS			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.container, CommandConstants.SubjectExt.records );

	public static final CommandPath	ADD_VIEW						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.view, null );
	public static final CommandPath	SAVE_VIEW						= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.view, null );
	/**
	 * SAVE_VIEW_CHANGES and REVERT_VIEW_CHANGES share the view subject and the changes extension
	 * and differ only in action. SAVE_VIEW, without the extension, is a third key.
	 */
	public static final CommandPath	SAVE_VIEW_CHANGES				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.view, CommandConstants.SubjectExt.changes );
	public static final CommandPath	REVERT_VIEW_CHANGES				= new CommandPath( CommandConstants.Action.revert, CommandConstants.Subject.view, CommandConstants.SubjectExt.changes );
	public static final CommandPath	DELETE_VIEW						= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.view, null );
	/**
	 * The separator extension on the view subject appears with both delete here and add in
	 * ADD_SEPARATOR, and each action gives its own key.
	 */
	public static final CommandPath	DELETE_VIEW_SEPARATOR			= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.view, CommandConstants.SubjectExt.separator );
	public static final CommandPath	DUPLICATE_VIEW					= new CommandPath( CommandConstants.Action.duplicate, CommandConstants.Subject.view, null );

	/**
	 * These four paths share the configuration subject and the record extension and differ only in
	 * action: show, edit, save or delete.
	 */
	public static final CommandPath	SHOW_CONFIG_RECORD				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.configuration, CommandConstants.SubjectExt.record );
	public static final CommandPath	EDIT_CONFIG_RECORD				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.configuration, CommandConstants.SubjectExt.record );
	public static final CommandPath	SAVE_CONFIG_RECORD				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.configuration, CommandConstants.SubjectExt.record );
	public static final CommandPath	DELETE_CONFIG_RECORD			= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.configuration, CommandConstants.SubjectExt.record );

	public static final CommandPath	CONFIGURE_VIEW					= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.view, null );
	public static final CommandPath	CONFIGURE_VIEW_APPEARANCE		= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.view, CommandConstants.SubjectExt.appearance );
	public static final CommandPath	ADD_SEPARATOR					= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.view, CommandConstants.SubjectExt.separator );
	public static final CommandPath	EDIT_TABLE_SETTINGS				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.table_settings, null );
	/**
	 * SAVE_MULTISELECTION_SETTING and SAVE_SETTING further down share save and the setting
	 * subject. Only the multi_selection extension separates them.
	 */
	public static final CommandPath	SAVE_MULTISELECTION_SETTING		= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.setting, CommandConstants.SubjectExt.multi_selection );
	public static final CommandPath	APPLY_CHART_CONFIGURATION		= new CommandPath( CommandConstants.Action.apply, CommandConstants.Subject.chart, CommandConstants.SubjectExt.configuration );

	public static final CommandPath	APPLY_NAV_ITEMS					= new CommandPath( CommandConstants.Action.apply, CommandConstants.Subject.nav_items, null );
	public static final CommandPath	EDIT_LIST_LAYOUT				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.list, CommandConstants.SubjectExt.layout );
	public static final CommandPath	EDIT_LIST_CONFIG				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.list, CommandConstants.SubjectExt.configuration );
	/**
	 * The details subject appears with the structure, type and info extensions.
	 * EDIT_BLOCKS_STRUCTURE and EDIT_TABLE reuse the structure extension with other subjects, so
	 * the subject must be compared too.
	 */
	public static final CommandPath	EDIT_DETAILS					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.details, CommandConstants.SubjectExt.structure );
	public static final CommandPath	EDIT_BLOCKS_STRUCTURE			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.blocks, CommandConstants.SubjectExt.structure );
	public static final CommandPath	EDIT_BLOCKS_CONFIG				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.blocks, CommandConstants.SubjectExt.configuration );
	public static final CommandPath	EDIT_DETAILS_ADD_TYPE			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.details, CommandConstants.SubjectExt.type );
	public static final CommandPath	EDIT_DYNAMIC					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.dynamic, null );
	public static final CommandPath	EDIT_CONDITIONED_COLORS			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.conditioned_colors, null );
	public static final CommandPath	EDIT_USER_ACTIONS				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.user, CommandConstants.SubjectExt.actions );
	public static final CommandPath	EDIT_MISC						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.misc, null );
	public static final CommandPath	EDIT_DETAILS_INFO				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.details, CommandConstants.SubjectExt.info );
	public static final CommandPath	EDIT_IN_TABLE					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.in_table, null );
	@Deprecated
	public static final CommandPath	EDIT_IN_GRID					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.list, CommandConstants.SubjectExt.in_grid );
	@Deprecated
	public static final CommandPath	SAVE_COMMENT					= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.comment, null );
	@Deprecated
	public static final CommandPath	CREATE_FORM						= new CommandPath( CommandConstants.Action.create, CommandConstants.Subject.form, null );
	@Deprecated
	public static final CommandPath	SHOW_FILE_MANAGER				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.file_manager, null );
	public static final CommandPath	ADD_LINK						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.link, null );
	public static final CommandPath	EDIT_COMMENT_ITEM				= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.comment_item, null );
	public static final CommandPath	EDIT_TEXT_ITEM					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.text_item, null );
	/**
	 * ADD_MODULE uses the project_module subject with no extension, while the add-with-module
	 * paths below use the module subject with a storage extension. ADD_MODULE is therefore not a
	 * base case of those five.
	 */
	public static final CommandPath	ADD_MODULE						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.project_module, null );
	/**
	 * The five ADD_MODULE_CONFIGURE_STORAGE paths share add and module and differ only in which
	 * storage extension they carry.
	 */
	public static final CommandPath	ADD_MODULE_CONFIGURE_STORAGE_SQL			= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage_sql );
	public static final CommandPath	ADD_MODULE_CONFIGURE_STORAGE_EXCEL			= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage_excel );
	public static final CommandPath	ADD_MODULE_CONFIGURE_STORAGE_XML_FILE		= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage_xml_file );
	public static final CommandPath	ADD_MODULE_CONFIGURE_STORAGE_XML_DIRECTORY	= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage_xml_directory );
	public static final CommandPath	ADD_MODULE_CONFIGURE_STORAGE_BINFILE		= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage_binfile );
	/**
	 * CONFIGURE_STORAGE, INIT_MODULE_STORAGE and UPDATE_MODULE_STORAGE share the module subject
	 * and the module_storage extension and differ only in action.
	 */
	public static final CommandPath	CONFIGURE_STORAGE				= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage );
	public static final CommandPath	INIT_MODULE_STORAGE				= new CommandPath( CommandConstants.Action.init, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage );
	public static final CommandPath	UPDATE_MODULE_STORAGE			= new CommandPath( CommandConstants.Action.update, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_storage );
	public static final CommandPath	ARRANGE_VIEWS					= new CommandPath( CommandConstants.Action.arrange, CommandConstants.Subject.views, null );
	/**
	 * Built from the configure action, not edit. SAVE_MODULE_VIEW below shares the module subject
	 * and the module_views extension with the save action.
	 */
	public static final CommandPath	EDIT_MODULE_VIEWS				= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_views );
	public static final CommandPath	SAVE_MODULE_VIEW				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.module, CommandConstants.SubjectExt.module_views );

	/**
	 * The user_options extension appears here with the project subject and again in the
	 * export-options group, so the subject keeps these keys apart.
	 */
	public static final CommandPath	CONFIGURE_USER_OPTIONS			= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.project, CommandConstants.SubjectExt.user_options );
	public static final CommandPath	CONFIGURE_USERS					= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.working_dir, CommandConstants.SubjectExt.users );

	public static final CommandPath	MANAGE_SYSTEM_BASICS			= new CommandPath( CommandConstants.Action.manage, CommandConstants.Subject.system, CommandConstants.SubjectExt.basics );

	public static final CommandPath	EDIT_ROLE						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.role, null );
	public static final CommandPath	DELETE_ROLE						= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.role, null );

	public static final CommandPath	ARRANGE_MODULES					= new CommandPath( CommandConstants.Action.arrange, CommandConstants.Subject.modules, null );
	public static final CommandPath	ARRANGE_GROUP					= new CommandPath( CommandConstants.Action.arrange, CommandConstants.Subject.group, null );
	/**
	 * The groups subject pairs with arrange, reset and adjust, and ARRANGE_GROUP uses the singular
	 * group subject, which is a separate value.
	 */
	public static final CommandPath	ARRANGE_GROUPS					= new CommandPath( CommandConstants.Action.arrange, CommandConstants.Subject.groups, null );
	public static final CommandPath	RESET_GROUPS					= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.groups, null );
	public static final CommandPath	ADJUST_GROUPS					= new CommandPath( CommandConstants.Action.adjust, CommandConstants.Subject.groups, null );

	public static final CommandPath	CONFIGURE_CONTENT_APPEARANCE	= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.content, CommandConstants.SubjectExt.appearance );

	/**
	 * ADD_RECORDS_QUICK adds the quick_add extension to the add and record pairing, so it never
	 * equals ADD_RECORD, whose extension is null.
	 */
	public static final CommandPath	ADD_RECORDS_QUICK				= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.record, CommandConstants.SubjectExt.quick_add );
	public static final CommandPath	APPLY_QUICK_ACCESS				= new CommandPath( CommandConstants.Action.apply, CommandConstants.Subject.quick_access, null );
	public static final CommandPath	SAVE_RECORD						= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.record, null );
	public static final CommandPath	SAVE_RECORDS					= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.records, null );
	public static final CommandPath	PASTE_RECORDS					= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.records, null );
	public static final CommandPath	SAVE_ATTRIBUTE_VALUES			= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.attributes, null );
	public static final CommandPath	SAVE_RECORD_VALUE				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.value, null );
	/**
	 * SAVE_RECORDS_VALUES adds the values extension to save and records, which keeps it apart from
	 * SAVE_RECORDS.
	 */
	public static final CommandPath	SAVE_RECORDS_VALUES				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.records, CommandConstants.SubjectExt.values );
	public static final CommandPath	DELETE_RECORDS					= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.records, null );

	public static final CommandPath	SHOW_DOCUMENT					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.document, null );
	public static final CommandPath	SHOW_DOCUMENTS					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.documents, null );
	public static final CommandPath	EDIT_DOCUMENT					= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.document, null );
	public static final CommandPath	SHOW_DOCUMENT_TEASER			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.document_teaser, null );
	/**
	 * Despite its name, this path uses the document_teaser subject. It differs from
	 * SHOW_DOCUMENT_TEASER only in action and from EDIT_DOCUMENT only in subject.
	 */
	public static final CommandPath	EDIT_DOCUMENT_BASICS			= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.document_teaser, null );

	/**
	 * UPLOAD carries only an action. A path with upload and any non-null subject, such as
	 * UPLOAD_DIALOG, is a different key.
	 */
	public static final CommandPath	UPLOAD							= new CommandPath( CommandConstants.Action.upload, null, null );
	public static final CommandPath	UPLOAD_DIALOG					= new CommandPath( CommandConstants.Action.upload, CommandConstants.Subject.dialog, null );
	public static final CommandPath	SAVE_SETTING					= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.setting, null );
	public static final CommandPath	MOVE_RECORD						= new CommandPath( CommandConstants.Action.move, CommandConstants.Subject.record, null );
	public static final CommandPath	SHOW_FILTER_VARIANTS			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.filter, CommandConstants.SubjectExt.variants );

	public static final CommandPath	GO_BACK							= new CommandPath( CommandConstants.Action.go, CommandConstants.Subject.back, null );
	public static final CommandPath	GO_FORWARD						= new CommandPath( CommandConstants.Action.go, CommandConstants.Subject.forward, null );
	/**
	 * RELOAD is action-only and RELOAD_IMAGE adds the image subject. A path with just the reload
	 * action equals RELOAD only when its subject and extension are both null.
	 */
	public static final CommandPath	RELOAD							= new CommandPath( CommandConstants.Action.reload, null, null );
	public static final CommandPath	RELOAD_IMAGE					= new CommandPath( CommandConstants.Action.reload, CommandConstants.Subject.image, null );
	public static final CommandPath	FIND_VALUE						= new CommandPath( CommandConstants.Action.find, CommandConstants.Subject.value, null );
	@Deprecated
	public static final CommandPath	SELECT_REFERENCE				= new CommandPath( CommandConstants.Action.select, CommandConstants.Subject.reference, null );
	public static final CommandPath	REMOVE_UPLOAD					= new CommandPath( CommandConstants.Action.remove, CommandConstants.Subject.upload, null );
	public static final CommandPath	REMOVE_ATTACHMENT				= new CommandPath( CommandConstants.Action.remove, CommandConstants.Subject.attachment, null );
	/**
	 * The attachment subject is used with remove, add and save. The save variants are told apart
	 * by the information and order extensions.
	 */
	public static final CommandPath	SAVE_ATTACHMENT_INFO			= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.attachment, CommandConstants.SubjectExt.information );
	public static final CommandPath	ADD_ATTACHMENT					= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.attachment, null );
	public static final CommandPath	ADD_ALL_ATTACHMENTS				= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.all_attachments, null );
	public static final CommandPath	REMOVE_UPLOADS					= new CommandPath( CommandConstants.Action.remove, CommandConstants.Subject.uploads, null );
	public static final CommandPath	SAVE_ATTACHMENT_ORDER			= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.attachment, CommandConstants.SubjectExt.order );

	/**
	 * EXPORT sets only the action. The paths below add the content, project or text subjects, and
	 * the page extension on project, each forming its own key.
	 */
	public static final CommandPath	EXPORT							= new CommandPath( CommandConstants.Action.export, null, null );
	public static final CommandPath	EXPORT_CONTENT					= new CommandPath( CommandConstants.Action.export, CommandConstants.Subject.content, null );
	public static final CommandPath	EXPORT_PROJECT					= new CommandPath( CommandConstants.Action.export, CommandConstants.Subject.project, null );
	public static final CommandPath	EXPORT_PROJECT_PAGE				= new CommandPath( CommandConstants.Action.export, CommandConstants.Subject.project, CommandConstants.SubjectExt.page );
	public static final CommandPath	EXPORT_AS_TEXT					= new CommandPath( CommandConstants.Action.export, CommandConstants.Subject.text, null );
	public static final CommandPath	SHOW_EXPORT						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.export, null );
	/**
	 * The export subject with the user_options extension pairs with save, apply, remove and reset.
	 * These four paths differ only in action.
	 */
	public static final CommandPath	SAVE_EXPORT_OPTIONS				= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.export, CommandConstants.SubjectExt.user_options );
	public static final CommandPath	APPLY_EXPORT_OPTIONS			= new CommandPath( CommandConstants.Action.apply, CommandConstants.Subject.export, CommandConstants.SubjectExt.user_options );
	public static final CommandPath	REMOVE_EXPORT_OPTIONS			= new CommandPath( CommandConstants.Action.remove, CommandConstants.Subject.export, CommandConstants.SubjectExt.user_options );
	public static final CommandPath	RESET_EXPORT_OPTIONS			= new CommandPath( CommandConstants.Action.reset, CommandConstants.Subject.export, CommandConstants.SubjectExt.user_options );
	public static final CommandPath	READ_EXPORT_TEMPLATES			= new CommandPath( CommandConstants.Action.read, CommandConstants.Subject.export, CommandConstants.SubjectExt.templates );

	/**
	 * The import paths use the do_import action with the xml, text, csv_data or into_project
	 * subjects. IMPORT_STRUCTURED_TEXT shares the text subject with EXPORT_AS_TEXT but not the
	 * action.
	 */
	public static final CommandPath	IMPORT_XML						= new CommandPath( CommandConstants.Action.do_import, CommandConstants.Subject.xml, null );
	public static final CommandPath	IMPORT_STRUCTURED_TEXT			= new CommandPath( CommandConstants.Action.do_import, CommandConstants.Subject.text, null );
	public static final CommandPath	IMPORT_CSV_DATA					= new CommandPath( CommandConstants.Action.do_import, CommandConstants.Subject.csv_data, null );
	public static final CommandPath	IMPORT_INTO_PROJECT				= new CommandPath( CommandConstants.Action.do_import, CommandConstants.Subject.into_project, null );

	/**
	 * All three parts are null. hashCode gives 31, then 961, then 29791, and toString gives
	 * "CommandPath [action=null, subject=null, subjectExt=null]". It equals any other CommandPath
	 * whose three parts are all null.
	 */
	public static final CommandPath	DO_NOTHING						= new CommandPath( null, null, null );

	/**
	 * EXECUTE_JAVASCRIPT and EXECUTE_SCRIPT share the execute action and differ in subject. The
	 * script subject also pairs with show, edit, save and add, and with show plus the result
	 * extension.
	 */
	public static final CommandPath	EXECUTE_JAVASCRIPT				= new CommandPath( CommandConstants.Action.execute, CommandConstants.Subject.javascript, null );
	public static final CommandPath	SAVE_USER_VALUE					= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.user, CommandConstants.SubjectExt.value );
	public static final CommandPath	SHOW_PAGE						= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.page, null );
	public static final CommandPath	SUBMIT_FORM						= new CommandPath( CommandConstants.Action.submit, CommandConstants.Subject.form, null );

	public static final CommandPath	EXECUTE_SCRIPT					= new CommandPath( CommandConstants.Action.execute, CommandConstants.Subject.script, null );
	public static final CommandPath	SHOW_SCRIPTS					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.scripts, null );
	public static final CommandPath	EDIT_SCRIPT						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.script, null );
	public static final CommandPath	SAVE_SCRIPT						= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.script, null );
	public static final CommandPath	ADD_SCRIPT						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.script, null );
	public static final CommandPath	SHOW_SCRIPT_RESULT				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.script, CommandConstants.SubjectExt.result );

	public static final CommandPath	UPDATE_SESSION_VALUE			= new CommandPath( CommandConstants.Action.update, CommandConstants.Subject.session_value, null );

	public static final CommandPath	INSERT_HTML						= new CommandPath( CommandConstants.Action.insert, CommandConstants.Subject.html, null );
	public static final CommandPath	DELETE_NOTIFICATIONS			= new CommandPath( CommandConstants.Action.delete, CommandConstants.Subject.notifications, null );

	public static final CommandPath	EDIT_DESIGN						= new CommandPath( CommandConstants.Action.edit, CommandConstants.Subject.design, null );
	public static final CommandPath	SELECT_DESIGN					= new CommandPath( CommandConstants.Action.select, CommandConstants.Subject.design, null );

	/**
	 * The sorting subject appears with configure, save and reset. CONFIGURE_GROUPING uses a
	 * different subject, grouping, with the same configure action.
	 */
	public static final CommandPath	CONFIGURE_SORTING				= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.sorting, null );
	public static final CommandPath	CONFIGURE_GROUPING				= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.grouping, null );
	public static final CommandPath	SAVE_SORTING					= new CommandPath( CommandConstants.Action.save, CommandConstants.Subject.sorting, null );

	public static final CommandPath	CONFIGURE_FILTER				= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.filter, null );
	public static final CommandPath	MOVE_FIELD						= new CommandPath( CommandConstants.Action.move, CommandConstants.Subject.field, null );
	public static final CommandPath	MOVE_SUBTYPE					= new CommandPath( CommandConstants.Action.move, CommandConstants.Subject.subtype, null );
	public static final CommandPath	CONFIGURE_WIDTH					= new CommandPath( CommandConstants.Action.configure, CommandConstants.Subject.width, null );

	public static final CommandPath	PASTE_FORM_ELEMENT				= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.form_element, null );
	/**
	 * Built from the add action with the file subject.
	 */
	public static final CommandPath	CHOOSE_FILE						= new CommandPath( CommandConstants.Action.add, CommandConstants.Subject.file, null );

	public static final CommandPath	OPEN_DIALOG						= new CommandPath( CommandConstants.Action.open, CommandConstants.Subject.dialog, null );
	public static final CommandPath	CONNECT_TO_SERVER				= new CommandPath( CommandConstants.Action.connect_to, CommandConstants.Subject.server, null );
	public static final CommandPath	PASTE_IMAGE						= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.image, null );
	/**
	 * The file subject with the paste action gives PASTE_FILES when the extension is null and
	 * PASTE_FILE_FOR_VALUE when it is for_value.
	 */
	public static final CommandPath	PASTE_FILES						= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.file, null );
	public static final CommandPath	OPEN_FILE						= new CommandPath( CommandConstants.Action.open, CommandConstants.Subject.file, null );
	public static final CommandPath	DOWNLOAD_FILE					= new CommandPath( CommandConstants.Action.download, CommandConstants.Subject.file, null );
	public static final CommandPath	PASTE_FILE_FOR_VALUE			= new CommandPath( CommandConstants.Action.paste, CommandConstants.Subject.file, CommandConstants.SubjectExt.for_value );

	/**
	 * The in_lobby extension appears here with remove and project, and earlier with show and
	 * recent. Matching needs all three parts, so the shared extension alone links nothing.
	 */
	public static final CommandPath	REMOVE_RECENT_PROJECT			= new CommandPath( CommandConstants.Action.remove, CommandConstants.Subject.project, CommandConstants.SubjectExt.in_lobby );

	public static final CommandPath	SHOW_INFO_APPLICATION			= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.info_application, null );

	public static final CommandPath	SHOW_ABOUT_INFO					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.about, null );
	/**
	 * SHOW_ABOUT_INFO and SHOW_ABOUT_PAGE share show and about and differ only in the page
	 * extension.
	 */
	public static final CommandPath	SHOW_ABOUT_PAGE					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.about, CommandConstants.SubjectExt.page );
	public static final CommandPath	SHOW_LICENSES_INFO				= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.third_party_licences, null );
	public static final CommandPath	SHOW_BUGS_INFO					= new CommandPath( CommandConstants.Action.show, CommandConstants.Subject.bug_info, null );

	/**
	 * Deprecated but still created and comparable like every other constant.
	 */
	@Deprecated
	public static final CommandPath	INSERT_DOM_FRAGMENT				= new CommandPath( CommandConstants.Action.insert, CommandConstants.Subject.dom_fragment, null );


	/**
	 * The three parts are not final and each has a setter. Calling a setter on a shared constant
	 * changes that path for every code path holding it.
	 */
	private Action				action;
	private Subject				subject;
	private SubjectExt			subjectExt;

	/**
	 * Stores the three references as given without checks, so any combination of nulls is accepted
	 * and every part defaults to nothing when null is passed.
	 */
	public CommandPath(Action action, Subject subject, SubjectExt subjectExt) {
		super();
		this.action = action;
		this.subject = subject;
		this.subjectExt = subjectExt;
	}

	public Action getAction() {
		return action;
	}

	/**
	 * Changing any part also changes hashCode. A path used as a key in a hash-based map or set
	 * must not be changed while it is stored there, or lookups will miss it.
	 */
	public void setAction(Action action) {
		this.action = action;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public SubjectExt getSubjectExt() {
		return subjectExt;
	}

	public void setSubjectExt(SubjectExt subjectExt) {
		this.subjectExt = subjectExt;
	}

	/**
	 * Combines the three parts in the fixed order action, subject, extension, each step
	 * multiplying the running value by 31. The same parts in different fields give different
	 * results.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null part adds 0, which keeps hashCode consistent with equals when parts are null.
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		result = prime * result + ((subject == null) ? 0 : subject.hashCode());
		result = prime * result + ((subjectExt == null) ? 0 : subjectExt.hashCode());
		// Example with subject and extension null and action hash h: 1 becomes 31 + h, then 31 *
		// (31 + h), then 961 * (31 + h).
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Same instance, so equal with no further checks. This covers each constant compared with
		// itself.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match is required, so an instance of a subclass never equals a plain
		// CommandPath even when all three parts agree.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CommandPath other = (CommandPath) obj;
		// Parts are compared by reference, not with equals. Two paths match only when each part is
		// the very same object, or both parts are null.
		if (action != other.action) {
			return false;
		}
		if (subject != other.subject) {
			return false;
		}
		if (subjectExt != other.subjectExt) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Builds a readable form from the three parts. Each part is turned into text by string
		// concatenation, and a null part prints as null.
		return "CommandPath [action=" + this.action + ", subject=" + this.subject + ", subjectExt=" + this.subjectExt + "]";
	}

}
