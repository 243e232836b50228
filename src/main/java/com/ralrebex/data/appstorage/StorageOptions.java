/*
 * Holds where project records, configuration and state are stored: a working directory, a project
 * file name, a record file name and two storage targets. The targets start as WORKDIR_FILE and may
 * be set one at a time or both together. The getters turn the targets into flags and resolve file
 * paths from the working directory. The files, project and users directories are nested as
 * workingDir/files/project and workingDir/files/users. getFileLocation yields a file only when
 * configuration is stored as a working-directory file.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.data.constants.ProjectFileConstants;

import java.io.File;

/**
 * Locations for storing records
 */
public class StorageOptions implements ICloneable<StorageOptions> {

	/**
	 * How a kind of data is stored; the persistence class maps each constant to a text key.
	 */
	public static enum StorageTarget {
		/** Store in same (working) directory, but with different filename */
		WORKDIR_FILE,
		/** Store in defined sub directory */
		SUBDIRECTORIES,
		/** Store in external data source */
		DATA_SOURCE;
	}

	private static final String SUBDIR_FILES = "files";
	private static final String SUBDIR_PROJECT = "project";
	private static final String SUBDIR_USERS = "users";

	/**
	 * Parent of every path built here; if null, java.io.File resolves the child name against the
	 * current directory.
	 */
	private File workingDir;
	private String projectFilename;
	private String filename;

	private boolean filesInFileSystem = true;

	private StorageTarget configurationStorage = StorageTarget.WORKDIR_FILE;
	private StorageTarget stateStorage = StorageTarget.WORKDIR_FILE;

	/**
	 * Apply information about files
	 *
	 * @param workingDir
	 * @param projectFilename
	 * 		If no name is given the default project filename is used.
	 * @param filename
	 */
	public void applyFileInformation(File workingDir, String projectFilename, String filename) {
		this.workingDir = workingDir;
		this.projectFilename = projectFilename;
		this.filename = filename;
	}

	/**
	 * True only when configuration is kept in SUBDIRECTORIES; the two other targets give false.
	 */
	public boolean getHasModuleDirectories() {
		if (configurationStorage == StorageTarget.SUBDIRECTORIES) {
			return true;
		}
		return false;
	}

	/**
	 * Checks stateStorage, not configurationStorage, and so returns the same value as
	 * getUserConfigSeparation.
	 */
	public boolean getProjectConfigSeparation() {
		if (stateStorage == StorageTarget.SUBDIRECTORIES) {
			return true;
		}
		return false;
	}

	public boolean getUserConfigSeparation() {
		if (stateStorage == StorageTarget.SUBDIRECTORIES) {
			return true;
		}
		return false;
	}

	/**
	 * With workingDir "/w" and no project name set, this gives /w joined with the default project
	 * file name.
	 */
	public File getProjectFile() {
		String name = this.projectFilename;
		if (name == null) {
			name = ProjectFileConstants.FILENAME_PROJECT_DEFAULT;
		}

		return new File(workingDir, name);
	}

	public File getProjectDirectory() {
		return new File(getFilesBaseDirectory(), SUBDIR_PROJECT);
	}

	public File getUsersDirectory() {
		return new File(getFilesBaseDirectory(), SUBDIR_USERS);
	}

	/**
	 * Callers must handle null, which is returned for SUBDIRECTORIES and DATA_SOURCE.
	 */
	public File getFileLocation()  {
		if (this.configurationStorage == StorageTarget.WORKDIR_FILE) {
			return new File(workingDir, filename);
		} else {
			return null;
		}
	}

	private File getFilesBaseDirectory() {
		return new File(workingDir, SUBDIR_FILES);
	}

	public void setConfigurationStorage(StorageTarget configurationStorage) {
		this.configurationStorage = configurationStorage;
	}

	/**
	 * Sets configuration and state to the same target, replacing both earlier values.
	 */
	public void setProjectStorage(StorageTarget storage) {
		this.configurationStorage = storage;
		this.stateStorage = storage;
	}

	public void setStateStorage(StorageTarget stateStorage) {
		this.stateStorage = stateStorage;
	}

	public StorageTarget getConfigurationStorage() {
		return configurationStorage;
	}

	public StorageTarget getStateStorage() {
		return stateStorage;
	}

	public void setWorkingDir(File workingDir) {
		this.workingDir = workingDir;
	}

	public static StorageOptions create() {
		StorageOptions settings = new StorageOptions();
		return settings;
	}

	public static StorageOptions create(File workingDir, String projectFilename, String filename) {
		StorageOptions settings = new StorageOptions();
		settings.applyFileInformation(workingDir, projectFilename, filename);
		return settings;
	}

	/**
	 * Configuration stays in a working-directory file while state goes to the external data
	 * source; no file information is applied, so the paths start as null.
	 */
	public static StorageOptions createForSql() {
		StorageOptions settings = new StorageOptions();
		settings.configurationStorage = StorageTarget.WORKDIR_FILE;
		settings.stateStorage = StorageTarget.DATA_SOURCE;
		return settings;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("StorageOptionsProject [workingDir=");
		builder.append(workingDir);
		builder.append(",\n projectFilename=");
		builder.append(projectFilename);
		builder.append(",\n filename=");
		builder.append(filename);
		builder.append(",\n configurationStorage=");
		builder.append(configurationStorage);
		builder.append(",\n stateStorage=");
		builder.append(stateStorage);
		builder.append(",\n filesInFileSystem=");
		builder.append(filesInFileSystem);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Copies every field; File, String and enum values are immutable, so sharing them between the
	 * two objects is harmless.
	 */
	@Override
	public StorageOptions getClone() {
		StorageOptions cloned = new StorageOptions();
		cloned.workingDir = this.workingDir;
		cloned.projectFilename = this.projectFilename;
		cloned.filename = this.filename;
		cloned.configurationStorage = this.configurationStorage;
		cloned.stateStorage = this.stateStorage;
		cloned.filesInFileSystem = this.filesInFileSystem;
		return cloned;
	}

}
