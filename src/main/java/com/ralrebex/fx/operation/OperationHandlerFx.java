/*
 * Carries out the browser-level commands of the rich client: back, forward and reload go to
 * RichClientInstance.mainInstance, and separate helpers handle image reload, save-as, open and
 * download. handle returns success for these paths and no-operation for any other. Some helpers
 * leave a follow-up command in followingCommand, which the caller reads through
 * getFollowingCommand. The field is never cleared on read, so it keeps its value until
 * handleReloadImage, handleSaveAsFile or a non-null open result replaces it.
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
import com.ralrebex.common.misc.SystemUtil;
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

/**
 * Handle opeartions of Fx
 *
 */
public class OperationHandlerFx extends AbstractOperationHandler {

    private ContextHandler contextHandler;

    private IJsBridge browser;

    private Command followingCommand;

    /**
     * Constructor
     *
     * @param contextHandler
     * @param browser
     */
    public OperationHandlerFx(ContextHandler contextHandler, IJsBridge browser) {
        this.contextHandler = contextHandler;
        this.browser = browser;
    }

    /**
     * Execute and modify the command
     *
     * @param command
     * @return
     */
    @Override
    public ExecutionResult handle(Command command)
            throws Exception {

        // Paths are tested in order, and the first match returns, so each command triggers at most
        // one helper.
        if (command.equalsPath(CommandPath.GO_BACK)) {
            RichClientInstance.mainInstance.goBack();
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.GO_FORWARD)) {
            RichClientInstance.mainInstance.goForward();
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.RELOAD)) {
            RichClientInstance.mainInstance.reloadPage();
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.RELOAD_IMAGE)) {
            handleReloadImage(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.SAVE_AS_FILE)) {
            handleSaveAsFile(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.OPEN_FILE)) {
            handleOpenFile(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.DOWNLOAD_FILE)) {
            handleDownloadFile(command);
            return ExecutionResult.getSuccess();
        }

        return ExecutionResult.getNoOperation();
    }

    /**
     * Mark an image file for reload and remove its thumbnail
     *
     * @param command
     */
    private void handleReloadImage(Command command) {
        String filename = command.getStringValue("filename");

        EnvironmentUtils.addFileToReload(filename);
        FileAccess.removeThumbnail(filename);

        // to follow up with a reload
        followingCommand = new Command(CommandPath.RELOAD);
    }

    private void handleOpenFile(Command command) {
        // When the lookup returns null, the previous followingCommand is left in place.
        Command newCommand = PageContentsLobbyEdit.handleOpenExistingFile(contextHandler.getLn());
        if (newCommand != null) {
            followingCommand = newCommand;
        }
    }

    private void handleDownloadFile(Command command) {
        String filename = command.getStringValue("filename");

        // Without a filename, the temp working directory itself is opened.
        if (filename == null) {
            SystemUtil.openFile(ApplicationInst.getWorkingDirectoryTemp(), false);
            return;
        }

        File tempDirectory = ApplicationInst.getWorkingDirectoryTemp();
        File uploadFile = new File(tempDirectory, filename);

        // If the name resolves outside the temp directory, for example "../x", the method returns
        // without opening anything.
        if (!isInsideDirectory(tempDirectory, uploadFile)) {
            return;
        }

        SystemUtil.openFile(uploadFile, false);
    }

    private static boolean isInsideDirectory(File directory, File file) {
        // Canonical paths resolve ".." and links, and Path.startsWith compares whole name
        // elements, so "/tmp/work2/a" is not inside "/tmp/work". An IOException counts as outside.
        try {
            return file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copy a file to a given location
     *
     * @param command
     */
    private void handleSaveAsFile(Command command) {
        String filename = command.getStringValue("filename");

        File file = new File(filename);
        // A bare name such as "report.pdf" has no parent and is resolved against the uploads
        // directory, while a name with a directory part is used as given.
        if (file.getParentFile() == null) {
            file = new File(ApplicationInst.getWorkingDirectoryUploads(), filename);
        }

        String extensionDesc = null;
        String extensionStr = null;

        // The ending comes from the original filename string, and when it is null the dialog gets
        // no type filter or description.
        Pair<String, String> filenameWithEnding = FileUtils.getFilenameWithEnding(filename);

        String ending = filenameWithEnding.getSecond();
        if (ending != null) {
            extensionStr ="*." + ending;
            extensionDesc = L.get(contextHandler.getLn(), "EndingAttachment");
        }

        File fileSelected = MessageDialogs.instance.showSelectNewFileDialog(null, null, file.getName(),
                extensionDesc, extensionStr, true);

        // A null selection means the dialog was cancelled and nothing is copied. A copy failure is
        // only logged, so handle still reports success.
        if (fileSelected != null) {
            try {
                FileUtils.copyFile(file, fileSelected);
            } catch (IOException e) {
                Log.error("Could not save file", e);
            }
        }

        // Clears any earlier follow-up, so a stale command is not run after saving.
        followingCommand = null;
    }

    /**
     * @return the followingCommand
     */
    @Override
    public Command getFollowingCommand() {
        // The value is returned without being reset, so repeated calls give the same command.
        return followingCommand;
    }
}
