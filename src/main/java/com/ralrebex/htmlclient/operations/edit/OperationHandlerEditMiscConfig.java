/*
 * Saves the icon of the current type and the places it is shown for, from the edit misc page.
 * handle acts only when a "typeicon" value is submitted. The type's DisplayConfig is changed and
 * passed, converted to a record, to the type's configuration updater while a DataHandle for
 * project config changes is open. Failures are only logged, and the following command shows the
 * same page again.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

/**
 * Operations from edit type icon page only
 */
public class OperationHandlerEditMiscConfig extends AbstractOperationHandler {

	private ContextHandler contextBean;

	@SuppressWarnings("unused")
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerEditMiscConfig(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {

		if (command.equalsPath(CommandPath.EDIT_MISC)) {
			// The presence of "typeicon" marks a submitted form; without it the command is left to
			// other handlers.
			String typeIcon = command.getValue("typeicon");
			if (typeIcon != null) {
				followingCommand = handleEditMisc(command);
				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}

	private Command handleEditMisc(Command command) {

		String typeIcon = command.getValue("typeicon");
		// A comma-separated list, split with splitByComma before it is stored, e.g. "a,b" gives
		// two entries.
		String iconShowFor = command.getValue("icon_show_for");

		String typeName = contextBean.getCurrentType();

		// The project-config handle stays open for the whole update and is closed by
		// try-with-resources.
		try (DataHandle context = DataHandle.createForChangeProjectConfig();) {

			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
			displayConfig.setIcon(typeIcon);
			displayConfig.setIconShowFor(StringUtils.splitByComma(iconShowFor));

			ContentInst module = ProjectsManager.getContentOfType(typeName);
			// The changed display config is converted to a record and given to the module's
			// configuration updater to be stored.
			module.getConfigurationUpdater().setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));

		} catch (Exception ex) {
			// The error is only logged: handle still reports success and the page is shown again.
			Log.error("Failed to save misc settings", ex);
		}

		return new Command(CommandPath.EDIT_MISC);
	}

	/**
	 * @return the followingCommand
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
