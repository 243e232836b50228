/*
 * Builds a ContentInst from the configuration held by a storage center. It loads the stored
 * configuration, registers each "type" record in the content's type register and, in full mode,
 * each "config" record as a display configuration. It then links the two: per-attribute infotexts
 * move from display configurations onto field definitions, and table sections get default column
 * names from attribute display names. readTypesOnly turns any failure into a warning and a null
 * result, while the full read lets exceptions reach the caller.
 */
package com.ralrebex.config.read.project;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.StringsMap;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Read configuration to a content representation
 */
public class ContentRead {


    /**
     * Selects which sections are loaded; types are loaded for every value, display configurations
     * only for FULL and TYPES_AND_DISPLAY_CONFIG.
     */
    private static enum ToRead {
        TYPES_ONLY,

        TYPES_AND_DISPLAY_CONFIG,

        FULL
    }

    private StorageCenter storageCenter;


    public ContentRead(StorageCenter storageCenter) {
        this.storageCenter = storageCenter;
    }

    public ContentInst readTypesOnly(File workingDir) {

        try {
            // Reads this content as non-system content and with type logging switched on.
            return read(workingDir, ToRead.TYPES_ONLY, false, true);

        } catch (Exception e) {
            // Only the message is logged, and the caller gets null instead of an exception.
            Log.warning("Error reading types", e.getMessage());

            return null;
        }
    }

    public ContentInst read(File workingDir, boolean isSystemContent, boolean logActivated) {
        ToRead toRead = ToRead.FULL;
        return read(workingDir, toRead, isSystemContent, logActivated);
    }

    private ContentInst read(File workingDir, ToRead toRead, boolean isSystemContent, boolean logActivated) {

        ContentReadWrite configurationReadWrite = new ContentReadWrite(this.storageCenter);

        // Loaded first, because readTypes and readDisplayConfigs fetch their root records through
        // this read-write helper held by the content.
        configurationReadWrite.readConfiguration();

        ContentInst contentInst = new ContentInst(null, configurationReadWrite);
        if (isSystemContent) {
            contentInst.setIsSystemContent();
        }

        // The condition holds for every enum value, so types are always read.
        if (toRead == ToRead.FULL
                || toRead == ToRead.TYPES_ONLY

                || toRead == ToRead.TYPES_AND_DISPLAY_CONFIG
                ) {

            readTypes(contentInst, logActivated);
        }

        if (toRead == ToRead.FULL
                || toRead == ToRead.TYPES_AND_DISPLAY_CONFIG
                ) {

            readDisplayConfigs(contentInst);
        }

        // Runs in every mode, after the registers are filled, because it needs the types and
        // display configurations together.
        prepareDisplayConfigAndTypes(contentInst);

        return contentInst;
    }

    private void prepareDisplayConfigAndTypes(ContentInst module) {
        TypeRegister typeRegisterModule = module.getTypeRegister();

        for (DisplayConfig displayConfig : module.getDisplayConfigRegister().getDisplayConfigs().values()) {

            TypeDefinition typeDefinition = typeRegisterModule.getTypeDefinition(displayConfig.getTypeName());

            /* set infotexts: */

            StringsMap infotexts = displayConfig.getInfotexts();

            for (Map.Entry<String, String> infotext : infotexts.getData().entrySet()) {

                String attributeName = infotext.getKey();

                // A display config whose type is not registered gets no infotexts; unknown
                // attribute names and attributes without a field definition are skipped as well.
                TypeAttribute attribute = typeDefinition == null ? null : typeDefinition.getAttributeUser(attributeName);

                if (attribute != null && attribute.getFieldDefinition() != null) {
                    attribute.getFieldDefinition().setInfotext(infotext.getValue());
                }
            }

            /* set default names for attributes in table display: */
            List<TableSectionConfig> parts = displayConfig.getDetailsConfig().getTableSections();

            for (TableSectionConfig tableConfig : parts) {

                String subtypeName = tableConfig.getTypeName();

                TypeDefinition subtypeDefinition = typeRegisterModule.getTypeDefinition(subtypeName);
                // Table sections that refer to an unregistered subtype are left without default
                // column names.
                if (subtypeDefinition == null) {
                    continue;
                }

                LookupMap columnNames = tableConfig.getColumnNames();

                for (TypeAttribute attribute : subtypeDefinition.getUserAttributesAndSpecial()) {

                    String name = attribute.getName();
                    String displayName = attribute.getDisplayName();

                    // Explicitly configured column names win; only attributes with no column name
                    // get their display name, e.g. a column already set to "Cost" keeps that
                    // label.
                    if (!columnNames.hasValue(name)) {
                        columnNames.setValue(name, displayName);
                    }
                }
            }
        }
    }

    private static void readTypes(ContentInst module, boolean logActivated) {
        ContentReadWrite configurationReadWrite = module.getModuleConfigReadWrite();
        TypeRegister typeRegisterModule = module.getTypeRegister();

        Record root = configurationReadWrite.getTypesConfigurationRoot();
        // Only child records named "type" are read; other children of the root are ignored.
        List<Record> typeRecords = root.getSubRecords("type");
        for (Record typeRecord : typeRecords) {

            // The system flag is the inverse of isUserModule, so types from non-user content are
            // registered as system types.
            typeRegisterModule.addType(typeRecord, !module.isUserModule(), logActivated);
        }
    }

    private static void readDisplayConfigs(ContentInst module) {
        ContentReadWrite configurationReadWrite = module.getModuleConfigReadWrite();

        Record root = configurationReadWrite.getDisplaySettingsRoot();

        List<Record> configRecords = root.getSubRecords("config");

        for (Record record : configRecords) {

            DisplayConfig config = new DisplayConfig(record);
            // The same inversion applies here, so display configurations from non-user content are
            // marked as system types.
            config.setIsSystemType(!module.isUserModule());

            module.getDisplayConfigRegister().addDisplayConfig(config);
        }
    }

}
