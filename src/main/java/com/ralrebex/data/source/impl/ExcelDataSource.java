/*
 * Builds a data source over an Excel workbook. It wraps the configuration in one
 * ExcelDataSourceInfo and hands that object, together with a single DataSourceAux, to separate
 * read, write, history and misc sub-sources. Both constructors go through initXmlDataSources,
 * which has to run before persist or getDataSourceAux is used.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.excel.source.ExcelDataSourceInfo;
import com.ralrebex.data.excel.source.ExcelHistoryDataSource;
import com.ralrebex.data.excel.source.ExcelMiscDataSource;
import com.ralrebex.data.excel.source.ExcelReadDataSource;
import com.ralrebex.data.excel.source.ExcelWriteDataSource;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.DataSourceAux;

import java.io.File;
import java.io.IOException;

/**
 * Data source implementation for Excel files
 */
@Deprecated
public class ExcelDataSource extends AbstractDataSource {

    private ExcelDataSourceInfo info;

    /**
     * Init with excel file
     *
     * @param file
     */
    public ExcelDataSource(File file) {
        // The local info shadows the field; the field is only filled inside initXmlDataSources.
        ExcelDataSourceInfo info = new ExcelDataSourceInfo(DataSourceConfig.createExcelSourceConfig(file));
        initXmlDataSources(info);
    }

    /**
     * Init from configuration
     *
     * @param config
     */
    public ExcelDataSource(DataSourceConfig config) {
        ExcelDataSourceInfo info = new ExcelDataSourceInfo(config);
        initXmlDataSources(info);
    }

    private void initXmlDataSources(ExcelDataSourceInfo info) {
        this.info = info;

        this.dataSourceConfig = info.getConfig();

        // One auxiliary object is shared by all four sub-sources, so they see the same auxiliary
        // state.
        DataSourceAux dataSourceAux = new DataSourceAux();

        this.readDataSource = new ExcelReadDataSource(info, dataSourceAux);
        this.writeDataSource = new ExcelWriteDataSource(info, dataSourceAux);
        this.historyDataSource = new ExcelHistoryDataSource(info, dataSourceAux);
        this.miscDataSource = new ExcelMiscDataSource(info, dataSourceAux);
    }

    @Override
    public void persist() throws IOException {
        // Delegates to the info object shared with the sub-sources; an IOException propagates
        // unchanged to the caller.
        this.info.writeToFile();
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
