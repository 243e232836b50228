/*
 * Keeps two in-memory configuration records, one for types and one for display settings, and moves
 * them to and from the storage location the storage center gives for each configuration unit.
 * readConfiguration replaces both records from storage, and the write methods store the current
 * records back. The getters hand out the live records, so changes made to them are what a later
 * write persists.
 */
package com.ralrebex.config.readwrite;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageConfig.ConfigurationUnitType;
import com.ralrebex.data.appstorage.location.StorageDefinition;

public class ContentReadWrite {

    /**
     * Both start as empty records named like their storage roots, so the getters have a record
     * before the first read.
     */
    private Record typesConfigurationRoot = new Record("_types");
    private Record displaySettingsRoot = new Record("_display");

    private StorageCenter storageCenter;


    public ContentReadWrite(StorageCenter storageCenter) {
        this.storageCenter = storageCenter;
    }

    /**
     * (re)-read all the content files
     */
    public void readConfiguration() {
        this.storageCenter.resetDataSourcesCache();

        StorageDefinition storageDef = getStorageDefinition(ConfigurationUnitType.TYPES);
        typesConfigurationRoot = storageDef.getReadDataSource(false).readRoot(storageDef.getPath());

        storageDef = getStorageDefinition(ConfigurationUnitType.DISPLAY);
        displaySettingsRoot = storageDef.getReadDataSource(false).readRoot(storageDef.getPath());

        // When readRoot returns null, an empty record with the same root name takes its place, so
        // the getters and write methods still have a root to work on.
        if (typesConfigurationRoot == null) {
            typesConfigurationRoot = new Record("_types");
        }
        if (displaySettingsRoot == null) {
            displaySettingsRoot = new Record("_display");
        }

    }

    /**
     * Writes the whole types record, including any changes made through getTypesConfigurationRoot,
     * to the types storage path; the display method below does the same for the display record.
     */
    public void writeTypesConfiguration() throws Exception {
        StorageDefinition storageDef = getStorageDefinition(ConfigurationUnitType.TYPES);
        storageDef.getWriteDataSource(true).writeRootRecord(typesConfigurationRoot, storageDef.getPath(), null);
    }

    public void writeDisplaySettingsConfiguration() throws Exception {
        StorageDefinition storageDef = getStorageDefinition(ConfigurationUnitType.DISPLAY);
        storageDef.getWriteDataSource(true).writeRootRecord(displaySettingsRoot, storageDef.getPath(), null);
    }

    public Record getTypesConfigurationRoot() {
        return typesConfigurationRoot;
    }

    public Record getDisplaySettingsRoot() {
        return displaySettingsRoot;
    }

    private StorageDefinition getStorageDefinition(ConfigurationUnitType type) {
        return storageCenter.getConfigStorage(type);
    }

    public StorageCenter getStorageCenter() {
        return storageCenter;
    }

}
