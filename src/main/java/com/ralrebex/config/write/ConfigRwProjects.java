package com.ralrebex.config.write;

import com.ralrebex.config.project.ProjectsSet;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.data.appstorage.StorageCenter;

import java.io.File;

public class ConfigRwProjects {
	
	/**
	 * Reads the project configurations into the given set. If no project file is given,
	 * the project file of the base directory is used.
	 * 
	 * @param baseDirectory
	 * @param projectFile
	 * @param storageCenterSource
	 * @param projects
	 */
	public static void readProjects(File baseDirectory, File projectFile, StorageCenter storageCenterSource,
			ProjectsSet projects) {

		// An explicit file wins; the base directory is searched only when none is given.
		if (projectFile == null) {
			projectFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(baseDirectory);
		}

		// Returns before the reset, so when no project file exists the set keeps its earlier
		// contents.
		if (projectFile == null) {
			return;
		}
		
		projects.reset();
		
		// With a storage center the configurations are read through it; otherwise directly from
		// the file.
		if (storageCenterSource != null) {
			
			IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(storageCenterSource, projectFile);
			projects.addAll(updater.readProjectConfigurations());
			
		} else {
		
			IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(projectFile);
			projects.addAll(updater.readProjectConfigurations());
		}
	}
}
