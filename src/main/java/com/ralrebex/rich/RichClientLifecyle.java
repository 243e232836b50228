/*
 * Drives the desktop client through its lifecycle. beforeStart loads the language, the system and
 * user configuration and applies the license. start sets up the environment, how the system reads
 * files, the system modules, personal data, the initial commands, background executions and e-mail
 * sending. stop shuts these down, saves the user system configuration and cleans personal data
 * last. Initial commands are only queued on the RichClientInstance here, not run. The nested
 * provider maps file names used by the system onto local files.
 */
package com.ralrebex.rich;

import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.email.EMailSendSystem;
import com.ralrebex.application.execute.ClientExecutions;
import com.ralrebex.application.execute.code.CodeExecutions;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.lifecycle.ApplicationLifecycleUtil;
import com.ralrebex.application.system.LicenseManagerInit;
import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.config.read.system.SystemModuleWrite;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.appstate.WorkingFileDir;
import com.ralrebex.data.appstate.util.SystemConfigurationUtil;
import com.ralrebex.data.constants.ProjectConstants;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.html.render.WebRenderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Client lifecyle
 */
public class RichClientLifecyle {

  /**
   * A failure reading the system configuration is only logged, so the user configuration is still
   * read and the license is still applied.
   */
  public void beforeStart() throws Exception {
    SystemInst.readDefaultLanguage();

    try {
      SystemInst.readSystemConfiguration();
    } catch (Throwable t) {
      Log.error("Failed to read system configuration", t);
    }
    SystemInst.readSystemUserConfiguration(true);

    // apply license initially
    LicenseManagerInit.applyLicense();
  }

