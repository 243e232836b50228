/*
 * Handles the JavaFX client's navigation, image reload, save-as and open-file commands. handle
 * matches the command path, runs the matching action and reports success; any other path reports
 * no operation. Some actions store a follow-up command that the caller can then fetch from
 * getFollowingCommand: a page reload after an image reload, whatever the open-file helper returns,
 * and nothing after save-as. The field persists between calls, so a stored value stays until a
 * later action replaces it; navigation commands leave it as it is.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.data.uploads.FileAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.content.PageContentsLobbyEdit;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.rich.RichClientInstance;

import java.io.File;
import java.io.IOException;

public class OperationHandlerFx extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;

	/**
	 * Command to run after the current one has been handled; read through getFollowingCommand.
	 */
	private Command followingCommand;

	public OperationHandlerFx(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Back, forward and reload act directly on the main rich client instance and do not touch
		// the follow-up command.
		if(command.equalsPath(CommandPath.GO_BACK)) {
			RichClientInstance.mainInstance.goBack();
			return ExecutionResult.getSuccess();

		} else if(command.equalsPath(CommandPath.GO_FORWARD)) {
			RichClientInstance.mainInstance.goForward();
			return ExecutionResult.getSuccess();

		} else if(command.equalsPath(CommandPath.RELOAD)) {
			RichClientInstance.mainInstance.reloadPage();
			return ExecutionResult.getSuccess();
			
		} else if(command.equalsPath(CommandPath.RELOAD_IMAGE)) {
			handleReloadImage(command);
			return ExecutionResult.getSuccess();
			
		} else if(command.equalsPath(CommandPath.SAVE_AS_FILE)) {
			handleSaveAsFile(command);
			return ExecutionResult.getSuccess();
			
		} else if(command.equalsPath(CommandPath.OPEN_FILE)) {
			handleOpenFile(command);
			return ExecutionResult.getSuccess();
		}
		
		return ExecutionResult.getNoOperation();
	}

	/**
	 * Marks the file for reload and drops its cached thumbnail before queuing a RELOAD command, so
	 * that the page is rebuilt only after the file's cached state has been cleared.
	 */
	private void handleReloadImage(Command command) {
		String filename = command.getStringValue("filename");
		EnvironmentUtils.addFileToReload(filename);
		FileAccess.removeThumbnail(filename);

		followingCommand = new Command(CommandPath.RELOAD);
	}

	private void handleOpenFile(Command command) {
		Command newCommand = PageContentsLobbyEdit.handleOpenExistingFile(contextHandler.getLn());
		// When the open-file helper returns null, the previous follow-up command is kept.
		if(newCommand != null) {
			followingCommand = newCommand;
		}
	}

	private void handleSaveAsFile(Command command) {
		String filename = command.getStringValue("filename");
		
		File file = new File(filename);
		// A bare filename such as "photo.png" has no parent, so the file is taken from the uploads
		// working directory; a name that includes a path is used as given.
		if(file.getParentFile() == null) {
			file = new File(ApplicationInst.getWorkingDirectoryUploads(), filename);
		}
		
		String extensionDesc = null;
		String extensionStr = null;
		// Example: if the ending part of "report.pdf" is "pdf", the save dialog gets the filter
		// "*.pdf" with the localized "EndingAttachment" label. With no ending, only the all-files
		// filter is offered.
		Pair<String, String> filenameWithEnding = FileUtils.getFilenameWithEnding(filename);
		String ending = filenameWithEnding.getSecond();
		if(ending != null) {
			extensionStr = "*." + ending;
			extensionDesc = L.get(contextHandler.getLn(), "EndingAttachment");
		}
		
		// The dialog gets no title and no start directory; the proposed file name is the source
		// file's name.
		File fileSelected = MessageDialogs.instance.showSelectNewFileDialog(
			null, null, file.getName(), extensionDesc, extensionStr, true);
		if (fileSelected != null) {
			try {
				// A failed copy is only logged, and the command still reports success.
				FileUtils.copyFile(file, fileSelected);
			} catch (IOException e) {
				Log.error("Could not save file", e);
			}
		}
		
		// Clears any earlier follow-up command so that nothing runs after saving.
		followingCommand = null;
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
