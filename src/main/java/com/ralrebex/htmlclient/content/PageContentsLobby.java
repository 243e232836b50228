/*
 * Builds the HTML fragments of the lobby (start) page. A page template asks handle() for a named
 * insert, and handle() sends each name to a private builder that appends XElements to a shared
 * result list. The builders read global state from ProjectsManager, AppStateUsers, ApplicationInst
 * and SystemInst, and read per-request state (language, current command, user login, session) from
 * the ContextHandler. Clickable elements carry Commands that the ContextHandler turns into link or
 * onclick targets. The start area is decided in a fixed order: login prompt, then valid-project
 * info, then the open-error report, and otherwise the "add new content" chooser. Login-failure
 * messages and the password-change error are read once and then removed from session or user
 * state, so they do not show again on the next render.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.examples.ExampleConfig;
import com.ralrebex.application.examples.ExamplesManager;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Hr;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.Strong;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.FileUtils.DirectoryStatistics;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.read.project.ProjectsReader;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.OpenProjectStatus;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.ErrortextHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.PasswordFieldHtml;
import com.ralrebex.htmlclient.controls.SubmitButtonHtml;
import com.ralrebex.htmlclient.controls.button.ButtonSidebarHtml;
import com.ralrebex.htmlclient.controls.custom.PanelItemsList;
import com.ralrebex.htmlclient.controlsext.FlatAreaButton;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.AppLinkHtml;
import com.ralrebex.htmlclient.html.AppLinkHtml.LinkType;
import com.ralrebex.htmlclient.html.AppTextHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.dialog.DialogParts;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.AppHeadingHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.GridLayout;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.misc.BlockerInfoHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.pages.SaveAsPage;
import com.ralrebex.htmlclient.pages.StorageModePage;
import com.ralrebex.htmlclient.pages.access.AccessHistoryPage;
import com.ralrebex.htmlclient.pages.configuration.ProjectsPage;
import com.ralrebex.htmlclient.parts.LobbyPart;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.parts.helpers.PageTitleTool;
import com.ralrebex.htmlclient.parts.helpers.PageUserTool;
import com.ralrebex.htmlclient.parts.storage.StorageSummaryPart;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Lobby page.
 */
public class PageContentsLobby extends AbstractPageContents {

	/**
	 * Per-request context that every builder reads for the language, the current command, the user
	 * login and session values. It also turns each Command into a link or onclick target.
	 */
	private ContextHandler contextBean;

	public PageContentsLobby(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<>();

		if (insertName.equals("lobby_breadcrumb")) {
			XElement content = PageTitleTool.getBreadcrumb(contextBean);
			result.add(content);
		}
		
		// main
		if (insertName.equals("start_project_area")) {
			addShowStart(result);
		} else if (insertName.equals("lobby_page_title")) {
			// The title is left out when opening the project failed, because addProjectOpenError
			// renders its own error heading in that case. The page line below is added only in the
			// non-responsive design.
			if (!AppStateUsers.get().getOpenProjectStatus().hasError()) {
				result.add(PageTitleTool.getLobbyPageTitle(contextBean));
			}
			if (!contextBean.isDesignResponsive()) {
				addPageLine(result);
			}
		} else if (insertName.equals("lobby_sidebar_corner")) {
			result.add(getSidebarCorner().getElement());
		} else if (insertName.equals("lobby_user")) {
			result.add(PageUserTool.getPageHeaderUser(contextBean, true));

		} else if (insertName.equals("login_form")) {
			addLoginForm(result);
		} else if (insertName.equals("change_password")) {
			// getChangePassword() is a Boolean that may be null. Null is treated as false, so the
			// form renders without the forced-change notice row.
			Boolean forced = contextBean.getUserState().getChangePassword();
			applyChangePassword(result, forced == null ? false : forced.booleanValue());

		} else if (insertName.equals("my_projects_compact")) {
			result.add(getMyProjects());
		} else if (insertName.equals("working_dir_info")) {
			result.add(getWorkingDirInfo());
		} else if (insertName.equals("modify_working_dir")) {
			result.add(getModifyWorkingDir());
		} else if (insertName.equals("working_dir_statistics_compact")) {
			result.add(getWorkingDirStatistics());

		} else if (insertName.equals("add_new_content")) {
			result.addAll(createAddNewContent(false));
		} else if (insertName.equals("add_example_configuration")) {
			result.addAll(createAddExample());
		} else if (insertName.equals("sidebar_content")) {
			result.add(getSidebarContent());
		}

		// right side
		if (insertName.equals("recent_start")) {
			addRecentStart(result);
		}
		else if (insertName.equals("recent_full")) {
			addRecentFull(result);
		}

		// main
		if (insertName.equals("lobby_design_specific")) {
			addModifyDesign(result);
		}
		
		// All five parameters come from the current command. Only the edit mode is also stored in
		// session data under "type_edit_mode". SaveAsPage itself receives the title, the type
		// name, the project name and the path preselection.
		if (insertName.equals("save_as")) {
			String newTypeTitle = contextBean.getCommand().getValue("newTypeTitle");
			String newTypeName = contextBean.getCommand().getValue("newTypeName");
			String projectName = contextBean.getCommand().getValue("projectName");
			String editMode = contextBean.getCommand().getValue("edit_mode");
			String pathPreselection = contextBean.getCommand().getValue("path");

			contextBean.getSessionBean().getSessionData().setValue("type_edit_mode", editMode);
			
			SaveAsPage page = new SaveAsPage(contextBean, newTypeTitle, newTypeName);
			result.addAll(page.getBasicSettings(projectName, pathPreselection));
		} else if (insertName.equals("edit_module_storage_head")) {
			XElement dialogHead = DialogParts.getDialogHead("resources/img/lobby/storage_mode.svg", 
					L.get(contextBean.getLn(), "SetStorageModeH"), null);
			result.add(dialogHead);
		} else if (insertName.equals("edit_module_storage")) {
			// Reads the same command parameters as "save_as", except edit_mode, and stores nothing
			// in the session.
			String newTypeTitle = contextBean.getCommand().getValue("newTypeTitle");
			String newTypeName = contextBean.getCommand().getValue("newTypeName");
			String projectName = contextBean.getCommand().getValue("projectName");
			String pathPreselection = contextBean.getCommand().getValue("path");

			StorageModePage page = new StorageModePage(contextBean, newTypeTitle, newTypeName);
			result.addAll(page.getStorageMode(projectName, pathPreselection));
		}

		return result;
	}

	/**
	 * Shows the current project's name with a "login needed" notice, the login form, and a warning
	 * about missing user managers if one applies. It is reached only from addShowStart, after a
	 * current instance with user configuration was confirmed. That is why
	 * getCurrentInstance().getName() is called here without a null check.
	 */
	private void addLoginMissingArea(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();

		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		InfotextHtml infotext = new InfotextHtml(projectInst.getName() + ": " + L.get(ln, "ProjectNeedLogin"));
		result.add(infotext.getElement());
		
		addLoginForm(result);
		
		applyNoUserWithManageUsersRight(result);
	}

	/**
	 * Corner tile of the sidebar: the logo and the application name. A click sends
	 * OPEN_PROJECT_CONTENT, and the tooltip uses the "ProjectContentH" text.
	 */
	private Div getSidebarCorner() {
		Ln ln = contextBean.getLn();
		Div div = new Div();
		div.setClassName("sidebar-corner");
		Command commandOpen = new Command(CommandPath.OPEN_PROJECT_CONTENT);
		div.setOnclick(contextBean.writeCommandOnclick(commandOpen));
		div.setTitle(L.get(ln, "ProjectContentH"));
		ImgHtml img = new ImgHtml("resources/img/frame/logo_white.svg");
		img.setClassString("svg_icon_32");
		Div divLabel = new Div();
		divLabel.setText(L.get(contextBean.getLn(), "AppName"));
		
		div.addElement(img);
		div.addElement(divLabel);
		
		return div;
	}

