/*
 * Holds the runtime state of one content: its configuration, the reader and writer of its types
 * and display-settings records, a type register, a display config register, a design name, the
 * needed read and write rights and an optional data source. Record lookups and writes go to the
 * ContentReadWrite given to the constructor, and the FileConfigurationUpdater built there wraps
 * that same object, so both work on the same storage. Type queries such as hasType go to the type
 * register, which starts empty here and is exposed through getTypeRegister.
 */
package com.ralrebex.config.inst;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.config.update.FileConfigurationUpdater;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.configclasses.ContentConfig;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.constants.ModuleConfigConstants;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Content configuration instance
 */
public class ContentInst {

    /**
     * Default kept when the constructor receives a null config, so the getters that call into this
     * field still have an object to work on.
     */
    private ContentConfig contentConfig = new ContentConfig(ModuleConfigConstants.ContentType.USER);

    private ContentReadWrite contentReadWrite;

    private IDataSource dataSource;

    /** Type Register for this content */
    private TypeRegister typeRegister = new TypeRegister();

    /** Related Display config register */
    private DisplayConfigRegister displayConfigRegisterModule = new DisplayConfigRegister("Module");

    private String design = null;

    private List<String> readRightsNeeded = new ArrayList<String>();

    private List<String> writeRightsNeeded = new ArrayList<String>();

    private IModuleConfigurationUpdater configurationUpdater;

    /**
     * A null contentConfig keeps the USER default above; the read/write object is stored as given
     * and also handed to the updater.
     */
    public ContentInst(ContentConfig contentConfig, ContentReadWrite moduleConfigReadWrite) {
        if (contentConfig != null) {
            this.contentConfig = contentConfig;
        }
        this.contentReadWrite = moduleConfigReadWrite;
        this.configurationUpdater = new FileConfigurationUpdater(moduleConfigReadWrite);
    }

    /**
     * Only drops the data source reference; the registers, rights, design and read/write object
     * are left as they are.
     */
    public void dispose() {
        this.dataSource = null;
    }

    public void writeTypesConfiguration() throws Exception {
        contentReadWrite.writeTypesConfiguration();
    }

    public void writeDisplaySettingsConfiguration() throws Exception {
        contentReadWrite.writeDisplaySettingsConfiguration();
    }

    @Deprecated
    public IDataSource getDataSource() {
        return this.dataSource;
    }

    public Record getTypesConfigurationRoot() {
        return contentReadWrite.getTypesConfigurationRoot();
    }

    public Record getDisplaySettingsRoot() {
        return contentReadWrite.getDisplaySettingsRoot();
    }

    /**
     * Writes into the held ContentConfig, which is the same object passed to the constructor if
     * one was, so that caller sees the change too.
     */
    public void setDataSourceConfig(DataSourceConfig dataSourceConfig) {
        this.contentConfig.setDataSourceConfig(dataSourceConfig);
    }

    @Deprecated
    public Record getDisplaySetting(String typeName) {
        // Linear scan over the subrecords of the display settings root, comparing each "name"
        // string value; the first match wins and null means none matched. typeName must not be
        // null, because equals is called on it.
        List<Record> typeRecords = getDisplaySettingsRoot().getSubrecords();

        for (Record record : typeRecords) {
            String recordName = record.getStringValue("name");

            if (typeName.equals(recordName)) {
                return record;
            }
        }

        return null;
    }

    public List<Record> getTypeRecords() {
        return getTypesConfigurationRoot().getSubRecords("type");
    }

    /**
     * Same scan as getDisplaySetting, but over the subrecords named "type" under the types root;
     * e.g. for "Order" the first type record named "Order" is returned and any later duplicate is
     * ignored.
     */
    public Record getTypeRecord(String typeName) {
        List<Record> typeRecords = getTypeRecords();

        for (Record record : typeRecords) {
            String recordName = record.getStringValue("name");

            if (typeName.equals(recordName)) {
                return record;
            }
        }

        return null;
    }

    public TypeRegister getTypeRegister() {
        return this.typeRegister;
    }

    public String getDesign() {
        return this.design;
    }

    /**
     * Answered from the type register, not from the type records, so it reflects only definitions
     * that were added to the register.
     */
    public boolean hasType(String typeName) {
        return this.typeRegister.hasTypeDefinition(typeName);
    }

    public List<TypeDefinition> getTypeDefinitionsRootOfModul(String module) {
        return this.typeRegister.getTypeDefinitionsRootOfModul(module);
    }

    public List<String> getModulNames() {
        return this.typeRegister.getModulNames();
    }

    public IModuleConfigurationUpdater getConfigurationUpdater() {
        return this.configurationUpdater;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    /**
     * Appends rather than replaces: calling twice with ["read"] leaves ["read", "read"]. The
     * getters return these same lists, so changes made through them show up here.
     */
    public void setRights(List<String> readRights, List<String> writeRights) {
        this.readRightsNeeded.addAll(readRights);
        this.writeRightsNeeded.addAll(writeRights);
    }

    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public List<String> getReadRightsNeeded() {
        return readRightsNeeded;
    }

    public List<String> getWriteRightsNeeded() {
        return writeRightsNeeded;
    }

    public boolean isUserModule() {
        return contentConfig.isUserModule();
    }

    public DisplayConfigRegister getDisplayConfigRegister() {
        return this.displayConfigRegisterModule;
    }

    public ContentReadWrite getModuleConfigReadWrite() {
        return this.contentReadWrite;
    }

    public DataSourceConfig getDataSourceConfig() {
        return contentConfig.getDataSourceConfig();
    }

    public ContentConfig getConfiguration() {
        return this.contentConfig;
    }

    public void setIsSystemContent() {
        contentConfig.setIsSystemContent();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label says ModuleInst, and only the config and the type register are printed.
        builder.append("ModuleInst [contentConfig=");
        builder.append(contentConfig);
        builder.append(",\n typeRegisterModule=");
        builder.append(this.typeRegister);
        builder.append("]");
        return builder.toString();
    }

}
