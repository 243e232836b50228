/*
 * Exposes one StorageConfig through a facade. Every data-source getter, the cache reset and
 * content registration delegate straight to it, so the registrations that StorageInitialisation
 * makes on the config decide what each getter returns. The config is created once per center and
 * never replaced. getConfiguration hands out that same instance, so changes made through it are
 * visible to every getter.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.appstorage.StorageConfig.ConfigurationUnitType;
import com.ralrebex.data.appstorage.location.StorageDefinition;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

public class StorageCenter {

    private StorageConfig configuration = new StorageConfig();

    public StorageDefinition getConfigStorage(ConfigurationUnitType unit) {
        return configuration.getConfigStorage(unit);
    }

    /**
     * Returns null when no storage definition was registered for the context; useWorkingCopy is
     * passed on to the StorageDefinition unchanged.
     */
    public IReadDataSource getReadDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        return configuration.getReadDataSource(dataContext, useWorkingCopy);
    }

    public IWriteDataSource getWriteDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        return configuration.getWriteDataSource(dataContext, useWorkingCopy);
    }

    public IHistoryDataSource getHistoryDataSource(IDataContext dataContext) {
        return configuration.getHistoryDataSource(dataContext);
    }

    public IMiscDataSource getMiscDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        return configuration.getMiscDataSource(dataContext, useWorkingCopy);
    }

    public IMetaDataSource getMetaDataSource(IDataContext dataContext) {
        return configuration.getMetaDataSource(dataContext);
    }

    public void resetDataSourcesCache() {
        configuration.resetDataSourcesCache();
    }

    public void addContentStorageMode(IDataContext dataContext, IDataSource dataSource) {
        configuration.addContentStorageMode(dataContext, dataSource);
    }

    public StorageConfig getConfiguration() {
        return configuration;
    }

    /**
     * see {@link StorageConfig#toString()}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The prefix is followed directly by the config's multi-line dump, with no separator
        // between them.
        StringBuilder sb = new StringBuilder();
        sb.append("StorageCenter");
        sb.append(configuration);
        return sb.toString();
    }

}
