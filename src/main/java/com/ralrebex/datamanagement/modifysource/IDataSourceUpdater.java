/*
 * Contract shared by the updaters built in DataSourceUpdaterUtil: renaming a module, moving one
 * type to another module, and applying a list of type-definition diffs to a data source.
 */
package com.ralrebex.datamanagement.modifysource;

import com.ralrebex.data.source.IDataSource;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;

import java.util.List;

public interface IDataSourceUpdater {

	public void renameModule(IDataSource dataSource, String moduleNameOld, String moduleNameNew) throws Exception;

	public void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameOld, String moduleNameNew)
			throws Exception;

	/**
	 * Each diff describes one type being created, deleted, renamed or changed; implementations
	 * decide which of these touch stored data.
	 */
	public void apply(IDataSource dataSource, List<TypeDefinitionDiff> diffs) throws Exception;

}
