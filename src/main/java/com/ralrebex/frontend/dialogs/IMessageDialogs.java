/*
 * Declares the message and file dialogs the frontend can show: a question with a boolean answer,
 * warning, error and exception messages, directory and file pickers, and a debug prompt. The
 * implementation in use is held in MessageDialogs.instance.
 */
package com.ralrebex.frontend.dialogs;

import java.io.File;
import java.util.List;

public interface IMessageDialogs
{

    public boolean showQuestionDialog(String title, String content, String okButtonText,
                                      boolean notUsedMutexValue);

    public void showExclamationDialog(String title, List<String> errors);

    public void showErrorDialog(String title, List<String> errors);

    public void showExceptionDialog(String title, String content);

    public String showSelectDirectoryDialog(String directoryName, String currentDirectory,
                                            File fileDir);

    public File showSelectFileDialog(String title, File initialDir, String extension,
                                     String filterDescription);

    public File showSelectNewFileDialog(String title, File initialDir, String extension, String filterDescription,
                                        String initialDefaultFileName, boolean newInputDirAllowed);

    public String showDebug(String title);

}
