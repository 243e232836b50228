/*
 * Handles START_MAILING: when the command carries a "from" value, it creates emails from the
 * command using the user's language and user state through CreateEmailsOperations. It then sets a
 * following command that shows the created-messages view. Without "from", the command is a
 * no-operation and followingCommand keeps its previous value.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.data.constants.MessageConstants;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.CreateEmailsOperations;

/**
 * Email operations handler
 */
public class OperationHandlerEmail extends AbstractOperationHandler {
	
	private ContextHandler contextBean;
	private IJsBridge browser;
	
	private Command followingCommand;
	
	public OperationHandlerEmail(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}
	
	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.START_MAILING)) {
			String fromStr = command.getStringValue("from");
			// The "from" value has to be present before any emails are created; the helper
			// receives the whole command.
			if (fromStr != null) {
				followingCommand = handleStartMailing(command);
				return ExecutionResult.getSuccess();
			}
		}
		
		return ExecutionResult.getNoOperation();
	}

	private Command handleStartMailing(Command command) {
		CreateEmailsOperations.createEmails(contextBean.getLn(), command, contextBean.getUserState());
		
		// The created-messages view is shown next, after createEmails has returned.
		return new Command(CommandPath.SHOW_VIEW)
				.setData("view", MessageConstants.VIEW_CREATED);
	}
	
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
	
}
