/*
 * Copies table or detail values to the system clipboard and then picks a command that shows again
 * what the user was looking at. handle chooses a branch by command path and builds the copy text
 * through StringRequestCommon, using the context handler's current context, language and session
 * bean. It then stores the follow-up command that getFollowingCommand returns.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.request.StringRequestCommon;

public class OperationHandlerFxCopy extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerFxCopy(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Column and row copies need a "rows" value. Without one the branch falls through to no
		// operation and leaves the follow-up command unchanged.
		if(command.equalsPath(CommandPath.COPY_COLUMN_VALUES)) {
			String selectedString = command.getStringValue("rows");
			if (selectedString != null) {
				applyCopy(command);

				this.followingCommand = contextHandler.getMostRecentViewCommand();
				return ExecutionResult.getSuccess();
			}
		} else if(command.equalsPath(CommandPath.COPY_ROW_VALUES)) {
			String selectedString = command.getStringValue("rows");
			if (selectedString != null) {
				applyCopy(command);

				String viewName = command.getViewName();
				if (viewName != null) {
					// After a row copy, the user returns to the named view if the command carries
					// one, otherwise to the record given by the command's type and id.
					this.followingCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
				} else {
					this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(command.getType(), command.getIdFromString());
				}
				return ExecutionResult.getSuccess();
			}
		} else if(command.equalsPath(CommandPath.COPY_DETAILS_VALUE)) {
			// Details copies need no "rows" value and return to the record that is current in the
			// context handler.
			applyCopy(command);

			this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(), contextHandler.getCurrentId());
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Builds the copy text from the whole command and places it on the clipboard; no text is
	 * copied before the handler's checks have passed.
	 */
	private void applyCopy(Command command) {
		String copy = StringRequestCommon.getString(contextHandler, contextHandler.createContext(), contextHandler.getLn(), command, contextHandler.getSessionBean());
		ClipboardUtil.setClipboardContents(copy);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
