/*
 * Handles the file-choosing command by opening a file dialog, preset to the file named in the
 * command when there is one. The chosen path goes to the page through a call to the script
 * function fileSelected, together with the attribute name. Any other command path returns no
 * operation.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileSystemUtils;
import com.ralrebex.data.constants.ProjectConstants;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.io.File;

public class OperationHandlerInOut extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerInOut(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {

		if (command.equalsPath(CommandPath.CHOOSE_FILE)) {

			L.Ln ln = contextHandler.getLn();
			String filename = command.getValue(ProjectConstants.SOURCE_FILENAME);
			File preset = null;
			if (filename != null) {
				preset = new File(filename);
			}
			File file = MessageDialogs.instance.showSelectFileDialog(L.get(ln, "ChooseFileH"), preset, null, null);
			// Cancelling the dialog is not an error: success is returned and no script runs.
			if (file == null) {
				return ExecutionResult.getSuccess();
			}

			String attributeName = command.getValue("name");
			String js = "fileSelected('" + escapeJsString(attributeName) + "', '" + FileSystemUtils.escapcePathForJs(file.getAbsolutePath()) + "');";
			browser.executeScript(js);

			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string
	 */
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslashes added before quotes are not doubled
		// again; it's becomes it\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}

}
