/*
 * Holds the storage registry. One map links each data context to a StorageDefinition for content,
 * and another links each configuration unit (types, display, project) to its definition. An
 * optional root file data source stands in for every location when storage is single-file. Callers
 * fill the registry after reset, content through addContentStorageMode and units through
 * addConfigUnit. The typed getters then resolve a context or unit to its definition and ask that
 * definition for the wanted interface, and a missing registration yields null rather than an
 * error.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstorage.location.StorageDefinition;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class StorageConfig {

    public static enum ConfigurationUnitType {
        /**
         * The types-settings
         */
        TYPES,
        /**
         * The layout-settings
         */
        DISPLAY,
        /**
         * The project-content
         */
        PROJECT;

        /**
         * Returns a new mutable list of the two per-module unit types, TYPES then DISPLAY; PROJECT
         * is left out.
         */
        public static List<ConfigurationUnitType> getModuleUnitTypes() {
            List<ConfigurationUnitType> list = new ArrayList<>();
            list.add(TYPES);
            list.add(DISPLAY);
            return list;
        }
    }

    /**
     * Keyed through IDataContext equals and hashCode, so a lookup finds an entry only when the
     * context it is given equals the registered one.
     */
    private Map<IDataContext, StorageDefinition> contextStorageDefinitions = new HashMap<>();

    /**
     * Keys are fresh objects from ConfigurationUnit.create, so getConfigStorage finds an entry
     * only through ConfigurationUnit equality.
     */
    private Map<ConfigurationUnit, StorageDefinition> configStorage = new HashMap<>();

    private IDataSource rootFileDataSource = null;

    private StorageOptions storageOptions = null;

    /**
     * Shared by all instances; getMetaDataSource resolves metadata through whatever definition is
     * registered for this project-data context.
     */
    private static IDataContext META_DATA_CONTEXT = DataContext.createProjectData();

    public StorageConfig() {
        super();
    }

    public void addContentStorageMode(IDataContext dataContext, IDataSource dataSource) {
        // A second call with an equal context replaces the earlier definition.
        contextStorageDefinitions.put(dataContext, new StorageDefinition(dataSource));
    }

    public void addConfigUnit(ConfigurationUnitType type, StorageDefinition storage) {
        configStorage.put(ConfigurationUnit.create(type), storage);
    }

    public void addConfigUnit(ConfigurationUnit type, StorageDefinition storage) {
        configStorage.put(type, storage);
    }

    public StorageDefinition getConfigStorage(ConfigurationUnitType type) {
        // Builds a new unit key for the lookup and returns null when the unit was never added or
        // was cleared by reset.
        return configStorage.get(ConfigurationUnit.create(type));
    }

    public IReadDataSource getReadDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        StorageDefinition mode = contextStorageDefinitions.get(dataContext);
        if (mode == null) {
            return null;
        }
        return mode.getReadDataSource(useWorkingCopy);
    }

    public IWriteDataSource getWriteDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        StorageDefinition mode = contextStorageDefinitions.get(dataContext);
        if (mode == null) {
            return null;
        }
        return mode.getWriteDataSource(useWorkingCopy);
    }

    public IHistoryDataSource getHistoryDataSource(IDataContext dataContext) {
        StorageDefinition mode = contextStorageDefinitions.get(dataContext);
        if (mode == null) {
            return null;
        }
        return mode.getHistoryDataSource();
    }

    public IMiscDataSource getMiscDataSource(IDataContext dataContext, boolean useWorkingCopy) {
        StorageDefinition mode = contextStorageDefinitions.get(dataContext);
        if (mode == null) {
            return null;
        }
        return mode.getMiscDataSource(useWorkingCopy);
    }

    public IMetaDataSource getMetaDataSource(IDataContext dataContext) {
        // The lookup key is always META_DATA_CONTEXT, so metadata comes from the project-data
        // storage and stays null until initSoftwareStorage has registered it.
        StorageDefinition mode = contextStorageDefinitions.get(META_DATA_CONTEXT);
        if (mode == null) {
            return null;
        }
        return mode.getMetaDataSource();
    }

    public void resetDataSourcesCache() {
        // Only the sources behind configuration units are reset here; sources registered per
        // content context are not touched. A source shared by several units is reset once per
        // unit.
        for (Entry<ConfigurationUnit, StorageDefinition> entry : configStorage.entrySet()) {
            entry.getValue().getDataSource().resetCache();
        }
    }

    public String getDataPathOfRootFile() {
        // Null when no root file source is set, as after reset or without single-file storage.
        if (rootFileDataSource != null) {
            return rootFileDataSource.getDataSourceConfig().getFile().getName();
        }
        return null;
    }

    public void setRootFileDataSource(IDataSource oneFileDataSource) {
        this.rootFileDataSource = oneFileDataSource;
    }

    public IDataSource getRootFileDataSource() {
        return rootFileDataSource;
    }

    public void reset(StorageOptions newOptions) {
        // Clears every registration and the root file so that initMainConfig can rebuild from
        // scratch; the options object is kept by reference.
        rootFileDataSource = null;
        this.storageOptions = newOptions;
        contextStorageDefinitions.clear();
        configStorage.clear();
    }

    public StorageOptions getStorageOptions() {
        return storageOptions;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists the content contexts first, then the configuration units, each with the compact
        // form of its non-working-copy read source, and ends with the root file source.
        StringBuilder sb = new StringBuilder();
        sb.append("StorageConfig:\n");
        for (Entry<IDataContext, StorageDefinition> entry : contextStorageDefinitions.entrySet()) {
            IDataContext dataContext = entry.getKey();
            StorageDefinition storageMode = entry.getValue();
            String modeStr = StringUtils.indent(storageMode.getReadDataSource(false).toStringCompact());
            sb.append("\n");
            sb.append(" " + dataContext + "\n");
            sb.append(" Mode: " + modeStr + "\n");
            sb.append("\n");
        }
        sb.append("-------\n");
        for (Entry<ConfigurationUnit, StorageDefinition> entry : configStorage.entrySet()) {
            ConfigurationUnit unit = entry.getKey();
            StorageDefinition storageMode = entry.getValue();
            String modeStr = StringUtils.indent(storageMode.getReadDataSource(false).toStringCompact());
            sb.append("\n");
            sb.append(" ConfigurationUnit: " + unit + "\n");
            sb.append(" Mode: " + modeStr + "\n");
            sb.append("\n");
        }
        sb.append("-------\n");
        sb.append(" OneFileDataSource: " + rootFileDataSource + "\n");
        return sb.toString();
    }

}
