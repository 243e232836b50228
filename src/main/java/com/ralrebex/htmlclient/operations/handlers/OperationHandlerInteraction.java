/*
 * Handles UPDATE_SESSION_VALUE: for the name show_view_config it stores the parsed boolean on the
 * user's mobile state record, and for any name it sets the following command to show the current
 * view again. Other paths return no-operation.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

/**
 * Base web app interactions
 *
 */
public class OperationHandlerInteraction extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set only by handleUpdateSessionValue and kept between calls otherwise.
	 */
	private Command followingCommand;

	public OperationHandlerInteraction(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {

		if (command.equalsPath(CommandPath.UPDATE_SESSION_VALUE)) {
			handleUpdateSessionValue(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	private void handleUpdateSessionValue(Command command) {
		String name = command.getStringValue("name");
		String value = command.getStringValue("value");

		// Other names change no state but still cause the current view to be shown again.
		if ("show_view_config".equals(name)) {
			boolean valueBool = BooleanUtil.parseBooleanDefaultFalse(value);
			contextBean.getUserState().getMobileRecord().setBooleanValue("show_view_config", valueBool);
		}

		this.followingCommand = new Command(CommandPath.SHOW_VIEW);

		this.followingCommand.setView(contextBean.getCurrentViewName());
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
