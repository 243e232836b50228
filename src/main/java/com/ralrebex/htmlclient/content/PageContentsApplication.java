/*
 * Builds the HTML element lists for application-level page inserts. handle maps an insert name to
 * content such as the lobby project lists, the manage, delete, import and export project pages,
 * notifications, internal errors, help, shortcuts, design editing, a log entry, about info and a
 * no-rights notice. Each builder reads the language, command, login, session values and page
 * script collector from the ContextHandler given at construction, and appends its elements to the
 * list that handle returns. The project pages read the current project from ProjectsManager,
 * ApplicationInst and SystemInst.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.personal.PersonalDataDir;
import com.ralrebex.application.personal.PersonalDataInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.system.shortcut.Shortcut;
import com.ralrebex.application.system.shortcut.ShortcutManager;
import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfo;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogEntry;
import com.ralrebex.common.log.LogHistory;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.OrderedListMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.read.project.ProjectsReader;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.access.intf.IUserDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.constants.ProjectConstants;
import com.ralrebex.data.statistics.ProjectFilesStatistics;
import com.ralrebex.data.statistics.ProjectStatistics;
import com.ralrebex.data.statistics.StatisticsRead;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.content.application.ContentImport;
import com.ralrebex.htmlclient.content.application.ContentLicenses;
import com.ralrebex.htmlclient.controls.ErrortextHtml;
import com.ralrebex.htmlclient.controls.custom.ProjectsList;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.basic.AnchorHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.AppHeadingHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;
import com.ralrebex.htmlclient.html.misc.HintInfoHtml;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.pages.application.NotificationsPage;
import com.ralrebex.htmlclient.parts.config.EditModulePart;
import com.ralrebex.htmlclient.parts.config.StartNewPage;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.parts.lobby.ModuleConfigPanel;
import com.ralrebex.htmlclient.parts.storage.StorageSummaryPart;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * General web application content
 */
public class PageContentsApplication extends AbstractPageContents {

	/**
	 * Per-request context that every builder uses for the language, the incoming command, the user
	 * login, session values, command URL writing and the page-content JS collector.
	 */
	private ContextHandler contextBean;

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public PageContentsApplication(ContextHandler contextBean) {
		super();
		this.contextBean = contextBean;
	}

