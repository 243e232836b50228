/*
 * Reads and writes a project's configuration through the project storage definition of a
 * StorageCenter, using two root records: "project" for the configuration and "directory" for the
 * title. The second constructor builds its own StorageCenter from the configuration file's folder,
 * name and detected data source type. Reads go through getProjectRecord and getDirectoryRecord,
 * and each write replaces one whole root record. Only one configuration is stored, so
 * readProjectConfigurations returns at most one entry.
 */
package com.ralrebex.config.update;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageConfig;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.appstorage.location.StorageDefinition;
import com.ralrebex.data.files.FileAnalysis;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProjectConfigurationUpdater implements IProjectConfigurationUpdater {

	/**
	 * The file's folder and name are used to resolve data source configs, and
	 * deleteProjectConfiguration removes this file.
	 */
	private File projectsConfigFile;
	private StorageDefinition projectStorageDefinition;

	private static final String DIRECTORY_INFO_PATH = "directory";

	public ProjectConfigurationUpdater(StorageCenter storageCenter, File projectsConfigFile) {
		this.projectsConfigFile = projectsConfigFile;

		projectStorageDefinition = storageCenter.getConfigStorage(StorageConfig.ConfigurationUnitType.PROJECT);
	}

	public ProjectConfigurationUpdater(File projectsConfigFile) {
		this.projectsConfigFile = projectsConfigFile;

		DataSourceType dataSourceType = FileAnalysis.getDataSourceType(projectsConfigFile);

		StorageCenter storageCenter = new StorageCenter();

		StorageInitialisation.initMainConfig(storageCenter.getConfiguration(), StorageOptions.create(
				projectsConfigFile.getParentFile(), projectsConfigFile.getName(), projectsConfigFile.getName()),
				dataSourceType, null);

		projectStorageDefinition = storageCenter.getConfigStorage(StorageConfig.ConfigurationUnitType.PROJECT);
	}

	@Override
	public Map<String, ProjectConfig> readProjectConfigurations() {
		Map<String, ProjectConfig> projectConfigurations = new HashMap<>();

		Record projectRecord = getProjectRecord();
		if (projectRecord != null) {
			// The configuration may sit in a nested "configuration" child or directly on the
			// project root, and both layouts are read.
			Record projectConfigRecord = projectRecord.getSubRecord("configuration");
			if (projectConfigRecord == null) {
				projectConfigRecord = projectRecord;
			}

			String name = projectConfigRecord.getStringValue("name");
			// A configuration without a name is skipped, which leaves the map empty.
			if (name != null) {
				ProjectConfig projectConfig = new ProjectConfig(projectConfigRecord);

				applyStorageMode(projectConfig, projectConfigRecord, projectsConfigFile);

				projectConfigurations.put(name, projectConfig);
			}
		}

		return projectConfigurations;
	}

	private static void applyStorageMode(ProjectConfig projectConfig, Record configRecord, File file) {
		String storageMode = projectConfig.getStorageMode();

		// Only a configuration with a storage mode gets a data source config, resolved relative to
		// the configuration file's folder; a null result leaves the configuration's data source
		// unset.
		if (storageMode != null) {
			DataSourceConfig dataSourceConfig = DataSourceUtil.createDataSourceConfig(file.getParentFile(),
					file.getName(), configRecord);

			if (dataSourceConfig != null) {
				projectConfig.setProjectDataSourceConfig(dataSourceConfig);
			}
		}
	}

	@Override
	public String readTitle() {
		Record directoryRecord = getDirectoryRecord();
		if (directoryRecord == null) {
			return null;
		}

		return directoryRecord.getStringValue("title");
	}

	@Override
	public void addProjectConfiguration(ProjectConfig configuration) throws Exception {
		Record newRecord = configuration.asRecord();

		// Written as the "project" root, the same root that getProjectRecord reads back.
		projectStorageDefinition.getWriteDataSource(true).writeRootRecord(newRecord, "project", null);
	}

	@Override
	public Record getExportFormat(ProjectInst instance) {
		Record root = new Record("project");

		for (ContentInst module : instance.getUserModules()) {
			// Each user module adds its own export as a child, in module order.
			root.addSubrecord(module.getConfigurationUpdater().getExportFormat());
		}

		return root;
	}

	@Override
	@Deprecated
	public void importProject(StorageCenter storageCenter, Record record) throws Exception {
		String rootName = record.getTypeName();
		// A record with another root name is ignored without an error.
		if (!"project".equals(rootName)) {
			return;
		}

		ProjectConfig newProject = new ProjectConfig("myproject", null, null);

		Record projectRecord = record.getSubRecord("project");
		if (projectRecord == null) {
			projectRecord = record;
		}

		addProjectConfiguration(newProject);
	}

	@Override
	public void writeProjectConfigurations(Collection<ProjectConfig> configurations) throws Exception {
		if (!configurations.isEmpty()) {
			// Which configuration is kept depends on the collection's iteration order.
			Record newRecord = configurations.iterator().next().asRecord();

			// overwrite with the first configuration only
			projectStorageDefinition.getWriteDataSource(true).writeRootRecord(newRecord, "project", null);
		}

		// keep DIRECTORY info independent of the record of configurations
		String title = readTitle();
		// A null title means there is no directory root or it has no title, and then nothing is
		// written to it.
		if (title != null) {
			Record directoryRecord = getDirectoryRecord();
			if (directoryRecord == null) {
				directoryRecord = new Record(DIRECTORY_INFO_PATH);
			}
			directoryRecord.setStringValue("title", title);
			projectStorageDefinition.getWriteDataSource(true).writeRootRecord(directoryRecord, DIRECTORY_INFO_PATH,
					null);
		}
	}

	@Override
	public void writeTitle(String title) throws Exception {
		Record directoryRecord = getDirectoryRecord();
		// A missing directory root is created here, so the title can be set before any directory
		// record exists.
		if (directoryRecord == null) {
			directoryRecord = new Record(DIRECTORY_INFO_PATH);
		}
		directoryRecord.setStringValue("title", title);
		projectStorageDefinition.getWriteDataSource(true).writeRootRecord(directoryRecord, DIRECTORY_INFO_PATH, null);
	}

	@Override
	public void deleteProjectConfiguration() {
		FileUtils.deleteFileAndParent(projectsConfigFile);
	}

	@Override
	public boolean isValidProjectFile() {
		// A file counts as a valid project file exactly when a "project" root can be read from it.
		Record projectRecord = getProjectRecord();
		if (projectRecord != null) {
			return true;
		}
		return false;
	}

	private Record getProjectRecord() {
		return projectStorageDefinition.getReadDataSource(true).readRoot("project");
	}

	private Record getDirectoryRecord() {
		return projectStorageDefinition.getReadDataSource(true).readRoot(DIRECTORY_INFO_PATH);
	}

}
