/*
 * Keeps the application's project configurations and opened project instances in static state
 * taken from AppState, and switches the current project. openProject clears the non-system types
 * and display configurations, reads the chosen project into the global type and display registers,
 * stores the instance under the project name, makes it current and then runs the lifecycle
 * callbacks. Getters such as getCurrentInstance look up the current name in the instance map, so a
 * name set without a stored instance gives null. Configurations are read, reset and written as one
 * set through ProjectsSet.
 */
package com.ralrebex.application.project;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.lifecycle.ApplicationLifecycle;
import com.ralrebex.application.lifecycle.ProjectChangeListener;
import com.ralrebex.application.misc.SettingsConfiguration;
import com.ralrebex.application.util.TypeDefinitionPrepare;
import com.ralrebex.common.app.FileConnectionManager;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.project.ProjectsSet;
import com.ralrebex.config.read.project.ProjectReader;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.write.ConfigRwProjects;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.util.UserConfigurationUtil;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.lock.LockFailedException;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manages the project data
 */
public class ProjectsManager {

	/**
	 * These references are taken once when the class loads, so every method works on the same map
	 * and register objects.
	 */
	private static AppState appState = AppState.get();

	private static ProjectsSet projectsGlobal = appState.getProjectConfigs();
	private static Map<String, ProjectInst> projectInstances = appState.getProjectInstances();

	private static TypeRegister typeRegisterGlobal = AppStateProjectData.get().getTypeRegister();
	private static DisplayConfigRegister displayConfigRegisterGlobal = appState.getDisplayConfigRegister();

	/**
	 * Returns null on success and a ProjectOpenError otherwise; a null name throws
	 * IllegalStateException, and failures inside the opening steps are caught. Order matters: the
	 * registers are cleared before the project is read into them, and the instance is stored and
	 * made current before afterProjectOpened runs.
	 */
	public static ProjectOpenError openProject(String projectToOpen, boolean standalone, boolean logActivated) {

		if (projectToOpen == null)  {
			throw new IllegalStateException("No project name given");
		}

		// Read before anything changes so that afterProjectOpened receives the previous project's
		// name; it is null when no instance is current.
		String projectBefore = getCurrentName();

		if (logActivated) {
			Log.info("Opening application", projectToOpen, ApplicationInst.getWorkingFileOrDirectory());
		}

		ProjectConfig config = getConfiguration(projectToOpen);
		// A missing configuration returns before any shared state is cleared, so the previously
		// opened project stays as it was.
		if (config == null) {
			Log.warning("Project configuration not found for project", projectToOpen);
			return ProjectOpenError.getNotFoundError();
		}

		AppStateUsers.get().getOpenProjectStatus().resetError();

		boolean projectOpened = false;
		DataHandle handle = null;
		try {
			// In standalone mode a lock handle is held for the whole open and closed in the
			// finally block.
			if (standalone) {
				handle = DataHandle.createForLockJustLock();
			}

			// The previous project's types and display configurations are removed here. If a later
			// step fails, they stay removed while the previous name remains current.
			typeRegisterGlobal.removeAllNonSystemTypes();
			displayConfigRegisterGlobal.removeAllNonSystem();
			FileConnectionManager.clearTypesWithWebAccess();
			ConfigAccess.getInstance().resetCache();

			ApplicationLifecycle.beforeProjectOpened();

			StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

			File workingDir = ApplicationInst.getWorkingDirectory();
			String projectFilename = ApplicationInst.getProjectConfigFilename();
			ProjectInst project = ProjectReader.read(workingDir, projectFilename,
					config, storageCenter, typeRegisterGlobal, displayConfigRegisterGlobal, logActivated);

			MiscDataAccess.getInstance().setTypeRegister(typeRegisterGlobal);
			TypeDefinitionPrepare.prepare(project);

			// The instance is stored under the requested name, which is the key getCurrentInstance
			// uses after the next line sets it as current.
			projectInstances.put(projectToOpen, project);
			appState.setCurrentProjectName(projectToOpen);

			ApplicationLifecycle.afterProjectOpened(project, projectBefore);
			SettingsConfiguration.readDatabaseConfiguration();
			UserConfigurationUtil.writeConfiguration(AppStateUsers.get());

			initFileConnectionManager(project);

			if (handle != null) {
				ProjectChangeListener.applyProjectConfigStateRead(handle.getDataContext());
			}

			projectOpened = true;
		}
		catch (LockFailedException e) {
			Log.warning("Error opening project, could not lock", projectToOpen);
			return ProjectOpenError.getExceptionDuringOpenError();
		}
		catch (Throwable t) {
			String message = t.getMessage();
			if (message == null) {
				Throwable cause = t.getCause();
				if (cause != null) {
					message = cause.getMessage();
				}
			}
			if (message == null) {
				message = "" + t.getClass();

				if (t instanceof NullPointerException) {
					Log.warning("Error opening project, null pointer exception", t);
				}
			}
			Log.warning("Error opening project", message);
			boolean isSqlException = (t instanceof SQLException);
			AppStateUsers.get().getOpenProjectStatus().setErrorMessage(t.getMessage(), isSqlException);
			return ProjectOpenError.getExceptionDuringOpenError();
		}
		finally {
			try {
				if (handle != null) {
					handle.close();
				}
			}
			catch (Exception e) {
				Log.error("Error closing handle", e);
			}
		}


		// The error paths have already returned, so this runs only after a successful open.
		if (projectOpened) {
			// The handle is closed at this point, so the lock is released
			ApplicationLifecycle.afterProjectOpenedLockReleased();
		}

		return null;
	}

