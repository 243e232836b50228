/*
 * Runs the system-level commands of the HTML client: opening working directories and projects,
 * login, logout, password change, license data, notifications, log files, new working directories,
 * renaming, removal of empty data types and error reset. handle matches the command path, calls
 * one private handler and returns success; the handler's return value is kept in followingCommand,
 * which the caller reads afterwards through getFollowingCommand. Handled commands chain through
 * this class: OPEN_WORKING_DIRECTORY yields OPEN_PROJECT, which in turn usually yields
 * OPEN_PROJECT_CONTENT. A static set of opened projects is shared by every instance so that
 * license checks are counted once per project and working directory.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.AppPreferences;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandReaderBase;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.message.MessageManager;
import com.ralrebex.application.project.ProjectInDirectory;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectOpenError;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.application.system.LicenseManagerInit;
import com.ralrebex.application.system.LicenseResult;
import com.ralrebex.application.system.LoginManager;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.appstate.util.SystemConfigurationUtil;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.constants.ProjectConstants;
import com.ralrebex.data.constants.ProjectFileConstants;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.migration.MigrationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the two hooks of AbstractOperationHandler: handle does the work and
 * getFollowingCommand returns the next command produced by it.
 */
public class OperationHandlerSystem extends AbstractOperationHandler {

    private ContextHandler contextBean;
    private IJsBridge browser;
    /**
     * Next command chosen by the most recently handled request; null when a handler ends without
     * navigation, such as a denied license or a refused file overwrite.
     */
    private Command followingCommand;

    /**
     * Static, so it is shared by all handler instances; it holds each project, keyed by working
     * directory and name, whose license check passed, so reopening it does not consult the license
     * manager again.
     */
    private static Set<ProjectInDirectory> projectsOpenedInInstance = new HashSet<>();

    public OperationHandlerSystem(ContextHandler contextBean, IJsBridge browser) {
        this.contextBean = contextBean;
        this.browser = browser;
    }

