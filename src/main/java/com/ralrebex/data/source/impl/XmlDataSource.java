/*
 * Builds a data source over XML files. Each constructor path produces one XmlDataSourceState that
 * is shared by the read, write, history, misc and meta sub-sources. A folder can be given directly
 * and turned into a project-file config, or a prepared config can be passed. A prepared config is
 * accepted only for the three XML storage types.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.xml.source.XmlDataSourceState;
import com.ralrebex.data.xml.source.XmlHistoryDataSource;
import com.ralrebex.data.xml.source.XmlMetaDataSource;
import com.ralrebex.data.xml.source.XmlMiscDataSource;
import com.ralrebex.data.xml.source.XmlReadDataSource;
import com.ralrebex.data.xml.source.XmlWriteDataSource;

import java.io.File;

/**
 * Data source implementation for XML files
 */
public class XmlDataSource extends AbstractDataSource {

    public XmlDataSource(File folder) {
        // Defaults stepDownToTypeRoot to true.
        this(folder, true);
    }

    public XmlDataSource(File folder, boolean stepDownToTypeRoot) {
        XmlDataSourceState info = new XmlDataSourceState(
            DataSourceConfig.createXmlProjectFileSourceConfig(folder, stepDownToTypeRoot));
        initXmlDataSources(info);
    }

    public XmlDataSource(DataSourceConfig config) {
        // A config of any other type leaves the config and the sub-sources unassigned by this
        // class.
        if (config.getType() == DataSourceType.XML_MODULE_FILES || config.getType() == DataSourceType.XML_STANDALONE_FILE
            || config.getType() == DataSourceType.XML_ONE_DIRECTORY) {
            XmlDataSourceState info = new XmlDataSourceState(config);
            initXmlDataSources(info);
        }
    }

    private void initXmlDataSources(XmlDataSourceState info) {
        this.dataSourceConfig = info.getConfig();

        this.readDataSource = new XmlReadDataSource(info);
        this.writeDataSource = new XmlWriteDataSource(info);
        this.historyDataSource = new XmlHistoryDataSource(info);
        this.miscDataSource = new XmlMiscDataSource(info);
        // Unlike the SQL source, meta data here reads the shared state, with both flags set to
        // false.
        this.metaDataSource = new XmlMetaDataSource(info, false, false);
    }

    @Override
    public void resetCache() {
        // The meta sub-source is not included in the reset.
        this.readDataSource.resetCache();
        this.writeDataSource.resetCache();
        this.historyDataSource.resetCache();
        this.miscDataSource.resetCache();
    }

    @Override
    public DataSourceAux getDataSourceAux() {
        return this.readDataSource.getDataSourceAux();
    }

}