	/**
	 * Picks the start-area content in a fixed order. A valid project (an instance that has a user
	 * configuration) wins first. Otherwise, a recorded open error is reported. Otherwise, the
	 * new-content chooser is shown. Each earlier branch returns, so exactly one of the three
	 * renders.
	 */
	private void addCurrentProjectInfo(List<XElement> result) throws Exception {
		boolean hasValidProject = ProjectsManager.hasCurrentInstance() &&
									ProjectsManager.getCurrentInstance().hasUserConfiguration();
		if (hasValidProject) {
			addValidProjectInfo(result);
			return;
		}
		
		OpenProjectStatus openProjectStatus = AppStateUsers.get().getOpenProjectStatus();
 		boolean hasErrors = openProjectStatus.hasError();
 		if (hasErrors) {
 			addProjectOpenError(result, openProjectStatus);
 			return;
 		}
		
		addStartNewContent(result);
	}

	/**
	 * Renders the title row, then a row of buttons (open on the left; settings and manage on the
	 * right), then the project description, then the user-manager warning. All of these go in that
	 * order into the same result list.
	 */
	private void addValidProjectInfo(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		ViewConfig firstViewAvailable = ProjectInfo.getFirstViewAvailable(contextBean.getUserLogin(), null);
		String projectName = ProjectsManager.getCurrentName();
		boolean isDesignResponsive = contextBean.isDesignResponsive();

		addTitelAndInfo(result, isDesignResponsive);
		
		Div divButtons = new Div();
		divButtons.setStyle("width: 100%;");
		
		Div buttonsLeft = new Div();
		buttonsLeft.setClassName("lobby-page-buttons-left");
		
		// The generic "OpenApplication" label is used only for the project named "Default". Any
		// other name fills the "OpenProject" template; a project called "Sales", for example, gets
		// that template with "Sales" inserted.
		String openButtonLabel = L.get(ln, "OpenApplication");
		if (!"Default".equals(projectName)) {
			openButtonLabel = L.replaced(ln, "OpenProject", projectName);
		}
		
		FlatButton button = new FlatButton("_button_open_project", openButtonLabel, 
				contextBean.writeCommand(new Command(CommandPath.OPEN_PROJECT_CONTENT)));
		button.setBigger(true);
		button.addClass("flat-button-blue");
		button.setImgFile("resources/img/lobby/icon-open-project.svg");
		
		// ProjectInfo returns null when the logged-in user can see no view. The open button is
		// then disabled, and its tooltip explains why.
		if (firstViewAvailable == null) {
			button.setEnabled(false);
			button.setTitle(L.get(contextBean.getLn(), "NoViewAvailable"));
		}
		buttonsLeft.addElement(button);

		Div buttonsRight = new Div();
		buttonsRight.setClassName("lobby-page-buttons-right");
		
		// The settings and manage buttons exist only in the non-responsive design. In the
		// responsive design the right-hand div stays empty.
		if (!isDesignResponsive) {
			Command command = new Command(CommandPath.PROJECT_CONFIGURATION);
			button = new FlatButton("_button_project_settings", L.get(ln, "ProjectSettings"), 
					contextBean.writeCommand(command));
			button.setBigger(true);
			button.addClass("flat-button-gray");
			
			buttonsRight.addElement(button);
	
			command = new Command(CommandPath.MANAGE_PROJECT);
			// The project name travels as command data, so it is URL-encoded as UTF-8 before being
			// attached.
			command.setData("project", UrlUtils.encodeUrlUTF8(ProjectsManager.getCurrentName()));
			button = new FlatButton("_button_manage_project", L.get(ln, "ManageProject"), 
					contextBean.writeCommand(command));
			button.setBigger(true);
			button.addClass("flat-button-gray");
			
			buttonsRight.addElement(button);
		}

		divButtons.addElement(buttonsLeft);
		divButtons.addElement(buttonsRight);
		result.add(divButtons);

		// info text
		String projectDescription = projectInst.getConfiguration().getProjectSettings().getProjectDescription();
		// A null description adds nothing. Otherwise, HtmlUtils.applyText fills a padded div with
		// the text.
		if (projectDescription != null) {
			Div projectDescriptionDiv = new Div();
			projectDescriptionDiv.setStyle("padding: 1.5em 0em;");
			HtmlUtils.applyText(projectDescriptionDiv, projectDescription);
			result.add(projectDescriptionDiv);
		}

		applyNoUserWithManageUsersRight(result);
	}

	/**
	 * Builds a two-column grid whose first cell is an empty Span, so that the storage text lands
	 * in the second column and is right-aligned. In the responsive design only the empty cell is
	 * added, and the grid just reserves a minimum height.
	 */
	private void addTitelAndInfo(List<XElement> result, boolean isDesignResponsive) {
		GridLayout layout = new GridLayout(2);
		layout.setStyle("min-height: 4em;");
		
		layout.add(new Span());

		if (!isDesignResponsive) {
			Div storageInfo = new Div();
			storageInfo.setStyle("text-align: right; padding-top: 1.5em; color: #666;");
			storageInfo.setText(ApplicationInst.getWorkingFileOrDirectoryString());
			layout.add(storageInfo);
		}
		
		result.add(layout.getElement());
	}

	private void addStartNewContent(List<XElement> result) throws Exception {
		result.addAll(createAddNewContent(false));
	}

	/**
	 * Builds a block with a heading, blocker info, the error message and a storage table. The
	 * storage mode comes from the first entry of the sorted project configurations. When there are
	 * none, configValues stays null, the table remains empty, and the SQL details below are
	 * skipped.
	 */
	private void addProjectOpenError(List<XElement> result, OpenProjectStatus openProjectStatus) throws Exception {
		Ln ln = contextBean.getLn();
		Div div = new Div();
		div.setStyle("display: inline-block;");
		
		AppHeadingHtml heading = new AppHeadingHtml(L.get(ln, "ErrorOpenProject"), 1, "lobby-page-title-error");
		BlockerInfoHtml info = new BlockerInfoHtml(L.get(ln, "ErrorOpenProjectInfo"));
		div.addElement(heading);
		div.addElement(new SpaceHtml(20));
		div.addElement(info);
		div.addElement(new SpaceHtml(20));
		
		XTable table = new XTable();

		DataSourceConfigValues configValues = null;
		List<ProjectConfig> configurations = ProjectsManager.getProjectConfigurationsSorted();
		if (!configurations.isEmpty()) {
			ProjectConfig configuration = configurations.get(0);
			DataSourceConfig systemDataSourceConfig = configuration.getProjectDataSourceConfig();

			configValues = systemDataSourceConfig.getConfigValues();
			
			StorageSummaryPart.addStorageMode(configValues, ln, table);
		}

		// SQL failures get a dedicated template that includes the error message, and also get the
		// SQL connection details appended to the table. Other failures get only the localized
		// "Error" label followed by the raw message.
		if (openProjectStatus.isSqlException()) {
			Span span = new Span();
			HtmlUtils.applyText(span, L.replaced(ln, "ErrorOpenProjectSql", openProjectStatus.getErrorMessage()));
			div.addElement(span);

			if (configValues != null) {
				StorageSummaryPart.addSqlInfo(configValues, ApplicationInst.getWorkingDirectory(), ln, table);
			}
		} else {
			Span span = new Span(L.getColSp(ln, "Error") + openProjectStatus.getErrorMessage());
			div.addElement(span);
		}
		
		div.addElement(new SpaceHtml(10));
		div.addElement(table);

		result.add(div.getElement());
	}