	/**
	 * @see com.ralrebex.htmlclient.content.AbstractPageContents#handle(java.lang.String)
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		// Collects the elements of whichever branch matches; an insert name that matches no branch
		// returns this list empty.
		List<XElement> result = new ArrayList<XElement>();

		// Lobby: projects
		if (insertName.equals("user_projects")) {
			AppHeadingHtml heading = new AppHeadingHtml(L.get(contextBean.getLn(), "MyProjectsDirectories"), 1,
			        AppHeadingHtml.HeadingType.MAIN_SECTION);
			result.add(heading.getElement());
			Div wrapper = new Div();
			List<File> userWorkspaces = new ArrayList<File>();
			File myDataDir = Environment.getUserConfigDir();
			// Workspaces under the user config directory are left out here; the
			// my_data_project_details insert lists the personal data directories separately.
			for (File recent : AppStateUsers.get().getUserWorkspaces()) {
				boolean isMyData = FileUtils.isParentOf(myDataDir, recent);
				if (isMyData) {
					continue;
				}
				userWorkspaces.add(recent);
			}
			// Sorted, with no limit (-1) and isMyData false, so each entry gets a remove action
			// and no rename dialog.
			addWorkingDirInfo(userWorkspaces, wrapper, false, true, -1);
			result.add(wrapper.getElement());

			// open or create file (desktop version only)
			if (Environment.isRichClient()) {
				// Three line breaks space the open-existing-file controls away from the list; this
				// block runs only in the rich client.
				for (int i = 0; i < 3; i++) {
					result.add(new Br().getElement());
				}

				PageContentsLobbyEdit.openExistingFile(contextBean, result);

				result.add(new Br().getElement());
				result.add(new Br().getElement());
			}

			JsCollector js = new JsCollector();
			// Adds the lobby script, passing the placeholder %SEARCH_FIELD% and the field id
			// _search_field_text along with the file name.
			js.addFileContent("lobby/show_projects.js", "%SEARCH_FIELD%", "_search_field_text");
			result.add(js.getElement());
		}

		// Lobby: recently opened
		else if (insertName.equals("recent_projects")) {
			AppHeadingHtml heading = new AppHeadingHtml(L.get(contextBean.getLn(), "OpenedRecently"), 1,
			        AppHeadingHtml.HeadingType.MAIN_SECTION);
			result.add(heading.getElement());
			Div wrapper = new Div();

			List<File> workspacesAllReversed = new ArrayList<File>();
			// A reversed copy puts the end of the stored workspace list first, and the stored list
			// itself stays untouched.
			workspacesAllReversed.addAll(AppStateUsers.get().getUserWorkspaces());
			Collections.reverse(workspacesAllReversed);

			List<File> recentWorkspaces = new ArrayList<File>();
			for (File recent : workspacesAllReversed) {
				recentWorkspaces.add(recent);
			}
			// Unsorted, so the reversed order is kept. The limit of 5 is checked only before each
			// entry, and one directory can add several projects: at 4 entries, a directory holding
			// 3 projects leaves 7 in the list.
			addWorkingDirInfo(recentWorkspaces, wrapper, false, false, 5);
			result.add(wrapper.getElement());
		}

		// Lobby: my data directory details
		else if (insertName.equals("my_data_project_details")) {
			AppHeadingHtml heading = new AppHeadingHtml(L.get(contextBean.getLn(), "StorageHomeTitle"), 1,
			        AppHeadingHtml.HeadingType.MAIN_SECTION);
			result.add(heading.getElement());

			Div wrapper = new Div();

			List<PersonalDataDir> personalDirs = ApplicationInst.getPersonalDataDirectories();
			List<File> personalDirsAsFiles = PersonalDataInfo.getFilesOnly(personalDirs);
			// isMyData true gives these entries a rename dialog and no remove action.
			addWorkingDirInfo(personalDirsAsFiles, wrapper, true, false, -1);

			result.add(wrapper.getElement());
		}

		// manage project
		else if (insertName.equals("manage_project")) {
			Command command = contextBean.getCommand();
	        // Defaults to false; the statistics button built in getChangeProject sends
	        // statistics=yes to reach the statistics table.
	        boolean statistics = command.getBooleanValue("statistics", false);

			// Project content is built only when hasProject returns true; result is handed to the
			// check as well.
			if (ChecksUtil.hasProject(contextBean.getLn(), result)) {
				this.addProjectInfo(result, true);

				if (statistics) {
					this.addProjectStatistics(result);
				}

				IHasElement editProjectAreaContent = getAreaManageProject();
				result.add(editProjectAreaContent.getElement());
			}
		}

		// delete project
		else if (insertName.equals("delete_project")) {
			// The delete page shows the project header without the change-project controls.
			this.addProjectInfo(result, false);
			this.addDeleteProject(result);
		}

		// Import into project page
		else if (insertName.equals("import_into_project")) {
			this.addProjectInfo(result, false);

			ContentImport.addImportIntoProject(contextBean, result, contextBean.getCommand());
		}

		// export project page
		else if (insertName.equals("export_project")) {
			this.addProjectInfo(result, true);
			this.addExportProject(result);
		}

		// application content: notifications
		if (insertName.equals("notifications")) {
			L.Ln ln = contextBean.getLn();
			// Written as a command URL for the Delete All button above the notification list.
			String deleteCommandString = contextBean.writeCommand(new Command(CommandPath.DELETE_NOTIFICATIONS));

			ButtonBarHtml buttonBar = new ButtonBarHtml();
			buttonBar.addButton(new ButtonDef(L.get(ln, "DeleteAll"), deleteCommandString));
			result.add(buttonBar.getElement());

			// Throwable is caught so that a failing notifications page yields an error text
			// instead of failing the whole insert; the button bar already added stays in the
			// result.
			try {
				NotificationsPage page = new NotificationsPage(contextBean);
				result.addAll(page.getElements());
			} catch (Throwable t) {
				Log.error("Error showing notifications", t);
				ErrortextHtml errortext = new ErrortextHtml("Error showing notifications");
				result.add(errortext.getElement());
			}
		}

		// application content: internal errors
		else if (insertName.equals("app_errors")) {
			this.applyShowErrors(result);
		}

		// Help page
		else if (insertName.equals("show_help_short")) {
			this.applyShowHelp(result);
		}
		else if (insertName.equals("show_shortcuts")) {
			this.applyShowShortcuts(result);
		}

		// edit design
		else if (insertName.equals("edit_design")) {
			result.add(getEditDesignForm(contextBean.getCommand()));
		}

		// start new content
		else if (insertName.equals("start_new_content")) {
			ApplicationInst.readPersonalData(contextBean.getLn()); // read all data templates

			StartNewPage page = new StartNewPage(contextBean);
			result.add(page.getTargetSetting());
		}

		// bugs info
		else if (insertName.equals("bugs_info")) {
			// The command value is read as a long and narrowed to int, then used as a position in
			// LogHistory's entry list.
			int index = contextBean.getCommand().getValueAsLong("index").intValue();
			LogEntry entry = LogHistory.INSTANCE.getEntries().get(index);
			addLogEntry(result, entry);
		}

		// about info
		if (insertName.equals("info_licenses")) {
			ContentLicenses.addInfoLicenses(result, contextBean.getLn());
		}
		else if (insertName.equals("about_application_info")) {
			addApplicationInfo(result);
		}
		else if (insertName.equals("about_help_link")) {
	        // Defaults to false. When off, an empty Span is added so the insert still returns one
	        // element.
	        boolean addLink = contextBean.getCommand().getValueAsBoolean("add_help", false);
			if (addLink) {
				addHelpLink(result);
			}
			else {
				result.add(new Span());
			}
		}

		// no rights page
		if (insertName.equals("no_rights")) {
			addNoRights(result);
		}

		return result;
	}

	/**
	 * Fills wrapper with a ProjectsList built from the given entries. A file is added directly
	 * with no project name; a directory has its project configurations read and each project is
	 * added by name. countToAdded -1 means no limit. When nothing is added, a NoProjectsExisting
	 * text is shown instead of the list.
	 */
	private void addWorkingDirInfo(List<File> directoriesOrFiles, Div wrapper, boolean isMyData, boolean sorted,
	        int countToAdded) {
		ProjectsList list = new ProjectsList(contextBean.getLn(), sorted);
		for (File directoryOrFile : directoriesOrFiles) {
			// The limit is checked before each entry, so only whole directories are added or
			// skipped.
			if (countToAdded!=-1 && list.size()>=countToAdded) {
				break;
			}
			if (directoryOrFile.isFile()) {
				this.addProject(list, directoryOrFile, null, isMyData);
			}
			else {
				// Each configuration in the directory becomes one list item, all sharing the same
				// directory.
				Map<String, ProjectConfig> projectConfigs = ProjectsReader.readProjectConfigurations(directoryOrFile);
				for (Map.Entry<String, ProjectConfig> projectConfig : projectConfigs.entrySet()) {
					String projectName = projectConfig.getValue().getName();
					this.addProject(list, directoryOrFile, projectName, isMyData);
				}
			}
		}

		if (list.isEmpty()) {
			wrapper.addElement(new Span(L.get(contextBean.getLn(), "NoProjectsExisting")));
		}
		else {
			wrapper.addElement(list);
		}
	}

