/*
 * Keeps the locations of a project's subdirectories, all derived from one root directory and an
 * optional project file. initMainWorkingDir must run first: it stores the root and filename in a
 * WorkingFileDir and builds each subdirectory as a fixed-named child of the root.
 * readFromApplicationConfigurationFile may then replace some of them with paths from an XML file,
 * resolving relative paths against a given root. Until initMainWorkingDir runs, the subdirectory
 * fields are null. The string form of the main location is canonicalised and ends with a separator
 * when it is an existing directory.
 */
package com.ralrebex.application.project;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileSystemUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.WorkingFileDir;

import java.io.File;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Working directory for the database.
 * Directory and optionally file.
 *
 */
public class WorkingDirInst {
	
	private static final String CONFIG_DIRECTORY_NAME = "Configuration";
	private static final String DATA_DIRECTORY_NAME = "Data";
	private static final String DATA_SOURCE_DIRECTORY_NAME = "DataSource";
	private static final String TEMP_DIRECTORY_NAME = "temp";
	private static final String EXPORT_DIRECTORY_NAME = "export";
	private static final String TEMPLATES_DIRECTORY_NAME = "templates";
	
	private static final String SCRIPTS_DIRECTORY_NAME = "scripts";
	/**
	 * This has the same name as TEMPLATES_DIRECTORY_NAME but is resolved under the scripts folder,
	 * so the two differ: root/templates versus root/scripts/templates.
	 */
	private static final String SCRIPT_TEMPLATES_DIRECTORY_NAME = "templates";


	/**
	 * Holds the root directory and optional filename; getWorkingDirectory, getWorkingFile and
	 * getWorkingFileOrDirectory all delegate to it.
	 */
	private WorkingFileDir workingFileDir = new WorkingFileDir();
	
	@Deprecated
	private File workingDirectoryConfig = null;
	
	@Deprecated
	private File workingDirectoryData = null;
	
	@Deprecated
	private File workingDirectoryUploads = null;
	
	private File workingDirectoryDataSource = null;
	private File workingDirectoryThumbnails = null;
	private File workingDirectoryTemp = null;
	private File workingDirectoryExport = null;
	private File workingDirectoryTemplates = null;
	private File workingDirectoryScripts = null;
	private File workingDirectoryScriptTemplates = null;
	
	/**
	 * Read only in getWorkingFile, and only when its visual argument is true.
	 */
	private boolean directoryIsOpened = true;
	
	/**
	 * @param workingDirectory general folder for project
	 * @param filename file for project, or null
	 * @param directoryIsOpened flag if only the directory is opened or inside a file
	 */
	public void initMainWorkingDir(File workingDirectory, String filename, boolean directoryIsOpened) {
		// The main-location getters delegate to workingFileDir, so this must be set before they
		// are used.
		workingFileDir.setWorkingFileDir(workingDirectory, filename);
	
		this.directoryIsOpened = directoryIsOpened;
		
		this.workingDirectoryConfig = new File(workingDirectory, CONFIG_DIRECTORY_NAME);
		this.workingDirectoryDataSource = new File(workingDirectory, DATA_SOURCE_DIRECTORY_NAME);
		this.workingDirectoryData = new File(workingDirectory, DATA_DIRECTORY_NAME);
		// Uploads and thumbnails take their locations from AppConstants rather than from a local
		// name constant.
		this.workingDirectoryUploads = AppConstants.getUploadsDirectory(workingDirectory);
		this.workingDirectoryThumbnails = AppConstants.getThumbnailsDirectory(workingDirectory);
		this.workingDirectoryTemp = new File(workingDirectory, TEMP_DIRECTORY_NAME);
		this.workingDirectoryExport = new File(workingDirectory, EXPORT_DIRECTORY_NAME);
		this.workingDirectoryTemplates = new File(workingDirectory, TEMPLATES_DIRECTORY_NAME);
		this.workingDirectoryScripts = new File(workingDirectory, SCRIPTS_DIRECTORY_NAME);
		// Built from workingDirectoryScripts, so it must come after the previous line; with a null
		// parent, new File(null, "templates") would resolve to a bare relative "templates".
		this.workingDirectoryScriptTemplates = new File(workingDirectoryScripts, SCRIPT_TEMPLATES_DIRECTORY_NAME);
	}
	
	/**
	 * Read application configuration settings from application configuration file
	 */
	public void readFromApplicationConfigurationFile(File rootDirectory, File file) {
		// A missing file leaves every value set by initMainWorkingDir unchanged.
		if (!file.exists()) {
			return;
		}
		
		Pair<String, Document> xml = XmlUtils.readXML(file);		
		Element rootElement = xml.secondvalue.getRootElement();
		
		// getChildText gives null for an absent element, and each null keeps the earlier value;
		// thumbnails, export, templates and scripts cannot be overridden here.
		String configDir = rootElement.getChildText("configurationDirectory");
		String dataSourceDir = rootElement.getChildText("dataSourceDirectory");
		String dataDir = rootElement.getChildText("dataDirectory");
		String uploadsDirectory = rootElement.getChildText("uploadsDirectory");
		String tempDirectory = rootElement.getChildText("tempDirectory");
		
		if (configDir != null) {
			this.workingDirectoryConfig = relativeOrAbsolute(rootDirectory, configDir);
		}
		if (dataSourceDir != null) {
			this.workingDirectoryDataSource = relativeOrAbsolute(rootDirectory, dataSourceDir);
		}
		if (dataDir != null) {
			this.workingDirectoryData = relativeOrAbsolute(rootDirectory, dataDir);
		}
		if (uploadsDirectory != null) {
			this.workingDirectoryUploads = relativeOrAbsolute(rootDirectory, uploadsDirectory);
			
			// Only the uploads override is passed on to the application state; the other overrides
			// stay local to this instance.
			AppStateSystem.get().setUploadsDirectories(this.workingDirectoryUploads);
		}
		if (tempDirectory != null) {
			this.workingDirectoryTemp= relativeOrAbsolute(rootDirectory, tempDirectory);
		}
	}
	
