/*
 * Builds a data source backed by SQL storage. One DataSourceAux and one SqlDataSourceState are
 * shared by the read, write, history and misc sub-sources. Meta data comes from an
 * XmlMetaDataSource that has its own XML state. Sub-sources are only set up when the config
 * reports SQL storage.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.sql.source.SqlDataSourceState;
import com.ralrebex.data.sql.source.SqlHistoryDataSource;
import com.ralrebex.data.sql.source.SqlMiscDataSource;
import com.ralrebex.data.sql.source.SqlReadDataSource;
import com.ralrebex.data.sql.source.SqlWriteDataSource;
import com.ralrebex.data.xml.source.XmlDataSourceState;
import com.ralrebex.data.xml.source.XmlMetaDataSource;

public class SqlDataSource extends AbstractDataSource {

    public SqlDataSource(DataSourceConfig config) {
        // Any other storage kind leaves the config and the sub-sources unassigned by this class.
        if (config.isSqlStorage()) {
            initSql(config);
        }
    }

    private void initSql(DataSourceConfig config) {
        this.dataSourceConfig = config;

        DataSourceAux dataSourceAux = new DataSourceAux();
        SqlDataSourceState sqlDataSourceState = new SqlDataSourceState();

        this.readDataSource = new SqlReadDataSource(config, dataSourceAux, sqlDataSourceState);
        this.writeDataSource = new SqlWriteDataSource(config, dataSourceAux, sqlDataSourceState);
        this.historyDataSource = new SqlHistoryDataSource(config, dataSourceAux, sqlDataSourceState);
        this.miscDataSource = new SqlMiscDataSource(config, dataSourceAux, sqlDataSourceState);

        // Meta data is read from the XML project file
        XmlDataSourceState configState = new XmlDataSourceState(
            DataSourceConfig.createXmlProjectFileSourceConfig(config.getFile(), true));
        // The XML state is built from the config's file with stepDownToTypeRoot set to true, and
        // it is not shared with the SQL sub-sources.
        this.metaDataSource = new XmlMetaDataSource(configState, true, true);
    }

    @Override
    public void resetCache() {
        // not implemented
    }

    @Override
    public DataSourceAux getDataSourceAux() {
        return this.readDataSource.getDataSourceAux();
    }

}