	/**
	 * Adds one list item with a title, an open command and optional rename and remove actions.
	 * directory is the file itself for a directory or its parent for a file. The title starts as
	 * the project name or file name, and later steps can replace it in order: the personal data
	 * entry's title, the parent's personal title for entries under the user config dir, and the
	 * directory name for a default projects file.
	 */
	private void addProject(ProjectsList list, File file, String projectName, boolean isMyData) {
		boolean isDirectory = file.isDirectory();
		File directory = isDirectory ? file : file.getParentFile();

		String filename = file.getName();

		L.Ln ln = contextBean.getLn();
		File myDataDir = Environment.getUserConfigDir();
		PersonalDataInfo personalDataInfo = ApplicationInst.getPersonalDataInfo();
		PersonalDataDir personalDataDir = personalDataInfo.getForDirectory(file);

		boolean isProject = (projectName != null);

		boolean isMyDataProject = FileUtils.isParentOf(myDataDir, file);
		String title = isProject ? projectName : filename;

		// A personal data entry with a title overrides the project or file name.
		if (personalDataDir != null && personalDataDir.getTitle() != null) {
		    title = personalDataDir.getTitle();
		}

		// special titles for my data directories
		if (isMyDataProject) {
			// Looks up the directory rather than the file. A found entry without a title yields
			// "Default"; when no entry is found, the title from the steps above stays.
			PersonalDataDir personalDataDirSecond = personalDataInfo.getForDirectory(directory);
			if (personalDataDirSecond != null) {
				title = personalDataDirSecond.getTitle();
				if (title == null) {
					title = "Default";
				}
			}
		}

		// isDefaultProjectsFile is only asked about files; directories count as false.
		boolean defaultProjectsFile = (file.isFile()) ? ApplicationConfigUtil.isDefaultProjectsFile(file) : false;

		String projectFileName = null;
		// A default projects file inside a directory named alpha is titled alpha and gets no
		// projectFileName. Other files keep their name as projectFileName, and directories get
		// null.
		if (defaultProjectsFile) {
			title = directory.getName();
		}
		else if (!isDirectory) {
			projectFileName = filename;
		}

		// The open command always carries the absolute path. The project name is URL-encoded, and
		// files also pass their file name under SOURCE_FILENAME.
		Command command = new Command(CommandPath.OPEN_WORKING_DIRECTORY, "working_dir", file.getAbsolutePath());
		if (isProject) {
			command.setData("project", UrlUtils.encodeUrlUTF8(projectName));
		}
		if (!isDirectory) {
			command.setData(ProjectConstants.SOURCE_FILENAME, filename);
		}

		String openRenameWorkingDirJs = null;
		// Only personal data entries get a rename dialog. The title chosen above is passed
		// URL-encoded as working_dir_name in the dialog's extra parameters.
		if (isMyData) {
			Command renameCommand = new Command(CommandPath.RENAME_WORKING_DIRECTORY, "working_dir",
			        file.getAbsolutePath());
			String extraParameters = "&working_dir_name=" + UrlUtils.encodeUrlUTF8(title);
			openRenameWorkingDirJs = DialogTool.getOpenDialogJsWithForm("rename_working_dir",
			        contextBean.writeCommand(renameCommand), null, extraParameters,
			        DialogSettings.get(L.get(ln, "RenameWorkingDirH"), 530, -1));
		}

		// The remove command is always built, but only entries outside the personal data get its
		// onclick; for the others removeJs stays null.
		Command removeCommand = new Command(CommandPath.REMOVE_RECENT_PROJECT);
		removeCommand.setData("path", file.getAbsolutePath());
		String removeJs = null;
		if (!isMyData) {
			removeJs = contextBean.writeCommandOnclick(removeCommand);
		}

		// The list receives the title, the directory path, the file name or null, the open URL,
		// and the rename and remove scripts, either of which may be null.
		list.addItem(title, directory.getAbsolutePath(), projectFileName, contextBean.writeCommand(command),
		        openRenameWorkingDirJs, removeJs);
	}

	/**
	 * Fills projectArea with a general_info_area div holding the module names, an optional
	 * arrange-modules button, the storage summary and the project path. The button is added only
	 * when withOptions is set and the user may edit project content.
	 */
	private void getAreaProjectInfos(Div projectArea, boolean withOptions) {
		Div wrapper = new Div();
		wrapper.setClassName("general_info_area");

		L.Ln ln = contextBean.getLn();
		boolean hasRightChangeConfiguration = UserRights.hasRightEditContentForProject(contextBean.getUserLogin());

		File workingFile = ApplicationInst.getWorkingFileOrDirectory();
		File workingDir = SystemInst.getWorkingDirectoryOnly();

		// modules
		Span modulesTitle = new Span();
		modulesTitle.setText(L.getColon(ln, "ModulesInProject"));
		wrapper.addElement(modulesTitle);
		List<String> moduleNamesList = EditModulePart.getModulesNamesSorted(contextBean.createContext());
		// i puts a "|" separator before every module name but the first: modules A, B, C render as
		// A | B | C.
		int i = 0;
		for (String moduleName : moduleNamesList) {
			if (i!=0) {
				Span separator = new Span("|");
				wrapper.addElement(separator);
			}
			Span span = new Span(moduleName);
			wrapper.addElement(span);
			i++;
		}
		if (withOptions && hasRightChangeConfiguration) {
			String openDialogJS = DialogTool.getOpenDialogJsForTypeForm(contextBean,
			        new Command(CommandPath.ARRANGE_MODULES), "arrange_modules", null,
			        "_arrange_modules", null, DialogSettings.get(L.get(ln, "ArrangeModulesH"), 500 ,-1));

			CmdButton buttonArrangeModules = new CmdButton(null, L.get(contextBean.getLn(), "ArrangeModulesH"), null,
			        "resources/img/menu/layers.png", openDialogJS);
			wrapper.addElement(buttonArrangeModules);
		}
		wrapper.addBr();

		// storage
		DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();
		// SQL storage gets a table from StorageSummaryPart; any other type gets a single mode text
		// line.
		if (dataSourceConfig.getType()==DataSourceType.SQL) {
			addStorageInfoSql(dataSourceConfig, workingDir, wrapper);
		}
		else {
			addStorageInfoNonSql(dataSourceConfig, wrapper);
		}

		// project directory
		String pathShown = workingFile.isFile() ? workingFile.getAbsolutePath() : workingDir.getAbsolutePath();
		// The displayed path is the working file when it is a file, else the working directory,
		// while the link always targets the directory.
		String pathLinkTarget = workingDir.getAbsolutePath();

		wrapper.addBr();

		// The web client shows plain text, the rich client a path link; in any other environment
		// no path is added.
		if (Environment.isWeb()) {
			wrapper.addSpan(pathShown);
		}
		else if (Environment.isRichClient()) {
			PathLinkHtml pathLink = new PathLinkHtml(ln, pathShown, null,
			        UrlUtils.createAbsoluteLinksPath(pathLinkTarget));
			wrapper.addElement(pathLink);
		}

		projectArea.addElement(wrapper);
	}

