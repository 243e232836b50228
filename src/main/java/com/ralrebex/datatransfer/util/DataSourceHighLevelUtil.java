package com.ralrebex.datatransfer.util;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterUtil;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;
import com.ralrebex.datatransfer.misc.DataSourceExt;

import java.util.Arrays;
import java.util.List;

/**
 * High-level utility methods for working on a data source.<br>
 * Note: The source maybe is not the source of the current project, but another storage location.
 * 
 */
public class DataSourceHighLevelUtil {

	/**
	 * Add one or multiple (new) type definitions, without data content
	 * 
	 * @param updater
	 * 
	 * @param actionName
	 * 
	 * @param newTypeDefinitions
	 * @param abortOnExisting
	 * @param isUnique
	 * 
	 * @throws Exception
	 */
	public static void addTypeDefinitions(DataSourceExt updater, String actionName,
			List<TypeDefinition> newTypeDefinitions, boolean abortOnExisting, boolean isUnique) throws Exception {

		// Diffs are built before the data source is opened. abortOnExisting and isUnique are only
		// handed to this step.
		List<TypeDefinitionDiff> diffsCreate = TypeDefinitionDiff.getDiffsCreate(newTypeDefinitions, actionName,
				abortOnExisting, isUnique);

		// Needed when the updater came from DataSourceExt.get(config) and its source and updater
		// are still null. It does nothing otherwise.
		updater.initDataSource();
		updater.getDataSourceUpdater().apply(updater.getDataSource(), diffsCreate);
	}

	/**
	 * Rename a module in the data source of the current project
	 * 
	 * @param oldName
	 * @param newName
	 * 
	 * @throws Exception
	 */
	public static void renameModuleInDataSource(String oldName, String newName) throws Exception {

		// Each call opens a new data source and updater for the current project configuration.
		// Nothing is shared between calls.
		DataSourceExt updater = createUpdater();

		updater.getDataSourceUpdater().renameModule(updater.getDataSource(), oldName, newName);
	}

	/**
	 * Move the type to the given module, from the current module
	 * 
	 * @param typeMoved
	 * 
	 * @param targetModule
	 * 
	 * @throws Exception
	 */
	public static void moveTypeToModuleInDataSource(String typeMoved, String targetModule) throws Exception {

		DataSourceExt updater = createUpdater();
		
		// Looked up before the move, so it names the module the type is in at that moment.
		String sourceModuleName = ProjectsManager.getCurrentInstance().getModuleNameOfType(typeMoved);
		
		updater.getDataSourceUpdater().moveToModule(updater.getDataSource(), typeMoved, sourceModuleName, targetModule);
	}

	/**
	 * Replace one type definition with another
	 * 
	 * @param oldTypeDefinition
	 * @param newTypeDefinition
	 * @return the applied diff
	 * 
	 * @throws Exception
	 */
	public static TypeDefinitionDiff updateTypeDefinition(TypeDefinition oldTypeDefinition,
			TypeDefinition newTypeDefinition) throws Exception {

		DataSourceExt updater = createUpdater();

		// The action name is always "add_or_update", whatever the difference between the two
		// definitions.
		TypeDefinitionDiff diff = getDiff(oldTypeDefinition, newTypeDefinition);
		updateTypeDefinitionInDataSource(updater, Arrays.asList(diff));

		// The diff is returned so the caller knows exactly what was applied.
		return diff;
	}

	/**
	 * Apply diffs to data source
	 * 
	 * @param updater
	 * 
	 * @param diff
	 * 
	 * @throws Exception
	 */
	public static void applyDiffs(DataSourceExt updater, TypeDefinitionDiff diff) throws Exception {

		// Unlike updateTypeDefinition, this works on any given updater, not only the current
		// project's.
		updateTypeDefinitionInDataSource(updater, Arrays.asList(diff));
	}

	/**
	 * Get diff (object) to update a type definition. No update is done! Do apply by providing the diff to
	 * updateTypeDefinitionInDataSource.
	 * 
	 * @param oldTypeDefinition
	 * @param newTypeDefinition
	 * @return the diff
	 */
	private static TypeDefinitionDiff getDiff(TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition) {

		// The diff is only built here. It takes effect once passed to
		// updateTypeDefinitionInDataSource.
		return new TypeDefinitionDiff("add_or_update", oldTypeDefinition,
				newTypeDefinition);
	}

	/**
	 * Apply the diffs to the data source of the updater
	 * 
	 * @param updater
	 * @param diffs
	 * 
	 * @throws Exception
	 */
	private static void updateTypeDefinitionInDataSource(DataSourceExt updater, List<TypeDefinitionDiff> diffs)
			throws Exception {

		// apply diffs to the data source of the updater
		updater.initDataSource();
		updater.getDataSourceUpdater().apply(updater.getDataSource(), diffs);
	}

	/**
	 * Create an updater for the data source of the current project configuration
	 * 
	 * @throws Exception
	 */
	private static DataSourceExt createUpdater() throws Exception {
		// Always the current project's data source, unlike the methods that take a DataSourceExt
		// for another storage location.
		DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();

		IDataSource dataSource = AbstractDataSource.createDataSource(dataSourceConfig);
		IDataSourceUpdater dataSourceUpdater = DataSourceUpdaterUtil.createDataSourceUpdater(dataSourceConfig,
				ApplicationInst.getWorkingDirectoryTemp());

		// Source and updater are already set, so a later initDataSource keeps these instances.
		return DataSourceExt.get(dataSourceConfig, dataSource, dataSourceUpdater);
	}

}
