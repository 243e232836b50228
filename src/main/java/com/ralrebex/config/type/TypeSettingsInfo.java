/*
 * Builds a TypeSettings for a working file, either reusing the project's data source values or
 * creating standalone XML file storage named after the working file. Both paths share one private
 * builder.
 */
package com.ralrebex.config.type;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.data.appstorage.StorageOptions;

import java.io.File;

public class TypeSettingsInfo {
	
	public static TypeSettings getSettingsForProject(File workingFile, ProjectInst projectInst) {
		DataSourceConfigValues targetDataSource = DataSourceConfigValues.createFromDataSource(projectInst.getConfiguration()
		        .getProjectDataSourceConfig());

		return getSettings(workingFile, targetDataSource, projectInst.getName());
	}

	public static TypeSettings getSettings(File workingFile, String projectName) {
		DataSourceConfigValues targetDataSource =  DataSourceConfigValues.create(DataSourceType.XML_STANDALONE_FILE, 
				workingFile.getName());
		
		return getSettings(workingFile, targetDataSource, projectName);
	}
	
	private static TypeSettings getSettings(File workingFile, DataSourceConfigValues targetDataSource, String projectName) {

		// The parent directory becomes the base; for a bare name without a parent, getParentFile
		// returns null and getDataSourceFile on the result then returns null.
		File workingDirectory = workingFile.getParentFile();
		String projectFilename = targetDataSource.getFilename();

		TypeSettings settingsNew = new TypeSettings();
		settingsNew.setBaseDirectory(workingDirectory);
		settingsNew.setStorageTarget(StorageOptions.StorageTarget.WORKDIR_FILE);
		settingsNew.setStorage(targetDataSource);
		if (projectFilename != null) {
			settingsNew.setProjectFilename(projectFilename);
		}
		settingsNew.setProjectName(projectName);
		// Unlike the TypeSettings default, system types are not initialised in the target.
		settingsNew.setInitSystemInTarget(false);
		
		return settingsNew;
	}
	
}