	/**
	 * Adds one line with the storage mode label and the mode text built from the source type and
	 * driver string, then a line break.
	 */
	private void addStorageInfoNonSql(DataSourceConfig dataSourceConfig, Div wrapper) {
		L.Ln ln = contextBean.getLn();

		wrapper.addSpan(L.getColon(ln, "StorageModeProject"));
		String modeText = DataSourceUtil.getStorageModeText(ln, dataSourceConfig.getType(),
		        dataSourceConfig.getDriverString());
		wrapper.addSpan(modeText);

		wrapper.addBr();
	}

	/**
	 * Builds a table with the storage mode and SQL details from the config values; workingDir is
	 * passed to addSqlInfo.
	 */
	private void addStorageInfoSql(DataSourceConfig dataSourceConfig, File workingDir, Div wrapper) {
		L.Ln ln = contextBean.getLn();
		XTable table = new XTable();
		StorageSummaryPart.addStorageMode(dataSourceConfig.getConfigValues(), ln, table);
		StorageSummaryPart.addSqlInfo(dataSourceConfig.getConfigValues(), workingDir, ln, table);
		wrapper.addElement(table);
	}

	/**
	 * Builds the right-aligned controls beside the project title, returning an empty div when the
	 * user may not edit project content. Otherwise it adds a statistics button, a More button and
	 * a flyout with items for the storage type, import, export and delete.
	 */
	private Div getChangeProject() {
		Div div = new Div();
		div.setStyle("text-align: right; white-space: nowrap;");

		L.Ln ln = contextBean.getLn();
		boolean hasRightChangeConfiguration = UserRights.hasRightEditContentForProject(contextBean.getUserLogin());

		if (!hasRightChangeConfiguration) {
			return div;
		}

		DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();

		// The storage mode string picks the storage editing command built for the flyout's first
		// item.
		String storageModeStr = DataSourceConstants.getStorageModeStr(dataSourceConfig.getType());

		String buttonMoreId = "_button_more";
		String flyoutMoreId = "_flyout_more";

		// Statistics
		Command command = new Command(CommandPath.MANAGE_PROJECT).setData("statistics", "yes");
		CmdButton buttonStatistics = new CmdButton(L.get(ln, "ShowProjectContents"),
		        L.get(ln, "ShowProjectContentsTT"), null, null, command);
		buttonStatistics.setClassname("button-flat-default");
		div.addElement(buttonStatistics);

		// Flyout
		Flyout flyoutMore = new Flyout(null, flyoutMoreId);

		// Button "More..."
		CmdButton buttonMore = new CmdButton(L.getDots(ln, "More"), buttonMoreId, (String) null);
		// The id must equal buttonMoreId, because the JS binding below looks the button up by that
		// id.
		buttonMore.setId(buttonMoreId);
		buttonMore.setClassname("button-flat-default");
		div.addElement(buttonMore);

		// More options
		command = Commands.createEditProjectStorage(storageModeStr);
		flyoutMore.addItem(L.get(ln, "ChangeStorageType"), null, null, "resources/img/lobby/storage_mode.svg", command)
		        .setImageClass("svg_icon_20");
		command = new Command(CommandPath.IMPORT_INTO_PROJECT);
		flyoutMore.addItem(L.get(ln, "Import"), L.get(ln, "ImportProjectContentH"),
		        null, "resources/img/lobby/download.svg", command).setImageClass("svg_icon_20");

		command = new Command(CommandPath.EXPORT_PROJECT_PAGE);
		flyoutMore.addItem(L.get(ln, "Export"), L.get(ln, "ExportContentZipInfo"), null,
		        "resources/img/menu/icon-import-export.svg", command).setImageClass("svg_icon_20");

		command = new Command(CommandPath.DELETE_PROJECT);
		// This item uses a PNG icon, so unlike the SVG items it gets no svg_icon_20 class.
		flyoutMore.addItem(L.get(ln, "DeleteProjectContents"), L.get(ln, "DeleteWholeProjectH"), null,
		        "resources/img/menu/eraser.png", command);
		// The flyout is bound below to the More button by id, opening at the button's bottom left.
		div.addElement(flyoutMore);

		// add open flyout binding
		contextBean.getJsCollectorPageContent().addBinding().bindButtonToFloat(buttonMoreId, flyoutMoreId, null,
		        JsConstants.Position.BOTTOM_LEFT, true);

		return div;
	}

	/**
	 * Wraps the module edit area in a div that begins with a line break.
	 */
	private IHasElement getAreaManageProject() {
		Div wrapper = new Div();
		wrapper.addBr();

		IHasElement editArea = getAreaEditProject();
		wrapper.addElement(editArea);

		return wrapper;
	}

	/**
	 * Builds a module_info table with one row per module in sorted name order. Each module's
	 * root-only types are taken from the register, a ModuleConfigPanel adds its row with the
	 * running index i, and manage_project.js is appended after the table.
	 */
	private IHasElement getAreaEditProject() {
		Div div = new Div();

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("module_info");

		ContentInst content = ProjectsManager.getCurrentContent();

		// modules
		OrderedListMap<TypeDefinition> typesInModulesRootOnly = TypeRegisterTool
		        .getTypesInModulesRootOnly(content.getTypeRegister());

		int i = 0;
		List<String> moduleNamesList = EditModulePart.getModulesNamesSorted(contextBean.createContext());
		for (String module : moduleNamesList) {
			// The types are looked up by module name in the root-only map and passed to the panel
			// as returned.
			List<TypeDefinition> types = typesInModulesRootOnly.get(module);

			// Adds an anchor named module_ plus the module name to the div; all anchors are added
			// before the table.
			AnchorHtml anchorModule = new AnchorHtml("module_" + module);
			div.addElement(anchorModule);

			ModuleConfigPanel panel = new ModuleConfigPanel(contextBean, contextBean.getLn(), module, types, i);
			panel.addModuleRow(table);

			i++;
		}

		div.addElement(table);

		div.addElement(JsCollector.getJs("configuration/manage_project.js"));

		return div;
	}

