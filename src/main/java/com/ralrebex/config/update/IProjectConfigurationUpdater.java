/*
 * Declares how a project's configuration is read, written and removed: configurations keyed by
 * name, a separate title, a check for a valid project file, and an import of a record into a
 * storage center, with a deprecated export.
 */
package com.ralrebex.config.update;

import com.ralrebex.common.data.Record;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.appstorage.StorageCenter;

import java.util.Collection;
import java.util.Map;

/**
 * Manager for configuration of a project
 *
 */
public interface IProjectConfigurationUpdater {

	// project configurations

	Map<String, ProjectConfig> readProjectConfigurations();
	String readTitle();
	void writeTitle(String title) throws Exception;
	void addProjectConfiguration(ProjectConfig configuration) throws Exception;
	void writeProjectConfigurations(Collection<ProjectConfig> projectConfigurations) throws Exception;
	void deleteProjectConfiguration();
	/**
	 * Lets callers check a file before using it as a project.
	 */
	boolean isValidProjectFile();

	@Deprecated
	Record getExportFormat(ProjectInst instance);

	void importProject(StorageCenter storageCenter, Record record) throws Exception;

}
