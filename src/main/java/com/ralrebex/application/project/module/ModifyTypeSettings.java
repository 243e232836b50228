/*
 * Holds two TypeSettings for a type: the settings it had before and the settings it should get.
 * The new settings are filled from constructor arguments, from a session's form values, or from
 * defaults derived from the current project. Most accessors read or write one side only, while the
 * "used" getters take the new value and fall back to the old one. initSingleFileProject and
 * initSingleFileModule both finish in initDefaultProjectModule, which picks the project, a fresh
 * type name, a view name and the storage.
 */
package com.ralrebex.application.project.module;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.data.process.DataHandle;

import java.io.File;

/**
 * Old and new settings of a type, used when a type is created or modified.
 *
 */
public class ModifyTypeSettings {

	/**
	 * Both sides start as non-null empty settings, so getters can be called even when a
	 * constructor fills one side only or returns early.
	 */
	private TypeSettings settingsOld = new TypeSettings();
	private TypeSettings settingsNew = new TypeSettings();

	public ModifyTypeSettings() {
	}

	public ModifyTypeSettings(TypeSettings settingsOld, TypeSettings settingsNew) {
		this.settingsOld = settingsOld;
		this.settingsNew = settingsNew;
	}

	public ModifyTypeSettings(String viewLabelNew, String storageMode, String projectNew, String typeNameNew,
			String xmlFilename) {

		// No base directory or view name is known here, so only the project, type name and view
		// label are set, followed by the storage resolved from the mode text.
		settingsNew.apply(null, projectNew, typeNameNew, null, viewLabelNew);
		settingsNew.setStorage(DataSourceConstants.getStorageMode(storageMode), xmlFilename);
	}

	public ModifyTypeSettings(SessionData session) {
		// When the storage_mode value maps to no DataSourceType, the constructor returns at once
		// and both settings stay in their initial state.
		DataSourceType dataSourceType = DataSourceConstants.getStorageMode(session.getValue("storage_mode"));
		if (dataSourceType == null) {
			// early fail
			return;
		}

		// Picks the one form field, out of four, that holds the file or directory name for the
		// chosen storage type.
		String filename = getFilename(
			dataSourceType,
			session.getValue("xml_filename"),
			session.getValue("xml_directory"),
			session.getValue("excel_filename"),
			session.getValue("binary_filename")
		);

		settingsNew.apply(
			new File(session.getValue("workingDirectory")),
			session.getValue("project_text"),
			session.getValue("datatype"),
			null,
			session.getValue("title")
		);
		// The path is built by plain string concatenation with no separator inserted, so file_path
		// "data/" and filename "a.xml" give "data/a.xml".
		settingsNew.setStorage(dataSourceType, session.getValue("file_path") + filename);

		// Only the project chosen in project_list is kept as the old setting; getProjectUsed falls
		// back to it when project_text is empty.
		settingsOld.apply(null, session.getValue("project_list"), null,null, null);
	}

	private String getFilename(
			DataSourceType dataSourceType, String xmlFilename, String xmlDirectory,
			String excelFilename, String binaryFilename
		) {

		String filename = null;
		// Any storage type not matched below, such as XML_STANDALONE_FILE, leaves the result null.
		if (dataSourceType == DataSourceType.XML_MODULE_FILES ) {
			filename = xmlFilename;
		} else if (dataSourceType == DataSourceType.XML_ONE_DIRECTORY) {
			filename = xmlDirectory;
		} else if (dataSourceType == DataSourceType.EXCEL) {
			filename = excelFilename;
		} else if (dataSourceType == DataSourceType.KEY_VALUE) {
			filename = binaryFilename;
		}
		return filename;
	}

	public boolean isNewEmpty() {
		return settingsNew.isEmpty();
	}

	public String getProjectUsed() {
		// A null or empty new project name counts as unset here, unlike getViewNameUsed, which
		// treats only null as unset.
		if (   settingsNew.getProjectName() != null
				&& !settingsNew.getProjectName().isEmpty()) {
			return settingsNew.getProjectName();
		}
		return settingsOld.getProjectName();
	}

	public void setBaseDirectory(File file) {
		settingsNew.setBaseDirectory(file);
	}

	public String getViewLabelNew() {
		return settingsNew.getViewLabel();
	}

	public void setViewLabelNew(String viewLabelNew) {
		settingsNew.setViewLabel(viewLabelNew);
	}

	public String getTypeNameNew() {
		return settingsNew.getTypeName();
	}

