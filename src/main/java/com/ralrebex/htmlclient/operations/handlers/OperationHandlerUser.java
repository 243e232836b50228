/*
 * Handles the user and configuration commands of the HTML client: handle picks a private handler
 * by command path, and that handler changes user, role, license or session data and usually
 * records the next page in followingCommand. The caller reads that next page through
 * getFollowingCommand after handle returns. Role changes are written through a DataHandle and
 * committed with performChanges, and failures there are only logged. followingCommand is never
 * cleared at the start of handle, so a call that matches nothing leaves the earlier value in
 * place.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.util.UserConfigurationUtil;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;
import com.ralrebex.htmlclient.operations.operators.check.PrecheckSave;
import com.ralrebex.htmlclient.pages.user.ConfigRolePage;
import com.ralrebex.htmlclient.pages.user.ConfigUserUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Handler of operations for user/configuration handling
 */
public class OperationHandlerUser extends AbstractOperationHandler {

	/**
	 * Supplies the user name, login, session bean, user state and language used by the handlers.
	 */
	private ContextHandler contextBean;
	private IJsBridge browser;

	/**
	 * Set by the handlers and returned unchanged by getFollowingCommand; it keeps its value
	 * between calls until a handler overwrites it.
	 */
	private Command followingCommand;

	public OperationHandlerUser(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.SHOW_VIEW)) {
			String filterAdditional = command.getValue("filter");
			if (filterAdditional != null) {
				// handleApplyFilter always returns null, so the following command is cleared, and
				// the result is no-op even though the filter was stored.
				this.followingCommand = handleApplyFilter(filterAdditional, command.getValue("view"));
				return ExecutionResult.getNoOperation();
			}
		}
		else if (command.equalsPath(CommandPath.DISPLAY_CONFIG_FRAME)) {
			this.followingCommand = handleShowPageHeader(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.LOGIN_PREFERENCES)) {
			if ("yes".equals(command.getValue("save"))) {
				this.followingCommand = handleSaveUserPreferences(command);
				return ExecutionResult.getSuccess();
			}
		}
		else if (command.equalsPath(CommandPath.REMOVE_RECENT_PROJECT)) {
			handleRemoveRecentProject(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.EDIT_ROLE)) {
			String save = command.getStringValue("save");
			if ("yes".equals(save)) {
				handleEditRole(command);
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.DELETE_ROLE)) {
			handleDeleteRole(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.RESET_PROJECT_HAS_USERS)) {
			handleResetProjectHasUser();
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.RESET_LICENSE_DATA)) {
			handleResetLicenses();
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.RESET_ACTIVE_SESSIONS)) {
			handleResetSessions();

			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Parses a single filter setting from its URL form, wraps it in a new group and replaces the
	 * stored filter of the named view in the session's user state.
	 */
	private Command handleApplyFilter(String filterAdditionalStr, String viewName) {
		FilterSettingDef filterSetting = FilterSettingDef.fromUrlString(filterAdditionalStr);

		FilterGroupDef filterAdditional = new FilterGroupDef();
		filterAdditional.addFilterSetting(filterSetting);

		UserState state = this.contextBean.getSessionBean().getUserState();
		state.setFilter(viewName, filterAdditional.asRecord());

		return null;
	}

	/**
	 * Each flag is stored as the string form of its boolean value under the current user name, and
	 * the project content is then reopened so the new layout takes effect.
	 */
	private Command handleShowPageHeader(Command command) {
		UserDataAccess.getInstance().setUserValue(this.contextBean.getUsername(),
				"page_header_visible", command.getValueAsBoolean("title_line") + "");
		UserDataAccess.getInstance().setUserValue(this.contextBean.getUsername(),
				"navigation_visible", command.getValueAsBoolean("navigation") + "");
		UserDataAccess.getInstance().setUserValue(this.contextBean.getUsername(),
				"content_options_visible", command.getValueAsBoolean("options_line") + "");

		return new Command(CommandPath.OPEN_PROJECT_CONTENT);
	}

	/**
	 * The language is applied to the running client, the session and the value models first, and
	 * only then persisted, in one of two places depending on whether a login name is known.
	 */
	private Command handleSaveUserPreferences(Command command) {
		String loginName = this.contextBean.getUserLogin();

		String language = command.getStringValue("language");
		String design = command.getStringValue("design");

		SessionData sessionData = this.contextBean.getSessionBean().getSessionData();

		AppStateRichClient.get().setUserLanguage(language);
		sessionData.setLanguage(language);
		// The value models receive the context's language, not the raw request value.
		AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.LANGUAGE, this.contextBean.getLn());

		if (loginName == null) {
			// Without a login name the values go to the current project's user values, and
			// performChanges commits both writes together; an exception is only logged.
			try (DataHandle handle = DataHandle.createForProjectState(false)) {
				UserDataAccess.
					getInstance().setProjectUserValue(handle, ProjectsManager.getCurrentName(), loginName,
							"language", language);
				UserDataAccess.
					getInstance().setProjectUserValue(handle, ProjectsManager.getCurrentName(), loginName,
							"user_design", design);

				handle.performChanges();
			}
			catch (Exception e) {
				Log.error("Error storing user preferences", e);
			}
		}
		else {
			UserDataAccess.getInstance().setUserValue(loginName, "language", language);
			UserOperations.setUserValueWithUserProjectValue(loginName, "user_design", design);
		}

		// Only the responsive design is kept as a transient session design; any other value,
		// including null, clears it.
		if ("design_responsive".equals(design)) {
			sessionData.setDesignTransient(design);
		}
		else {
			sessionData.setDesignTransient(null);
		}

		return new Command(CommandPath.LOGIN_PREFERENCES);
	}

	/**
	 * File.equals compares abstract pathnames, so only an entry written the same way as the
	 * request path matches; break stops after the first removal, so the list is not iterated after
	 * being changed.
	 */
	private void handleRemoveRecentProject(Command command) {
		String path = command.getStringValue("path");

		File filePath = new File(path);

		List<File> userWorkspaces = AppStateUsers.get().getUserWorkspaces();
		for (File file : userWorkspaces) {
			if (filePath.equals(file)) {
				AppStateUsers.get().removeUserWorkspace(file);
				break;
			}
		}

		// The configuration is written even when no workspace matched.
		UserConfigurationUtil.writeConfiguration(AppStateUsers.get());

		this.followingCommand = new Command(CommandPath.SHOW_PROJECTS);
	}

	private void handleEditRole(Command command) {
		String name = command.getStringValue(ConfigRolePage.FIELD_NAME_RAW);
		String displayName = command.getStringValue(ConfigRolePage.FIELD_DISPLAY_NAME_RAW);
		String roleEdited = command.getStringValue(ConfigRolePage.FIELD_ROLE_EDITED);
		// no role selected -> create new
		if ((roleEdited != null) && (roleEdited.isEmpty())) {
			roleEdited = null;
		}

		// prevent overwriting role when creating new
		if ((roleEdited == null) && PrecheckSave.hasErrorSaveRole(this.contextBean.getLn(),
				this.contextBean.getUserState(), name)) {
			this.followingCommand = new Command(CommandPath.CONFIGURE_USERS);
			return;
		}

		// General
		boolean addContents = command.getValueAsBoolean(ConfigRolePage.FIELD_ADD_CONTENT, false);
		boolean editContents = command.getValueAsBoolean(ConfigRolePage.FIELD_EDIT_CONTENT, false);
		boolean manageUsers = command.getValueAsBoolean(ConfigRolePage.FIELD_MANAGE_USERS, false);
		boolean modifyNavigation = command.getValueAsBoolean(ConfigRolePage.FIELD_MODIFY_NAVIGATION, false);
		boolean runScripts = command.getValueAsBoolean(ConfigRolePage.FIELD_RUN_SCRIPTS, false);
		boolean editScripts = command.getValueAsBoolean(ConfigRolePage.FIELD_EDIT_SCRIPTS, false);

		UserRole role = null;
		// An edited role is loaded by its stored name, and a failed load aborts before anything is
		// written; a new role is built from the submitted name and display name.
		if (roleEdited != null) {
			try {
				role = ConfigUserUtil.getRole(roleEdited);
			}
			catch (Exception e) {
				Log.error("Failed to read role", e);
				this.followingCommand = new Command(CommandPath.CONFIGURE_USERS);
				return;
			}
		}
		else {
			role = new UserRole(name, displayName);
		}
		role.applyRoleInfo(addContents, editContents, manageUsers, modifyNavigation, runScripts, editScripts);

		// The rights cache is cleared before the store so that later rights checks reread the data
		// instead of using cached entries.
		ApplicationLifecycleUtil.clearUserRightsCache();

		// store
		try (DataHandle handle = DataHandle.createForProjectState(true)) {
			if (roleEdited != null) {
				// For an existing role the stored record is reread by the role's id, its display
				// name is updated and its four access and right subrecords are removed before the
				// update is queued.
				Record roleRecord = DataHandle.readRecord(DataContext.createAppUsersConfig(),
						RecordId.create("_user-role", role.getId()));
				roleRecord.setStringValue("role-display-name", displayName);

				roleRecord.removeSubrecord("read-access-to");
				roleRecord.removeSubrecord("write-access-to");
				roleRecord.removeSubrecord("right-manage-users");
				roleRecord.removeSubrecord("right-modify-configuration");

				handle.addUpdateIgnoreHistory(roleRecord);
			}
			else {
				Record roleRecord = new Record("_user-role");
				roleRecord.setStringValue("role-name", name);
				roleRecord.setStringValue("role-display-name", displayName);

				handle.addInsertIgnoreHistory(roleRecord);
			}

			// create user right -> first delete all
			if (roleEdited != null) {
				UserRightOperations.deleteAllRights(handle, roleEdited);
			}

			if (addContents) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.ADD_PROJECT_CONTENT);
			}

			if (editContents) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.EDIT_PROJECT_CONTENT);
			}

			if (manageUsers) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.MANAGE_USERS);
			}

			if (modifyNavigation) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.MODIFY_NAVIGATION);
			}

			if (runScripts) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.RUN_SCRIPTS);
			}

			if (editScripts) {
				UserRightOperations.addRightForRole(handle, name, Right.RightType.EDIT_SCRIPTS);
			}

			// Data rights

			for (int i = 0; i < 8; i++) {
				String typenamesStr = command.getStringValue("_types_" + i);
				if ((typenamesStr == null) || "null".equals(typenamesStr)) {
					continue;
				}

				String dataMode = command.getStringValue("_data_" + i);

				List<String> typenames = StringUtils.splitByComma(typenamesStr);
				for (String typename : typenames) {
					Record record = new Record("_user-right");
					record.setStringValue("action", dataMode);
					record.setStringValue("fortype", typename);
					record.setStringValue("forrole", name);

					handle.addInsertIgnoreHistory(record);
				}
			}

			// All queued updates, inserts and deletes are committed in one call. An error is
			// logged and the page still returns to the user configuration.
			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error storing role configuration", e);
		}

		this.followingCommand = new Command(CommandPath.CONFIGURE_USERS);
	}

	private void handleDeleteRole(Command command) {
		String roleDeleted = command.getStringValue("role");

		UserRole role = null;
		try {
			// A failed lookup is logged and leaves role null; role.getId() inside the following
			// try then throws, and that is caught and logged, so nothing is deleted.
			role = ConfigUserUtil.getRole(roleDeleted);
		}
		catch (Exception e) {
			Log.error("Failed to read role", e);
		}

		ApplicationLifecycleUtil.clearUserRightsCache();

		// store
		try (DataHandle handle = DataHandle.createForProjectState(true)) {
			// The role record, all of its rights and the role assignments of its users are queued
			// on one handle and committed together.
			Record roleRecord = DataHandle.readRecord(DataContext.createAppUsersConfig(),
					RecordId.create("_user-role", role.getId()));
			handle.addDeleteIgnoreHistory(roleRecord.getRecordId());

			// delete user right
			UserRightOperations.deleteAllRights(handle, roleDeleted);

			// update the users of the deleted role
			UserRightOperations.roleDeleted(handle, roleDeleted);

			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error deleting role configuration", e);
		}

		this.followingCommand = new Command(CommandPath.CONFIGURE_USERS);
	}

	/**
	 * Turns off the project's user handling only when it is on and no user with the manage-users
	 * right is left; the early returns leave followingCommand unchanged.
	 */
	private void handleResetProjectHasUser() {
		ProjectSettings projectSettings = ProjectsManager.getCurrentSettings();
		boolean projectHasUsers = projectSettings.getProjectHasUsers();
		if (!projectHasUsers) {
			return;
		}

		boolean hasUserWithMgrRightManageUsers = UserRights.hasUserWithRightManageUsers();
		if (hasUserWithMgrRightManageUsers) {
			// a user can still manage users, keep the setting
			return;
		}

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			projectSettings.setProjectHasUsers(false);

			ProjectsManager.writeProjectConfigurations();
		}
		catch (Exception e) {
			Log.error("Failed to disable project has users", e);
		}

		this.followingCommand = new Command(CommandPath.SHOW_START);
	}

	/**
	 * Remove all entries from _licenses that are older than 1 week
	 */
	private void handleResetLicenses() {
		// Empty conditions read every _licenses record. Each creation date is compared with the
		// time seven days before now, so a record created ten days ago is deleted and one created
		// three days ago is kept.
		ReadConditions conditions = new ReadConditions();

		try (DataHandle handle = DataHandle.createForLicenseData()) {
			List<Record> licenseRecords = handle.readRecords("_licenses", conditions);
			// A null result is skipped, but performChanges still runs with nothing queued.
			if (licenseRecords != null) {
				for (Record record : licenseRecords) {
					Date created = record.getDateValue("created");

					DateTime oneWeekAgo = DateTime.now().minusDays(7);
					DateTime createdDateTime = new DateTime(created);

					if (createdDateTime.isBefore(oneWeekAgo)) {
						handle.addDeleteIgnoreHistory(record.getRecordId());
					}
				}
			}

			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error performing changes", e);
		}

		this.followingCommand = new Command(CommandPath.SHOW_LICENSE_USAGE);
	}

	/**
	 * Resets the client instance's sessions, then leads back to the start page.
	 */
	private void handleResetSessions() {
		ClientInstance.getInstance().resetSessions();

		this.followingCommand = new Command(CommandPath.SHOW_START);
	}

	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}

}
