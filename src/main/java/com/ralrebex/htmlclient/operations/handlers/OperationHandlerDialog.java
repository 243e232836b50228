/*
 * Handles OPEN_DIALOG commands by showing a native directory, file or new-file dialog and, for the
 * directory and new-file cases, writing the chosen path back into the page through the browser
 * bridge as a jQuery script. handle picks a branch from the command's "type" value and stores that
 * branch's return in followingCommand, which getFollowingCommand hands back afterwards. Of the
 * three branches, only the file branch can return a command; the directory and new-file branches
 * return null, which clears any earlier following command.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.parts.menuext.ExtMenuImportExport;

import java.io.File;

public class OperationHandlerDialog extends AbstractOperationHandler {
	
	private ContextHandler contextBean;
	private IJsBridge browser;
	
	/**
	 * Holds the command to run after the last matched handle call; a non-matching call leaves the
	 * previous value in place.
	 */
	private Command followingCommand;
	
	public OperationHandlerDialog(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}
	
	@Override
	public ExecutionResult handle(Command command) {
		// Any other path or dialog type falls through to no-operation without touching
		// followingCommand.
		if (command.equalsPath(CommandPath.OPEN_DIALOG)) {
			String type = command.getValue("type");
			if (type.equals("select_directory")) {
				String contextName = command.getValue("context");
				String typeKey = command.getValue("type_key");
				String targetField = command.getValue("target_field");
				
				followingCommand = handleSelectDirectory(contextName, typeKey, targetField);
				return ExecutionResult.getSuccess();
			}
			if (type.equals("select_file")) {
				String contextName = command.getValue("context");
				String typeKey = command.getValue("type_key");
				
				followingCommand = handleSelectFile(contextName, typeKey);
				return ExecutionResult.getSuccess();
			}
			if (type.equals("select_new_file")) {
				boolean fullPath = command.getValueAsBoolean("full_path");
				
				followingCommand = handleSelectNewFile(fullPath);
				return ExecutionResult.getSuccess();
			}
		}
		
		return ExecutionResult.getNoOperation();
	}

	private Command handleSelectDirectory(String contextName, String typeKey, String targetField) {
		// Only the "working_directory" key gives a start directory; every other key passes null to
		// the dialog.
		File directoryPreset = null;
		if ("working_directory".equals(typeKey)) {
			directoryPreset = SystemInst.getWorkingDirectoryOnly();
		}
		
		L.Ln ln = contextBean.getLn();

		String path = MessageDialogs.instance.showSelectDirectoryDialog(L.get(ln, "ChooseDirectory"),
				L.get(ln, "ChooseDirectoryTitle"), directoryPreset);
		// A null path means the dialog produced no selection, so neither the page nor the export
		// state changes.
		if (path != null) {
			// When the target is the export directory field, the choice is also recorded in the
			// export state, not only in the page.
			if (ExtMenuImportExport.FIELD_TARGET_DIRECTORY.equals(targetField)) {
				ExportCommon.setExportDirectorySelected(contextBean, new File(path));
			}

			// Both values are spliced into a single-quoted JavaScript literal, so they are escaped
			// first; an unescaped quote in a path would end the literal early.
			path = EscapeUtils.escapeForJavascriptSinglequoted(path);

			String targetFieldStr = EscapeUtils.escapeForJavascriptSinglequoted(targetField);

			// With target field "dir" the script becomes $('#dir').val('<escaped path>'); and sets
			// that input's value.
			browser.executeScript("$('#" + targetFieldStr + "').val('" + path + "');");
		}

		return null;
	}
	
	@Deprecated
	private Command handleSelectFile(String contextName, String typeKey) {
		File directoryPreset = null;

		File file = MessageDialogs.instance.showSelectFileDialog("Datei wählen", directoryPreset, null, null);
		if (file != null) {
			
			// Clones the current context command and adds the absolute path as "file" data, so
			// running the following command repeats the current action with the chosen file.
			Command command = contextBean.getCommand().cloneCommand();
			command.setData("file", file.getAbsolutePath());
			
			return command;
		}

		return null;
	}

	private Command handleSelectNewFile(boolean fullPath) {
		L.Ln ln = contextBean.getLn();
		
		// The page's current #file_path value becomes the dialog's start location, if FileUtils
		// can turn it into a File.
		String pathPreselection = (String) browser.executeScript("$('#file_path').val()");
		
		// The page's storage mode selects the filter: project_xmlfile gives *.apl, binaryfile
		// gives *.ap and zip gives *.zip; any other mode leaves description and pattern null.
		String storageMode = (String) browser.executeScript(Js.getCall("getStorageModeSelected"));
		File directoryPreset = FileUtils.getFileIfPossible(pathPreselection);

		String extensionDescription = null;
		String extensionStr = null;
		if ("project_xmlfile".equals(storageMode)) {
			extensionDescription = L.get(ln, "StorageXMLFile");
			extensionStr = "*.apl";
		}
		else if ("binaryfile".equals(storageMode)) {
			extensionDescription = L.get(ln, "StorageBinary");
			extensionStr = "*.ap";
		}
		else if ("zip".equals(storageMode)) {
			extensionDescription = L.get(ln, "ExportContentZip");
			extensionStr = "*.zip";
		}
		
		File file = MessageDialogs.instance.showSelectNewFileDialog(L.get(ln, "ChooseFileH"), directoryPreset,
				null, extensionDescription, extensionStr, true);

		if (file != null) {
			
			String fieldContentRaw;
			// With fullPath the field receives the absolute path, otherwise only the file name,
			// such as "a.zip".
			if (fullPath) {
				fieldContentRaw = file.getAbsolutePath();
			}
			else {
				fieldContentRaw = file.getName();
			}
			
			String fileStr = EscapeUtils.escapeForJavascriptSinglequoted(fieldContentRaw);
			
			// Both statements go in one script, with the field value set first so that the
			// onFileSelectedInDialog call built by Js.getCallIfExisting runs after the new value
			// is in place.
			JsCalls calls = new JsCalls();
			calls.addJs(Js.getMethodCall("$('#file_path')", "val", fileStr));
			calls.addJs(Js.getCallIfExisting("onFileSelectedInDialog"));
			browser.executeScript(calls.getJsCode());

		}

		return null;
	}
	
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
	
}