	/**
	 * Returns only a "no rights" notice when a valid project exists but the user may not edit its
	 * content. Without a valid project, the rights check does not block. After the check come an
	 * optional back bar or welcome block, then the container with the three start areas, and
	 * finally the example tiles.
	 */
	private List<XElement> createAddNewContent(boolean tiny) throws Exception {
		List<XElement> result = new ArrayList<>();
		Ln ln = contextBean.getLn();

		boolean hasValidProject = ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration();
		boolean hasRightChangeProject = UserRights.hasRightEditContentForProject(contextBean.getUserLogin());
		
		if (hasValidProject && !hasRightChangeProject) {
			InfotextHtml infotext = new InfotextHtml(L.get(ln, "NoRightsInfo"));
			result.add(infotext.getElement());
			
			return result;
		}
		
		ApplicationInst.getWorkingFile();
		
		final String BUTTONS_DIV_ID = "add_content_buttons_div";

		// addModifyDesign sets add_button_back to "true" on its ADD_PROJECT_CONTENT link. Arriving
		// through that link therefore shows a "GoBack" bar pointing to SHOW_START instead of the
		// responsive welcome block. The value defaults to false when absent.
		boolean linkBack = contextBean.getCommand().getValueAsBoolean("add_button_back", false);
		
		if (linkBack) {
			String commandString = contextBean.writeCommand(new Command(CommandPath.SHOW_START));
			
			ButtonBarHtml buttonBar = new ButtonBarHtml();
			buttonBar.addButton(new ButtonDef(L.get(ln, "GoBack"), commandString));
			
			result.add(buttonBar.getElement());
		} else if (contextBean.isDesignResponsive()) {
			HorzDivsLayout layout = new HorzDivsLayout();
			layout.setClassName("lobby-page-welcome-layout");
			
			ImgHtml icon = new ImgHtml("resources/img/lobby/new_application.svg");
			icon.setClassString("lobby-page-welcome-img");
			
			Div info = new Div();
			info.setClassName("lobby-page-info");
			info.addContent(HtmlUtils.toHtmlSpan(L.get(ln, "WelcomeInfotext")));
			
			layout.add(icon);
			layout.add(info);
			
			result.add(layout.getElement());
		}
		
		Div container = new Div();
		container.setStyle("padding-top: 3em;");
		
		// When tiny is true, an expand link comes first. Its onclick runs jQuery show() on the
		// element whose id is BUTTONS_DIV_ID.
		if (tiny) {
			String text = L.get(contextBean.getLn(), "AddNewContent");
			AppLinkHtml expandLink = new AppLinkHtml(text + " >", LinkType.EXPAND_LINK);
			expandLink.setOnclick("$('#" + BUTTONS_DIV_ID + "').show();");
			result.add(expandLink.getElement());
		}

		Div divTable = new Div();
		divTable.setClassName("start-with-area");

		Div divForm = new Div();
		divForm.setClassName("start-with-area");

		Div divText = new Div();
		divText.setClassName("start-with-area");

		// All start areas send the same ADD_CONTENT command and differ only in their
		// "type_edit_mode" value.
		Command command = new Command(CommandPath.ADD_CONTENT);
		command.setData("type_edit_mode", "start_with_table");
		divTable.setOnclick(contextBean.writeCommandOnclick(command));
		
		command = new Command(CommandPath.ADD_CONTENT);
		command.setData("type_edit_mode", "start_with_form");
		divForm.setOnclick(contextBean.writeCommandOnclick(command));

		command = new Command(CommandPath.ADD_CONTENT);
		command.setData("type_edit_mode", "start_with_text");
		divText.setOnclick(contextBean.writeCommandOnclick(command));

		divTable.addElement(new HeadingHtml(L.get(ln, "TableDraftLine"), 2).setClassName("start-with-heading"));
		// The table and form areas each get an extra button from PageContentsLobbyEdit between the
		// heading and the info text. The text area has no button.
		PageContentsLobbyEdit
				.addStartWithTableButton(ln, divTable);
		divTable.addElement(new InfotextHtml(L.get(ln, "TableDraftInfo")));

		divForm.addElement(new HeadingHtml(L.get(ln, "FormDraftLine"), 2).setClassName("start-with-heading"));
		PageContentsLobbyEdit.addStartWithFormButton(ln, divForm);
		divForm.addElement(new InfotextHtml(L.get(ln, "FormDraftInfo")));

		divText.addElement(new HeadingHtml(L.get(ln, "TextDraftLine"), 2).setClassName("start-with-heading"));
		divText.addElement(new InfotextHtml(L.get(ln, "TextDraftInfo")));

		// Mode explanation
		String title = L.get(ln, "StartWithOwnData");
		// The heading changes with context: "StartWithOwnData" when there is no valid project yet,
		// "AddOwnData" when content is being added to an existing one.
		if (hasValidProject) {
			title = L.get(ln, "AddOwnData");
		}
		HeadingHtml heading = new HeadingHtml(title, 3);
		heading.setClassName("start-with-mode-heading");
		container.addElement(heading);

		container.addElement(divTable);
		container.addElement(divForm);
		container.addElement(divText);

		// Examples
		createExamples(container);
		
		result.add(container.getElement());
		
		return result;
	}
	
	/**
	 * Builds the add-example form for the example named by the command's "directory" value. The
	 * ADD_EXAMPLE command is disabled for SQL-storage projects and when any of the example's type
	 * names already exist. Without a current instance, no type names are read, so nothing
	 * conflicts and isSqlProject is false. Elements are appended in this order: line break, red
	 * warnings, form, script, info text, and last the example showcase, even though the showcase
	 * is built before the warnings.
	 */
	private List<XElement> createAddExample() throws Exception {
		List<XElement> result = new ArrayList<>();

		// The && short-circuits, so getCurrentConfiguration() is reached only when a current
		// instance exists.
		boolean isSqlProject = ProjectsManager.hasCurrentInstance() 
								&& ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig().isSqlStorage();
		
		List<String> existingTypeNames = new ArrayList<>();
		if (ProjectsManager.hasCurrentInstance()) {
			existingTypeNames = MiscDataAccess.getInstance().getTypeRegister().getTypeNames(); 
		}
		
		// system type form
		Command currentCommand = contextBean.getCommand();
		
		Ln ln = contextBean.getLn();
		String exampleDirectory = currentCommand.getValue("directory");
		ExampleConfig exampleConfig = ExamplesManager.getInstance().getExample(ln, exampleDirectory);
		
		// Conflicts are the example's type names that already appear in the type register. The
		// warning joins them with commas; for example, if types "A" and "B" already exist, both
		// are listed.
		List<String> conflictingTypes = exampleConfig.getExistingTypes(existingTypeNames);
		
		Command command = new Command(CommandPath.ADD_EXAMPLE);
		command.setData("directory", exampleDirectory);
		// setEnsureOnlyOnce is set so that the command is marked to run only once.
		command.setEnsureOnlyOnce(true);
		
		if (isSqlProject || !conflictingTypes.isEmpty()) {
			command.setEnabled(false);
		}
		
		Command cancelCommand = null;
		// Cancel returns to the add-content page when a valid project exists, and to the start
		// page otherwise.
		if (ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration()) {
			cancelCommand = new Command(CommandPath.ADD_PROJECT_CONTENT);
		} else {
			cancelCommand = new Command(CommandPath.SHOW_START);
		}
		
		// Default values for the edit form: add the example's data and views, and save. The
		// directory is repeated so that the form posts it back with the command.
		Record record = new Record();
		record.setStringValue("directory", exampleDirectory);
		record.setBooleanValue("add_data", true);
		record.setBooleanValue("add_views", true);
		record.setStringValue("save", "yes");
		
		result.add(new Br().getElement());
		
		List<XElement> formElements = EditRecordTool.getEditSystemTypeWithButtons(ln, command, cancelCommand, record, "_add_example");
		
		// Info displayed above
		Div showContent = new Div();
		showContent.setClassName("add_example_info");
			ImgHtml img = getExampleImage(exampleConfig);
			Div showContentText = new Div();
			showContentText.setClassName("add_example_info_text");
				Span title = new Span(exampleConfig.getTitle());
				title.setClassName("add_example_info_title");
				Span subtitle = HtmlUtils.toHtmlSpan(exampleConfig.getDescriptionText());
				subtitle.setClassName("add_example_info_subtitle");
			
			showContentText.addElement(title);
			showContentText.addElement(new Br());
			showContentText.addElement(subtitle);

		showContent.addElement(img);
		showContent.addElement(showContentText);
		
		// warning
		if (isSqlProject) {
			Span notAvailable = new Span(L.get(ln, "NotAvailableForSql"));
			notAvailable.setStyle("color: red;");
			result.add(notAvailable);
		}
		if (!conflictingTypes.isEmpty()) {
			Span notAvailable = new Span(L
					.replaced(ln, "TypeExistsForExample", StringUtils.joinWithComma(conflictingTypes)));
			notAvailable.setStyle("color: red;");
			result.add(notAvailable);
		}

		// buttons and fields
		result.addAll(formElements);
		
		// js
		result.add(JsCollector.getJs("application/add_example.js"));
		
		// info
		InfotextHtml exampleInfotext = new InfotextHtml(L.get(ln, "AddExampleInfo"));
		result.add(exampleInfotext.getElement());
		
		// showing the example
		result.add(showContent.getElement());
		
		return result;
	}

