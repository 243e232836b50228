/*
 * Applies content display options from the appearance form. Image previews are stored as a
 * per-user value through UserDataAccess, while the two show-deleted flags are kept only in the
 * session. Each flag defaults to false when absent and is saved as the string "true" or "false".
 * After saving, the current view is shown again; any other command yields no-operation.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

public class OperationHandlerConfigContent extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	@SuppressWarnings("unused")
	private IJsBridge browser;

	/**
	 * Set only by the appearance branch and returned to the caller afterwards.
	 */
	private Command followingCommand;

	public OperationHandlerConfigContent(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.equalsPath(CommandPath.CONFIGURE_CONTENT_APPEARANCE)) {
			boolean imagePreviews = command.getBooleanValue("image_previews", false);
			boolean showDeleted = command.getBooleanValue("show_deleted", false);
			boolean showDeletedSubtype = command.getBooleanValue("show_deleted_subtype", false);
			UserDataAccess.getInstance().setUserValue(contextHandler.getUsername(), "image_previews", "" + imagePreviews);
			contextHandler.setSessionValue("show_deleted", "" + showDeleted);
			contextHandler.setSessionValue("show_deleted_subtype", "" + showDeletedSubtype);
			// Reuses the current view name, so the same view is shown again with the new options.
			followingCommand = new Command(CommandPath.SHOW_VIEW).setView(contextHandler.getCurrentViewName());
			return ExecutionResult.getSuccess();
		}
		return ExecutionResult.getNoOperation();
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
