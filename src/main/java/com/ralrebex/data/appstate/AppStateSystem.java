package com.ralrebex.data.appstate;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.app.IAppState;
import com.ralrebex.data.AppConstants;

import java.io.File;

/**
 * The application state, in general storage of information that is not part
 * of the configuration, which is application wide.
 */
public class AppStateSystem implements IAppState {


	/*
	 * Meta
	 */

	private SystemConfiguration systemConfiguration = new SystemConfiguration();

	/**
	 * Created once and never replaced; setWorkingFileDir changes it in place.
	 */
	private WorkingFileDir workingFileDir = new WorkingFileDir();


	/*
	 * data
	 */

	private File uploadsDirectory = null;

	private File uploadsArchiveDirectory = null;

	/**
	 * Null until set.
	 */
	private File thumbnailsDirectory = null;

	/**
	 * Null until set.
	 */
	private File tempDirectory = null;


	/**
	 * Show list of favorite projects on launch view
	 */
	public boolean showProjectsOnStartup = false;


	/*
	 * Holder
	 */

	private static AppStateSystem INSTANCE = new AppStateSystem();


	public SystemConfiguration getSystemConfiguration() {
		return systemConfiguration;
	}


	/**
	 * @return if the working directory is the user config directory
	 */
	public boolean isPersonalWorkingDirectory() {
		// Compared with equals, so both values must be in the same path form to match.
		return Environment.getUserConfigDir().equals(workingFileDir.getWorkingDirectoryOnly());
	}


	/**
	 * @return the 'working' location, i.e. default for new projects
	 */
	public File getWorkingDirectory() {
		return workingFileDir.getWorkingDirectoryOnly();
	}

	/**
	 * Mark a directory as being associated with this session.<br>
	 * In consequence, this directory is the default directory for new projects from user perspective.
	 *
	 * @param workingDirectory
	 * @param projectName
	 */
	public void setWorkingFileDir(File workingDirectory, String projectName) {
		workingFileDir.setWorkingFileDir(workingDirectory, projectName);

	}


	public boolean hasWorkingDirectory() {
		return workingFileDir.hasWorkingDirectory();
	}


	/**
	 * @return the working directory and the file name
	 */
	public WorkingFileDir getWorkingFileDir() {
		// Returns the shared object itself; changes through it affect this state.
		return workingFileDir;
	}


	/**
	 * Null until setUploadsDirectories is called.
	 */
	public File getUploadsDirectory() {
		return uploadsDirectory;
	}


	public void setThumbnailsDirectory(File thumbnailsDirectory) {
		this.thumbnailsDirectory = thumbnailsDirectory;
	}

	public File getThumbnailsDirectory() {
		return thumbnailsDirectory;
	}

	public File getUploadsArchiveDirectory() {
		return uploadsArchiveDirectory;
	}


	public void setUploadsArchiveDirectory(File uploadsArchiveDirectory) {
		this.uploadsArchiveDirectory = uploadsArchiveDirectory;
	}

	public File getTempDirectory() {
		return tempDirectory;
	}

	public void setTempDirectory(File tempDirectory) {
		this.tempDirectory = tempDirectory;
	}


	/**
	 * Sets both directories from one path; the archive comes from the parent of the uploads
	 * directory. Example: /data/uploads gives the archive from /data.
	 */
	public void setUploadsDirectories(File newUploadsDirectory) {
		// getParentFile returns null for a path without a parent, such as a bare name; the archive
		// is then derived from null. A null argument throws here before anything is set.
		File parent = newUploadsDirectory.getParentFile();

		setUploadsDirectory(newUploadsDirectory);

		File archive = AppConstants.getUploadsArchiveDirectory(parent);
		setUploadsArchiveDirectory(archive);
	}


	/**
	 * Private, so the uploads directory is set only together with its archive through
	 * setUploadsDirectories.
	 */
	private void setUploadsDirectory(File uploadsDirectory) {
		this.uploadsDirectory = uploadsDirectory;
	}


	/**
	 * Single instance created when the class loads.
	 */
	public static AppStateSystem get() {
		return INSTANCE;
	}

}
