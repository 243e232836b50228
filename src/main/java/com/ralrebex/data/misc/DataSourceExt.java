/*
 * Holds a data source configuration together with the source and updater built from it. Instances
 * come from the static get factories; the config-only one leaves source and updater null until
 * initDataSource creates both, while the other takes them as given.
 */
package com.ralrebex.data.misc;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterUtil;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

/**
 * Contains one data source with configuration, and the corresponding updater to this data source.
 * <br><br>
 * The updater can be null.
 */
public class DataSourceExt {

    private DataSourceConfig dataSourceConfig;

    private IDataSource dataSource;

    private IDataSourceUpdater dataSourceUpdater;

    public DataSourceConfig getDataSourceConfig() {
        return dataSourceConfig;
    }

    /**
     * Init the available data source implementation
     */
    public void initDataSource() {

        // Creates both only when no source exists yet, so repeated calls keep the first ones, and
        // a source passed to get is never replaced even when its updater is null.
        if (dataSource == null) {
            dataSource = AbstractDataSource.createDataSource(dataSourceConfig);
            // The updater is built with the application's temporary working directory.
            dataSourceUpdater = DataSourceUpdaterUtil.createDataSourceUpdater(
                    dataSourceConfig, ApplicationInst.getWorkingDirectoryTemp());
        }
    }

    public IDataSource getDataSource() {
        return dataSource;
    }

    /**
     * The updater for this data source, can be null.
     */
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

    /**
     * getDataSource returns null for this instance until initDataSource has run.
     */
    public static DataSourceExt get(DataSourceConfig dataSourceConfig) {
        DataSourceExt result = new DataSourceExt();
        result.dataSourceConfig = dataSourceConfig;
        return result;
    }

}
