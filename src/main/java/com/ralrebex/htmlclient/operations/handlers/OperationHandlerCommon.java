/*
 * Handles SUBMIT_FORM by running script in the browser through IJsBridge, either script supplied
 * in the command or a generated call that submits a named form; any other path returns
 * no-operation.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

public class OperationHandlerCommon extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerCommon(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.SUBMIT_FORM)) {
			
			handleSubmitForm(command);
			return ExecutionResult.getSuccess();
			
		} else {
			
			return ExecutionResult.getNoOperation();
			
		}
	}

	private void handleSubmitForm(Command command) {
		String formName = command.getValue("form");
		String js = command.getValue("js");
		
		// Supplied js takes precedence over the form name. When neither value is present nothing
		// runs, but success is still returned.
		if (js != null) {
			browser.executeScript(js);
		} else if (formName != null) {
			// escape the form name for use inside a single-quoted script string
			String formNameEscaped = formName.replace("\\", "\\\\").replace("'", "\\'");
			browser.executeScript("document.forms['" + formNameEscaped + "'].submit();");
		}
	}
	
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
