/*
 * Applies schema changes to the current project's data source: new or changed type definitions,
 * module renames and moving a type to another module. Each change goes through a DataSourceExt
 * that pairs a data source with its updater. Some entry points take one from the caller, while
 * others build one with createUpdater from the current project configuration. Type-definition
 * changes are expressed as lists of TypeDefinitionDiff and applied only after initDataSource is
 * called. Rename and move call the updater directly without that step.
 */
package com.ralrebex.data.util;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.misc.DataSourceExt;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterUtil;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

import java.util.Arrays;
import java.util.List;

/**
 * Utilities around a data source.
 */
public class DataSourceHighLevelUtil {

	/**
	 * Add the given type definition(s).
	 * 
	 * @param updater updater
	 * @param newTypeDefinitions type definition
	 * @param abortOnExisting flag
	 * @param isUnique flag
	 * @throws Exception exception
	 */
	public static void addTypeDefinitions(DataSourceExt updater, String actionName, List<TypeDefinition> newTypeDefinitions,
			boolean abortOnExisting, boolean isUnique) throws Exception {
		// The actionName and both flags are passed unchanged to getDiffsCreate, which turns the
		// new definitions into the diffs applied below.
		List<TypeDefinitionDiff> diffsCreate = TypeDefinitionDiff.getDiffsCreate(newTypeDefinitions, actionName,
				abortOnExisting, isUnique);

		// The data source is initialised before the diffs are applied, the same order kept in
		// updateTypeDefinitionInDataSource.
		updater.initDataSource();
		updater.getDataSourceUpdater().apply(updater.getDataSource(), diffsCreate);
	}

	public static void renameModuleInDataSource(String oldName, String newName) throws Exception {
		DataSourceExt updater = createUpdater();

		updater.getDataSourceUpdater().renameModule(updater.getDataSource(), oldName, newName);
	}

	public static void moveTypeToModuleInDataSource(String typeMoved, String targetModule) throws Exception {
		DataSourceExt updater = createUpdater();

		// The type's current module is looked up from the current project, so the updater receives
		// both the source and the target module for the move.
		String sourceModuleName = ProjectsManager.getCurrentInstance().getModuleNameOfType(typeMoved);

		updater.getDataSourceUpdater().moveToModule(updater.getDataSource(), typeMoved, sourceModuleName, targetModule);
	}

	/**
	 * Update the data source to reflect the new type definition.<br>
	 * This updates the type definition itself.<br>
	 * Returns the diff that was applied.
	 * 
	 * @param oldTypeDefinition
	 * @param newTypeDefinition
	 * @return the applied diff
	 * @throws Exception
	 */
	public static TypeDefinitionDiff updateTypeDefinition(TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition)
			throws Exception {
		DataSourceExt updater = createUpdater();

		// The diff is built from both definitions and wrapped in a one-element list; the same diff
		// object is returned to the caller once it has been applied.
		TypeDefinitionDiff diff = getDiff(oldTypeDefinition, newTypeDefinition);
		updateTypeDefinitionInDataSource(updater, Arrays.asList(diff));

		return diff;
	}

	/**
	 * Unlike updateTypeDefinition, this uses the caller's updater, so the caller decides which
	 * data source and configuration are changed.
	 */
	public static void applyDiffs(DataSourceExt updater, TypeDefinitionDiff diff) throws Exception {
		updateTypeDefinitionInDataSource(updater, Arrays.asList(diff));
	}

	private static TypeDefinitionDiff getDiff(TypeDefinition oldTypeDefinition, TypeDefinition newTypeDefinition) {
		// Every diff built here carries the fixed action "add_or_update", whatever the difference
		// between the two definitions.
		TypeDefinitionDiff diff = new TypeDefinitionDiff("add_or_update", oldTypeDefinition,
				newTypeDefinition);
		return diff;
	}

	private static void updateTypeDefinitionInDataSource(DataSourceExt updater, List<TypeDefinitionDiff> diffs)
			throws Exception {
		updater.initDataSource();
		updater.getDataSourceUpdater().apply(updater.getDataSource(), diffs);
	}

	private static DataSourceExt createUpdater() throws Exception {
		// The configuration is read from the current project on each call, so every method using
		// this gets a fresh data source and updater; the updater also receives the application's
		// temporary working directory.
		DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();
		IDataSource dataSource = AbstractDataSource.createDataSource(dataSourceConfig);
		IDataSourceUpdater dataSourceUpdater = DataSourceUpdaterUtil.createDataSourceUpdater(dataSourceConfig,
				ApplicationInst.getWorkingDirectoryTemp());
		return DataSourceExt.get(dataSourceConfig, dataSource, dataSourceUpdater);
	}

}
