/*
 * Filters module storage commands. It returns no-operation unless the command's subject is module,
 * a project is open, the session supplies a module name and the path is the storage init or update
 * path. Once the first check passes, followingCommand is cleared to null, and no later step sets
 * it.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

@Deprecated
public class OperationHandlerConfigStorage extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	@SuppressWarnings("unused")
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerConfigStorage(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	@Deprecated
	public ExecutionResult handle(Command command) throws Exception {
		if (command.getSubject() != CommandConstants.Subject.module || ProjectsManager.getCurrentInstance() == null) {
			return ExecutionResult.getNoOperation();
		}

		// Clearing here means a follow-up from an earlier call is never returned after this one.
		followingCommand = null;

		// Session parameters are loaded into the request data before the module name is read from
		// it.
		contextHandler.readParametersFromSession();
		String moduleName = contextHandler.getRequestData().getValue("module");

		if (moduleName == null) {
			return ExecutionResult.getNoOperation();
		}

		if (!command.equalsPath(CommandPath.INIT_MODULE_STORAGE)
				&& !command.equalsPath(CommandPath.UPDATE_MODULE_STORAGE)) {
			return ExecutionResult.getNoOperation();
		}

		return ExecutionResult.getNoOperation();
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