	/**
	 * Appends a heading and one clickable tile per example to the parent container. If reading the
	 * examples throws, the error is logged and a single localized "Error" span replaces the tiles,
	 * so the rest of the chooser still renders.
	 */
	private void createExamples(Div parent) throws Exception {
		Ln ln = contextBean.getLn();

		boolean hasValidProject = ProjectsManager.hasCurrentInstance() 
									   && ProjectsManager.getCurrentInstance().hasUserConfiguration();

		Div container = new Div();
		container.setStyle("float: left; width: 100%;");

		String title = L.get(ln, "ExampleConfigurations");
		// The heading reads "AddExample" when a valid project exists, and "ExampleConfigurations"
		// when starting fresh.
		if (hasValidProject) {
			title = L.get(ln, "AddExample");
		}
		HeadingHtml heading = new HeadingHtml(title, 3);
		heading.setClassName("start-with-mode-heading");
		container.addElement(new SpaceHtml(30));
		container.addElement(heading);
		
		container.addElement(new SpaceHtml(20));
		
		Div content = new Div();
		content.setClassName("start-with-content");

		try {
			List<ExampleConfig> examples = ExamplesManager.getInstance().getExamples(ln);
			List<ExampleConfig> examplesCopy = ListUtils.getCopy(examples);
	
			for (ExampleConfig example : examplesCopy) {
				Div div = getExampleArea(example);
				content.addElement(div);
			}
		} catch (Exception e) {
			Log.error("Error reading examples", e);

			Span error = new Span();
			error.setText(L.get(ln, "Error"));
			content.addElement(error);
		}

		container.addElement(content);
		
		parent.addElement(container);
	}

	/**
	 * Each tile sends ADD_EXAMPLE with "directory" set to the example's name. createAddExample
	 * later reads that value back from the command to load the same example.
	 */
	private Div getExampleArea(ExampleConfig example) {
		Command command = new Command(CommandPath.ADD_EXAMPLE);
		command.setData("directory", example.getName());

		Div div = new Div();
		div.setClassName("add_example_button");
		div.setOnclick(contextBean.writeCommandOnclick(command));

		ImgHtml img = getExampleImage(example);
		
		Div textContent = new Div();
		textContent.setClassName("add_example_button_area");
		
		HeadingHtml heading = new HeadingHtml(example.getTitle(), 2);
		
		Span text = new Span(example.getDescription());
		text.addClassName("add_example_button_text");
		
		textContent.addElement(heading);
		textContent.addElement(text);
		
		HorzDivsLayout layout = new HorzDivsLayout(img, textContent);
		
		div.addElement(layout);

		return div;
	}
	
	/**
	 * Resolves the example image inside the example's language subdirectory. In the web
	 * environment the file bytes are inlined as a base64 data URI with a PNG media type. Otherwise
	 * an absolute links path to the file is used. If the read fails, the error is logged and the
	 * ImgHtml gets a null path. Outside the rich client the image is drawn 50% grayscale.
	 */
	private ImgHtml getExampleImage(ExampleConfig example) {
		Ln ln = contextBean.getLn();

		File imageDir = ExamplesManager.getExamplesSubdir(example.getName(), ln);
		File imageFile = new File(imageDir, example.getImage());

		String imagePath = null;
		if (Environment.isWeb()) {
			try {
				byte[] bytes = FileUtils.readFileBytes(imageFile);
				String base64Str = Utils.asBase64(bytes);
				
				imagePath = "data:image/png;base64," + base64Str;
			} catch (IOException e) {
				Log.error("Error reading image file", imageFile, e);
			}
		} else {
			imagePath = UrlUtils.createAbsoluteLinksPath(imageFile.toString());
		}
		
		ImgHtml img = new ImgHtml(imagePath);

		if (!Environment.isRichClient()) {
			img.setStyle("-webkit-filter: grayscale(50%); filter: grayscale(50%);");
		}

		return img;
	}

	/**
	 * Chooses among three cases. With no working directory, it shows only the working-directory
	 * info from ProjectsPage. With a directory but no current configuration, it shows the
	 * directory path, the page-submit script and the add-content part. With both, it shows the
	 * compact project info, the module info and then the working-directory info.
	 */
	private List<XElement> getModuleDetails() throws Exception {
		List<XElement> result = new ArrayList<>();

		File workingDirectory = ApplicationInst.getWorkingDirectory();
		ProjectConfig projectConfiguration = ProjectsManager.getCurrentConfiguration();
		
		if (workingDirectory == null) {
			ProjectsPage page = new ProjectsPage(contextBean);
			result.add(page.getWorkingDirInfo());

			result.add(new Br().getElement());
		} else if (projectConfiguration == null) {
			XElement content = LobbyPart.getAddContent(contextBean);
			
			File workingDir = SystemInst.getWorkingDirectoryOnly();
			InfotextHtml infotext = new InfotextHtml(
					L.get(contextBean.getLn(), "WorkingDir") + ": " + workingDir.getAbsolutePath());
			result.add(infotext.getElement());

			result.add(new Br().getElement());
			
			// add project submit method
			JsCollector js = new JsCollector();
			// The collector registers submit and submit-page scripts and is added before the
			// add-content part.
			js.addSubmit().addSubmitPage();
			result.add(js.getElement());
			
			result.add(content);
		} else {
			ProjectsPage page = new ProjectsPage(contextBean);
			result.add(page.getCurrentProjectInfoCompact());

			result.add(page.getCurrentModulesInfo());
			
			result.add(new Br().getElement());
			
			result.add(page.getWorkingDirInfo());
		}

		return result;
	}
	