	/**
	 * Drops every opened instance before the configurations are read again into projectsGlobal.
	 * The current name is left unchanged, so getCurrentInstance returns null until a project is
	 * opened again.
	 */
	public static void readProjectConfigurations() {
		projectInstances.clear();
		ConfigRwProjects.readProjects(ApplicationInst.getWorkingDirectory(), ApplicationInst.getWorkingFile(),
				null, projectsGlobal);
	}

	/**
	 * Creates a reload-project lock handle and closes it at once; any exception, including a
	 * failed lock, is logged as a warning and not rethrown.
	 */
	public static void ensureIsUpToDate() {
		try {
			DataHandle handle = DataHandle.createForLockWithReloadProject();
			if (handle != null) {
				handle.close();
			}
		}
		catch (Exception e) {
			Log.warning("Failed to lock, for update project", e.getClass().getSimpleName(), e.getMessage());
		}
	}

	/**
	 * Same pattern with a project-config handle created with true; failures are logged as errors
	 * and not rethrown.
	 */
	public static void applyProjectChanged() {
		try {
			DataHandle handle = DataHandle.createForProjectConfig(true);
			if (handle != null) {
				handle.close();
			}
		}
		catch (Exception e) {
			Log.error("Failed to write project config changed", e);
		}
	}

	/**
	 * Reopens without logging. Only a not-found error falls back to the first project in sorted
	 * order; any other error leaves the state as openProject left it.
	 */
	public static void reopenCurrentProject(boolean standalone) {
		String currentProjectName = appState.getCurrentProjectName();
		if (currentProjectName == null) {
			Log.warning("Cannot reopen project, no current project", new Exception());
			return;
		}

		ProjectOpenError openError = openProject(currentProjectName, standalone, false);
		if (openError != null && openError.isNotFoundError()) {
			openFirstProject(standalone);
		}
	}

	/**
	 * Opens only the first configuration in sorted order and ignores the result; with no
	 * configurations nothing happens.
	 */
	public static void openFirstProject(boolean standalone) {
		for (ProjectConfig config : getProjectConfigurationsSorted()) {
			openProject(config.getName(), standalone, true);
			break;
		}
	}

	/**
	 * Reloads the current project's content in place. The old content is disposed first, then
	 * loaded again using the working file's name, or null when there is no working file. Types are
	 * then prepared and the config cache is reset so later lookups see the new content. Requires a
	 * current instance.
	 */
	public static void reloadContent() throws Exception {
		File workingDir = ApplicationInst.getWorkingDirectory();
		File workingFile = ApplicationInst.getWorkingFile();
		String filename = null;
		if (workingFile != null) {
			filename = workingFile.getName();
		}

		ProjectInst project = getCurrentInstance();
		StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();
		ContentInst contentInst = project.getContent();
		contentInst.dispose();

		ProjectReader.loadContent(workingDir, filename,
				project, storageCenter, typeRegisterGlobal, displayConfigRegisterGlobal, true);
		TypeDefinitionPrepare.prepare(project);
		ConfigAccess.getInstance().resetCache();
	}

	public static void addProjectConfiguration(ProjectConfig config) {
		projectsGlobal.addProjectConfiguration(config);
	}

	/**
	 * Clears the configurations, the opened instances and the current name together, leaving no
	 * current project.
	 */
	public static void resetProjectConfigurations() {
		projectsGlobal.reset();
		projectInstances.clear();
		appState.setCurrentProjectName(null);
	}

	/**
	 * Writes all configurations, in sorted order, through an updater bound to the current storage
	 * center.
	 */
	public static void writeProjectConfigurations() throws Exception  {
		IProjectConfigurationUpdater updater =
				new ProjectConfigurationUpdater(AppStateProjectData.get().getStorageCenter(), null);

		updater.writeProjectConfigurations(projectsGlobal.getProjectConfigurationsSorted());
	}

