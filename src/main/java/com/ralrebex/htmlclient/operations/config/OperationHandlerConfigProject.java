/*
 * Saves project settings, user options and module order for the currently open project. The two
 * settings forms are applied only on a save submission, inside a DataHandle opened for project
 * config changes, and failures are logged and rethrown. Module ordering writes a comma list under
 * projectconfig and reopens the project. Every branch that succeeds sets followingCommand to the
 * page to show next.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.system.LoginManager;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.data.config.ConfigBasicPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle all operations on the project configuration.
 */
public class OperationHandlerConfigProject extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	@SuppressWarnings("unused")
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerConfigProject(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Without save=yes these form paths fall through to no-operation.
		if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION) && "yes".equals(command.getValue("save"))) {
			handleProjectConfiguration(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.CONFIGURE_USER_OPTIONS) && "yes".equals(command.getValue("save"))) {
			handleUserOptions(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.ARRANGE_MODULES)) {
			String modules = command.getValue("modules");
			// The submitted list is converted to keys and joined again with commas before it is
			// written as module_order.
			List<String> moduleOrder = StringUtils.toKeyList(modules);
			String moduleOrderStr = StringUtils.joinWithComma(moduleOrder);
			ConfigBasicPersistence.writeConfig(contextHandler.createContext(), "projectconfig", null, "module_order", moduleOrderStr);

			// After the order is written, the project is marked changed and reopened, and the next
			// command returns to project management.
			ProjectsManager.applyProjectChanged();
			ProjectsManager.reopenCurrentProject(true);
			followingCommand = new Command(CommandPath.MANAGE_PROJECT);
			return ExecutionResult.getSuccess();
		}
		return ExecutionResult.getNoOperation();
	}

	private void handleUserOptions(Command command) throws Exception {
		boolean projectLostUsers = false;

		// Merges each pair of split form fields into one key before setUserOptions reads the
		// command, so the merge has to run first.
		joinSettings(command, "rights_known_users1", "rights_known_users2", "rights_known_users");
		joinSettings(command, "rights_unknown_users1", "rights_unknown_users2", "rights_unknown_users");

		// The handle is closed before any logout; an exception skips both the logout and the
		// follow-up command.
		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
			projectSettings.setUserOptions(command);
			ProjectsManager.writeProjectConfigurations();

			// The user rights cache is cleared after the new options are written.
			ApplicationLifecycleUtil.clearUserRightsCache();

			// user management was deactivated, we are in single user mode now
			if (!projectSettings.getProjectHasUsers()) {
				projectLostUsers = true;
			}
		} catch (Exception e) {
			Log.error("Failed to apply user options", e);
			throw e;
		}

		// The current session is logged out only when the saved settings report that the project
		// has no users.
		if (projectLostUsers) {
			LoginManager loginManager = new LoginManager();
			loginManager.performLogout(contextHandler.getSessionBean());
		}

		followingCommand = new Command(CommandPath.CONFIGURE_USER_OPTIONS);
	}

	/**
	 * Splits both source values by comma, appends the entries of source1 and then of source2, and
	 * stores the joined result under target in the command itself.
	 */
	private void joinSettings(Command command, String source1, String source2, String target) {
		List<String> entries = new ArrayList<>();

		String source1Str = command.getStringValue(source1);
		String source2Str = command.getStringValue(source2);
		entries.addAll(StringUtils.splitByComma(source1Str));
		entries.addAll(StringUtils.splitByComma(source2Str));
		command.setData(target, StringUtils.joinWithComma(entries));
	}

	private void handleProjectConfiguration(Command command) throws Exception {
		// All submitted values are applied to the project settings and written while the handle is
		// open; errors are logged and rethrown, which leaves followingCommand unchanged.
		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
			projectSettings.setValues(command);
			ProjectsManager.writeProjectConfigurations();
		} catch (Exception e) {
			Log.error("Failed to apply project configuration", e);
			throw e;
		}

		followingCommand = new Command(CommandPath.PROJECT_CONFIGURATION);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