    @Override
    public ExecutionResult handle(Command command) {

        if (command.equalsPath(CommandPath.OPEN_PROJECT)) {
            followingCommand = handleOpenProject(command);
            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.SELECT_WORKING_DIR)) {
            if (command.getValue("directory_path") != null) {
                followingCommand = handleApplyNewWorkingDir(command);
                return ExecutionResult.getSuccess();
            }
        }
        if (command.equalsPath(CommandPath.RELOCATE_WORKING_DIR)) {
            if (command.getValue("directory_path") != null) {
                followingCommand = handleRelocateWorkingDir(command);
                return ExecutionResult.getSuccess();
            }
        }
        if (command.equalsPath(CommandPath.OPEN_WORKING_DIRECTORY)) {
            followingCommand = handleOpenWorkingDir(contextBean.getLn(), command);
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.OPEN_PROJECT_CONTENT)) {
            followingCommand = handleOpenProjectContent(command);
            return ExecutionResult.getSuccess();
        }
        // Both login paths go to the same handler, but only when a "login" value was submitted; a
        // request without it is not handled here.
        if (command.equalsPath(CommandPath.LOGIN_PROJECT_DIALOG) || command.equalsPath(CommandPath.SHOW_LOGIN_PROJECT)) {
            String username = command.getValue("login");
            if (username != null) {
                followingCommand = handleLoginProject(command);
                return ExecutionResult.getSuccess();
            }
        }
        if (command.equalsPath(CommandPath.LOGOUT)) {
            followingCommand = handleLogoutProject(command);
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.CHANGE_PASSWORD)) {
            String passwordOld = command.getStringValue("password_old");
            if (passwordOld != null) {
                followingCommand = handleChangePassword(command);
                return ExecutionResult.getSuccess();
            }
        }
        if (command.equalsPath(CommandPath.SAVE_LICENSE_DATA)) {
            followingCommand = handleSaveLicenceData(command);
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.RESET_LICENSE)) {
            followingCommand = handleResetLicence();
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.DELETE_NOTIFICATIONS)) {
            followingCommand = handleDeleteNotifications(command);
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.RESET_LOGFILE)) {
            followingCommand = handleResetLogfile(command);
            return ExecutionResult.getSuccess();
        }
        if (command.equalsPath(CommandPath.SHOW_START_NEW)) {
            String saveIn = command.getValue("save_in");
            if (saveIn != null) {
                followingCommand = handleStartNew(command, saveIn);
                return ExecutionResult.getSuccess();

            }
        }
        if (command.equalsPath(CommandPath.RENAME_WORKING_DIRECTORY)) {
            String newName = command.getValue("working_dir_name");
            if (newName != null) {
                followingCommand = handleRenameWorkingDir(command, newName);
                return ExecutionResult.getSuccess();
            }
        }

        // The start page triggers the empty-type cleanup but reports NoOperation and sets no
        // following command.
        if (command.equalsPath(CommandPath.SHOW_START)) {
            checkRemoveEmptyDatatypes();
            return ExecutionResult.getNoOperation();
        }

        if (command.equalsPath(CommandPath.RESET_ERRORS)) {
            followingCommand = handleResetErrors();
            return ExecutionResult.getSuccess();
        }

        return ExecutionResult.getNoOperation();

    }

    /**
     * Rejects a syntactically invalid path with a page message, escaping the path because the
     * message text is placed inside a single-quoted JavaScript string. A failed mkdirs is only
     * logged, so the working directory is still switched and then opened with a data reload.
     */
    private Command handleApplyNewWorkingDir(Command command) {
        String path = command.getValue("directory_path");
        boolean valid = FileUtils.isValidPath(path);
        if (!valid) {
            L.Ln ln = contextBean.getLn();
            contextBean.addPageMessage(L.replaced(ln, "InvalidDirectory", EscapeUtils
                    .escapeForJavascriptSinglequoted(path)));
            return new Command(CommandPath.SHOW_START).setInMainWindow(true);
        }

        File directory = new File(path);
        try {
            FileUtils.mkdirs(directory);
        } catch (IOException e) {
            Log.error("Failed to create directory", directory, e);
        }
        SystemInst.changeWorkingDirectory(directory, null);
        return new Command(CommandPath.OPEN_WORKING_DIRECTORY,
                "working_dir", path)
                .setInMainWindow(true).setData().reload_yes();
    }

    @Deprecated
    private Command handleRelocateWorkingDir(Command command) {
        String newPath = command.getValue("directory_path");
        File newDirectory = new File(newPath);
        try {
            FileUtils.mkdirs(newDirectory);
        } catch (IOException e) {
            Log.error("Failed to create directory", newDirectory, e);
        }
        File oldWorkingDir = SystemInst.getWorkingDirectoryOnly();
        boolean copied = false;
        try {
            FileUtils.copyAllFiles(oldWorkingDir, newDirectory);
            copied = true;
        } catch (Exception e) {
            Log.error("Failed to copy directory", e);
            newPath = oldWorkingDir.getAbsolutePath();
        }
        try {
            if (copied) {
                FileUtils.deleteRecursive(oldWorkingDir);
            }
        } catch (Exception e) {
            Log.error("Failed to delete directory", e);
        }
        return new Command(CommandPath.OPEN_WORKING_DIRECTORY,
                "working_dir", newPath)
                .setInMainWindow(true).setData().reload_yes();
    }

    /**
     * Works out the directory to open and the project file name inside it, runs the Mac sandbox
     * access check, opens the directory and then picks which project to open next.
     */
    private Command handleOpenWorkingDir(L.Ln ln, Command command) {
        String path = command.getValue("working_dir");
        File workingDirectory = new File(path);
        String projectToOpen = command.getValue("project");
        String filename = command.getValue(ProjectConstants.SOURCE_FILENAME);

        boolean hasPermission = command.getValueAsBoolean("has_file_permission", false);

        // The project name arrives URL-encoded and is decoded as UTF-8 before it is used as a
        // configuration key.
        projectToOpen = UrlUtils.decodeUrlUTF8(projectToOpen);

        // When the caller passes a project file path together with its file name, the containing
        // directory is opened instead.
        if (workingDirectory.isFile() && filename != null) {
            workingDirectory = workingDirectory.getParentFile();
        }

        // Computed before filename may be filled in below, so it records whether the caller asked
        // for a whole directory rather than a specific file.
        boolean directoryIsOpened = filename == null;

        // use the existing project file of the directory, if any
        if (filename == null) {
            File projectFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(workingDirectory);
            if (projectFile != null) {
                filename = projectFile.getName();
            }
        }

        // an application file was given instead of a directory
        if (!workingDirectory.exists() && filename == null) {
            if (SystemConstants.isApplicationFile(workingDirectory)) {
                filename = workingDirectory.getName();
                workingDirectory = workingDirectory.getParentFile();
            }
        }

        if (Environment.isMacDesktopSandbox()) {
            // has_file_permission is set by handleStartNew after the user picked the file in a
            // dialog, so that path skips this second access prompt.
            if (!hasPermission) {
                Command otherCommand = checkMac(ln, workingDirectory);
                if (otherCommand != null) {
                    return otherCommand;
                }
            }
        }

        boolean hasContent = ApplicationInst.openWorkingDirectory(workingDirectory, filename, directoryIsOpened);
        // The login is reset after every directory switch, since the previous session's login
        // belongs to the previous directory.
        contextBean.resetLogin();

        // Project choice falls back in three steps: the requested project, then the system's
        // default project, then the first entry of the sorted project list.
        if (hasContent) {
            ProjectConfig projectConfig = null;
            if (projectToOpen != null) {
                projectConfig = ProjectsManager.getConfiguration(projectToOpen);
            }
            if (projectConfig == null) {
                // try default project config
                projectToOpen = AppStateSystem.get().getSystemConfiguration().getDefaultProject();
                projectConfig = ProjectsManager.getConfiguration(projectToOpen);
            }
            if (projectConfig == null) {
                // get first
                projectConfig = ProjectsManager.getProjectConfigurationsSorted().get(0);
            }
            String projectName = projectConfig.getName();
            return new Command(CommandPath.OPEN_PROJECT).setData("project", projectName);

        } else {
            return new Command(CommandPath.SHOW_START);
        }
    }

    /**
     * Returns null when opening may continue, or a SHOW_PROJECTS command when it must stop.
     * Directories under the user config directory pass without a prompt; any other directory
     * passes only if the user selects exactly that directory in the dialog, and cancelling or
     * choosing another directory stops the opening.
     */
    private Command checkMac(L.Ln ln, File workingDirectory) {
        // special condition for Mac, if running in sandbox mode
        // only the user config directory is directly accessible
        File userDir = Environment.getUserConfigDir();
        if (FileUtils.isParentOfOrEqual(userDir, workingDirectory)) {
            return null;
        }
        // the user has to select the same directory to grant access
        String pathSelected = MessageDialogs.instance.showSelectDirectoryDialog(
                L.get(ln, "ChooseDirectory"),
                L.get(ln, "ChooseDirectoryTitle"),
                workingDirectory.getAbsoluteFile());
        if (pathSelected == null) {
            return new Command(CommandPath.SHOW_PROJECTS);
        }
        File pathSelectedFile = FileUtils.getFileIfPossible(pathSelected);
        if (EqualsUtil.isDifferent(workingDirectory, pathSelectedFile)) {
            return new Command(CommandPath.SHOW_PROJECTS);
        }
        return null;
    }

    /**
     * Opens the named project, checks its license, migrates system data types, prepares the
     * session and then chooses the next command. The type stored in the session is reset first
     * because it may belong to the previously open project.
     */
    private Command handleOpenProject(Command command) {
        String projectName = command.getValue("project");

        contextBean.resetTypeInSession();

        ProjectOpenError openError = ProjectsManager.openProject(projectName, true, true);
        // Any open error sends the user back to the start page without a license check.
        if (openError != null) {
            return new Command(CommandPath.SHOW_START);
        }

        LicenseResult licenseError = checkLicense(projectName);
        // On a denied license a dialog shows the paid license count or the anonymous limit, if a
        // dialog instance exists. The session flag "session_no_licenses" is set and null is
        // returned, so no following command is issued.
        if (licenseError.isDenied()) {
            L.Ln ln = contextBean.getLn();
            UserLicense userLicense = AppStateUsers.get().getUserLicense();
            String message;
            if (userLicense.hasPaidLicense()) {
                message = L.replaced(ln, "LicenseLimitReached", userLicense.getCount() + "");
            } else {
                message = L.get(ln, "LicenseLimitAnonymousReached");
            }
            if (MessageDialogs.hasMessageDialogsInstance()) {
                MessageDialogs.instance
                        .showExclamationDialog(L.get(ln, "LicenseUsage"), Arrays.asList(message));
            }
            contextBean.setSessionValue("session_no_licenses", "true");
            return null;
        }
        // Cleared on every successful check so that an earlier denial does not persist in the
        // session.
        contextBean.removeSessionValue("session_no_licenses");

        MigrationUtil.migrateSystemDataTypes();

        initSessionForProject();
        Command openContentCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

        // after activating a project while the application runs, jump to the last command
        if (ApplicationLifecycle.getApplicationStarted()) {
            String commandStr = UserDataAccess.getInstance().getUserValue(null, null, "last_command");
            if (commandStr != null) {
                Command commandLast = contextBean.readCommand(commandStr);
                if (commandLast.equalsPath(CommandPath.SHOW_VIEW)) {
                    ViewConfig viewConfig =
                            ConfigAccess.getInstance().getViewConfiguration(commandLast.getViewName());
                    if (viewConfig != null) {
                        boolean hasRight = UserRights.hasRightForView(contextBean.getUserLogin(), viewConfig);
                        if (hasRight) {
                            return commandLast;
                        }
                    }

                    return openContentCommand;
                }
                return commandLast;
            }
        }
        return openContentCommand;
    }

    /**
     * Checks licenses only in the rich client; every other environment gets success. A project is
     * added to projectsOpenedInInstance only when the check is not denied, so opening the same
     * project twice consults LicenseManager once, while a denied project is checked again on the
     * next attempt.
     */
    private static LicenseResult checkLicense(String projectToOpen) {
        if (Environment.isRichClient()) {
            ProjectInDirectory projectObj =
                    ProjectInDirectory.create(ApplicationInst.getWorkingDirectory(),
                            projectToOpen);
            // only check license if project is not opened by the instance already
            if (!projectsOpenedInInstance.contains(projectObj)) {
                LicenseResult result = LicenseManager.getLicenseInProject(null);
                if (!result.isDenied()) {
                    projectsOpenedInInstance.add(projectObj);
                }
                return result;
            }
        }

        return LicenseResult.getSuccess();
    }

    /**
     * Shows the working directory in the session and clears the stored "list_multi_selection"
     * value for the user. It then reads the value back and copies it, parsed as a boolean, into
     * the list record of the user state.
     */
    private void initSessionForProject() {
        String username = contextBean.getUsername();
        UserState state = contextBean.getUserState();
        contextBean.setSessionValue("show_working_directory", true);

        UserDataAccess.getInstance().setUserValue(username, "list_multi_selection", null);

        String multiSelectionStr = UserDataAccess.getInstance().getUserValue(null, username, "list_multi_selection");
        state.getListRecord().setBooleanValue("list_multi_selection",
                Boolean.valueOf(BooleanUtil.parseBooleanDefaultFalse(multiSelectionStr)));
    }

    /**
     * A configured system index command overrides all other choices and is parsed from its string
     * form. Otherwise the most recent view is opened, or else the first view available to the
     * login, which is given the command's view name. With no current project or no view it falls
     * back to the start page.
     */
    private Command handleOpenProjectContent(Command command) {
        Log.debugHeading("Open project content");

        String indexCommandStr = AppStateSystem.get().getSystemConfiguration().getIndexCommandString();
        if (indexCommandStr != null) {
            CommandReaderBase commandReader = new CommandReaderBase();
            return commandReader.readCommand(indexCommandStr);
        }

        ProjectInst projectInst = ProjectsManager.getCurrentInstance();
        if (projectInst != null) {
            // prefer the most recently used view
            ViewConfig viewToOpen = contextBean.getMostRecentView();
            if (viewToOpen == null) {
                viewToOpen = ProjectInfo.getFirstViewAvailable(contextBean.getUserLogin(), command.getViewName());
            }

            if (viewToOpen != null) {
                return CmdCreator.getShowViewCommand(viewToOpen);
            }
        }

        return new Command(CommandPath.SHOW_START);
    }

    private Command handleLoginProject(Command command) {
        String username = command.getValue("login");
        String password = command.getValue("password");
        // An empty password is turned into null before it reaches performLogin.
        if (password != null && password.isEmpty()) {
            password = null;
        }

        // collects potential login errors
        MessageManager messageManager = new MessageManager();

        LoginManager loginManager = new LoginManager();
        loginManager.performLogin(contextBean.getLn(),
                username,
                password,
                null,
                contextBean.getSessionBean(),
                messageManager);

        // Any collected message counts as a failed login: the same path is issued again carrying
        // the failure flag, the username used and the first message text, so the login form can
        // show them.
        if (messageManager.hasMessages()) {
            Command startCommand = new Command(command.getPath());
            startCommand.setData("login_failed", "true");
            startCommand.setData("login_used", username);
            startCommand.setData("login_failed_message", messageManager.getMessageTextFirst());
            return startCommand;

        } else {
            return new Command(CommandPath.SHOW_START);
        }
    }

    private Command handleLogoutProject(Command command) {
        LoginManager loginManager = new LoginManager();
        loginManager.performLogout(contextBean.getSessionBean());

        return new Command(CommandPath.SHOW_START).setInMainWindow(true);
    }

    /**
     * LoginManager may supply its own next command; the start page is used only when it returns
     * null.
     */
    private Command handleChangePassword(Command command) {
        String passwordOld = command.getStringValue("password_old");
        String passwordNew1 = command.getStringValue("password_new1");
        String passwordNew2 = command.getStringValue("password_new2");

        LoginManager loginManager = new LoginManager();
        Command nextCommand = loginManager
                .performChangePassword(contextBean.getSessionBean(),
                        contextBean.getLn(),
                        passwordOld,
                        passwordNew1,
                        passwordNew2);
        if (nextCommand != null) {
            return nextCommand;
        }
        return new Command(CommandPath.SHOW_START);
    }

    private Command handleSaveLicenceData(Command command) {
        String details = command.getStringValue("details");

        // The license key is stored only if it decrypts to a non-null value. The encrypted
        // details, not the decrypted text, are kept as the key; the license is then applied and
        // the user system configuration written. The license page is shown whether or not the key
        // was accepted.
        String decrypted = LicenseManager.decrypt(details);
        if (decrypted != null) {
            AppStateUsers appStateUser = AppStateUsers.get();
            appStateUser.getUserLicense().setLicenseKey(details);
            LicenseManagerInit.applyLicense();

            SystemConfigurationUtil
                    .writeUserSystemConfiguration(appStateUser, AppStateRichClient.get(), false);
        }

        return new Command(CommandPath.SHOW_LICENSE_DATA);
    }

    /**
     * Clears the in-memory license and also removes the "license" user preference, so the reset
     * covers both places the license is held.
     */
    private Command handleResetLicence() {
        AppStateUsers appStateUser = AppStateUsers.get();
        appStateUser.getUserLicense().reset();
        AppPreferences.setValueUser("license", null);

        return new Command(CommandPath.SHOW_LICENSE_DATA);
    }

    /**
     * A failure while deleting is only logged; the notifications page is shown either way.
     */
    private Command handleDeleteNotifications(Command command) {
        try {
            AuxDataAccess.getInstance().deleteNotifications();
        } catch (Exception e) {
            Log.error("Error deleting notifications", e);
        }
        return new Command(CommandPath.SHOW_NOTIFICATIONS);
    }

    /**
     * Deletes both the full log file and the error log file, then returns to the system basics
     * page.
     */
    private Command handleResetLogfile(Command command) {
        FileUtils.deleteFile(Log.getLogFullFile());
        FileUtils.deleteFile(Log.getFileErrors());
        return new Command(CommandPath.MANAGE_SYSTEM_BASICS);
    }

    /**
     * Creates a new working directory in one of two modes chosen by save_in. Any other value of
     * save_in returns null, so no following command is set.
     */
    private Command handleStartNew(Command command, String saveIn) {
        // Home mode creates a personal directory with the given title, reloads personal data and
        // opens it; a creation error goes back to the start page.
        if ("target_home".equals(saveIn)) {
            String title = command.getValue("personal_title");
            File directory = null;
            try {
                directory = ApplicationInst.startNewPersonalDirectory(title);
            } catch (Exception e) {
                Log.error("Error creating personal directory", e);
                return new Command(CommandPath.SHOW_START);
            }
            ApplicationInst.readPersonalData(contextBean.getLn());
            return new Command(CommandPath.OPEN_WORKING_DIRECTORY,
                    "working_dir", directory.getAbsolutePath())
                            .setInMainWindow(true);

        } else if ("target_file".equals(saveIn)) {
            String directoryStr = command.getValue("directory_path");
            String fileStr = command.getValue("file_path");
            String storageModeStr = command.getValue("storage_mode");
            File file;
            // In the Mac sandbox, file_path holds only a file name within directory_path;
            // elsewhere it is a full path.
            if (Environment.isMacDesktopSandbox()) {
                // without a file name, an unused default file name in the directory is used
                if (fileStr.isEmpty() || EqualsUtil.isEqual(fileStr, ".apl")
                        || EqualsUtil.isEqual(fileStr, ".ap")) {
                    DataSourceType storageMode = DataSourceConstants.getStorageMode(storageModeStr);
                    if (storageMode.isXml()) {
                        fileStr = ProjectFileConstants.getDefaultFilename(".apl");
                    } else if (storageMode.isBinary()) {
                        fileStr = ProjectFileConstants.getDefaultFilename(".ap");
                    }
                    File directory = new File(directoryStr);
                    fileStr = FileUtils.getUnusedFilenameInDirectory(directory, fileStr);
                }
                file = new File(directoryStr, fileStr);

            } else {
                file = new File(fileStr);
            }

            // An existing file is deleted only if the user agrees to overwrite; declining returns
            // null and stops.
            if (file.exists()) {
                L.Ln ln = contextBean.getLn();
                boolean overwrite = MessageDialogs.instance.showQuestionDialog(L.get(ln, "FileExistsTitle"),
                        L.get(ln, "FileExistsSubtitle"),
                        L.get(ln, "FileExistsText"),
                        true);
                if (overwrite) {
                    FileUtils.deleteFile(file);
                } else {
                    return null;
                }
            }

            // The new file is opened through OPEN_WORKING_DIRECTORY with its parent directory and
            // file name; has_file_permission makes handleOpenWorkingDir skip the sandbox prompt.
            CommandParameters parameters = new CommandParameters();
            parameters.addData("working_dir", file.getParentFile().getAbsolutePath());
            parameters.addData(ProjectConstants.SOURCE_FILENAME, file.getName());
            parameters.addData("has_file_permission", "true");
            Command commandOpenDirectory = new Command(CommandPath.OPEN_WORKING_DIRECTORY);
            commandOpenDirectory.applyCommandParameters(parameters);
            commandOpenDirectory.setInMainWindow(true);
            return commandOpenDirectory;
        }

        return null;
    }

    /**
     * Writes the new title into the project file of the given directory, using the existing file
     * or else the default one. A write error is only logged, and personal data is reread either
     * way so the projects list shows the current title.
     */
    private Command handleRenameWorkingDir(Command command, String newName) {
        File applicationProjectsFile =
                ApplicationConfigUtil.getExistingOrDefaultProjectFileForDirectory(new File(command
                        .getStringValue("working_dir")));

        IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(applicationProjectsFile);
        try {
            updater.writeTitle(newName);
        } catch (Exception e) {
            Log.error("Error writing working directory title", e);
        }

        ApplicationInst.readPersonalData(contextBean.getLn());
        return new Command(CommandPath.SHOW_PROJECTS);
    }

    /**
     * Removes user data types that have no content, together with their views. It stops early when
     * there is no type register or no open project.
     */
    private void checkRemoveEmptyDatatypes() {
        TypeRegister typeRegister = MiscDataAccess.getInstance().getTypeRegister();
        if (typeRegister == null) {
            // there are no types
            return;
        }
        if (!ProjectsManager.hasCurrentInstance()) {
            return;
        }

        List<TypeDefinition> emptyTypes = getEmptyTypes(typeRegister);
        if (emptyTypes.isEmpty()) {
            return;
        }

        // Views of the empty types are deleted before the types themselves are.
        for (TypeDefinition typeDef : emptyTypes) {
            ConfigUpdateAccess.getInstance().deleteViewsOfType(typeDef.getName());
        }

        // All type deletions run inside one DataHandle for changing the project configuration,
        // which try-with-resources closes even if a deletion fails.
        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            for (TypeDefinition definition : emptyTypes) {
                String typeName = definition.getName();
                ContentInst module = ProjectsManager.getContentOfType(typeName);

                new ConfigWriteType().deleteTypeFull(module, typeName);
            }

        } catch (Exception e) {
            Log.error("Failed to remove empty type", e);
        }
        // The session type is reset and the project reopened even when a deletion failed and was
        // logged.
        contextBean.resetTypeInSession();
        ProjectsManager.reopenCurrentProject(true);
    }

    /**
     * Returns the user-defined types that count as empty. A type is kept when it has a parent, has
     * user attributes or its details form has content. For example, a stand-alone type with no
     * attributes and an empty form is returned.
     */
    private List<TypeDefinition> getEmptyTypes(TypeRegister typeRegister) {
        DisplayConfigRegister displayConfigRegister = AppState.get().getDisplayConfigRegister();
        List<TypeDefinition> typeDefinitions = typeRegister.getTypeDefinitionsUserOnly();
        List<TypeDefinition> result = new ArrayList<TypeDefinition>();
        for (TypeDefinition definition : typeDefinitions) {
            String typeName = definition.getName();
            if (definition.hasParent()) {
                // types that extend another type are kept
                continue;
            }
            if (definition.hasUserAttributes()) {
                // types with user attributes are kept
                continue;
            }
            DisplayConfig displayConfigForType = displayConfigRegister.getDisplayConfigForType(typeName);
            if (displayConfigForType.getDetailsConfig().hasFormContent()) {
                // types with content are kept
                continue;
            }
            result.add(definition);
        }
        return result;
    }

    /**
     * Clears all recorded application errors and shows the now empty error page.
     */
    private Command handleResetErrors() {
        AppInfosErrors.clearAll();
        return new Command(CommandPath.SHOW_ERRORS);
    }

    @Override
    public Command getFollowingCommand() {
        return followingCommand;
    }

}
