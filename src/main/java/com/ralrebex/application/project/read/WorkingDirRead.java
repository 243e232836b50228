/*
 * Loads the project configuration for a newly chosen working directory into a StorageCenter and a
 * ProjectsSet. An explicit filename is used directly as the project file. Without one, the
 * directory's existing project file is looked up: a valid project file is read as a file, and
 * anything else makes the directory be treated as a plain working directory. Both routes
 * initialise the main configuration storage first and then read all projects into the set.
 */
package com.ralrebex.application.project.read;

import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.project.ProjectsSet;
import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.config.write.ConfigRwProjects;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.files.FileAnalysis;

import java.io.File;

public class WorkingDirRead {

	public static void readDirectoryOrFile(
			StorageCenter storageCenter,
			ProjectsSet projects,
			File newWorkingDirectory,
			String filename
	) {

		// The replacement set is local, so projects read into it are not visible to the caller.
		if (projects == null) {
			projects = new ProjectsSet();
		}

		if (filename != null) {
			File projectFile = new File(newWorkingDirectory, filename);
			useFile(storageCenter, projects, newWorkingDirectory, projectFile);
		} else {
			File projectFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(newWorkingDirectory);
			// Without a project file in the directory, nothing is initialised or read.
			if (projectFile == null) {
				return;
			}

			IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(projectFile);

			boolean isValidProject = updater.isValidProjectFile();
			if (isValidProject) {
				useFile(storageCenter, projects, newWorkingDirectory, projectFile);
			} else {
				// is a "working directory"
				useDirectory(storageCenter, projects, newWorkingDirectory);
			}
		}
	}

	private static void useFile(
			StorageCenter storageCenter,
			ProjectsSet projects,
			File newWorkingDirectory,
			File file
		) {

		String filename = file.getName();

		// The storage type is derived from the file itself, and the file name is passed twice to
		// StorageOptions.create.
		DataSourceType dataSourceType = FileAnalysis.getDataSourceType(file);

		StorageInitialisation.initMainConfig(
			storageCenter.getConfiguration(),
			StorageOptions.create(newWorkingDirectory, filename, filename),
			dataSourceType,
			null
		);

		// read all projects
		ConfigRwProjects.readProjects(
			null,
			file,
			storageCenter,
			projects
		);
	}

	private static void useDirectory(
			StorageCenter storageCenter,
			ProjectsSet projects,
			File newWorkingDirectory
		) {


		// The project file is looked up again rather than passed in, so both null branches below
		// cover the case where none exists.
		File projectFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(newWorkingDirectory);

		String projectFilename = null;
		if (projectFile != null) {
			projectFilename = projectFile.getName();
		}

		File directory = null;
		if (projectFile != null) {
			directory = projectFile.getParentFile();
		} else {
			directory = newWorkingDirectory;
		}

		// When the chosen path is a file rather than a directory, its parent directory is used
		// instead.
		if (directory.isFile()) {
			directory = directory.getParentFile();
		}

		// No storage type is given here, unlike useFile, which passes the type found by
		// FileAnalysis.
		StorageInitialisation.initMainConfig(
			storageCenter.getConfiguration(),
			StorageOptions.create(directory, projectFilename, null),
			null,
			null
		);

		// read all projects
		ConfigRwProjects.readProjects(
			newWorkingDirectory,
			null,
			null,
			projects
		);
	}
}
