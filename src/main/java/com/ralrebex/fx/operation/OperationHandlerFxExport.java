/*
 * Handles export commands: Word details for details or record subjects, Word lists otherwise, and
 * Excel lists. Each export runs the same steps: checkHasDirectory may add a directory to the
 * command, ExportUtil builds settings, ExportData produces the stream, getTargetFile picks the
 * output file, and writeAndExecuteFile writes it, opens it and stores a SHOW_EXPORT follow-up.
 * getFollowingCommand hands that follow-up out once and clears it.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.operations.export.ExportData;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Export to word or excel and execute the created file
 *
 */
public class OperationHandlerFxExport extends AbstractOperationHandler {

    private ContextHandler contextHandler;

    private IJsBridge browser;

    private Command followingCommand;

    /**
     * Constructor
     *
     * @param contextHandler
     * @param browser
     */
    public OperationHandlerFxExport(ContextHandler contextHandler, IJsBridge browser) {
        this.contextHandler = contextHandler;
        this.browser = browser;
    }

    @Override
    public ExecutionResult handle(Command command) throws Exception {

        // Only the export action is handled. An unknown format, or any other action, ends in
        // no-operation.
        if (command.getAction() == CommandConstants.Action.export) {
            CommandConstants.Subject subject = command.getSubject();

            String viewName = command.getValue("view");
            String format = command.getValue("exportFormat");

            boolean ok = checkHasDirectory(command);
            if (!ok) {
                // Returning success when no directory was chosen ends the command without
                // exporting.
                return ExecutionResult.getSuccess();
            }

            // Settings are read from the command after checkHasDirectory, which may just have
            // added a "directory" value to it.
            ExportSettings settings = ExportUtil.getSettings(contextHandler.getLn(), command);

            if ("export_word".equals(format) || "export_word_details".equals(format)) {

                if (subject == CommandConstants.Subject.details || subject == CommandConstants.Subject.record) {

                    handleExportWordDetails(command, settings);

                } else {

                    handleExportWordList(settings, viewName);
                }

                return ExecutionResult.getSuccess();

            } else if ("export_excel".equals(format)) {

                handleExportExcelList(settings);

                return ExecutionResult.getSuccess();
            }
        }

        return ExecutionResult.getNoOperation();
    }

    private boolean checkHasDirectory(Command command) {
        L.Ln ln = contextHandler.getLn();

        // The directory check applies only inside the Mac desktop sandbox; everywhere else the
        // export goes ahead.
        if (!Environment.isMacDesktopSandbox()) {
            return true;
        }

        String directory = command.getStringValue("directory");
        if (StringUtils.isNotAValue(directory)) {

            // A directory stored in the context is reused, and the dialog appears only when none
            // is stored. The value is read back afterwards, so a cancelled dialog leaves selected
            // null.
            File selected = ExportCommon.getExportDirectorySelected(contextHandler);

            if (selected == null) {

                String path = MessageDialogs.instance.showSelectDirectoryDialog(L.get(ln, "ChooseDirectory"), L.get(
                        ln, "ChooseDirectoryTitle"), null);

                if (path != null) {
                    ExportCommon.setExportDirectorySelected(contextHandler, new File(path));
                }

                selected = ExportCommon.getExportDirectorySelected(contextHandler);
            }

            if (selected == null) {
                return false;
            }

            directory = selected.getAbsolutePath();
            // The chosen path is written into the command data, where later steps can read it.
            command.setData("directory", directory);
        }

        return true;
    }

    /**
     * @param command
     * @param settings
     * @throws Exception
     */
    private void handleExportWordDetails(Command command, ExportSettings settings)
            throws Exception {
        RecordId recordIdFallback = command.createRecordId();

        // A null stream ends the details export without writing a file or setting a follow-up.
        InputStream is = ExportData.getWordDetailsStream(contextHandler, settings, null, recordIdFallback);
        if (is == null) {
            return;
        }

        File outputFile = getTargetFile(settings, "Details", "docx");

        writeAndExecuteFile(is, outputFile);
    }

    /**
     * @param settings
     * @param viewName
     * @throws Exception
     */
    private void handleExportWordList(ExportSettings settings, String viewName) throws Exception {
        // The list exports have no null check on the stream, and viewName is not passed on.
        InputStream is = ExportData.getWordListStream(contextHandler, null, settings);

        File outputFile = getTargetFile(settings, "List", "docx");

        writeAndExecuteFile(is, outputFile);
    }

    /**
     * @param settings
     * @throws Exception
     */
    private void handleExportExcelList(ExportSettings settings) throws Exception {
        InputStream is = ExportData.getExcelListStream(contextHandler, null, settings);

        File outputFile = getTargetFile(settings, "List", "xlsx");

        writeAndExecuteFile(is, outputFile);
    }

    /**
     * The filename from the settings is kept when its trimmed form ends with the ending, for
     * example "report.docx"; otherwise the ending is added, as for "report". Without a filename, a
     * name is built from defaultTerm, such as "List".
     */
    private File getTargetFile(ExportSettings settings, String defaultTerm, String ending) {
        File outputFile = null;

        String filename;
        String settingDirectory = settings.getDirectory();
        String settingFilename = settings.getFilename();
        boolean overwrite = settings.getFileOverwrite();
        if (settingFilename != null) {
            if (settingFilename.trim().endsWith(ending)) {
                filename = settingFilename;
            } else {
                filename = FileUtils.getFilenameWithEnding(settingFilename, ending);
            }
        } else {
            filename = ExportUtil.getFilename(contextHandler, defaultTerm);
            filename = FileUtils.getFilenameWithEnding(filename, ending);
        }

        // With a directory whose lookup fails, the method returns null. An existing file that may
        // not be overwritten is replaced by an unused name in that directory. Without a directory,
        // a temp file is used.
        if (settingDirectory != null) {

            File directory = FileUtils.getFileIfPossible(settingDirectory);
            if (directory == null) {
                return null;
            }

            outputFile = new File(directory, filename);

            if (outputFile.exists() && !overwrite) {

                outputFile = FileUtils.getUnusedFileInDirectory(directory, filename);
            }
        } else {
            outputFile = FileUtils.getTempFile(filename);
        }
        return outputFile;
    }

    /**
     * @param is
     * @throws IOException
     */
    private void writeAndExecuteFile(InputStream is, File file) throws IOException {

        // The file is written before any attempt to open it, and opening is tried only where the
        // OS allows file links.
        FileUtils.writeInputStream(is, file);

        Command command = new Command(CommandPath.SHOW_EXPORT);

        if (Environment.osAllowsFilelinks()) {
            String errorText = SystemUtil.openFile(file, true);
            if (errorText != null) {
                // An error text from opening is passed to the export view, while the file path is
                // always set.
                command.setData("error", errorText);
            }
        }
        command.setData("filepath", file.getAbsolutePath());
        followingCommand = command;
    }

    /**
     * @return the followingCommand
     */
    @Override
    public Command getFollowingCommand() {
        // Reading clears the field, so a second call returns null and each export result is shown
        // only once.
        Command command = followingCommand;
        followingCommand = null;
        return command;
    }
}
