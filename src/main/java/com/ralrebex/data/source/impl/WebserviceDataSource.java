/*
 * Builds a data source for a webservice by passing the same config to read, write and misc
 * sub-sources. No history or meta sub-source is assigned here, and nothing is set up unless the
 * config type is WEBSERVICE.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.webservice.WebserviceMiscDataSource;
import com.ralrebex.data.webservice.WebserviceReadDataSource;
import com.ralrebex.data.webservice.WebserviceWriteDataSource;

/**
 * Data source implementation for webservice
 */
public class WebserviceDataSource extends AbstractDataSource {

    public WebserviceDataSource(DataSourceConfig config) {
        if (config.getType() == DataSourceType.WEBSERVICE) {
            init(config);
        }
    }

    private void init(DataSourceConfig config) {
        this.dataSourceConfig = config;

        this.readDataSource = new WebserviceReadDataSource(config);
        this.writeDataSource = new WebserviceWriteDataSource(config);
        this.miscDataSource = new WebserviceMiscDataSource(config);
    }

    @Override
    public void resetCache() {
        // not implemented
    }

    @Override
    public DataSourceAux getDataSourceAux() {
        // Each webservice sub-source is built from the config alone, so the auxiliary object comes
        // only from the read sub-source.
        return this.readDataSource.getDataSourceAux();
    }

}