  /**
   * Personal data, commands, executions and e-mail each catch and log their own failure, so one
   * broken part doesn't stop the client. System preparation, module opening and reading the
   * projects user configuration are not guarded, and their exceptions reach the caller.
   */
  public void start(RichClientInstance instance, List<String> startupArgs) throws Exception {
    Environment.setIsWeb(false);
    Environment.setIsConfigurationEditable(true);

    // log uncaught exceptions and show them as a dialog if configured
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

      @Override
      public void uncaughtException(Thread t, Throwable e) {
        // Every uncaught exception is logged. A dialog appears only when errors are configured to
        // show in a window, and an OutOfMemoryError is also recorded as a general out-of-memory
        // error carrying the stack trace.
        Log.error("UncaughtException", e);
        String stacktrace = ExceptionUtils.getStackTrace(e);
        if (Log.LOG_ERRORS_IN_WINDOW) {
          MessageDialogs.instance.showExceptionDialog(e.getMessage(), stacktrace);
        }
        if (e instanceof OutOfMemoryError) {
          AppInfosErrors.add(AppError.get(AppError.ErrorType.OUT_OF_MEMORY_GENERAL, null, stacktrace));
        }
      }
    });

    WebRenderUtils.init();

    SystemInst.setFileInputStreamProvider(new RichClientFileInputStreamProvider());

    // prepared after registering stream provider
    SystemInst.prepareSystem();
    SystemInst.afterSystemPrepared();

    // start system module
    SystemModule.getInstance().open();
    SystemModuleWrite.getInstance().open(AppState.get().getDisplayConfigRegister());

    try {
      ApplicationInst.readPersonalData(null);
    } catch (Throwable t) {
      Log.error("Failed to read personal data directory", t);
    }

    // read user configuration
    Log.debugHeading("Read user configuration");
    SystemInst.readProjectsUserConfiguration();

    // prepare commands (which open configured working file directory)
    try {
      // A failure here is only logged, so in that case the open command or the info command may
      // not have been queued.
      initCommands(instance, startupArgs);
    } catch (Throwable t) {
      Log.error("Failed to init commands", t);
    }

    try {
      // start the client executions
      ClientExecutions.createInstance();
      CodeExecutions.startExecution();
    } catch (Exception e) {
      Log.error("Failed to init background executions", e);
    }

    try {
      EMailSendSystem.startEmailSendSystem();
    } catch (Exception e) {
      Log.error("Failed to init email system", e);
    }

    // ensure language is right
    AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.LANGUAGE,
      RichClientInstance.getContextBean().getLn());
  }

  /**
   * Picks what to open first: a path from the command line wins over the recently used one. With
   * something to open, it queues an open command, plus the info page when no project configuration
   * is found. With nothing to open, it queues only the info page.
   */
  private void initCommands(RichClientInstance instance, List<String> startupArgs) {
    String workingFileDirToUse = null;

    // recent working file
    WorkingFileDir workingFileDir = AppStateSystem.get().getWorkingFileDir();

    // read command line arguments
    StartupConfiguration startupConfiguration = StartupConfiguration
      .readCommandLineParameter(startupArgs);

    // a predefined working directory
    boolean hasPredefinedWorkingDir = startupConfiguration.getWorkingDirectory() != null;
    if (hasPredefinedWorkingDir) {
      workingFileDirToUse = startupConfiguration.getWorkingDirectory();

      // no predefined working directory, but recent one
    } else if (workingFileDir.hasWorkingFileOrDirectory()) {
      File recentFileDir = workingFileDir.getWorkingFileOrDirectory();

      // A recent application file that no longer exists is replaced by its parent directory only
      // when it lay inside the user configuration directory. Elsewhere the missing path is kept as
      // it is.
      if (!recentFileDir.exists() && SystemConstants.isApplicationFile(recentFileDir)) {
        // if the application file is not found, use the containing directory,
        // but only if the file is inside the user configuration directory
        boolean isInPersonalDirectory = FileUtils.isParentOf(Environment.getUserConfigDir(),
          recentFileDir);

        if (isInPersonalDirectory) {
          recentFileDir = recentFileDir.getParentFile();
        }
      }

      workingFileDirToUse = recentFileDir.getAbsolutePath();
    }

    if (workingFileDirToUse != null) {

      File workingFile = new File(workingFileDirToUse);

      // initial command to open the working file or directory
      Command openWorkspaceCommand = new Command(CommandPath.OPEN_WORKING_DIRECTORY);

      // A file is split into its directory and its name. E.g. an existing file demo in directory
      // work gives working_dir as the absolute path of work and the source file name demo. A
      // directory is passed whole.
      if (workingFile.isFile()) {
        openWorkspaceCommand.setData("working_dir", workingFile.getAbsoluteFile().getParentFile().getAbsolutePath());
        openWorkspaceCommand.setData(ProjectConstants.SOURCE_FILENAME, workingFile.getName());
      } else {
        openWorkspaceCommand.setData("working_dir", workingFile.getAbsolutePath());
      }
      instance.addInitCommand(openWorkspaceCommand);

      // do we have a working file found
      boolean hasConfiguration = false;
      // A file counts as a configuration by itself. A directory counts only if an existing project
      // file is found for it.
      if (workingFile.isFile()) {
        hasConfiguration = true;
      } else {
        File fileOrDir = ApplicationConfigUtil.getExistingProjectFileForDirectory(workingFile);
        hasConfiguration = (fileOrDir != null);
      }

      // if this was not a configuration file, open info page
      boolean showInfo = !hasConfiguration;
      if (showInfo) {
        addInfoCommand(instance);
      }
    } else {
      addInfoCommand(instance);
    }
  }

  /**
   * Temporary files are found through the current session's user state, so the context bean and
   * its session are used here before anything else is shut down. Executions and e-mail sending
   * stop before the configuration is saved.
   */
  public void stop(RichClientInstance instance) throws Exception {
    // cleanup session-related temporary files which are not needed anymore
    ApplicationLifecycleUtil.cleanupTmpFiles(
      RichClientInstance.getContextBean().getSessionBean().getUserState());

    ClientExecutions.shutdownAllInstances();
    CodeExecutions.stopExecution();

    EMailSendSystem.stopEmailSendSystem();

    // the recent working file or directory, language and zoom, read again at the next start
    SystemConfigurationUtil.writeUserSystemConfiguration(AppStateUsers.get(), AppStateRichClient.get(), true);

    // called after shutting down all other parts
    ApplicationInst.cleanupPersonalData();
  }

  /**
   * Queues the application info page in an 800 by 620 window with a close button.
   */
  private Command addInfoCommand(RichClientInstance instance) {
    Command command = new Command(CommandPath.SHOW_INFO_APPLICATION);
    command.setInWindow(800, 620);
    command.setData("hasCloseButton", "true");
    instance.addInitCommand(command);
    return command;
  }

  //
  // subclasses
  //

  private static class RichClientFileInputStreamProvider implements SystemInst.IFileInputStreamProvider {

    /**
     * Logs a warning and returns null when the resolved file can't be opened. A returned stream
     * belongs to the caller, who has to close it.
     */
    @Override
    public InputStream getStream(String filename) {
      File file = getFile(filename);

      InputStream stream = null;
      try {
        stream = new FileInputStream(file);
      } catch (FileNotFoundException e) {
        Log.warning("File not found", filename);
      }
      return stream;
    }

    @Override
    public boolean existsFile(String filename) {
      return getFile(filename).exists();
    }

    /**
     * Absolute paths, with forward slashes, of all files below the given directory; null if it is
     * no directory.
     */
    @Override
    public List<String> getContent(String filename) {
      File directory = getFile(filename);
      if (!directory.isDirectory()) {
        return null;
      }

      List<String> files = new ArrayList<String>();
      for (File file : org.apache.commons.io.FileUtils.listFiles(directory, null, true)) {
        // Backslashes become forward slashes, so paths have the same form on every platform.
        files.add(file.getAbsolutePath().replace("\\", "/"));
      }
      return files;
    }

    /**
     * Resolves a system file name to a local file. Upload-relative names keep only their last name
     * part and are looked up in the local image path; e.g. for a/b/logo.png only logo.png is used.
     * Names already under the application or installation directory are used unchanged. Any other
     * name is taken relative to the installation directory.
     */
    private File getFile(String filename) {
      // resolve the local file
      File file = null;

      if (AppConstants.isUploadDirectoryRelativePath(filename)) {
        File fileRelative = new File(filename);

        // replace by full local image path
        file = EnvironmentUtils.getFullLocalImagePath(fileRelative.getName());

      } else if (AppConstants.isApplicationDirectoryChildPath(filename)
          || AppConstants.isInstallationDirectoryChildPath(filename)) {

        file = new File(filename);
      } else {
        file = new File(Environment.getInstallationDir(), filename);
      }

      return file;
    }
  }

}