	/**
	 * The open or closed state is stored as the user value "my_projects_opened", compared against
	 * the string "true". The toggle link saves the inverted value through SAVE_USER_VALUE and then
	 * sends SHOW_START to re-render. The link reads "< <" while open and "> >" while closed.
	 */
	@Deprecated
	private Div getMyProjects() {
		String contentId = "my_projects_content";
		boolean opened = ("true").equals(UserDataAccess.getInstance().getUserValue(null, null, "my_projects_opened"));
		
		Div div = new Div();
		
		Span span = new Span("[" + L.get(contextBean.getLn(), "MyProjects") + "]");
		span.setStyle("font-size: 1.1em;");
		
		Command command = new Command(CommandPath.SAVE_USER_VALUE);
		command.setData("name", "my_projects_opened");
		if (opened) {
			command.setData("value", "false");
		} else {
			command.setData("value", "true");
		}
		command.setFollowingCommand(new Command(CommandPath.SHOW_START));
		
		LinkHtml linkOpen = new LinkHtml(opened ? "< <" : "> >", contextBean.writeCommand(command));
		
		Div content = getMyProjectsContent(contentId, opened);
		
		div.addElement(span);
		div.addElement(linkOpen);
		div.addElement(content);
		
		return div;
	}
	
	@Deprecated
	private Div getMyProjectsContent(String divId, boolean opened) {
		Div div = new Div(null, divId);
		if (!opened) {
			div.setDisplayNone();
		}

		Command command = new Command(CommandPath.SHOW_PROJECTS);

		div.addElement(getProjectsList());
		
		LinkHtml link = new LinkHtml(L.get(contextBean.getLn(), "Details") + "...", contextBean.writeCommand(command));
		div.addElement(link.getElement());
		
		return div;
	}
	