	/**
	 * Shows a pending page error once, then a heading and an export button. The rich client uses
	 * the export content command from Commands; other clients send EXPORT_PROJECT with
	 * exportFormat=project.
	 */
	private void addExportProject(List<XElement> result) {
		L.Ln ln = contextBean.getLn();
		String errorMessage = contextBean.getSessionValue("error_in_page");
		if (errorMessage != null) {
			ErrorInfoHtml errortext = new ErrorInfoHtml(errorMessage);
			result.add(errortext.getElement());
			// Clearing the session value keeps the same error from showing again on the next
			// render.
			contextBean.setSessionValue("error_in_page", null);
		}

		AppHeadingHtml heading = new AppHeadingHtml(L.get(ln, "Export"), 2, AppHeadingHtml.HeadingType.LOBBY_HEADING_2);
		result.add(heading.getElement());

		Command command = null;
		if (Environment.isRichClient()) {
			command = Commands.createExportContent();
		}
		else {
			command = new Command(CommandPath.EXPORT_PROJECT);
			command.addData("exportFormat", "project");
		}

		CmdButton exportButton = new CmdButton(L.getColSp(ln, "Export") + L.get(ln, "ExportFullToZip"),
		        "_export_project", command);
		exportButton.setTitle(L.get(ln, "ExportContentZipInfo"));

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		buttonBar.addButton(exportButton);

		result.add(buttonBar.getElement());
	}

	/**
	 * Loads the stored css_modifications user value into the css_content field of a new Record and
	 * builds a system-type edit form from it with id _edit_design. The incoming command is passed
	 * to the form, and edit_design.js is appended after it.
	 */
	private Div getEditDesignForm(Command command) throws Exception {
		IUserDataAccess userDataAccess = UserDataAccess.getInstance();

		String cssModifications = userDataAccess.getUserValue(null, null, "css_modifications");

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
		record.setStringValue("css_content", cssModifications);

		Div div = new Div();

		FormHtml content = EditRecordTool.getEditSystemTypeForm(contextBean, command, record, "_edit_design", null);
		div.addElement(content);

		div.addElement(JsCollector.getJs("application/edit_design.js"));

		return div;
	}

