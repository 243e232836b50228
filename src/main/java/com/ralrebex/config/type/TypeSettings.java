/*
 * Mutable holder for the settings of a data copy target: base directory and names, two flags, the
 * target data source values, the selected data types and a storage target. The file location of
 * the data comes from the base directory joined with the filename held in the data source values.
 * An empty datatypes list means every type is copied.
 */
package com.ralrebex.config.type;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.data.appstorage.StorageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TypeSettings {

	// base settings
	private File baseDirectory;
	private String projectFilename;
	private String projectName;
	private String typeName;
	private String viewName;
	private String viewLabel;
	/**
	 * Defaults: the project configuration is not copied, and system types are initialised in the
	 * target unless this is turned off.
	 */
	private boolean copyProjectConfig = false;
	private boolean initSystemInTarget = true;

	// target storage
	private DataSourceConfigValues dataSourceConfigValues;

	// selection
	private List<String> datatypes = new ArrayList<>();

	// target settings
	private StorageOptions.StorageTarget storageTarget = null;

	/**
	 * Leaves storage, datatypes, flags, project filename and storage target as they were.
	 */
	public void apply(File baseDirectory, String projectName, String typeName, String viewName, String viewLabel) {
		this.baseDirectory = baseDirectory;
		this.projectName = projectName;
		this.typeName = typeName;
		this.viewName = viewName;
		this.viewLabel = viewLabel;
	}

	/**
	 * True when no storage was set, or when storage was set with a null type.
	 */
	public boolean isEmpty() {
		return (dataSourceConfigValues == null) || (dataSourceConfigValues.getType() == null);
	}

	public void setStorage(DataSourceType dataSourceType, String filename) {
		this.dataSourceConfigValues = DataSourceConfigValues.create(dataSourceType, filename);
	}

	/**
	 * The filename is set on the object returned by getClone, not on configValues; a null
	 * configValues throws NullPointerException.
	 */
	public void setStorageValues(DataSourceConfigValues configValues, String filename) {
		this.dataSourceConfigValues = configValues.getClone();

		dataSourceConfigValues.setFilename(filename);
	}

	/**
	 * Keeps the given object itself, so later changes to it show here; null makes isEmpty true.
	 */
	public void setStorage(DataSourceConfigValues configValues) {
		this.dataSourceConfigValues = configValues;
	}

	public File getBaseDirectory() {
		return baseDirectory;
	}

	/**
	 * Returns the same field as getBaseDirectory.
	 */
	public File getBaseDirectoryAsFile() {
		return baseDirectory;
	}

	public void setBaseDirectory(File baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getViewLabel() {
		return viewLabel;
	}

	public void setViewLabel(String viewLabel) {
		this.viewLabel = viewLabel;
	}

	/**
	 * Throws NullPointerException if no storage has been set; setDataSourceFilename and
	 * getFilename share this precondition.
	 */
	public boolean isSingleFileStorage() {
		return dataSourceConfigValues.isSingleFileStorage();
	}

	public DataSourceConfigValues getDataSourceConfig() {
		return dataSourceConfigValues;
	}

	public void setDataSourceFilename(String filename) {
		dataSourceConfigValues.setFilename(filename);
	}

	/**
	 * Returns null when storage or base directory is missing; otherwise, for base directory work
	 * and filename data.xml, it yields the file work/data.xml.
	 */
	public File getDataSourceFile() {
		if (dataSourceConfigValues == null) {
			return null;
		}

		File directory = getBaseDirectoryAsFile();
		if (directory == null) {
			return null;
		}

		return new File(directory, dataSourceConfigValues.getFilename());
	}

	public String getFilename() {
		return dataSourceConfigValues.getFilename();
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setDatatypes(List<String> datatypes) {
		// The list is cleared first, so passing getDatatypes() itself would leave it empty; null
		// also leaves it empty.
		this.datatypes.clear();
		if (datatypes != null) {
			this.datatypes.addAll(datatypes);
		}
	}

	/**
	 * Returns the internal list itself, so changes made by callers alter the selection.
	 */
	public List<String> getDatatypes() {
		return datatypes;
	}

	public boolean copyDatatype(String datatype) {
		// Example: with [A, B] selected, A gives true and C gives false; with nothing selected
		// both give true.
		if (datatypes.isEmpty()) {
			// all data types
			return true;
		}

		return datatypes.contains(datatype);
	}

	public void setProjectFilename(String projectFilename) {
		this.projectFilename = projectFilename;
	}

	public String getProjectFilename() {
		return projectFilename;
	}

	public StorageOptions.StorageTarget getStorageTarget() {
		return storageTarget;
	}

	public void setStorageTarget(StorageOptions.StorageTarget storageTarget) {
		this.storageTarget = storageTarget;
	}

	public void setCopyProjectConfig(boolean copyProjectConfig) {
		this.copyProjectConfig = copyProjectConfig;
	}

	public boolean getCopyProjectConfig() {
		return copyProjectConfig;
	}

	public void setInitSystemInTarget(boolean initSystemInTarget) {
		this.initSystemInTarget = initSystemInTarget;
	}

	public boolean getInitSystemInTarget() {
		return initSystemInTarget;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TypeSettings [baseDirectory="); //$NON-NLS-1$
		builder.append(baseDirectory);
		builder.append(",\n projectFilename="); //$NON-NLS-1$
		builder.append(projectFilename);
		builder.append(",\n projectName="); //$NON-NLS-1$
		builder.append(projectName);
		builder.append(",\n typeName="); //$NON-NLS-1$
		builder.append(typeName);
		builder.append(",\n viewName="); //$NON-NLS-1$
		builder.append(viewName);
		builder.append(",\n viewLabel="); //$NON-NLS-1$
		builder.append(viewLabel);
		builder.append(",\n copyProjectConfig="); //$NON-NLS-1$
		builder.append(copyProjectConfig);
		builder.append(",\n initSystemInTarget="); //$NON-NLS-1$
		builder.append(initSystemInTarget);
		builder.append(",\n dataSourceConfigValues="); //$NON-NLS-1$
		builder.append(dataSourceConfigValues);
		builder.append(",\n datatypes="); //$NON-NLS-1$
		builder.append(datatypes);
		builder.append(",\n storageTarget="); //$NON-NLS-1$
		builder.append(storageTarget);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
