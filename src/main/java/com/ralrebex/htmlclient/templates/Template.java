/*
 * Collects template names relative to the template resource folder, built from three folder
 * prefixes. Most names lack the .xhtml extension, which TemplateReader.readTemplate appends when
 * missing; SYSTEM_STATUS already carries it and sits in an Application folder instead of a prefix
 * folder.
 */
package com.ralrebex.htmlclient.templates;

/**
 * Paths of html templates.
 */
public class Template {

	// paths

	public static final String CONFIG_PATH = "configuration";
	public static final String INFO_PATH = "info";
	public static final String MESSAGES_PATH = "messages";

	// configuration

	public static final String CONFIG_MODULE = CONFIG_PATH + "/ModulePage";
	public static final String CONFIG_USERS = CONFIG_PATH + "/ConfigureUsersPage";
	public static final String CONFIG_USER_OPTIONS = CONFIG_PATH + "/ConfigureUserOptionsPage";
	public static final String SYSTEM_STATUS = "Application/SystemStatusPage.xhtml";
	public static final String CONFIG_SYSTEM = CONFIG_PATH + "/ConfigureSystemPage";
	public static final String CONFIG_PROJECT = CONFIG_PATH + "/ConfigureProjectPage";
	public static final String CONFIG_USER = CONFIG_PATH + "/ConfigureUserSettingsPage";

	/**
	 * One storage configuration page per storage kind: SQL, XML file, XML directory, Excel and
	 * Binfile.
	 */
	public static final String CONFIG_MODULE_STORAGE_SQL = CONFIG_PATH + "/ConfigureModuleStorageSqlPage";
	public static final String CONFIG_MODULE_STORAGE_XML_FILE = CONFIG_PATH + "/ConfigureModuleStorageXmlFilePage";
	public static final String CONFIG_MODULE_STORAGE_XML_DIRECTORY = CONFIG_PATH + "/ConfigureModuleStorageXmlDirectoryPage";
	public static final String CONFIG_MODULE_STORAGE_EXCEL = CONFIG_PATH + "/ConfigureModuleStorageExcelPage";
	public static final String CONFIG_MODULE_STORAGE_BINFILE = CONFIG_PATH
		+ "/ConfigureModuleStorageBinfilePage";

	public static final String MANAGE_WORKING_DIR = CONFIG_PATH + "/ManageWorkingDirPage";
	public static final String ADD_PROJECT_CONTENT = CONFIG_PATH + "/AddProjectContentPage";

	// info

	public static final String INFO_APPLICATION = INFO_PATH + "/InfoApplicationPage";
	public static final String INFO_LICENSES = INFO_PATH + "/InfoLicensesPage";
	public static final String ABOUT_INFO = INFO_PATH + "/InfoAboutPage";
	public static final String BUGS_INFO = INFO_PATH + "/InfoBugsPage";

	public static final String INFO_START_WITH_FORM = INFO_PATH + "/StartWithForm";
	public static final String INFO_START_WITH_TABLE = INFO_PATH + "/StartWithTable";
	public static final String INFO_START_WITH_TEXT = INFO_PATH + "/StartWithText";

	// special pages

	public static final String NO_RIGHT_PAGE = INFO_PATH + "/NoRightPage";

}