	/**
	 * Stores the instance under its own name, replacing any instance already stored there, and
	 * makes it current.
	 */
	public static void setCurrentInstance(ProjectInst projectInst) {
		String projectName = projectInst.getName();
		projectInstances.put(projectName, projectInst);
		appState.setCurrentProjectName(projectName);
	}

	public static List<ProjectConfig> getProjectConfigurationsSorted() {
		return projectsGlobal.getProjectConfigurationsSorted();
	}

	public static ProjectConfig getConfiguration(String name) {
		return projectsGlobal.getConfiguration(name);
	}

	/**
	 * Null when no name is current or when no instance is stored under that name.
	 */
	public static ProjectInst getCurrentInstance() {
		return projectInstances.get(appState.getCurrentProjectName());
	}

	/**
	 * Requires a current instance.
	 */
	public static ContentInst getCurrentContent() {
		return getCurrentInstance().getContent();
	}

	@Deprecated
	public static boolean hasModule(String moduleName) {
		Set<String> moduleNames = getCurrentInstance().getUserModuleNames();
		return moduleNames.contains(moduleName);
	}

	public static boolean hasCurrentInstance() {
		return getCurrentInstance() != null;
	}

	/**
	 * Can be true while hasCurrentInstance is false, for example after readProjectConfigurations
	 * has cleared the instances.
	 */
	public static boolean hasCurrentProjectByName() {
		return appState.getCurrentProjectName() != null;
	}

	@Deprecated
	public static ContentInst getContentOfType(String typeName) {
		if ( !hasCurrentInstance()) {
			return null;
		}
		return getCurrentInstance().getModuleOfType(typeName);
	}

	/**
	 * False when nothing is open; otherwise the current instance decides.
	 */
	public static boolean hasTypeInProject(String typeName) {
		if ( !hasCurrentInstance()) {
			return false;
		}
		return getCurrentInstance().hasTypeInProject(typeName);
	}

	/**
	 * Looks up by the current name, so it can return a configuration even when no instance is
	 * open.
	 */
	public static ProjectConfig getCurrentConfiguration() {
		return projectsGlobal.getConfiguration(appState.getCurrentProjectName());
	}

	public static ProjectSettings getCurrentSettings() {
		ProjectConfig currentConfiguration = getCurrentConfiguration();
		if (currentConfiguration == null) {
			return null;
		}
		return currentConfiguration.getProjectSettings();
	}

	public static ProjectsSet getProjectsGlobal() {
		return projectsGlobal;
	}

	/**
	 * Takes the name from the stored instance rather than the current name; null when no instance
	 * is current.
	 */
	public static String getCurrentName() {
		ProjectInst instance = getCurrentInstance();
		if (instance == null) {
			return null;
		}
		return instance.getName();
	}

	/**
	 * Counts as a single-file solution when there is no working file, when SystemConstants reports
	 * the file as binary, or when the updater finds it a valid project file; only a non-binary
	 * file that is not a valid project file gives false.
	 */
	public static boolean isSingleFileSolution() {
		File workingFile = ApplicationInst.getWorkingFile();
		if (workingFile == null) {
			return true;
		}
		if (SystemConstants.isBinaryFile(workingFile)) {
			return true;
		}
		IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(workingFile);
		return updater.isValidProjectFile();
	}

	private static void initFileConnectionManager(ProjectInst project) {
	}

	@Deprecated
	private static boolean canOpenProject(String projectToOpen, String loginName) {
		ProjectConfig config = getConfiguration(projectToOpen);
		if (config == null) {
			Log.error("Project configuration not found for project", projectToOpen);
			return false;
		}

		if (config.getProjectSettings().getProjectNeedsLogin()) {

			if (loginName == null) {
				return false;
			}

			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("login", loginName);

			StorageCenter storageCenter = new StorageCenter();
			StorageInitialisation.initMainConfig(storageCenter.getConfiguration(), StorageOptions.create(
					ApplicationInst.getWorkingDirectory(), ApplicationInst.getProjectConfigFilename(), null),
					null, null);

			TypeDefinition typeDefinition = typeRegisterGlobal.getTypeDefinition("_users");
			try {
				SerializedList<com.ralrebex.common.data.Record> records =
				storageCenter.getReadDataSource(DataContext.createAppUsersConfig(), true)
						.readRecordsNoSubtypes(typeDefinition, conditions, null);
				if (records.getList().size() != 1) {
					return false;
				}
			}
			catch (Exception e) {
				Log.error("Error reading users", e);
				return false;
			}
		}
		return true;
	}
}
