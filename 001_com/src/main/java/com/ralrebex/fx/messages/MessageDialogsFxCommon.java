/*
 * Implements the directory, file and debug-window parts of the message dialog interface on JavaFX
 * choosers, and leaves the question, hint, error and exception dialogs to subclasses. Every
 * chooser is shown modally against the stage given at construction, and a cancelled chooser yields
 * null. The file choosers share one setup step that turns a preset path into a usable starting
 * directory. Debug text goes to a single FxDebugDialog held in that class's static instance field,
 * which is created on first use and reused afterwards.
 */
package com.ralrebex.fx.messages;

import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.dialogs.IMessageDialogs;
import com.ralrebex.fx.FxDebugDialog;
import com.ralrebex.htmlclient.ContextState;

import java.io.File;

import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Common logic to message dialogs
 */
public abstract class MessageDialogsFxCommon implements IMessageDialogs {

	/**
	 * Owner window for every dialog opened here; subclasses pass it to their own dialogs as well.
	 */
	protected Stage stage;

	public MessageDialogsFxCommon(Stage stage) {
		this.stage = stage;
	}

	@Override
	public String showSelectDirectoryDialog(String title, String text, File pathPreset) {
		DirectoryChooser fileChooser = new DirectoryChooser();

		fileChooser.setTitle(title);
		if (pathPreset != null) {
			fileChooser.setInitialDirectory(pathPreset);
		}
		File selectedFile = fileChooser.showDialog(stage);
		if (selectedFile != null) {
			return selectedFile.getAbsolutePath();
		}
		return null;
	}

	@Override
	public File showSelectFileDialog(String title, File pathPreset, String fileFormatsText, String fileEndingsText) {
		FileChooser fileChooser = initFileChooser(title, pathPreset);

		// The endings pattern is only applied together with a non-null format description.
		if(fileFormatsText != null) {
			fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(fileFormatsText, fileEndingsText));
		}

		File selectedFile = fileChooser.showOpenDialog(stage);
		return selectedFile;
	}

	@Override
	public File showSelectNewFileDialog(String title, File pathPreset, String filenamePreset, String extensionDescription, String extensionStr, boolean addAllFiles) {
		FileChooser fileChooser = initFileChooser(title, pathPreset);

		if(filenamePreset != null) {
			fileChooser.setInitialFileName(filenamePreset);
		}

		if(extensionDescription != null && extensionStr != null) {
			fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(extensionDescription, extensionStr));
		}

		// The "all files" filter uses the *.* pattern, with a label looked up under the key
		// "AllFilesH" for the current context language.
		if(addAllFiles) {
			fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(L.get(ContextState.getLn(), "AllFilesH"), "*.*"));
		}

		File selectedFile = fileChooser.showSaveDialog(stage);
		return selectedFile;
	}

	/**
	 * Example: a preset "docs/report.txt" that is a file is replaced by its absolute parent
	 * directory. A preset that does not exist is not a directory either, so it also falls back to
	 * its parent, which is used only if it is an existing directory. Otherwise no initial
	 * directory is set and the chooser keeps its default.
	 */
	private FileChooser initFileChooser(String title, File pathPreset) {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(title);

		if (pathPreset != null) {
			// Making the path absolute first means a bare name such as "a.txt" still has a parent
			// directory to fall back to.
			pathPreset = pathPreset.getAbsoluteFile();
			if(!pathPreset.isDirectory()) {
				pathPreset = pathPreset.getParentFile();
			}

			if (pathPreset != null && pathPreset.isDirectory()) {
				fileChooser.setInitialDirectory(pathPreset);
			}
		}
		return fileChooser;
	}

	@Override
	public String showDebug(String text) {
		FxDebugDialog dialog = initDebugDialog();
		dialog.addLine(text);
		dialog.show();

		return null;
	}

	/**
	 * Creates the shared debug dialog lazily at 800 by 600, owned by this stage. Later calls reuse
	 * it whichever instance created it, so lines from all callers accumulate in one window.
	 */
	private FxDebugDialog initDebugDialog() {
		FxDebugDialog dialog = FxDebugDialog.instance;
		if(dialog == null) {
			dialog = new FxDebugDialog(ContextState.getLn(), stage, 800, 600);
			FxDebugDialog.instance = dialog;
		}
		return FxDebugDialog.instance;
	}

}
