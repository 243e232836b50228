/*
 * Shared string keys and values for reading and writing project configuration: module fields, view
 * settings, storage modes and their connection settings, details-block element names, view modes,
 * menu positions and visibility flags, plus enums for navigation categories and arrangement.
 * Several constants share one string value, so a stored value alone cannot tell them apart.
 */
package com.ralrebex.configclasses.constants;

import com.ralrebex.common.interfaces.IConstants;

public class ConfigConstants implements IConstants {

	// ---------------
	// module

	public static final String MODULE_TITLE = "title";

	public static final String MODULE_SUBTITLE = "subtitle";

	public static final String MODULE_LOGO = "logo";

	// ---------------
	// view config

	public static final String VIEW_CONFIG_TYPE = "type";

	public static final String VIEW_CONFIG_FILTER = "filter";

	/**
	 * The storage-mode strings here are the keys DataSourceConstants maps to DataSourceType;
	 * xmlfile maps to XML_MODULE_FILES but xmlfiles to XML_ONE_DIRECTORY, so a single letter
	 * changes the mode.
	 */
	public static final String STORAGE_MODE_XMLFILE = "xmlfile";

	public static final String STORAGE_MODE_XMLFILES = "xmlfiles";

	/**
	 * Maps to DataSourceType.KEY_VALUE, not to a type named after binary files.
	 */
	public static final String STORAGE_MODE_BINARY = "binaryfile";

	public static final String STORAGE_MODE_EXCEL = "excel";

	public static final String STORAGE_MODE_WEBSERVICE = "webservice";

	/** value for data stored in current project */
	public static final String STORAGE_MODE_PROJECT_XMLFILE = "project_xmlfile";

	/** value for data stored in SQL database */
	public static final String STORAGE_MODE_JDBC = "jdbc";

	public static final String DATABASE_PROVIDER_SQLITE = "sqlite";

	public static final String WEBSERVICE_SERVER_NAME = "servername";

	public static final String WEBSERVICE_SERVER_PATH = "serverpath";

	/**
	 * These are parameter keys, whereas the STORAGE_MODE_ constants above are values; do not mix
	 * the two when reading settings.
	 */
	public static final String STORAGE_DATA_PATH = "data_path";

	public static final String STORAGE_SQL_DB_PROVIDER = "db_provider";

	public static final String STORAGE_SQL_HOST = "db_host";

	public static final String STORAGE_SQL_PORT = "db_port";

	public static final String STORAGE_SQL_INSTANCE = "db_instance";

	public static final String STORAGE_SQL_USER = "db_user";

	public static final String STORAGE_SQL_PASSWORD = "db_password";

	public static final String STORAGE_SQL_DB_NAME = "db_name";

	// ---------------
	// details

	public final static String DETAILS_SECTION_NAME = "section";

	public final static String DETAILS_FIELD_NAME = "field";

	public final static String DETAILS_FIELDS_NAME = "fields";

	public static final String DETAILS_TABLE_NAME = "table";

	public final static String DETAILS_TABS_NAME = "tabs";

	public final static String DETAILS_TAB_NAME = "tab";

	public static final String DETAILS_BLOCK_VALUES = "value";

	/**
	 * Same string as VIEW_NAME, and DETAILS_TABLE_NAME, VIEW_MODE_TABLE and
	 * VIEW_CONTENT_MODE_TABLE all equal table, so code comparing raw strings cannot tell which
	 * constant was meant.
	 */
	public static final String SECTION_TITLE = "name";

	// ---------------
	// subtype

	public static final String SUBTYPE_TYPE_NAME = "container";


	// ---------------
	// Use of Views

	public final static String VIEW_NAME = "name";

	public static final String VIEW_MODE_DETAILS = "details";

	public static final String VIEW_MODE_DETAILS_BLOCKS = "details_blocks";

	public static final String VIEW_MODE_GRID = "grid";

	public static final String VIEW_MODE_OVERVIEW = "overview";

	public static final String VIEW_MODE_NORMAL = "normal";

	public static final String VIEW_MODE_TABLE = "table";

	public static final String VIEW_MODE_COLUMNS = "columns_view";

	public static final String VIEW_MODE_CALENDAR = "calendar";

	public static final String VIEW_MODE_CHARTS = "charts";

	// ---------------
	// content types

	public static final String VIEW_CONTENT_MODE_TABLE = "table";

	public static final String VIEW_CONTENT_MODE_ITEMS = "items";

	// ---------------
	// Menu Position

	public static final String VIEW_MENU_POSITION_PRIMARY = "menu-item";

	/**
	 * The menu-position strings do not equal the MenuPosition enum names, for example primary
	 * against menu-item, so name() on an enum value never yields one of these strings.
	 */
	public static final String VIEW_MENU_POSITION_SECONDARY = "menu-item-on-request";

	public static final String VIEW_MENU_POSITION_INPARENT = "menu-item-in-parent";

	public static final String VIEW_MENU_POSITION_HIDDEN = "menu-item-hidden";

	public static final String VIEW_PARENT_ITEM = "parent_item";

	public static final String VIEW_VISIBLE_IN_NAVIGATION = "visible_in_navigation";

	public static final String VIEW_VISIBLE_IN_MENU = "visible_in_menu";

	/**
	 * The stored key reads extmenu although the constant says SIDEMENU; search by the string when
	 * tracing stored data.
	 */
	public static final String VIEW_VISIBLE_IN_SIDEMENU = "visible_in_extmenu";

	@Deprecated
	public static final String VIEW_EXPAND_MENU_PRESENT = "expand_menu_present";

	public static final String VERSION_NAME = "config_version";

	public static final String VERSION_1_0 = "1.0";

	// ---------------
	// Navigation Configuration

	public static enum NavCategory {
		/**
		 * Constant names are what name() returns, so renaming one changes any text derived from
		 * it.
		 */
		mainNavigation,
		menuNavigation,
		extMenu
	}

	public static enum NavigationSpecialType {
		CONTAINER,
		GROUP,
		VIEW_AREA,
		SEPARATOR
	}

	public static enum MenuPosition {
		primary,
		secondary,
		inParent,
		hidden
	}


	public static enum ViewArrangeType {
		AUTO,
		MANUAL;
	}


}