	public String getFilename() {
		return settingsNew.getFilename();
	}

	public void setTypeNameOld(String typeNameOld) {
		settingsOld.setTypeName(typeNameOld);
	}

	public void setTypeNameNew(String typeNameNew) {
		settingsNew.setTypeName(typeNameNew);
	}

	public String getTypeNameOld() {
		return settingsOld.getTypeName();
	}

	public void setViewNameNew(String viewNameNew) {
		settingsNew.setViewName(viewNameNew);
	}

	public void setViewNameOld(String viewNameOld) {
		settingsOld.setViewName(viewNameOld);
	}

	public String getViewNameOld() {
		return settingsOld.getViewName();
	}

	public String getViewNameUsed() {
		// An empty new view name is still returned in preference to the old one.
		if (settingsNew.getViewName() != null) {
			return settingsNew.getViewName();
		}
		return settingsOld.getViewName();
	}

	public void setProjectNameNew(String projectName) {
		settingsNew.setProjectName(projectName);
	}

	public void setStorageNew(DataSourceType dataSourceType, String filename) {
		settingsNew.setStorage(dataSourceType, filename);
	}

	/**
	 * @return the settingsOld
	 */
	public TypeSettings getSettingsOld() {
		return settingsOld;
	}

	/**
	 * @return the settingsNew
	 */
	public TypeSettings getSettingsNew() {
		return settingsNew;
	}

	public boolean initSingleFileProject(DataHandle handle, L.Ln ln, String filename) {
		// The storage type follows the file's kind. Application XML files, older application XML
		// files and plain XML give XML_STANDALONE_FILE, binary gives KEY_VALUE and Excel gives
		// EXCEL. A null filename also defaults to XML_STANDALONE_FILE, while an unmatched file
		// leaves the type null and passes it on.
		DataSourceType dataSourceType = null;
		if (filename != null) {
			// The File object is only handed to the SystemConstants type checks on the given name.
			File dummyFile = new File(filename);
			if (    SystemConstants.isXmlApplFile(dummyFile)
					|| SystemConstants.isXmlApplFileOld(dummyFile)
					|| SystemConstants.isXmlFile(dummyFile) ) {

				dataSourceType = DataSourceType.XML_STANDALONE_FILE;
			} else if (SystemConstants.isBinaryFile(dummyFile)) {
				dataSourceType = DataSourceType.KEY_VALUE;
			} else if (SystemConstants.isExcelFile(dummyFile)) {
				dataSourceType = DataSourceType.EXCEL;
			}
		} else {
			dataSourceType = DataSourceType.XML_STANDALONE_FILE;
		}

		return initDefaultProjectModule(handle, dataSourceType, filename, ln);
	}

	public boolean initSingleFileModule(DataHandle handle, L.Ln ln) {
		// A new module is always stored as XML module files under the fixed name "Default.xml".
		return initDefaultProjectModule(handle, DataSourceType.XML_MODULE_FILES, "Default.xml", ln);
	}

	private boolean initDefaultProjectModule(DataHandle handle, DataSourceType dataSourceType, String filename, L.Ln ln) {

		File workingDir = ApplicationInst.getWorkingDirectory();
		// When no project is current, the project named "Default" is used.
		String projectName = "Default";

		if (ProjectsManager.hasCurrentInstance()) {
			projectName = ProjectsManager.getCurrentName();
		}

		ProjectConfig projectConfig = ProjectsManager.getConfiguration(projectName);

		// A null name means no new type name could be produced; the method then returns false
		// before touching settingsNew.
		String newTypeName = ProjectInfo.getNextTypeName(projectConfig, workingDir, ln);
		if (newTypeName == null) {
			return false;
		}

		String newTypeLabel = StringUtils.startWithCapital(newTypeName);

		// The view name is chosen through the handle so that it is not already used for the new
		// type.
		String newViewName = ViewConfigInfo.getNewUnusedViewNameForType(handle, newTypeName);

		settingsNew.apply(workingDir, projectName, newTypeName, newViewName, newTypeLabel);
		settingsNew.setStorage(dataSourceType, filename);

		// The project file name is recorded only when the application has a working file.
		File workingFile = ApplicationInst.getWorkingFile();
		if (workingFile != null) {
			settingsNew.setProjectFilename(workingFile.getName());
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ModifyTypeSettings [settingsOld=");
		builder.append(settingsOld);
		builder.append(",\n settingsNew=");
		builder.append(settingsNew);
		builder.append("]");
		return builder.toString();
	}
}
