/*
 * Clears the current project: deletes every module's types, then the backing store, then resets
 * and rewrites the project configuration, and optionally removes the application script files. The
 * working file, module names and data source values are read before any deletion starts. Store
 * removal branches on the data source: a SQLite project loses its database file in the working
 * directory, while any other project loses the app user, role and preference records and its
 * navigation configs. The return value reports whether the working directory is one of the
 * personal data directories.
 */
package com.ralrebex.htmlclient.tasks.delete;

import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.personal.PersonalDataDir;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteProjectTask {

	private String username;
	/**
	 * When true, perform also removes the application script files after the configuration is
	 * written.
	 */
	private boolean deleteScripts;

	public DeleteProjectTask(String username, boolean deleteScripts) {
		this.username = username;
		this.deleteScripts = deleteScripts;
	}

	/**
	 * @return true if project is deleted, false if still in a personal data directory
	 */
	public boolean perform() {

		File workingFile = ApplicationInst.getWorkingFile();
		File workingDirectory = workingFile.getParentFile();

		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		ProjectConfig projectConfig = ProjectsManager.getCurrentConfiguration();
		DataSourceConfig dataSourceConfig = projectConfig.getProjectDataSourceConfig();
		DataSourceConfigValues configValues = dataSourceConfig.getConfigValues();

		ContentInst contentInst = projectInst.getContent();
		List<String> moduleNames = contentInst.getModulNames();

		boolean isSqlite = projectInst.isSqliteDataSource();

		for (String moduleName : moduleNames) {
			// Each module gets its own freshly created data context.
			IDataContext dataContext = DataContext.create();
			DeleteModuleTask deleteModule = new DeleteModuleTask(dataContext, username, moduleName);
			deleteModule.perform();
		}

		if (isSqlite) {
			performDeleteSqlite(workingDirectory, configValues);
		}
		else {
			performDeleteDefault();
		}

		// The configuration is fetched again rather than reusing the earlier reference, then reset
		// to defaults and written to the working file; a write failure is only logged.
		projectConfig = ProjectsManager.getCurrentConfiguration();
		projectConfig.resetToDefaults();
		try {
			IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(workingFile);
			updater.writeProjectConfigurations(Arrays.asList(projectConfig));
		}
		catch (Exception e) {
			Log.error("Error writing new project information", e);
		}

		if (deleteScripts) {
			performDeleteScripts();
		}

		// A match means the working directory is a personal data directory, and the method returns
		// false even though every deletion step above has already run.
		List<PersonalDataDir> personalDataDirectories = ApplicationInst.getPersonalDataDirectories();
		for (PersonalDataDir dataDir : personalDataDirectories) {
			if (dataDir.getDirectory().equals(workingDirectory)) {
				return false;
			}
		}

		return true;
	}

	private void performDeleteDefault() {
		// Each handle is committed and closed on its own, so a failure in the users/roles step is
		// logged and the preference step still runs; only the first handle is created with the
		// extra true argument.
		try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig(), username, true)) {
			handle.addDeleteAllIgnoreHistory("_users");
			handle.addDeleteAllIgnoreHistory("_user-role");
			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error deleting project information", e);
		}
		try (DataHandle handle = DataHandle.create(DataContext.createAppUserState(), username)) {
			handle.addDeleteAllIgnoreHistory("_userpref");
			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error deleting project information", e);
		}

		// This call sits outside both try blocks, so an exception here propagates out of perform.
		ConfigUpdateAccess.getInstance().replaceNavConfigs(new ArrayList<>());
	}

	private void performDeleteSqlite(File workingDirectory, DataSourceConfigValues configValues) {
		String databaseName = configValues.getDatabaseName();
		// The database name is resolved against the working directory, e.g. a name of db.sqlite
		// gives workingDirectory/db.sqlite.
		File fileDb = new File(workingDirectory, databaseName);
		try {
			FileUtils.deleteFile(fileDb);
		}
		catch (Exception e) {
			Log.error("Cannot delete file of sqlite", e);
		}
	}

	private void performDeleteScripts() {
		List<ScriptFile> applicationFiles = ScriptManager.getApplicationFiles();
		File directoryScripts = ApplicationInst.getWorkingDirectoryScripts();
		for (ScriptFile scriptFile : applicationFiles) {
			// Script paths are relative to the scripts directory; afterwards the scripts directory
			// itself is removed only if it ends up empty.
			File file = new File(directoryScripts, scriptFile.getPathAndFile());
			FileUtils.deleteFileAndParent(file);
		}
		FileUtils.deleteDirectoryIfEmpty(directoryScripts);
	}
}
