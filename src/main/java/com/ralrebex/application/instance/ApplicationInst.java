/*
 * Static holder of the application's working-directory state, personal data directories and user
 * activity. openWorkingDirectory is the central path. It notifies listeners, clears the known
 * project configurations and sets up the shared WorkingDirInst. It then pushes the derived
 * directories into system state, reads projects from disk, remembers the workspace and notifies
 * again. openProjectInFile and openProjectInDirectory call it and then open the first project. The
 * personal-data helpers create numbered data directories under the user config directory and
 * delete project files that contain no projects. Most getters delegate to the single
 * WorkingDirInst.
 */
package com.ralrebex.application.instance;

import com.ralrebex.application.appactivity.AppStateActivity;
import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.personal.PersonalDataDir;
import com.ralrebex.application.personal.PersonalDataInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.WorkingDirInst;
import com.ralrebex.application.project.read.WorkingDirRead;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.appstate.util.UserConfigurationUtil;
import com.ralrebex.data.process.DataHandle;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Information about current settings for this application
 */
public class ApplicationInst {

    public static String projectForStartup = null;

    /** info about current working directory / file */
    private static WorkingDirInst workingDirInst = new WorkingDirInst();

    /**
     * Filled by readPersonalData; cleanupPersonalData and startNewPersonalDirectory depend on what
     * it last read.
     */
    private static PersonalDataInfo personalDataInfo = new PersonalDataInfo();

    private static AppStateActivity userActivity = new AppStateActivity();

    public static void readPersonalData(L.Ln ln) {
        personalDataInfo.readPersonalDirectories(Environment.getUserConfigDir(), ln);
    }

    public static List<PersonalDataDir> getPersonalDataDirectories() {
        // Reads the directories again through a static call, not from the cached personalDataInfo.
        return PersonalDataInfo.getPersonalDirectories(Environment.getUserConfigDir(), true);
    }

    public static boolean currentWorkingDirIsPersonalDir() {
        File configDir = Environment.getUserConfigDir();
        File currentWorkingDir = ApplicationInst.getWorkingFileOrDirectory();
        // True when the working file (or the directory, if there is no file) is the user config
        // directory itself or lies inside it.
        return FileUtils.isParentOfOrEqual(configDir, currentWorkingDir);
    }

    public static File startNewPersonalDirectory(String title) throws Exception {

        // Number 1 uses the user config directory itself; for example, number 3 gives a "mydata3"
        // subdirectory inside it.
        int newNumber = personalDataInfo.getNextDirectoryNumber();
        File newPath = Environment.getUserConfigDir();
        if (newNumber > 1) {
            newPath = new File(Environment.getUserConfigDir(), "mydata" + newNumber);
        }

        File applicationProjectsFile =
            ApplicationConfigUtil.getExistingOrDefaultProjectFileForDirectory(newPath);

        IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(applicationProjectsFile);

        // The title is written through the updater to the existing or default project file of the
        // new directory.
        updater.writeTitle(title);

        return newPath;
    }

    public static void cleanupPersonalData() {

        // Directories without a project file are skipped. A project file from which no project
        // configurations are read is deleted.
        for (PersonalDataDir personalDataDir : personalDataInfo.getPersonalDataDirs()) {

            File applicationProjectsFile =
                ApplicationConfigUtil.getExistingProjectFileForDirectory(personalDataDir.getDirectory());
            if (applicationProjectsFile == null) {
                continue;
            }

            IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(applicationProjectsFile);
            Map<String, ProjectConfig> projectConfigurations = updater.readProjectConfigurations();

            if (projectConfigurations.isEmpty()) {
                updater.deleteProjectConfiguration();
            }
        }
    }

