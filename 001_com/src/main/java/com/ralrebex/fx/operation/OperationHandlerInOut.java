/*
 * Handles the choose-file command by opening a file dialog, starting at the file named in the
 * command, and passing the chosen absolute path back to the page by running a fileSelected script
 * in the browser. Any other command returns no-operation. followingCommand is never assigned here,
 * so getFollowingCommand always returns null.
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

/**
 * Handling file operations
 */
public class OperationHandlerInOut extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerInOut(ContextHandler contextHandler, IJsBridge browser) {
		super();
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {

		// choose file
		if (command.equalsPath(CommandPath.CHOOSE_FILE)) {

			L.Ln ln = contextHandler.getLn();
			// When present, this path opens the dialog at the current file.
			String sourceFilename = command.getValue(ProjectConstants.SOURCE_FILENAME);

			File currentFile = null;
			if (sourceFilename != null) {
				currentFile = new File(sourceFilename);
			}

			File selectedFile = MessageDialogs.instance.showSelectFileDialog(L.get(ln, "ChooseFileH"), currentFile,
					null, null);

			// Cancelling the dialog is treated as success and no script runs.
			if (selectedFile == null) {
				return ExecutionResult.getSuccess();
			}

			String name = command.getValue("name");

			// Only the path is escaped for the JavaScript string; the name value is inserted
			// exactly as the command gives it.
			String script = "fileSelected('" + name + "', '"
					+ FileSystemUtils.escapcePathForJs(selectedFile.getAbsolutePath()) + "');";

			browser.executeScript(script);

			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
