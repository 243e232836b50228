/*
 * Writes or updates one project's entry in the projects configuration kept by a storage center. It
 * reads the existing project set from the base directory or the given data source file, then finds
 * the project by name or creates a new entry. The source project, the storage center's storage
 * options, the single-file storage mode and, for SQL sources, a data source configuration are then
 * laid over that entry. The result goes to a project configuration updater bound to the storage
 * center. When the source project's data file lies under the user config directory, that file's
 * title is copied over as well.
 */
package com.ralrebex.config.write;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.project.ProjectsSet;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageOptions;

import java.io.File;

public class ConfigWriteProject {

	public static void writeConfiguration(TypeSettings settings, StorageCenter storageCenter, 
			ProjectConfig projectConfigSrc) throws Exception {
		
		String projectName = settings.getProjectName();
		File workingDirectory = settings.getBaseDirectoryAsFile();
		DataSourceType dataSourceType = settings.getDataSourceConfig().getType();
		String storageModeString = DataSourceConstants.getStorageModeStr(dataSourceType); 
		boolean isSingleFile = settings.isSingleFileStorage();
		
		ProjectsSet projects = new ProjectsSet();
		// readProjects returns early when no project file is found, so the set stays empty and the
		// lookup below creates a fresh configuration for the name.
		ConfigRwProjects.readProjects(workingDirectory, settings.getDataSourceFile(), storageCenter, projects);
		
		boolean addProjectConfiguration = false;
		
		ProjectConfig projectConfiguration = projects.getConfiguration(projectName);
		if (projectConfiguration == null) {
			projectConfiguration = new ProjectConfig(projectName, null, null);
			addProjectConfiguration = true;
		}
		
		if (projectConfigSrc != null) {
			// Copying the source first lets the storage options, storage mode and SQL settings
			// applied below override whatever the source carried.
			projectConfigSrc.copyInto(projectConfiguration);
		}
		
		StorageOptions storageOptions = storageCenter.getConfiguration().getStorageOptions();
		if (storageOptions != null) {
			projectConfiguration.getProjectSettings().setStorageOptions(storageOptions.getClone());
		}
		
		if (isSingleFile) {
			projectConfiguration.setStorageMode(storageModeString);
			projectConfiguration.setIsOneFileSolution(true);
		}

		if (dataSourceType == DataSourceType.SQL) {
			DataSourceConfigValues dataSourceConfigValues = settings.getDataSourceConfig();
			DataSourceConfig dataSourceConfig = DataSourceUtil.createDataSourceConfig(workingDirectory, 
					dataSourceConfigValues);
			projectConfiguration.setProjectDataSourceConfig(dataSourceConfig);
		}
		
		// Only a newly created configuration is added to the set; an existing one was already
		// changed in place.
		if (addProjectConfiguration) {
			projects.addProjectConfiguration(projectConfiguration);
		}
		
		IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(storageCenter, null);
		updater.addProjectConfiguration(projectConfiguration);

		// copy work project title to home project title
		if (projectConfigSrc != null && projectConfigSrc.getProjectDataSourceConfig() != null) {
			
			File fileOfSource = projectConfigSrc.getProjectDataSourceConfig().getFile();

			File myDataDir = Environment.getUserConfigDir();
			
			boolean isMyDataProject = FileUtils.isParentOf(myDataDir, fileOfSource);
			if (isMyDataProject) {

				IProjectConfigurationUpdater updaterSource = new ProjectConfigurationUpdater(fileOfSource);

				// read only the title of the source
				String titleOfSource = updaterSource.readTitle();

				updater.writeTitle(titleOfSource);
			}
		}
	}
}
