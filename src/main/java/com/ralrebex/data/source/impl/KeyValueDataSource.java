/*
 * Builds a data source over a key/value data file. One KeyValueDataSourceState is created per file
 * and shared by the read, write, history, misc and meta sub-sources, so each of them works on the
 * same state. getState reaches that state back through the misc sub-source.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.keyvalue.source.KeyValueDataSourceState;
import com.ralrebex.data.keyvalue.source.KeyValueHistoryDataSource;
import com.ralrebex.data.keyvalue.source.KeyValueMetaDataSource;
import com.ralrebex.data.keyvalue.source.KeyValueMiscDataSource;
import com.ralrebex.data.keyvalue.source.KeyValueReadDataSource;
import com.ralrebex.data.keyvalue.source.KeyValueWriteDataSource;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.DataSourceAux;

import java.io.File;

/**
 * Data source implementation for key/value based data file
 */
public class KeyValueDataSource extends AbstractDataSource {

    public KeyValueDataSource(File file) {
        // Sub-sources are built first; the config is derived from the file afterwards with
        // createBinaryFileSourceConfig.
        init(file);
        this.dataSourceConfig = DataSourceConfig.createBinaryFileSourceConfig(file);
    }

    public KeyValueDataSource(DataSourceConfig config) {
        // For a config that is not key/value storage, this constructor assigns neither the config
        // nor any sub-source.
        if (config.isKeyValueStorage()) {
            this.dataSourceConfig = config;
            File file = config.getFile();
            init(file);
        }
    }

    private void init(File file) {
        KeyValueDataSourceState keyValueState = new KeyValueDataSourceState(file);

        this.readDataSource = new KeyValueReadDataSource(keyValueState);
        this.writeDataSource = new KeyValueWriteDataSource(keyValueState);
        this.historyDataSource = new KeyValueHistoryDataSource(keyValueState);
        this.miscDataSource = new KeyValueMiscDataSource(keyValueState);
        this.metaDataSource = new KeyValueMetaDataSource(keyValueState);
    }

    public KeyValueDataSourceState getState() {

        // The cast holds because init always assigns a KeyValueMiscDataSource to miscDataSource.
        return ((KeyValueMiscDataSource) this.miscDataSource).getState();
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
