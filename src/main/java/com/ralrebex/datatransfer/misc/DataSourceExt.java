/*
 * Pairs a data source configuration with a data source and updater built from it. get(config)
 * leaves both null until initDataSource creates them from the config and the temporary working
 * directory, while the three-argument get takes all three as given. Because initDataSource does
 * nothing once a source exists, callers may call it before every use.
 */
package com.ralrebex.datatransfer.misc;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterUtil;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

public class DataSourceExt {

	private DataSourceConfig dataSourceConfig;
	private IDataSource dataSource;
	private IDataSourceUpdater dataSourceUpdater;

	public DataSourceConfig getDataSourceConfig() {
		return dataSourceConfig;
	}

	public void initDataSource() {
		// Only the source is checked, so a source passed to get with a null updater keeps the
		// updater null.
		if (dataSource == null) {
			dataSource = AbstractDataSource.createDataSource(dataSourceConfig);
			dataSourceUpdater = DataSourceUpdaterUtil.createDataSourceUpdater(dataSourceConfig,
					ApplicationInst.getWorkingDirectoryTemp());
		}
	}

	public IDataSource getDataSource() {
		return dataSource;
	}

	public IDataSourceUpdater getDataSourceUpdater() {
		return dataSourceUpdater;
	}

	public static DataSourceExt get(DataSourceConfig dataSourceConfig, IDataSource dataSource,
			IDataSourceUpdater dataSourceUpdater) {
		DataSourceExt result = new DataSourceExt();
		result.dataSourceConfig = dataSourceConfig;
		result.dataSource = dataSource;
		result.dataSourceUpdater = dataSourceUpdater;
		return result;
	}

	public static DataSourceExt get(DataSourceConfig dataSourceConfig) {
		DataSourceExt result = new DataSourceExt();
		result.dataSourceConfig = dataSourceConfig;
		return result;
	}

}
