/*
 * Holds relative paths to lobby images under resources/img/lobby/, each a compile-time constant
 * formed by appending a file name to DIR, whose trailing slash separates the two. Most files are
 * SVG, with PNG screenshots and one GIF.
 */
package com.ralrebex.htmlclient.constants;

public class ImgLobby {

	public static final String DIR = "resources/img/lobby/";

	public static final String CHECKED = DIR + "checked.svg";
	/**
	 * The DE_ and EN_ screen images share file names and differ only in the de/ or en/ subfolder,
	 * so DE_START_WITH_FORM_SCREEN resolves to resources/img/lobby/de/start_with_form_screen.png.
	 */
	public static final String DE_START_WITH_FORM_SCREEN = DIR + "de/start_with_form_screen.png";
	public static final String DE_START_WITH_TABLE_SCREEN = DIR + "de/start_with_table_screen.png";
	public static final String DOWNLOAD = DIR + "download.svg";
	public static final String EN_START_WITH_FORM_SCREEN = DIR + "en/start_with_form_screen.png";
	public static final String EN_START_WITH_TABLE_SCREEN = DIR + "en/start_with_table_screen.png";
	public static final String ERROR = DIR + "error.svg";
	public static final String FOLDER = DIR + "folder.svg";
	public static final String HOUSE = DIR + "house.svg";
	/**
	 * Hyphenated file names map to constants with underscores, so icon-data-list.svg becomes
	 * ICON_DATA_LIST.
	 */
	public static final String ICON_DATA_LIST = DIR + "icon-data-list.svg";
	public static final String ICON_FILE = DIR + "icon-file.svg";
	public static final String ICON_HOME = DIR + "icon-home.svg";
	public static final String ICON_MORE_PROJECTS = DIR + "icon-more-projects.svg";
	public static final String ICON_OPEN_PROJECT_GRAY = DIR + "icon-open-project-gray.svg";
	public static final String ICON_OPEN_PROJECT = DIR + "icon-open-project.svg";
	public static final String INFO = DIR + "info.svg";
	public static final String INFO_LIGHT = DIR + "info_light.svg";
	public static final String JAVADB = DIR + "javadb.svg";
	public static final String NEW_APPLICATION = DIR + "new_application.svg";
	/**
	 * Unlike the other lobby entries, this points to a .gif file rather than an SVG or PNG.
	 */
	public static final String PENDING = DIR + "pending.gif";
	public static final String SERVER = DIR + "server.svg";
	public static final String STORAGE_BINARY = DIR + "storage_binary.svg";
	public static final String STORAGE_MODE = DIR + "storage_mode.svg";
	public static final String STORAGE_XML_FILE = DIR + "storage_xml_file.svg";
	public static final String STORAGE_ZIP_FILE = DIR + "storage_zip_file.svg";
	public static final String TABLE = DIR + "table.svg";
	public static final String TRANSFER_OPEN = DIR + "transfer_open.svg";

}