	/**
	 * Adds one button that sends SHOW_HELP, labelled Open plus the help text, followed by a line
	 * break.
	 */
	private void addHelpLink(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.SHOW_HELP);
		String label = L.getColSp(ln, "Open") + L.get(ln, "HelpShortAndLinks");

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		buttonBar.addButton(new ButtonDef(label, contextBean.writeCommand(command)));
		result.add(buttonBar.getElement());
		result.add(new Br().getElement());
	}

	/**
	 * Renders a log entry in a padded _error_stack div: the time as HH:mm:ss, then the title at
	 * 2em, then the entry text converted by HtmlUtils.toHtmlSpan. The title is created first but
	 * added after the time.
	 */
	private void addLogEntry(List<XElement> result, LogEntry entry) {
		Div div = new Div();
		div.setStyle("padding: 1em 2em;");
		div.setClassName("_error_stack");

		Span title = new Span(entry.getTitle());
		title.setStyle("font-size: 2em");

		Span time = new Span(DateUtils.renderTimeWithFormat(entry.getDate(), "HH:mm:ss"));
		div.addElement(time);

		div.addElement(new Br());
		div.addElement(title);
		div.addElement(new Br());

		div.addElement(HtmlUtils.toHtmlSpan(entry.getText()));

		result.add(div);
	}

	/**
	 * Both lines come from language keys: the application name at 2.5em and the internal version
	 * text at 1.2em, separated by two line breaks.
	 */
	private void addApplicationInfo(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		Span title = new Span();
		title.setStyle("font-size: 2.5em;");
		title.setText(L.get(ln, "AppName"));

		Span dateOfApplication =  new Span();
		dateOfApplication.setStyle("font-size: 1.2em;");
		dateOfApplication.setText(L.get(ln, "AppVersionInternal"));

		result.add(title);
		result.add(new Br().getElement());
		result.add(new Br().getElement());
		result.add(dateOfApplication);
	}

	/**
	 * Adds a heading and two web links, tutorial and help center, whose labels and targets both
	 * come from language keys. Each link opens in a window and is followed by its info text.
	 * Spacers of 10 and 15 separate the parts, and help_short.css styles the two class names used.
	 */
	private void applyShowHelp(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		String CSS_LINK = "help_link";
		String CSS_INFOTEXT = "help_infotext";

		HeadingHtml heading = new HeadingHtml(L.get(ln, "HelpShort"), 2);
		result.add(heading.getElement());
		result.add(new SpaceHtml(10).getElement());

		WebLinkHtml link = new WebLinkHtml(ln, L.get(ln, "HelpTutorial"), L.get(ln, "HelpTutorialLink"));
		link.applyInWindow();
		link.setClassString(CSS_LINK);
		result.add(link.getElement());
		Span span = new Span(L.get(ln, "HelpTutorialInfo"));
		span.setClassName(CSS_INFOTEXT);
		result.add(span.getElement());

		result.add(new SpaceHtml(10).getElement());

		WebLinkHtml helpCenter = new WebLinkHtml(ln, L.get(ln, "HelpCenter"), L.get(ln, "HelpCenterLink"));
		helpCenter.applyInWindow();
		helpCenter.setClassString(CSS_LINK);
		result.add(helpCenter.getElement());
		span = new Span(L.get(ln, "HelpCenterInfo"));
		span.setClassName(CSS_INFOTEXT);
		result.add(span.getElement());

		result.add(new SpaceHtml(15).getElement());

		result.add(CssCollector.getFile("misc/help_short.css"));
	}

	/**
	 * Lists each shortcut as a two-column row: its key text and the translated action name.
	 */
	private void applyShowShortcuts(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		HeadingHtml heading = new HeadingHtml(L.get(ln, "Shortcuts"), 2);
		result.add(heading.getElement());
		result.add(new SpaceHtml(10).getElement());

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("table-default-form shortcuts-table");

		// The manager instance stays locked while the list is read and iterated; this only
		// excludes code that synchronizes on the same object.
		synchronized (ShortcutManager.get()) {
    		List<Shortcut> shortcuts = ShortcutManager.get().getShortcuts();
    		for (Shortcut shortcut : shortcuts) {
    			RowHtml row = table.addRow();
    			row.addValue(shortcut.getShortcutText(ln));
    			row.addValue(L.get(ln, shortcut.getLangForAction()));
    		}
		}

		result.add(table.getElement());

		result.add(CssCollector.getFile("misc/shortcuts_info.css"));
	}

	/**
	 * Shows up to three groups: errors needing action, errors that can be a problem, and infos.
	 * Each group appears only when non-empty, under its own heading. The lifetime hint and the
	 * RESET_ERRORS button are always added, even with no entries at all.
	 */
	private void applyShowErrors(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		List<AppInfo> infos = AppInfosErrors.getInfos();
		List<AppError> errorsNeedAction = AppInfosErrors.getErrorsNeedAction();
		List<AppError> errorsCanBeProblem = AppInfosErrors.getErrorsCanBeProblem();

		// needs action
		if (!errorsNeedAction.isEmpty()) {
			Span info = new Span(L.getColSp(ln, "AppErrorsInfo"));
			info.setClassName("appErrorsInfo");
			result.add(info.getElement());

			// Numbering restarts at 1 in each group: two action errors and one possible problem
			// render as #1, #2 and then #1.
			int i = 1;
			for (AppError error : errorsNeedAction) {
				Div div = getErrorDiv(ln, i, error);
				result.add(div.getElement());

				i++;
			}
		}

		// can be a problem
		if (!errorsCanBeProblem.isEmpty()) {
			Span info = new Span(L.getColSp(ln, "AppErrorsCanBeProblem"));
			info.setClassName("appErrorsInfo");
			result.add(info.getElement());

			int i = 1;
			for (AppError error : errorsCanBeProblem) {
				Div div = getErrorDiv(ln, i, error);
				result.add(div.getElement());

				i++;
			}
		}

		// infos
		if (!infos.isEmpty()) {
			Span info = new Span(L.getColSp(ln, "AppInfo"));
			info.setClassName("appErrorsInfo");
			result.add(info.getElement());

			int i = 1;
			for (AppInfo error : infos) {
				Div div = getInfoDiv(ln, i, error);
				result.add(div.getElement());

				i++;
			}
		}

		Span errorsLifetimeHint = new Span(L.get(ln, "AppErrorsInfoMore"));
		result.add(errorsLifetimeHint.getElement());
		result.add(new Br().getElement());

		Command commandReset = new Command(CommandPath.RESET_ERRORS);
		CmdButton button = new CmdButton(L.get(ln, "DiscardHowH"), null, commandReset);
		result.add(new ButtonBarHtml(new ButtonBar(button)).getElement());

		result.add(new Br().getElement());
	}

	/**
	 * Builds a details div with a message, an optional details line, a solution and an expiry
	 * line. The three out-of-memory types form one else-if chain; WRITE_FAILED and DATABASE_ERROR
	 * are separate checks. DATABASE_ERROR shows its subject with no solution, and any other type
	 * leaves message and solution empty.
	 */
	private Div getErrorDiv(L.Ln ln, int errorIndex, AppError error) {
		Div div = new Div();
		div.setClassName("appErrorDetails");

		Div message = new Div();
		message.setClassName("appErrorDetailsContent");

		Div solution = new Div();
		solution.setClassName("appErrorDetailsContent");

		Div expireDate = new Div();
		expireDate.setClassName("appErrorDetailsContent");

		String errortext = null;
		// The details line, prefixed with the Error label, is shown only when the error has
		// details.
		if (error.getDetails() != null) {
			errortext = L.getColSp(ln, "Error") + error.getDetails();
		}
		if (error.getType() == AppError.ErrorType.OUT_OF_MEMORY_READWRITE) {
			message.setText("#" + errorIndex + ": " + L.replaced(ln, "ErrorOutOfMemory", error.getSubject()));
			solution.setText(L.get(ln, "ErrorOutOfMemorySolution"));
		}
		else if (error.getType() == AppError.ErrorType.OUT_OF_MEMORY_GENERAL) {
			message.setText("#" + errorIndex + ": " + L.get(ln, "ErrorOutOfMemoryGeneral"));
			solution.setText(L.get(ln, "ErrorOutOfMemoryGeneralSolution"));
		}
		else if (error.getType() == AppError.ErrorType.OUT_OF_MEMORY_SHOW_PAGE) {
			message.setText("#" + errorIndex + ": " + L.replaced(ln, "ErrorOutOfMemoryShowPage", error.getSubject()));
			solution.setText(L.get(ln, "ErrorOutOfMemoryShowPageSolution"));
		}
		if (error.getType() == AppError.ErrorType.WRITE_FAILED) {
			message.setText("#" + errorIndex + ": " + L.replaced(ln, "ErrorWriteFailed", error.getSubject()));
			solution.setText(L.get(ln, "ErrorWriteFailedSolution"));
		}
		if (error.getType() == AppError.ErrorType.DATABASE_ERROR) {
			message.setText("#" + errorIndex + ": " + error.getSubject());
		}

		// Errors are shown as valid for one day: one created at 10:00 shows a valid-until time of
		// 10:00 the next day.
		DateTime expires = error.getCreated().plusDays(1);
		expireDate.setText(L.replaced(ln, "ErrorValidUntil", DateUtils.renderDatetime(ln, expires)));

		div.addElement(message);
		if (errortext != null) {
			Div message2 = new Div();
			message2.setClassName("appErrorInfo");
			message2.setText(errortext);
			div.addElement(message2);
		}
		div.addElement(solution);
		div.addElement(expireDate);

		return div;
	}

	/**
	 * Only NO_MORE_LICENSES gets a message and solution, the solution via HtmlUtils.applyText; any
	 * other type shows just the expiry, which is the creation time plus one day.
	 */
	private Div getInfoDiv(L.Ln ln, int index, AppInfo info) {
		Div div = new Div();
		div.setClassName("appErrorDetails");

		Div message = new Div();
		message.setClassName("appErrorDetailsContent");

		Div solution = new Div();
		solution.setClassName("appErrorDetailsContent");

		Div expireDate = new Div();
		expireDate.setClassName("appErrorDetailsContent");

		if (info.getType()==AppInfo.InfoType.NO_MORE_LICENSES) {
			message.setText("#" + index + ": " + L.get(ln, "LicenseCount"));
			HtmlUtils.applyText(solution, L.get(ln, "AccessFailedNoLicense"));
		}

		DateTime expires = info.getCreated().plusDays(1);
		expireDate.setText(L.replaced(ln, "ErrorValidUntil", DateUtils.renderDatetime(ln, expires)));

		div.addElement(message);
		div.addElement(solution);
		div.addElement(expireDate);

		return div;
	}

	/**
	 * Adds a single span with the NoRightsInfo text.
	 */
	private void addNoRights(List<XElement> result) {
		L.Ln ln = contextBean.getLn();
		Span span = new Span(L.get(ln, "NoRightsInfo"));
		result.add(span.getElement());
	}

	/**
	 * Builds a two-row table in a configuration-heading-area div. The first row holds the project
	 * title and, with withOptions, the change-project controls; the second holds the info area
	 * built with the same flag.
	 */
	private void addProjectInfo(List<XElement> result, boolean withOptions) {
		L.Ln ln = contextBean.getLn();

		XTable table = new XTable();
		RowHtml row = table.addRow();

		Div projectArea = new Div();
		projectArea.setClassName("configuration-heading-area");

		// title
		Div projectName = new Div();
		projectName.setClassName("configuration-page-title");
		projectName.setText(L.getColSp(ln, "Project") + ProjectsManager.getCurrentName());

		row.addValue(projectName);

		if (withOptions) {
			// change project
			row.addValue(getChangeProject());
		}

		row = table.addRow();

		Div infosArea = new Div();
		this.getAreaProjectInfos(infosArea, withOptions);
		row.addValue(infosArea);

		projectArea.addElement(table);
		result.add(projectArea);
	}

	/**
	 * Reads statistics for the project's data source file together with the uploads and thumbnails
	 * directories. When reading or rendering throws, the error is logged and the div is still
	 * added, empty, since the table is added only after both sections are built.
	 */
	private void addProjectStatistics(List<XElement> result) {
		Div div = new Div();

		XTable table = new XTable(false);
		table.setClassString("statistics_table");

		File file = ProjectsManager.getCurrentInstance().getConfiguration().getProjectDataSourceConfig().getFile();
		try {
    		ProjectStatistics statistics = StatisticsRead.readProjectStatistics(AppStateProjectData.get().getTypeRegister(),
    				file, ApplicationInst.getWorkingDirectoryUploads(), ApplicationInst.getWorkingDirectoryThumbnails());

    		// files statistics
    		addFilesInfo(table, statistics);

    		// project records
    		addProjectRecords(table, statistics);

    		div.addElement(table);
		}
		catch(Exception e) {
			Log.error("Error reading statistics", e);
		}

		result.add(div);
	}

	/**
	 * Adds the uploads section. Byte lengths are divided by 1024.0 before rendering, so 2048 bytes
	 * is passed on as 2.0 KB. Each file's path and size are listed, separated by blank lines, and
	 * turned into br tags in one cell; counts and total sizes follow in their own rows.
	 */
	private void addFilesInfo(XTable table, ProjectStatistics statistics) {
		L.Ln ln = contextBean.getLn();

		ProjectFilesStatistics files = statistics.getFiles();

		double uploadsKb = (files.getUploadsLength() / 1024.0);
		double thumbnailsKb = (files.getThumbnailsLength() / 1024.0);

		RowHtml row = table.addRow();
		row.addValue(L.get(ln, "StatisticsFilesUploads")).setClassString("statistics_heading").setColSpan(2);

		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsFiles"));

		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (Pair<File, Long> entry : files.getFileLengths()) {
			double sizeKb = (entry.getSecond() / 1024.0);
			// The blank-line separator goes before every entry but the first, so no trailing break
			// is left.
			if (i>0) {
				sb.append("\n\n");
			}
			sb.append(entry.getFirst().getAbsolutePath());
			sb.append("\n");
			sb.append(DoubleUtil.renderMbKb(sizeKb));
			i++;
		}

		Span content = new Span();
		content.addAllContent(HtmlUtils.newlinesToBrTags(sb.toString()));
		row.addValue(content);

		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsUploadsCount"));
		row.addValue("" + files.getUploadsCount());

		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsThumbnailsCount"));
		row.addValue("" + files.getThumbnailsCount());

		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsUploadsSize"));
		row.addValue(DoubleUtil.renderMbKb(uploadsKb));

		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsThumbnailsSize"));
		row.addValue(DoubleUtil.renderMbKb(thumbnailsKb));
	}

	/**
	 * Adds the records section: a sum row, one row per non-system type, then fixed system types in
	 * two groups. If isSystemType accepts _view but not a or b, then counts a:3, b:4 and _view:10
	 * give a sum of 7.
	 */
	private void addProjectRecords(XTable table, ProjectStatistics statistics) {
		L.Ln ln = contextBean.getLn();
		RowHtml row = table.addRow();
		row.addValue(L.get(ln, "StatisticsRecords")).setClassString("statistics_heading").setColSpan(2);

		Map<String, Integer> rootRecordsCounter = statistics.getRecords().getRootRecordsCounter();

		// sum row
		int sum = 0;
		for (Map.Entry<String, Integer> entry : rootRecordsCounter.entrySet()) {
			String typeName = entry.getKey();
			if (TypeDefinitionInfo.isSystemType(typeName)) {
				continue;
			}
			sum += entry.getValue();
		}
		row = table.addRow();
		row.addValue(L.getColon(ln, "StatisticsRecordsCountSumH"));
		row.addValue("" + sum);

		// type rows
		row = table.addRow();
		// A non-breaking space keeps this spacer cell from being empty.
		row.addValue("\u00a0").setColSpan(2);
		for (Map.Entry<String, Integer> entry : rootRecordsCounter.entrySet()) {
			String typeName = entry.getKey();
			Integer count = entry.getValue();
			// A missing count shows as 0 in the type rows.
			if (count == null) {
				count = 0;
			}

			if (TypeDefinitionInfo.isSystemType(typeName)) {
				continue;
			}

			// The type's display config supplies the title shown before the type name, as "Title
			// (typeName):".
			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);

			row = table.addRow();
			row.addValue(displayConfig.getTitle() + " (" + typeName + "):");
			row.addValue("" + count);
		}

		// special types
		row = table.addRow();
		row.addValue(L.get(ln, "StatisticsSystemRecords")).setClassString("statistics_heading").setColSpan(2);

		// These rows use fixed internal type names through addTypeRow, so a type with no records
		// still shows 0.
		this.addTypeRow(table, statistics, "_access-history", L.getColon(ln, "OpenedRecently"));
		this.addTypeRow(table, statistics, "_usersetting", L.getColon(ln, "Annotations"));
		this.addTypeRow(table, statistics, "_userpref", L.getColon(ln, "UserSettingsH"));
		this.addTypeRow(table, statistics, "_order_info", L.getColon(ln, "SortOrderH"));
		this.addTypeRow(table, statistics, "_history", L.getColon(ln, "ChangeHistory"));

		row = table.addRow();
		row.addValue("\u00a0").setColSpan(2);

		this.addTypeRow(table, statistics, "_view", L.getColon(ln, "Views"));
		this.addTypeRow(table, statistics, "_notification", L.getColon(ln, "Notifications"));
	}

	/**
	 * Looks up the count for one type name and adds a label and count row, with a missing entry
	 * shown as 0.
	 */
	private void addTypeRow(XTable table, ProjectStatistics statistics, String typeName, String label) {
		Map<String, Integer> rootRecordsCounter = statistics.getRecords().getRootRecordsCounter();

		Integer count = rootRecordsCounter.get(typeName);
		if (count == null) {
			count = 0;
		}

		RowHtml row = table.addRow();
		row.addValue(label);
		row.addValue("" + count);
	}

	/**
	 * Builds the delete confirmation: a warning, a _confirm_delete checkbox, an optional checkbox
	 * listing application scripts, a storage hint for SQL storage, and Perform and Cancel buttons.
	 * The Perform button has id _perform_delete, starts disabled and sends DELETE_PROJECT with
	 * perform=yes and delete_scripts=yes; Cancel returns to MANAGE_PROJECT.
	 */
	private void addDeleteProject(List<XElement> result) {
		L.Ln ln = contextBean.getLn();

		Div wrapper = new Div();
		wrapper.setStyle("width: 50vw; padding-top: 1em;");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "DeleteProjectContents"), 1);
		heading.setClassName("configuration-page-title");

		Span span = new Span(L.get(ln, "DeleteProjectQuestion"));
		span.setStyle("color: red; font-size: 1.4em;");

		// Scripts are read before the application files are fetched, so the list below comes from
		// this read.
		ScriptManager.readScripts(true, null);
		List<ScriptFile> applicationFiles = ScriptManager.getApplicationFiles();

		CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_confirm_delete", L.get(ln, "DeleteProjectCheckbox"), true);

		ButtonBarHtml buttonBar = new ButtonBarHtml();

		Command command = new Command(CommandPath.DELETE_PROJECT);
		command.setData("perform", "yes");
		command.setData("delete_scripts", "yes");

		CmdButton button = new CmdButton(L.get(ln, "PerformDeleteH"), null, command);
		button.setId("_perform_delete");
		button.setEnabled(false);
		buttonBar.addButton(button);

		command = new Command(CommandPath.MANAGE_PROJECT);
		button = new CmdButton(L.get(ln, "Cancel"), null, command);
		buttonBar.addButton(button);

		wrapper.addElement(heading);

		wrapper.addElement(span);

		wrapper.addElement(new Br());
		wrapper.addElement(new Br());
		wrapper.addElement(checkbox);
		wrapper.addElement(new Br());

		// The scripts checkbox appears only when application scripts exist, and it starts checked.
		if (!applicationFiles.isEmpty()) {
    		StringBuilder scriptNames = new StringBuilder();
    		for (ScriptFile file : applicationFiles) {
    			// A comma goes before every name but the first: scripts a and b render as "a, b".
    			if (scriptNames.length() > 0) {
    				scriptNames.append(", ");
    			}
    			scriptNames.append(file.getPathAndFile());
    		}

    		// The label receives the script count and the joined names, for example 2 and "a, b".
    		String scriptCheckboxLabel = L.replaced(ln, "DeleteProjectScriptsCheckbox", "" + applicationFiles.size(),
    		        scriptNames.toString());
    		CheckboxFieldHtml checkboxScripts = new CheckboxFieldHtml("_confirm_delete_scripts", scriptCheckboxLabel, true);
    		checkboxScripts.setChecked(true);

    		wrapper.addElement(new Br());
    		wrapper.addElement(checkboxScripts);
    		wrapper.addElement(new Br());
		}

		DataSourceConfig systemDataSourceConfig = ProjectsManager.getCurrentInstance().getConfiguration()
		        .getProjectDataSourceConfig();
		if (systemDataSourceConfig.isSqlStorage()) {
			String text = null;
			boolean isPersonalWorkingDir = ApplicationInst.currentWorkingDirIsPersonalDir();
			// The hint is picked in order: personal working directory, then SQLite source, then
			// the general SQL hint.
			if (isPersonalWorkingDir) {
				text = L.get(ln, "DeletePersonalProjectSqlHint");
			}
			else if (ProjectsManager.getCurrentInstance().isSqliteDataSource()) {
				text = L.get(ln, "DeleteProjectSqliteHint");
			}
			else {
				text = L.get(ln, "DeleteProjectSqlHint");
			}
			HintInfoHtml warning = new HintInfoHtml(text);
			warning.setWithIcon(false);
			wrapper.addElement(new Br());
			wrapper.addElement(warning);
		}

		wrapper.addElement(new Br());

		wrapper.addElement(buttonBar);

		result.add(wrapper.getElement());

		// delete_project.js goes to the page-content JS collector rather than the result list.
		this.contextBean.getJsCollectorPageContent().addFileContent("configuration/delete_project.js");
	}

}
