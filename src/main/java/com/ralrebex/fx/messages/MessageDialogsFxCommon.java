/*
 * Base class for FX implementations of IMessageDialogs, providing directory, open-file, save-file
 * and debug dialogs, all owned by the stage passed to the constructor. Both file choosers are set
 * up through initFileChooser, which turns a preset path, file or directory, into an initial
 * directory that exists. The debug dialog is one shared FxDebugDialog created lazily and kept in a
 * static field, so later calls append to the same window.
 */
package com.ralrebex.fx.messages;

import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.dialogs.IMessageDialogs;
import com.ralrebex.fx.FxDebugDialog;
import com.ralrebex.htmlclient.state.ContextState;

import java.io.File;

import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Implementations for FX client
 * 
 * 
 */
public abstract class MessageDialogsFxCommon implements IMessageDialogs {

    /**
     * Owner window for every dialog shown here; protected so subclasses use the same owner.
     */
    protected Stage stage;

    /**
     * @param stage
     */
    public MessageDialogsFxCommon(Stage stage) {
        this.stage = stage;
    }


    /**
     * @param title
     * @param text
     * @param pathPreset
     * @return
     */
    @Override
    public String showSelectDirectoryDialog(String title, String text, File pathPreset) {

        DirectoryChooser fileChooser = new DirectoryChooser();
        fileChooser.setTitle(title);
        if (pathPreset != null) {
            fileChooser.setInitialDirectory(pathPreset);
        }

        File selectedFile = fileChooser.showDialog(stage);
        // showDialog returns null when the user cancels, which is passed through as null.
        if (selectedFile != null) {

            return selectedFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * @param title
     * @param pathPreset
     * @param fileFormatsText
     * @param fileEndingsText
     * @return
     */
    @Override
    public File showSelectFileDialog(String title, File pathPreset, String fileFormatsText, String fileEndingsText) {

        FileChooser fileChooser = initFileChooser(title, pathPreset);
        // A filter is added only when format text is given. fileEndingsText holds one or more
        // patterns separated by ';', such as "*.ap; *.apl".
        if (fileFormatsText != null) {
            // fileEndingsText must be non-null whenever fileFormatsText is, since it is trimmed
            // and split without a check.
            fileChooser.getExtensionFilters().add(
                new FileChooser.ExtensionFilter(fileFormatsText, fileEndingsText.trim().split("\\s*;\\s*")));
        }

        // Null when the user cancels.
        return fileChooser.showOpenDialog(stage);
    }

    /**
     * @param title
     * @param pathPreset
     * @param filenamePreset
     * @param extensionDescription
     * @param extensionStr
     * @param addAllFiles
     * @return
     */
    @Override
    public File showSelectNewFileDialog(String title, File pathPreset, String filenamePreset,
            String extensionDescription, String extensionStr, boolean addAllFiles) {

        FileChooser fileChooser = initFileChooser(title, pathPreset);
        if (filenamePreset != null) {
            fileChooser.setInitialFileName(filenamePreset);
        }

        // The named filter is added only when both description and pattern are given; the
        // all-files filter, if requested, is added after it and so listed second.
        if (extensionDescription != null && extensionStr != null) {
            fileChooser.getExtensionFilters().add(
                new FileChooser.ExtensionFilter(extensionDescription, extensionStr));
        }

        if (addAllFiles) {
            fileChooser.getExtensionFilters().add(
                new FileChooser.ExtensionFilter(L.get(ContextState.getLn(), "AllFilesH"), "*.*"));
        }

        return fileChooser.showSaveDialog(stage);
    }

    /**
     * @param title
     * @param pathPreset
     * @return
     */
    private FileChooser initFileChooser(String title, File pathPreset) {

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(title);
        if (pathPreset != null) {

            // The path is made absolute first, so a relative preset resolves against the working
            // directory.
            pathPreset = pathPreset.getAbsoluteFile();
            if (!pathPreset.isDirectory()) {

                // A file path falls back to its parent, for example /data/report.ap gives /data; a
                // missing path also falls back to its parent.
                pathPreset = pathPreset.getParentFile();
            }

            // If the parent is null or not an existing directory, no initial directory is set and
            // the chooser uses its default.
            if (pathPreset != null && pathPreset.isDirectory()) {
                fileChooser.setInitialDirectory(pathPreset);
            }
        }

        return fileChooser;
    }

    /**
     * @param text
     * @return
     */
    @Override
    public String showDebug(String text) {

        // Each call appends the text as a new line to the shared dialog and shows it again.
        FxDebugDialog dialog = initDebugDialog();

        dialog.addLine(text);
        dialog.show();

        // Always returns null.
        return null;
    }

    private FxDebugDialog initDebugDialog() {

        FxDebugDialog dialog = FxDebugDialog.instance;
        if (dialog == null) {

            // Created once at 800 by 600; its owner is the stage of whichever instance creates it
            // first.
            dialog = new FxDebugDialog(ContextState.getLn(), stage, 800, 600);

            FxDebugDialog.instance = dialog;
        }

        return FxDebugDialog.instance;
    }
}