	@Deprecated
	private Div getWorkingDirInfo() {
		Div wrapper = new Div();
		
		File workingDir = SystemInst.getWorkingDirectoryOnly();
		
		Ln ln = contextBean.getLn();
		
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "WorkingDirInfotext"));
		wrapper.addElement(infotext);
		
		AppHeadingHtml headingDir = new AppHeadingHtml(L.get(contextBean.getLn(), "WorkingDir") + " " 
				+ StringUtils.startWithCapital(workingDir.getAbsolutePath()), 2, AppHeadingHtml.HeadingType.LINE_DOTTED1);
		wrapper.addElement(headingDir);

		PanelItemsList list = new PanelItemsList(PanelItemsList.ItemImage.OPEN);
		
		Map<String, ProjectConfig> projectConfigs = ProjectsReader.readProjectConfigurations(workingDir);
		for (Entry<String, ProjectConfig> projectConfig : projectConfigs.entrySet()) {
			String projectName = projectConfig.getValue().getName();
			Command command = new Command(CommandPath.OPEN_WORKING_DIRECTORY, "working_dir", workingDir.getAbsolutePath(),  "project", projectName);
			list.addListItemHref(projectName, null, contextBean.writeCommand(command));
		}
		
		wrapper.addElement(list);
		
		return wrapper;
	}
	
	/**
	 * The relocate command opens in a 700x400 window and expects a "directory_path" value back. In
	 * the web environment the command is disabled, and the button's tooltip says the feature is
	 * not available there.
	 */
	private Div getModifyWorkingDir() {
		Div wrapper = new Div();

		Ln ln = contextBean.getLn();
		
		AppHeadingHtml headingDir = new AppHeadingHtml(L.get(ln, "Edit"), 2,
				AppHeadingHtml.HeadingType.LINE_DOTTED1);
		wrapper.addElement(headingDir);
		
		Command command = new Command(CommandPath.RELOCATE_WORKING_DIR);
		command.setData().values_returned(Utils.array("directory_path"));
		command.setInWindow(700, 400);
		CmdButton buttonMove = new CmdButton(L.getDots(ln, "MoveWorkingDirectory"), "move_working_dir", command);
		if (Environment.isWeb()) {
			command.setEnabled(false);
			buttonMove.setTitle(L.get(ln, "NotAvailableInWeb"));
		}
		wrapper.addElement(buttonMove);

		return wrapper;
	}

	/**
	 * Shows directory, file and size counts for the working directory. The size is given in
	 * megabytes when it is at least 1 MB, and in kilobytes otherwise. The "#.###" format keeps at
	 * most three decimals and drops trailing zeros: for example, 1.23456 MB prints "1.235", 2.5
	 * prints "2.5", and 0.5 MB falls to the KB branch instead.
	 */
	private Div getWorkingDirStatistics() {
		Div wrapper = new Div();

		Ln ln = contextBean.getLn();

		File workingDir = SystemInst.getWorkingDirectoryOnly();
		
		DirectoryStatistics statistics = FileUtils.getDirectoryStatistics(workingDir);
		
		Span span = new Span(L.getColSp(ln, "DirectoryConsistsOf"));
		wrapper.addElement(span);
		
		Strong strong = new Strong("" + statistics.getDirectoriesCount());
		wrapper.addElement(strong);
		span = new Span(L.get(ln, "Directories") + ", ");
		wrapper.addElement(span);

		strong = new Strong("" + statistics.getFilesCount());
		wrapper.addElement(strong);
		span = new Span(L.get(ln, "Files") + ", ");
		wrapper.addElement(span);

		DecimalFormat df = new DecimalFormat("#.###");
		double mb = statistics.getFileSizeAllFilesMB();
		if (mb >= 1) {
			strong = new Strong(df.format(mb));
			wrapper.addElement(strong);
			span = new Span(L.get(ln, "MetabyteFileSize"));
			wrapper.addElement(span);
		} else {
			double kb = statistics.getFileSizeAllFilesKB();
			strong = new Strong(df.format(kb));
			wrapper.addElement(strong);
			span = new Span(" KB");
			wrapper.addElement(span);
		}

		return wrapper;
	}
	
	@Deprecated
	private Div getProjectsList() {
		Div wrapper = new Div();

		List<File> workingDirs = AppStateUsers.get().getUserWorkspaces();
		int allProjectsCounter = 0;
		
		boolean hasDots = false;
		for (File workingDir : workingDirs) {
			int workingDirProjectsCounter = 0;
			Map<String, ProjectConfig> projectConfigs = ProjectsReader.readProjectConfigurations(workingDir);
			for (Entry<String, ProjectConfig> projectConfig : projectConfigs.entrySet()) {
				if (workingDirProjectsCounter >= 5) {
					addMoreButton(wrapper);
					break;
				}
				String projectName = projectConfig.getValue().getName();
				Command command = new Command(CommandPath.OPEN_WORKING_DIRECTORY, "working_dir", workingDir.getAbsolutePath(),  "project", projectName);
				FlatAreaButton button = new FlatAreaButton(null, projectName, contextBean.writeCommand(command));
				wrapper.addElement(button);
				workingDirProjectsCounter++;
				allProjectsCounter++;
			}
			
			// A workspace label is shown only when there is more than one workspace. The path is
			// shortened in the middle to 30 characters, and the full path is kept in the tooltip.
			if (workingDirs.size() > 1) {
				String fullPath = workingDir.getAbsolutePath();
				String reducedText = StringUtils.limitTextMiddle(fullPath, 30);
				AppTextHtml workingDirInfo = new AppTextHtml("[" + reducedText + "]", AppTextHtml.TextType.INFO);
				workingDirInfo.setTitle(fullPath);
				wrapper.addElement(workingDirInfo);
				wrapper.addElement(new Br());
			}
			
			wrapper.addElement(new Br());
			
			if (!hasDots) {
				if (allProjectsCounter >= 10) {
					addMoreButton(wrapper);
					return wrapper;
				}
			}
		}

		return wrapper;
	}

	/**
	 * The "(...)" button sends SHOW_PROJECTS, the same target as the "more projects" entry in the
	 * sidebar.
	 */
	private void addMoreButton(Div wrapper) {
		Command command = new Command(CommandPath.SHOW_PROJECTS);
		FlatAreaButton button = new FlatAreaButton(null, "(...)", contextBean.writeCommand(command));
		wrapper.addElement(button);
	}
	
	/**
	 * Builds the sidebar buttons. The first is labelled with the current project's name, or
	 * "StartNew" when there is none, and always sends SHOW_START. The "Add" button appears only
	 * for a valid project and when the user has the right for ADD_PROJECT_CONTENT. The "other
	 * projects" button is always present. A button is marked selected when the current command's
	 * path equals its own command's path.
	 */
	private XElement getSidebarContent() {
		Div content = new Div();
		Ln ln = contextBean.getLn();

		boolean hasValidProject = ProjectsManager.hasCurrentInstance() 
								   && ProjectsManager.getCurrentInstance().hasUserConfiguration();
		
		String projectButtonLabel = null;
		String projectButtonTitle = null;
		if (hasValidProject) {
			projectButtonLabel = ProjectsManager.getCurrentName();
			projectButtonTitle = L.getColSp(ln, "CurrentApplication") + ProjectsManager.getCurrentName();
		} else {
			projectButtonLabel = L.get(ln, "StartNew");
		}
		Command command = new Command(CommandPath.SHOW_START);
		ButtonSidebarHtml button = new ButtonSidebarHtml(projectButtonLabel, null, contextBean.writeCommand(command));

		button.addClass("sidebar-project-button");

		if (contextBean.getCommand().equalsPath(command.getPath())) {
			button.setSelected(true);
		}
		
		// The tooltip is set only for a valid project, where it names the current application.
		if (projectButtonTitle != null) {
			button.setTitle(projectButtonTitle);
		}
		content.addElement(button);

		content.addElement(new SpaceHtml(15));

		// - New data
		if (hasValidProject) {
			command = new Command(CommandPath.ADD_PROJECT_CONTENT);

			boolean hasRight = UserRights
					.hasRightForCommand(contextBean.getUserLogin(), null, command);
			if (hasRight) {
				String label = L.get(ln, "Add");
				button = new ButtonSidebarHtml(label, "resources/img/menu/add.svg",
						contextBean.writeCommand(command));

				if (contextBean.getCommand().equalsPath(command.getPath())) {
					button.setSelected(true);
				}

				content.addElement(button);
			}
		}

		// - more projects
		command = new Command(CommandPath.SHOW_PROJECTS);
		
		button = new ButtonSidebarHtml(L.get(ln, "OtherProjectsShortH"), "resources/img/lobby/icon-more-projects.svg", contextBean.writeCommand(command));
		button.setName("_sidebar_recent");
	
		if (contextBean.getCommand().equalsPath(command.getPath())) {
			button.setSelected(true);
		}
		
		content.addElement(button);

		return content;
	}
	
	/**
	 * Adds nothing without a current project instance, because the username field depends on the
	 * project settings. The form posts back to SHOW_LOGIN_SINGLE_PAGE when the current request
	 * came from there, and to SHOW_LOGIN_PROJECT otherwise. It contains a username row, a password
	 * row and a submit row.
	 */
	private void addLoginForm(List<XElement> result) {
		if (!ProjectsManager.hasCurrentInstance()) {
			return;
		}

		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();
		Ln ln = contextBean.getLn();
		
		Command currentCommand = contextBean.getCommand();
		
		PasswordFieldHtml fieldPassword = new PasswordFieldHtml("password");
		SubmitButtonHtml submitButton = new SubmitButtonHtml(L.get(ln, "Login"));

		Command command = null; 
		if (currentCommand.equalsPath(CommandPath.SHOW_LOGIN_SINGLE_PAGE)) {
			command = new Command(CommandPath.SHOW_LOGIN_SINGLE_PAGE);
		} else {
			command = new Command(CommandPath.SHOW_LOGIN_PROJECT);
		}

		FormHtml form = new FormHtml("login_form", contextBean.writeCommand(command));
		
		// The failure text is chosen with this priority: the message stored in the session, then
		// the command's "login_failed_message", then the generic "LoginIncorrect" text. Both
		// session values are removed right after they are read, so a reload without a new failure
		// shows no stale message.
		if (currentCommand.getValueAsBoolean("login_failed", false)) {
			String text = null;
			
			String loginFailedMessage = contextBean.getSessionValue("login_failed_message");
			String loginFailedKey = contextBean.getSessionValue("login_failed_key");
			
			contextBean.removeSessionValue("login_failed_message");
			contextBean.removeSessionValue("login_failed_key");
			
			if (loginFailedMessage != null) {
				text = loginFailedMessage;
			}

			if (text == null) {
				text = currentCommand.getStringValue("login_failed_message");
			}
			if (text == null) {
				text = L.get(contextBean.getLn(), "LoginIncorrect");
			}
			
			ErrortextHtml errortext = new ErrortextHtml(text);
			form.addElement(errortext);
			
			form.addElement(JsCollector.getJs("application/login_failed.js"));
			
			// The "missing_licenses" key adds a table of known users, built from the first list of
			// the separated license usage.
			if ("missing_licenses".equals(loginFailedKey)) {
				Pair<List<Record>, List<Record>> licenses = LicenseManager.getLicensesUsageOfProjectSeparated();
				
				Div div = new Div();
				div.setStyle("display: inline-block;");

				HeadingHtml heading = new HeadingHtml(L.get(ln, "KnownUsersH"), 2);
				div.addElement(heading);
				
				PageContentsMisc.getLicensesTable(ln, div, licenses.getFirst(), false);
				
				form.addElement(div);
			}
		}
		
		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("login_form_table");
		
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "LoginUsername"));
		// When the project lists its users, the username is chosen from a dropdown. Otherwise it
		// is typed into a plain input. Both use the field name "login".
		if (projectSettings.getProjectListsUsers()) {
			SelectHtml select = new SelectHtml("login", null, null);
			
			// If reading the users throws, the error is logged and readUsersAll stays null. The
			// dropdown then renders empty, but the form is still shown.
			List<Record> readUsersAll = null;
			try {
				readUsersAll = UserDataAccess.getInstance().readUsersAll(null);
			} catch (Exception e) {
				Log.error("Error reading users", e);
			}
			if (readUsersAll != null) {
				for (Record user : readUsersAll) {
					// Builds the option label as login, then a space, then "(firstname lastname)"
					// in parentheses, keeping only the parts that are non-null. For example: login
					// "u1" with "A" and "B" gives "u1 (A B)"; with only "A" it gives "u1 (A)";
					// with neither it gives "u1". The option value is always the bare login.
					StringBuilder sb = new StringBuilder();
					
					String firstname = user.getStringValue("firstname"); 
					String lastname = user.getStringValue("lastname");
					
					sb.append(user.getStringValue("login"));
					
					boolean hasName = (firstname != null) || (lastname != null); 
					boolean hasFullName = (firstname != null) && (lastname != null);
					if (hasName) {
						sb.append(" (");
					}
					if (firstname != null) {
						sb.append(firstname);
					}
					if (hasFullName) {
						sb.append(" ");
					}
					if (lastname != null) {
						sb.append(lastname);
					}
					if (hasName) {
						sb.append(")");
					}
					
					select.add(user.getStringValue("login"), sb.toString());
				}
			}
			
			// "login_used" from the command preselects that user in the dropdown.
			String loginUsed = currentCommand.getStringValue("login_used");
			if (loginUsed != null) {
				select.setSelected(loginUsed);
			}
			row.addValue(select);
		} else {
			InputFieldHtml fieldName = new InputFieldHtml("login");
			row.addValue(fieldName);
		}

		row = table.addRow();
		row.addValue(L.getColon(ln, "LoginPassword"));
		row.addValue(fieldPassword);
		
		row = table.addRow();
		row.addValue("");
		row.addValue(submitButton);
		
		form.addElement(table);
		
		result.add(form.getElement());
	}

	/**
	 * Builds a form that posts "password_old", "password_new1" and "password_new2" to
	 * CHANGE_PASSWORD, and shows the logged-in login as plain text. When atLogin is true, a notice
	 * row spanning both columns comes first.
	 */
	private void applyChangePassword(List<XElement> result, boolean atLogin) {
		Ln ln = contextBean.getLn();
		
		Command command = new Command(CommandPath.CHANGE_PASSWORD);
		FormHtml form = new FormHtml("change_password_form", contextBean.writeCommand(command));
		
		SubmitButtonHtml submitButton = new SubmitButtonHtml(L.get(ln, "ChangePasswordH"));
		PasswordFieldHtml fieldPasswordOld = new PasswordFieldHtml("password_old");
		PasswordFieldHtml fieldPassword1 = new PasswordFieldHtml("password_new1");
		PasswordFieldHtml fieldPassword2 = new PasswordFieldHtml("password_new2");
		
		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("login_form_table");

		if (atLogin) {
			RowHtml row = table.addRow();
			CellHtml cellInfo = row.addCell();
			cellInfo.setColSpan(2);
			InfotextHtml infotext = new InfotextHtml(L.getColon(ln, "LoginChangePasswordInfo"));
			cellInfo.addContent(infotext.getElement());
		}

		// An error left in the user state is shown in its own full-width row and then cleared, so
		// it appears on only one render.
		String error = contextBean.getUserState().getError();
		if (error != null) {
			RowHtml row = table.addRow();
			CellHtml cellInfo = row.addCell();
			cellInfo.setColSpan(2);
			ErrortextHtml errortext = new ErrortextHtml(error);
			cellInfo.addContent(errortext.getElement());
			
			contextBean.getUserState().setError(null);
		}
		
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "LoginUsername"));
		row.addValue(contextBean.getUserLogin());

		row = table.addRow();
		row.addValue(L.getColon(ln, "LoginPasswordOld"));
		row.addValue(fieldPasswordOld);
		
		row = table.addRow();
		row.addValue(L.getColon(ln, "LoginPasswordNew1"));
		row.addValue(fieldPassword1);

		row = table.addRow();
		row.addValue(L.getColon(ln, "LoginPasswordNew2"));
		row.addValue(fieldPassword2);
		
		row = table.addRow();
		row.addValue("");
		row.addValue(submitButton);
		
		form.addElement(table);
		
		result.add(form.getElement());
	}

	/**
	 * Used only for the non-responsive design. The divider and its spacing are left out for
	 * PROJECT_CONFIGURATION, CONFIGURE_USERS and SHOW_START. A storage notice appears for
	 * ADD_PROJECT_CONTENT, and for SHOW_START when there is no valid project. For example,
	 * SHOW_START without a project gives the notice with no margins and no rule.
	 * ADD_PROJECT_CONTENT with a project gives the notice with margins plus a rule. Any other
	 * command gives a spacer div plus a rule.
	 */
	private void addPageLine(List<XElement> result) {
		Command command = contextBean.getCommand();
		Ln ln = contextBean.getLn();
		boolean hasProjectContent = hasValidProject();
		
		boolean addSpaceBelow = true;
		
		if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION)) {
			addSpaceBelow = false;
		} else if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
			addSpaceBelow = false;
		}
		if (command.equalsPath(CommandPath.SHOW_START)) {
			addSpaceBelow = false;
		}

		String infotext = null;

		boolean infotextAddContent = false; 
		if (command.equalsPath(CommandPath.ADD_PROJECT_CONTENT)) {
			infotextAddContent = true;
		}
		if (command.equalsPath(CommandPath.SHOW_START)) {
			if (!hasProjectContent) {
				infotextAddContent = true;
			}
		}
		if (infotextAddContent) {
			String workingFile = ApplicationInst.getWorkingFileOrDirectoryString();
			// With a valid project, the "Add" template receives the project name and the working
			// file. Otherwise the "New" template receives only the working file.
			if (hasValidProject()) {
				infotext = L
						.replaced(ln, "AddNewContentStorageInformationAdd", ProjectsManager.getCurrentName(), workingFile);
			} 
			else {
				infotext = L.replaced(ln, "AddNewContentStorageInformationNew", workingFile);
			}
		}
		
		if (infotext != null) {
			InfotextHtml infotextHtml = new InfotextHtml(infotext);
			if (addSpaceBelow) {
				infotextHtml.setStyle("margin-top: 1em; margin-bottom: 1em;");
			}
			result.add(infotextHtml.getElement());
		} else if (addSpaceBelow) {
			Div spaceDiv = new Div();
			spaceDiv.setStyle("margin-bottom: 2.5em;");
			result.add(spaceDiv);
		}

		if (addSpaceBelow) {
			result.add(new Hr().getElement());
		}
	}

	/**
	 * Asks for login only when all of these hold: the project is valid, its settings require
	 * login, and no user is logged in. In every other case it delegates to addCurrentProjectInfo.
	 */
	private void addShowStart(List<XElement> result) throws Exception {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		boolean hasValidProject = (projectInst != null) && projectInst.hasUserConfiguration();

		boolean showLogin = false;
		if (hasValidProject && ProjectsManager.getCurrentConfiguration().getProjectSettings().getProjectNeedsLogin()
				&& (contextBean.getUserLogin() == null)) {
			showLogin = true;
		}

		if (showLogin) {
			addLoginMissingArea(result);
		} else {
			addCurrentProjectInfo(result);
		}

		// The session value "create" is set to false every time the start area renders, whichever
		// branch ran.
		contextBean.setSessionValue("create", false);
	}

	/**
	 * Renders only in the responsive design and only for SHOW_START. The link sends SELECT_DESIGN
	 * with user_design "design_default" to leave the responsive design. The "add new content" link
	 * appears only for a valid project when the user has the edit right. Its add_button_back flag
	 * makes createAddNewContent show a back bar.
	 */
	private void addModifyDesign(List<XElement> result) throws Exception {
		boolean isDesignResponsive = contextBean.isDesignResponsive();
		if (isDesignResponsive && contextBean.getCommand().equalsPath(CommandPath.SHOW_START)) {
			Ln ln = contextBean.getLn();
			
			boolean hasValidProject = ProjectsManager.hasCurrentInstance()
										   && ProjectsManager.getCurrentInstance().hasUserConfiguration();
			
			boolean hasRightChangeProject = UserRights.hasRightEditContentForProject(contextBean.getUserLogin());
			
			Command command = new Command(CommandPath.SELECT_DESIGN);
			command.addData("user_design", "design_default");

			Command commandAddNew = new Command(CommandPath.ADD_PROJECT_CONTENT);
			commandAddNew.setData("add_button_back", "true");
			
			String linkTarget = contextBean.writeCommand(command);
			
			InfotextHtml infotext = new InfotextHtml(L.get(ln, "ResponsiveDesignInfo"));
			infotext.setStyle("margin-top: 2em; display: inline-block;");
			
			LinkHtml link = new LinkHtml(L.get(ln, "ResponsiveDesignEnd"), linkTarget);
			link.setStyle("margin-top: 0.3em; display: inline-block;");

			if (hasValidProject && hasRightChangeProject) {
				LinkHtml linkAddNew = new LinkHtml(L.getDots(ln, "AddNewContent"),
						contextBean.writeCommand(commandAddNew));
				linkAddNew.setStyle("clear: both; display: inline-block; margin-top: 2.5em; margin-bottom: 2em;");
				result.add(linkAddNew.getElement());
				result.add(new Br().getElement());
			}

			result.add(infotext.getElement());
			result.add(new Br().getElement());
			result.add(link.getElement());
		}
	}

	/**
	 * Uses two columns, or one in the responsive design. The left column lists the user's own
	 * recent changes and the right column lists recently opened items, both using the reduced
	 * limits. A link to the full list follows on the right.
	 */
	private void addRecentStart(List<XElement> result) throws Exception {
		boolean isDesignResponsive = contextBean.isDesignResponsive();
		int layoutWidth = 2;
		if (isDesignResponsive) {
			layoutWidth = 1;
		}

		Div container = new Div();
		GridLayout layout = new GridLayout(layoutWidth);
		Ln ln = contextBean.getLn();

		Div left = new Div();
		left.addClassName("recent_area");

		Div right = new Div();
		right.addClassName("recent_area recent_area_right");

		HeadingHtml recentChanged = new HeadingHtml(L.get(ln, "ChangedRecentlyMe"), 2);
		recentChanged.setClassName("heading-normal");

		HeadingHtml recentOpened = new HeadingHtml(L.get(ln, "OpenedRecently"), 2);
		recentOpened.setClassName("heading-normal");

		left.addElement(recentChanged);
		addRecentChangedUserReduced(left);

		right.addElement(recentOpened);
		addRecentOpenedUserReduced(right);

		addMoreLink(right, isDesignResponsive);

		layout.add(left);
		layout.add(right);
		container.addElement(layout);

		result.add(container.getElement());
	}

	/**
	 * Same grid as addRecentStart, but with the full limits and headings without the
	 * "heading-normal" class. The left column also gets a third block: the project-wide change
	 * history below the user's own changes.
	 */
	private void addRecentFull(List<XElement> result) throws Exception {
		boolean isDesignResponsive = contextBean.isDesignResponsive();
		int layoutWidth = 2;
		if (isDesignResponsive) {
			layoutWidth = 1;
		}
		
		Div container = new Div();
		GridLayout layout = new GridLayout(layoutWidth);
		Ln ln = contextBean.getLn();

		Div left = new Div();
		left.addClassName("recent_area");

		Div right = new Div();
		right.addClassName("recent_area recent_area_right");

		HeadingHtml recentChanged = new HeadingHtml(L.get(ln, "ChangedRecentlyMe"), 2);

		HeadingHtml recentOpened = new HeadingHtml(L.get(ln, "OpenedRecently"), 2);

		HeadingHtml recentChangedProject = new HeadingHtml(L.get(ln, "ChangedRecentlyProject"), 2);
		
		left.addElement(recentChanged);
		addRecentChangedUser(left);
		
		right.addElement(recentOpened);
		addRecentOpened(right);
		
		left.addElement(recentChangedProject);
		addRecentChangedProject(left);

		layout.add(left);
		layout.add(right);
		container.addElement(layout);
		
		result.add(container.getElement());
	}

	/**
	 * The label is "more >>" in the normal design. The responsive design uses the longer "opened
	 * or changed recently" text, because there the link stands alone below the list. Two line
	 * breaks separate the link from the list.
	 */
	private void addMoreLink(Div div, boolean isDesignResponsive) {
		Ln ln = contextBean.getLn();
		String label = L.get(ln, "MoreLowercase") + " >>";
		if (isDesignResponsive) {
			label = L.get(ln, "OpenedOrChangedRecently") + " >>";
		}
		
		Command command = new Command(CommandPath.SHOW_RECENT_IN_LOBBY);
		LinkHtml link = new LinkHtml(label, contextBean.writeCommand(command));
		
		div.addElement(new Br());
		div.addElement(new Br());
		
		div.addElement(link);
	}

	/**
	 * Each of these helpers creates its own AccessHistoryPage and differs only in the list type
	 * and the limit constant passed to it.
	 */
	private void addRecentOpenedUserReduced(Div div) throws Exception {
		AccessHistoryPage page = new AccessHistoryPage(contextBean);
		div.addElements(page.getReadList(AuxDataAccess.ACCESS_HISTORY_READ_REDUCED));
	}

	private void addRecentChangedUserReduced(Div div) throws Exception {
		AccessHistoryPage page = new AccessHistoryPage(contextBean);
		div.addElements(page.getChangedList(AuxDataAccess.ACCESS_HISTORY_CHANGE_REDUCED));
	}

	private void addRecentOpened(Div div) throws Exception {
		AccessHistoryPage page = new AccessHistoryPage(contextBean);
		div.addElements(page.getReadList(AuxDataAccess.ACCESS_HISTORY_READ_LIMIT));
	}

	private void addRecentChangedUser(Div div) throws Exception {
		AccessHistoryPage page = new AccessHistoryPage(contextBean);
		div.addElements(page.getChangedList(AuxDataAccess.ACCESS_HISTORY_CHANGES_LIMIT));
	}

	/**
	 * Uses the global history, so it shows changes from all users, unlike the per-user lists
	 * above. It shares ACCESS_HISTORY_CHANGES_LIMIT with addRecentChangedUser.
	 */
	private void addRecentChangedProject(Div div) throws Exception {
		AccessHistoryPage page = new AccessHistoryPage(contextBean);
		div.addElements(page.getGlobalHistory(AuxDataAccess.ACCESS_HISTORY_CHANGES_LIMIT));
	}

	/**
	 * Warns when the project has users but nobody holds the manage-users right, and offers a
	 * RESET_PROJECT_HAS_USERS button. Both callers reach this only after a current instance with
	 * user configuration was confirmed. Projects without users return at once.
	 */
	private void applyNoUserWithManageUsersRight(List<XElement> result) throws Exception {
		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();
		boolean projectHasUsers = projectSettings.getProjectHasUsers();
		if (!projectHasUsers) {
			return;
		}
		
		if (UserRights.hasUserWithRightManageUsers()) {
			return;
		}

		Ln ln = contextBean.getLn();
		ErrorInfoHtml warning = new ErrorInfoHtml(L.get(ln, "NoUserManageUsersInfo"));
		
		result.add(warning.getElement());
		
		Command commandReset = new Command(CommandPath.RESET_PROJECT_HAS_USERS);
		
		FlatButton button = new FlatButton(null, L.get(ln, "NoUserManageUsersButton"), 
				contextBean.writeCommand(commandReset));
		button.setBigger(true);
		button.addClass("flat-button-blue");
		
		result.add(new SpaceHtml(12).getElement());
		result.add(button.getElement());
	}

	/**
	 * Wraps the written command target in onclick JavaScript through JsUtil on a
	 * "misc_button-area" div, with the text in a span.
	 */
	@Deprecated
	private static Div getFloatButtonArea(ContextHandler contextBean, String imageName, String text,
			Command command) {
		String target = contextBean.writeCommand(command);

		Div div = new Div();
		div.setClassName("misc_button-area");

		div.setOnclick(JsUtil.getOnclickJs(target));

		Span textSpan = new Span();
		textSpan.setText(text);
		div.addElement(textSpan);

		return div;
	}
	
	/**
	 * A null-safe check that a current project exists and has a user configuration. addPageLine
	 * uses it, while the other builders repeat the same condition inline using
	 * hasCurrentInstance().
	 */
	private boolean hasValidProject() {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();
		return (projectInst != null) && projectInst.hasUserConfiguration();
	}

}
