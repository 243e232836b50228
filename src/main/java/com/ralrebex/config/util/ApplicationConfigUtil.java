package com.ralrebex.config.util;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.data.constants.ProjectFileConstants;

import java.io.File;

public class ApplicationConfigUtil implements IUtil {

	// legacy
	private static final String PROJECTS_CONFIGURATION_DEFAULT_FILENAME_OLD = "ApplicationProjects.xml";
	
	/**
	 * Determine the project file to use for a pre-set working directory.
	 * 
	 * @param workingDirectory
	 * @return
	 */
	public static File getExistingProjectFileForDirectory(File workingDirectory) {
		// With no directory there is nothing to search, so callers get null rather than a default
		// file.
		if (workingDirectory == null) {
			return null;
		}
		
		// prefer the default file, then the old default file, and then 
		// try to load anything else
		File file = getDefaultProjectFileForDirectory(workingDirectory);
		if (file.exists()) {
			return file;
		}
		
		File oldFile = getOldDefaultProjectFileForDirectory(workingDirectory);
		if (oldFile.exists()) {
			return oldFile;
		}

		// Last resort: the first matching file in the directory listing, or null if none matches.
		return getProjectFileFromDirectory(workingDirectory);
	}

	/**
	 * Determine the project file to use for a pre-set working directory, and if not
	 * found, return the default.
	 * 
	 * @param workingDirectory
	 * @return
	 */
	public static File getExistingOrDefaultProjectFileForDirectory(File workingDirectory) {

		File fileFound = getExistingProjectFileForDirectory(workingDirectory);
		if (fileFound == null) {

			// neither found, get default
			return getDefaultProjectFileForDirectory(workingDirectory);
		}
		
		return fileFound;
	}

	public static String getProjectConfigurationDefaultFileName() {
		return ProjectFileConstants.FILENAME_PROJECT_DEFAULT;
	}

	/**
	 * file must not be null; only its name is compared, so the directory it lies in does not
	 * matter.
	 */
	public static boolean isDefaultProjectsFile(File file) {

		return ProjectFileConstants.FILENAME_PROJECT_DEFAULT.equals(file.getName());
	}	
	
	private static File getDefaultProjectFileForDirectory(File workingDirectory) {
		return new File(workingDirectory, ProjectFileConstants.FILENAME_PROJECT_DEFAULT);
	}

	/**
	 * Get the default project file path, put possibly of previous name type,
	 * this is for legacy support
	 * 
	 * @param workingDirectory
	 * @return
	 */
	private static File getOldDefaultProjectFileForDirectory(File workingDirectory) {
		
		// Fall back to old file
		return new File(workingDirectory, PROJECTS_CONFIGURATION_DEFAULT_FILENAME_OLD);		
	}

	private static File getProjectFileFromDirectory(File directory) {
		
		if (directory == null) {
			return null;
		}

		// listFiles gives null when the path is not a readable directory, which counts as no file
		// found.
		File[] files = directory.listFiles();
		if (files == null) {
			return null;
		}

		File fileToOpen = null;
		// listFiles has no fixed order, so with several candidates the file picked can differ
		// between systems.
		for (File file : files) {

			if (file.isFile()) {

				boolean isProjectXml = SystemConstants.isXmlApplFile(file) || SystemConstants.isXmlApplFileOld(file);				
				boolean useFile = false;
				if (isProjectXml) {
					if (!ProjectFileConstants.isSystemXmlFile(file.getName())) {
						useFile = true;
					}
				}				

				// Binary files are accepted even when the XML checks rejected the file.
				if (SystemConstants.isBinaryFile(file)) {
					useFile = true;
				}
				
				if (useFile) {
					fileToOpen = file;
					break;
				}
			}
		}
	
		return fileToOpen;
	}
}