	/**
	 * @return get the directory for the module configuration.
	 * @deprecated
	 */
	@Deprecated
	public File getModuleConfigDirectory(String directoryName) {
		// The module name is passed through makeValidFilename before it becomes a child name of
		// the config directory.
		directoryName = FileSystemUtils.makeValidFilename(directoryName);
		
		return new File(this.workingDirectoryConfig, directoryName);
	}

	/**
	 * @return get the directory for the module data.
	 * @deprecated
	 */
	@Deprecated
	public File getModuleDataDirectory(String directoryName) {
		directoryName = FileSystemUtils.makeValidFilename(directoryName);
		
		return new File(this.workingDirectoryData, directoryName);
	}
	
	/**
	 * For example, root /proj with "cfg" gives /proj/cfg, while an absolute "/etc/cfg" is returned
	 * as is and the root is ignored.
	 */
	private static File relativeOrAbsolute(File rootDirectory, String path) {
		File pathParsed = new File(path);
		if (pathParsed.isAbsolute()) {
			return pathParsed;
		}
		
		// join with directory
		return new File(rootDirectory, path);
	}
	
	public File getWorkingDirectoryDataSource() {
		return workingDirectoryDataSource;
	}

	public File getWorkingDirectoryUploads() {
		return workingDirectoryUploads;
	}

	public File getWorkingDirectoryThumbnails() {
		return workingDirectoryThumbnails;
	}

	public File getWorkingDirectoryTemp() {
		return workingDirectoryTemp;
	}

	public File getWorkingDirectoryExport() {
		return workingDirectoryExport;
	}
	
	public File getWorkingDirectoryTemplates() {
		return workingDirectoryTemplates;
	}

	public File getWorkingDirectoryScripts() {
		return workingDirectoryScripts;
	}
	
	public File getWorkingDirectoryScriptTemplates() {
		return workingDirectoryScriptTemplates;
	}

	public File getWorkingDirectory() {
		return workingFileDir.getWorkingDirectoryOnly();
	}
	
	/**
	 * 
	 * Main folder, in which data is stored or main file for packed data storage.
	 */
	public File getWorkingFileOrDirectory() {
		return workingFileDir.getWorkingFileOrDirectory();
	}
	
	/**
	 * 
	 * Main file for project, if used, null if a folder as main location is used.
	 */
	public File getWorkingFile() {
		return workingFileDir.getWorkingFile();
	}

	/**
	 * Get the configuration directory for a module.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static File getModuleConfigDirectory(File workingDirectory, String moduleName) {
		// This static variant ignores any config-file override and always uses root/Configuration;
		// a null module name returns the working directory itself.
		if (workingDirectory == null) {
			throw new IllegalArgumentException("No working directory set");
		}
		
		if (moduleName == null) {
			return workingDirectory;
		}
		
		moduleName = FileSystemUtils.makeValidFilename(moduleName);
		
		return new File(new File(workingDirectory, CONFIG_DIRECTORY_NAME), moduleName);
	}

	/**
	 * Get the working directory (with separator if directory), returns main config project file if a file is used instead.
	 */
	public String getWorkingFileOrDirectoryString() {
		// Passing false ignores directoryIsOpened, so the result is the project file when one is
		// set and the directory otherwise.
		File found = getWorkingFile(false);
		return getFileString(found);
	}

	private String getFileString(File file) {
		String workingDirectoryString = file.getAbsolutePath();
		// isDirectory checks the file system, so a directory that does not exist gets no
		// separator; an existing /proj becomes "/proj/".
		if (file.isDirectory()) {
			workingDirectoryString = workingDirectoryString+File.separator;
		}
		return workingDirectoryString;
	}
	
	private File getWorkingFile(boolean visual) {
		File workingDirectory = getWorkingFileOrDirectory();

		if (visual) {
			// When only the directory was opened, the visual form shows the directory even if a
			// project file is set.
			if (this.directoryIsOpened) {
				workingDirectory = workingFileDir.getWorkingDirectoryOnly();
			}
		}
		
		try {
			// Canonicalising resolves ".." and symbolic links; on IOException the error is logged
			// and the path is returned as it was.
			workingDirectory = workingDirectory.getCanonicalFile();
		} catch (IOException e) {
			Log.error("Error converting working directory", workingDirectory);
		}
		
		return workingDirectory;
	}
	
}