    /**
     * @param workingDirectory the working directory
     * @param workingFilename filename in directory (or null if none)
     * @param directoryIsOpened true: directory shall be opened/read; false: the directory should only be opened when the
     *            project is opened
     * @return true: the workspace is valid
     */
    public static boolean openWorkingDirectory(
            File workingDirectory, String workingFilename, boolean directoryIsOpened) {

        // Jar files are rejected before any notification or state change, so the current workspace
        // stays as it was.
        if ((workingFilename != null) && workingFilename.toLowerCase().endsWith(".jar")) {
            return false;
        }

        // notify
        ApplicationLifecycle.beforeWorkspaceChanged();

        // Clearing before reading keeps projects of the previous workspace from mixing with those
        // read below.
        ProjectsManager.resetProjectConfigurations();

        workingDirInst.initMainWorkingDir(workingDirectory, workingFilename, directoryIsOpened);

        // update instances
        SystemInst.changeWorkingDirectory(workingDirectory, workingFilename);

        // set also in external state
        AppStateSystem.get().setUploadsDirectories(workingDirInst.getWorkingDirectoryUploads());
        // These directories are taken from workingDirInst, so they must be set after
        // initMainWorkingDir.
        AppStateSystem.get().setThumbnailsDirectory(workingDirInst.getWorkingDirectoryThumbnails());
        AppStateSystem.get().setTempDirectory(workingDirInst.getWorkingDirectoryTemp());

        // read working directory
        try (DataHandle handle = DataHandle.createForLockJustLock()) {

            // The read happens under a lock-only data handle. A failure is logged, not rethrown,
            // and the method goes on to the empty check below.
            WorkingDirRead.readDirectoryOrFile(
                AppStateProjectData.get().getStorageCenter(),
                ProjectsManager.getProjectsGlobal(),
                workingDirectory, workingFilename);
        }
        catch (Exception e) {
            Log.error("Failed to read working directory/file", e);
        }

        // When no project was found, the method returns false after beforeWorkspaceChanged has
        // already fired and the configurations were cleared. Neither the workspace record nor
        // afterWorkspaceChanged happens in that case.
        if (ProjectsManager.getProjectConfigurationsSorted().isEmpty()) {
            return false;
        }

        // remember the working directory, unless it is a example directory
        boolean isExample = FileUtils.isParentOf(Environment.getExamplesRootDirectory(), workingDirectory);
        // Example directories are not added to the user's workspace list; any other workspace is
        // added and the user configuration is written to disk.
        if (!isExample) {
            AppStateUsers.get().addUserWorkspace(
                FileUtils.getFileOrDirectory(workingDirectory, workingFilename));

            UserConfigurationUtil.writeConfiguration(AppStateUsers.get());
        }

        // notify
        ApplicationLifecycle.afterWorkspaceChanged();

        return true;
    }

    public static void openProjectInFile(File file) {
        // The parent becomes the working directory and the name the working file; for example,
        // /x/y/p.json gives directory /x/y and file name p.json.
        File directory = file.getParentFile();
        openWorkingDirectory(directory, file.getName(), false);

        ProjectsManager.openFirstProject(true);
    }

    public static void openProjectInDirectory(File directory) {
        openWorkingDirectory(directory, null, true);
        ProjectsManager.openFirstProject(true);
    }

    public static File getWorkingDirectory() {
        return workingDirInst.getWorkingDirectory();
    }

    public static File getWorkingFile() {
        return workingDirInst.getWorkingFile();
    }

    public static File getWorkingDirectoryUploads() {
        return workingDirInst.getWorkingDirectoryUploads();
    }

    public static File getWorkingDirectoryThumbnails() {
        return workingDirInst.getWorkingDirectoryThumbnails();
    }

    public static File getWorkingDirectoryDataSource() {
        return workingDirInst.getWorkingDirectoryDataSource();
    }

    public static File getWorkingDirectoryTemp() {
        return workingDirInst.getWorkingDirectoryTemp();
    }

    public static File getWorkingDirectoryExport() {
        return workingDirInst.getWorkingDirectoryExport();
    }

    public static File getWorkingDirectoryTemplates() {
        return workingDirInst.getWorkingDirectoryTemplates();
    }

    public static File getWorkingDirectoryScripts() {
        return workingDirInst.getWorkingDirectoryScripts();
    }

    public static File getWorkingDirectoryScriptTemplates() {
        return workingDirInst.getWorkingDirectoryScriptTemplates();
    }

    public static String getWorkingFileOrDirectoryString() {
        return workingDirInst.getWorkingFileOrDirectoryString();
    }

    public static File getWorkingFileOrDirectory() {
        // The working file takes precedence; null is returned only when neither a file nor a
        // directory is set.
        File file = workingDirInst.getWorkingFile();
        if (file != null) {
            return file;
        }

        return getWorkingDirectory();
    }

    public static PersonalDataInfo getPersonalDataInfo() {
        return personalDataInfo;
    }

    /**
     * @return the project config filename
     */
    public static String getProjectConfigFilename() {
        // With a working file its own name is used; otherwise the name of an existing project file
        // in the working directory, or null if there is none.
        File workingFile = getWorkingFile();
        if (workingFile != null) {
            return workingFile.getName();
        }
        else {
            File projectFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(getWorkingDirectory());
            if (projectFile != null) {
                return projectFile.getName();
            }
        }

        return null;
    }

    public static AppStateActivity getUserActivity() {
        return userActivity;
    }

}
