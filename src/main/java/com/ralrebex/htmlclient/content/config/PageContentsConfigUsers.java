/*
 * Builds the HTML fragments for the user and role configuration pages and for the user preferences
 * page, choosing by insert name in handle. Each branch calls builders that append elements to one
 * result list, which handle returns. The builders share the rights record in the user state:
 * initUserRights stores the "manage_users_initial" flag there, and checkHasManageUsers and
 * applyConfigUserOptions read it, so the flag must be set before they run. The roles that
 * applyManageRoles reads are passed to applyShowUsers, so the user table can show role display
 * names in place of role names.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.Right.RightType;
import com.ralrebex.data.rights.RightConfig;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.rights.UserRightGroup;
import com.ralrebex.data.rights.UserRightKey;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.info.InfoHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;
import com.ralrebex.htmlclient.html.misc.WarningInfoHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;
import com.ralrebex.htmlclient.pages.user.ConfigRightsPage;
import com.ralrebex.htmlclient.pages.user.ConfigRolePage;
import com.ralrebex.htmlclient.parts.buttons.CudButtons;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Page contents for configuring authorization
 */
public class PageContentsConfigUsers extends AbstractPageContents {

	/**
	 * Supplies the language, user login, user state and command writing that every builder uses.
	 */
	private ContextHandler contextBean;

	public PageContentsConfigUsers(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("config_users_content")) {
			initUserRights();
			checkHasManageUsers(result);

			// When no roles exist this is a new empty list, so applyShowUsers leaves each user's
			// role names as stored.
			List<UserRole> roles = applyManageRoles(result);
			applyShowUsers(result, roles);
		} else if (insertName.equals("config_user_options")) {
			// The options and the edition notice are added only when ChecksUtil.hasProject returns
			// true; the result list is passed to that check as well.
			if (ChecksUtil.hasProject(contextBean.getLn(), result)) {
				initUserRights();
				checkHasManageUsers(result);

				applyConfigUserOptions(result);
				// The edition notice is left out when running in the Mac desktop sandbox.
				if (!Environment.isMacDesktopSandbox()) {
					applyEdition(result);
				}
			}
		} else if (insertName.equals("edit_role")) {
			ConfigRolePage.applyEditRole(contextBean, contextBean.getCommand(), result);
		} else if (insertName.equals("user_preferences")) {
			// The preferences form is shown only in the web environment, and the password button
			// only to a logged-in user, so either part can appear without the other.
			if (Environment.isWeb()) {
				addFormUserPreferences(result);
				result.add(new SpaceHtml(25).getElement());
			}
			if (contextBean.isUserLoggedIn()) {
				addButtonChangePassword(result);
			}
		}

		return result;
	}

	/**
	 * Appends a spacer followed by the localized "OnlyProEdition" notice.
	 */
	private void applyEdition(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "OnlyProEdition"));

		result.add(new SpaceHtml(25).getElement());
		result.add(infotext.getElement());
	}

	/**
	 * Renders the roles heading and the add-role bar, then reads the role and right records from
	 * the application users configuration, combines them into roles and renders one section per
	 * role. It returns those roles, or a new empty list when there are none, after a
	 * "NoRolesPresent" note.
	 */
	private List<UserRole> applyManageRoles(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();

		result.add(new HeadingHtml(L.get(ln, "Roles"), 1, "heading.user-roles").getElement());

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		Command command = new Command(CommandPath.EDIT_ROLE);
		CmdButton buttonAdd = new CmdButton(L.getDots(ln, "AddRole"), null, command);
		buttonBar.addButton(buttonAdd);
		// The bar is always built but is appended only when the license is not the personal
		// edition.
		if (!AppStateUsers.get().getUserLicense().isEditionPersonal()) {
			result.add(buttonBar.getElement());
		}

		List<Record> roleRecords = DataHandle.readRecords(DataContext.createAppUsersConfig(), "_user-role", null);
		List<Record> rightRecords = DataHandle.readRecords(DataContext.createAppUsersConfig(), "_user-right",
				null);

		List<UserRole> roles = RightPersistence.readRoles(roleRecords, rightRecords);
		if (roles.isEmpty()) {
			InfotextHtml infotext = new InfotextHtml(L.get(ln, "NoRolesPresent"));

			result.add(new Br().getElement());
			result.add(infotext.getElement());
			return new ArrayList<UserRole>();
		}

		for (UserRole role : roles) {
			applyManageRole(result, role);
		}
		return roles;
	}

	/**
	 * Renders one role section: the heading sits next to the edit and delete buttons in a
	 * horizontal layout, and the rights summary follows below. Both commands carry the role name
	 * under the "role" key, and the confirm script runs before the delete command is sent. The
	 * flag returned by getRoleSummary is not used here.
	 */
	private void applyManageRole(List<XElement> result, UserRole role) throws Exception {
		Div div = new Div();
		div.setClassName("role_section");

		Ln ln = contextBean.getLn();
		Pair<Div, Boolean> summary = getRoleSummary(role);
		Div summaryDiv = summary.getFirst();

		Command command = new Command(CommandPath.EDIT_ROLE);
		command.setData("role", role.getName());
		FlatButton buttonEdit = new FlatButton(null, L.get(ln, "SubitemEdit"), contextBean.writeCommand(command));
		buttonEdit.addClass("roles_table_option");

		command = new Command(CommandPath.DELETE_ROLE);
		command.setData("role", role.getName());
		String confirm = JsFunctions.getConfirmDialogAbortOnNo(L.get(ln, "ConfirmDeleteQuestion"));
		FlatButton buttonRemove = new FlatButton(null, L.get(ln, "SubitemDelete"), contextBean.writeCommand(command));
		buttonRemove.addClass("roles_table_option");
		buttonRemove.setJavascriptBefore(confirm);

		Div divHeading = new Div();
		Div divOptions = new Div();
		divOptions.setStyle("margin-top: 0.4em;");
		divHeading.setStyle("padding-right: 2em;");
		HeadingHtml heading = new HeadingHtml(L.getColSp(ln, "Role") + role.getDisplayName(), 2);
		heading.setTooltip(L.getColSp(ln, "Role") + role.getDisplayName());
		divHeading.addElement(heading);

		divOptions.addElement(buttonEdit);
		divOptions.addElement(buttonRemove);

		HorzDivsLayout layoutHeading = new HorzDivsLayout();
		layoutHeading.add(divHeading);
		layoutHeading.add(divOptions);

		div.addElement(layoutHeading);

		div.addElement(summaryDiv);

		result.add(div.getElement());
	}

	/**
	 * Renders the users heading, the create/update/delete buttons for the "_users" type, a table
	 * of users and a hidden field for the selected rows. The button script is registered even when
	 * the personal edition hides the buttons.
	 */
	private void applyShowUsers(List<XElement> result, List<UserRole> roles) throws Exception {
		Ln ln = contextBean.getLn();

		result.add(new SpaceHtml(10).getElement());

		result.add(new HeadingHtml(L.get(ln, "Users"), 1, "heading.users").getElement());
		CudButtons buttonsUser = new CudButtons(contextBean.getLn(), "_users",
				contextBean.getCommandHandler(), CommandPath.CONFIGURE_USERS);
		buttonsUser.registerJs(contextBean);

		if (!AppStateUsers.get().getUserLicense().isEditionPersonal()) {
			result.add(buttonsUser.getElement());
		}

		// The table shows only these eight columns, in this order.
		List<String> userColumns = new ArrayList<>();
		userColumns.add("login");
		userColumns.add("firstname");
		userColumns.add("lastname");
		userColumns.add("roles");
		userColumns.add("phone");
		userColumns.add("email");
		userColumns.add("change_password");
		userColumns.add("token");

		List<Record> records = DataHandle.readRecords(DataContext.createAppUsersConfig(), "_users", null);
		// The records are copied deeply because prepareUserRecords rewrites their "roles" value
		// for display, and that change should not reach the records just read.
		List<Record> recordsShown = RecordUtils.createCopyDeep(records);

		prepareUserRecords(recordsShown, roles);

		ShowRecords recordsList = new ShowRecords(ln, null, "_users", null,
				DisplayModeSettings.create(ViewMode.table), contextBean.getLocale(), false);
		recordsList.setRecords(recordsShown);
		recordsList.setColumnsToShow(userColumns);

		result.addAll(recordsList.render());

		// The hidden field is named for the selected rows of the "_users" type and goes after the
		// table.
		HiddenFieldHtml selectionField1 = new HiddenFieldHtml(ParamConstants.getSelectedRowsFieldName("_users"), null);
		result.add(selectionField1.getElement());
	}

	/**
	 * Builds the project's user options form. Editing is allowed when the login has the manage
	 * users right now, or when the stored initial flag is true. For example, a user whose right
	 * was removed after the flag was stored as true can still save. Without either, the save
	 * command is hidden and a "NoRightToEdit" note is appended.
	 */
	private void applyConfigUserOptions(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();

		boolean hasRightChangeConfig = UserRights.hasRightManageUsers(contextBean.getUserLogin());

		if (!hasRightChangeConfig) {
			Record rightsRecord = contextBean.getUserState().getRightsRecord();
			Boolean manageUsersInitial = rightsRecord.getBooleanValue("manage_users_initial");
			// This unboxing relies on handle having called initUserRights first.
			if (manageUsersInitial) {
				hasRightChangeConfig = true;
			}
		}

		// The form is filled from the current project's settings, copied into a new record.
		ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
		Record record = new Record();
		projectSettings.applyToRecord(record);

		CommandParameters cancelParameters = new CommandParameters(CommandPath.CONFIGURE_USER_OPTIONS);
		cancelParameters.setCommandIsDisabled(true);
		// The save command marks the submit with "save"="yes"; it is built and written as the form
		// target even when it is hidden.
		Command command = new Command(CommandPath.CONFIGURE_USER_OPTIONS).setData("save", "yes");
		if (!hasRightChangeConfig) {
			command.setIsVisible(false);
		}

		String formTarget = contextBean.writeCommand(command);
		ConfigRightsPage.addConfigBasics(ln, result, record, formTarget, hasRightChangeConfig);

		result.add(JsCollector.getJs("configuration/config_user_options.js"));

		if (!hasRightChangeConfig) {
			result.add(InfoHtml.getInfoNotPossible(L.get(ln, "NoRightToEdit")));
		}
	}

	/**
	 * Builds the web preferences form for the "_user_preferences_web" type. The heading shows the
	 * user name, or "NoLogin" when there is none. The design choices come from
	 * DesignConstants.DESIGNS_AVAILABLE with localized labels, and the record is filled with the
	 * session language and the current design.
	 */
	private void addFormUserPreferences(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();

		String typeName = "_user_preferences_web";

		String username = contextBean.getUsername();
		String headingText = null;
		if (username == null) {
			headingText = L.get(ln, "NoLogin");
		} else {
			headingText = L.getColSp(ln, "User") + username;
		}

		HeadingHtml heading = new HeadingHtml(headingText, 3);
		result.add(heading.getElement());

		TypeDefinition typeDefinitionPrefs = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		TypeAttribute attribute = typeDefinitionPrefs.getAttributeUser("design");
		// The cast assumes the "design" attribute of this type is defined as a selection list.
		SelectionListDefinition definition = (SelectionListDefinition) attribute.getFieldDefinition();

		List<Pair<String, String>> designSelections = new ArrayList<Pair<String, String>>();
		for (Pair<String, String> design : DesignConstants.DESIGNS_AVAILABLE) {
			designSelections.add(Pair.get(design.getFirst(), L.get(ln, design.getSecond())));
		}

		// The design attribute's field definition gets the localized choices before the form is
		// built, so the form lists them.
		definition.setConfigurationValues(designSelections);

		Record record = new Record();
		record.setStringValue("language",
				contextBean.getSessionBean().getSessionData().getLanguage());
		record.setStringValue("design", contextBean.getCurrentDesign());

		CommandParameters cancelParameters = new CommandParameters(CommandPath.LOGIN_PREFERENCES)
				.setCommandIsDisabled(true);
		Command command = new Command(CommandPath.LOGIN_PREFERENCES).setData("save", "yes");
		FormHtml form = EditRecordTool.getEditSystemTypeForm(contextBean, command, record, typeName,
				cancelParameters);

		result.add(form.getElement());
	}

	/**
	 * Appends a heading and a button that sends the CHANGE_PASSWORD command.
	 */
	private void addButtonChangePassword(List<XElement> result) throws Exception {
		Ln ln = contextBean.getLn();

		HeadingHtml heading = new HeadingHtml(L.get(ln, "ChangePasswordH"), 3);
		result.add(heading.getElement());

		CmdButton button = new CmdButton(L.get(ln, "ChangeMyPasswordH"), null,
				new Command(CommandPath.CHANGE_PASSWORD));
		button.setClassname("flat-button flat-button-blue flat-button-bigger");

		result.add(button.getElement());
	}

	/**
	 * Builds the rights summary of a role: general rights first, then one block per right group.
	 * The Boolean tells whether any entry was added. Manage users is read from the role, the other
	 * rights from its right config for the role's name. A group with neither a data right nor a
	 * content right is skipped, and a group line shows the data right only. For example, a role
	 * with manage users and one read-only group gives "ManageUsers", a spacer, then the group's
	 * types and "ReadOnly".
	 */
	private Pair<Div, Boolean> getRoleSummary(UserRole role) throws Exception {
		Ln ln = contextBean.getLn();
		Div div = new Div();
		div.setStyle("padding-left: 1.5em;");
		String forRole = role.getName();
		RightConfig rightConfig = role.getRightConfig();

		boolean hasEntries = false;

		// general
		if (role.hasManageUsers()) {
			div.addElement(new Div(L.get(ln, "ManageUsers")));
			hasEntries = true;
		}
		if (rightConfig.hasModifyNavigation(forRole)) {
			div.addElement(new Div(L.get(ln, "ModifyNavigation")));
			hasEntries = true;
		}
		if (rightConfig.hasEditContent(forRole)) {
			div.addElement(new Div(L.get(ln, "EditExistingContent")));
			hasEntries = true;
		}
		if (rightConfig.hasAddContent(forRole)) {
			div.addElement(new Div(L.get(ln, "AddNewContent")));
			hasEntries = true;
		}
		if (rightConfig.hasSpecial(forRole, Right.RightType.RUN_SCRIPTS)) {
			div.addElement(new Div(L.get(ln, "RightRunScripts")));
			hasEntries = true;
		}
		if (rightConfig.hasSpecial(forRole, Right.RightType.EDIT_SCRIPTS)) {
			div.addElement(new Div(L.get(ln, "RightEditScripts")));
			hasEntries = true;
		}

		// type groups
		List<UserRightGroup> userRightsGroups = rightConfig.getUserRightsGroups();

		for (UserRightGroup group : userRightsGroups) {
			UserRightKey key = group.getKey();
			RightType rightData = key.getRightData();
			RightType rightContent = key.getRightContent();

			if (rightData == null && rightContent == null) {
				continue;
			}

			Div groupDiv = new Div();

			// types
			List<String> typeNames = group.getTypeNames();
			List<String> typeNamesShown = new ArrayList<String>();
			for (String typeName : typeNames) {
				// The type name "_all" is shown as the localized "AllExisting" text instead of a
				// type display name.
				if ("_all".equals(typeName)) {
					typeNamesShown.add(L.get(ln, "AllExisting"));
				} else {
					String displayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
					typeNamesShown.add(displayName);
				}
			}
			Div typeDisplayName = new Div(StringUtils.joinWithComma(typeNamesShown));
			typeDisplayName.setStyle("font-weight: bold;");
			groupDiv.addElement(typeDisplayName);

			String dataText = null;
			if (rightData == RightType.READ_ONLY) {
				dataText = L.get(ln, "ReadOnly");
			} else if (rightData == RightType.READ_AND_WRITE) {
				dataText = L.get(ln, "ReadAndWrite");
			} else if (rightData == RightType.READ_AND_WRITE_AND_DELETE) {
				dataText = L.get(ln, "ReadAndWriteAndDelete");
			}

			groupDiv.addElement(new Div(dataText));

			// A spacer goes in only when something already comes before this group.
			if (hasEntries) {
				div.addElement(new SpaceHtml(8));
			}
			div.addElement(groupDiv);
			hasEntries = true;
		}

		return Pair.get(div, hasEntries);
	}

	/**
	 * Stores in the user's rights record, only while the value is still null, whether the login
	 * has the manage users right. Later calls leave it unchanged, so the flag keeps the state from
	 * the first check. For example, true stays true even after the right is removed.
	 */
	private void initUserRights() {
		Record rightsRecord = contextBean.getUserState().getRightsRecord();
		Boolean manageUsersInitial = rightsRecord.getBooleanValue("manage_users_initial");
		if (manageUsersInitial == null) {
			String login = contextBean.getUserLogin();
			boolean hasRightManageUsers = UserRights.hasRightManageUsers(login);
			manageUsersInitial = hasRightManageUsers;

			rightsRecord.setBooleanValue("manage_users_initial", manageUsersInitial);
		}
	}

	/**
	 * Warns when the login has lost the manage users right that the stored flag says it had, and
	 * lists up to ten users who still hold it. Separately, an error is added when neither this
	 * login nor any user has the right.
	 */
	private void checkHasManageUsers(List<XElement> result) {
		Ln ln = contextBean.getLn();

		String login = contextBean.getUserLogin();
		boolean hasRightManageUsers = UserRights.hasRightManageUsers(login);

		Record rightsRecord = contextBean.getUserState().getRightsRecord();
		Boolean manageUsersInitial = rightsRecord.getBooleanValue("manage_users_initial");
		if (!hasRightManageUsers && manageUsersInitial) {
			WarningInfoHtml warning = new WarningInfoHtml(L.get(ln, "UserLosingManageUsers"), true);
			result.add(warning.getElement());

			Div info = new Div();
			info.setClassName("infoBox");

			List<User> users = UserRights.getUsersWithRightManageUsers();
			if (!users.isEmpty()) {
				Div div = new Div(L.getColon(ln, "UsersWithRightManageUsers"));
				info.addElement(div);
			}

			int i = 0;
			for (User user : users) {
				// With twelve such users, ten are listed and then "+ more"; with exactly ten, the
				// loop ends before this check and no suffix appears.
				if (i >= 10) {
					Span span = new Span("+ " + L.get(ln, "MoreLowercase"));
					info.addElement(span);
					break;
				}

				Div div = new Div(user.getLogin() + " (" + StringUtils.joinSpace(user.getFirstname(), user.getLastname())
						+ ")");
				info.addElement(div);

				i++;
			}

			// The info box is appended only when at least one such user exists; otherwise only the
			// warning shows.
			if (!users.isEmpty()) {
				result.add(info.getElement());
			}
		}

		if (!hasRightManageUsers && !UserRights.hasUserWithRightManageUsers()) {
			ErrorInfoHtml warning = new ErrorInfoHtml(L.get(ln, "NoUserManageUsersInfo"));
			result.add(warning.getElement());
		}
	}

	/**
	 * Replaces each record's comma-separated role names with the matching role display names,
	 * joined with spaces. Names with no matching role stay as they are, and records whose roles
	 * value is not a value are skipped. For example, "admin,guest" where only admin has the
	 * display name "Administrator" becomes "Administrator guest".
	 */
	private void prepareUserRecords(List<Record> records, List<UserRole> roles) {
		for (Record record : records) {
			String rolesStr = record.getStringValue("roles");

			if (StringUtils.isNotAValue(rolesStr)) {
				continue;
			}

			List<String> roleDisplayNames = new ArrayList<>();
			List<String> roleNames = StringUtils.splitByComma(rolesStr);
			for (String roleName : roleNames) {
				String roleNameShown = roleName;

				for (UserRole role : roles) {
					if (EqualsUtil.isEqual(role.getName(), roleName)) {
						String displayName = role.getDisplayName();
						roleNameShown = displayName;
						break;
					}
				}

				roleDisplayNames.add(roleNameShown);
			}

			record.setStringValue("roles", StringUtils.joinSpace(roleDisplayNames));
		}
	}

}
