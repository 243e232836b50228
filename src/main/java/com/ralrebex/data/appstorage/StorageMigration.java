/*
 * Migrates per-module types and display settings into the shared _types and _display roots, then
 * deletes the per-module data. The entry point picks a path by storage kind. Key-value stores keep
 * each record as a separate root under a module/<name>/ path and are scanned by prefix, while XML
 * stores are read as one root tree and written back whole. Both paths append module-tagged type
 * records to _types and display config records to _display, and both write only after every module
 * has been processed.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;

import java.util.ArrayList;
import java.util.List;

public class StorageMigration {

    /**
     * Moves the types and display settings of the per-module records into the shared types and display roots.
     *
     * @param dataSource
     * @param dataSourceConfig
     * @throws Exception
     */
    public static void runMigration_ModulesReworked(IDataSource dataSource, DataSourceConfig dataSourceConfig) throws Exception {
        // With neither a source nor a config there is nothing to migrate; with only a config, the
        // file is opened as XML.
        if (dataSource == null) {
            if (dataSourceConfig == null) {
                return;
            }
            dataSource = new XmlDataSource(dataSourceConfig.getFile());
        }

        boolean isBinary = dataSource.getDataSourceConfig().isKeyValueStorage();

        if (isBinary) {
            List<Record> moduleRoots = dataSource.getReadDataSource(true).readRootsStartWith("module/");

            // Without module roots the method returns without reading or writing anything further.
            if (!moduleRoots.isEmpty()) {
                runMigration_ModulesReworked_Binary(dataSource, moduleRoots);
            }
        }
        else {
            Record root = dataSource.getReadDataSource(true).readRoot(null);
            if (root != null) {
                runMigration_ModulesReworked_Xml(dataSource, root);
            }
        }
    }

    private static void runMigration_ModulesReworked_Binary(IDataSource dataSource, List<Record> moduleRoots) throws Exception {
        // Existing shared roots are reused, so entries already in them stay and migrated entries
        // are added after them.
        Record typesRoot = dataSource.getReadDataSource(false).readRoot("_types");
        Record displayRoot = dataSource.getReadDataSource(false).readRoot("_display");
        if (typesRoot == null) {
            typesRoot = new Record("_types");
        }
        if (displayRoot == null) {
            displayRoot = new Record("_display");
        }

        List<String> moduleNames = getModules(moduleRoots);

        for (String moduleName : moduleNames) {
            applyModule(dataSource, moduleName, typesRoot, displayRoot);
        }

        // The new roots are written before any legacy record is deleted, so the copied content is
        // in place before its sources go.
        dataSource.getWriteDataSource(false).writeRootRecord(typesRoot, "_types", null);
        dataSource.getWriteDataSource(false).writeRootRecord(displayRoot, "_display", null);

        // Remove legacy records
        for (String moduleName : moduleNames) {
            // Four legacy trees are deleted per module: basic, types, display and displaySettings
            // under module/<name>.
            Record recordBasic = new Record("basic");
            Record recordTypes = new Record("types");
            Record recordDisplay = new Record("display");
            recordBasic.setSteps(PathSteps.get("module", moduleName, "basic"));
            recordTypes.setSteps(PathSteps.get("module", moduleName, "types"));
            recordDisplay.setSteps(PathSteps.get("module", moduleName, "display"));
            Record recordDisplaySettings = new Record("displaySettings");
            recordDisplaySettings.setSteps(PathSteps.get("module", moduleName, "displaySettings"));

            dataSource.getWriteDataSource(false).deleteTreeRecord(recordBasic);
            dataSource.getWriteDataSource(false).deleteTreeRecord(recordTypes);
            dataSource.getWriteDataSource(false).deleteTreeRecord(recordDisplay);
            dataSource.getWriteDataSource(false).deleteTreeRecord(recordDisplaySettings);
        }

        // Called once, after all roots have been written and all deletions applied.
        dataSource.getWriteDataSource(false).writeIfPossible();
    }

    private static void runMigration_ModulesReworked_Xml(IDataSource dataSource, Record root) throws Exception {
        Record module = root.getSubRecord("module");
        if (module == null) {
            return; // nothing to do
        }

        Record typesRoot = root.getSubRecord("_types");
        Record displayRoot = root.getSubRecord("_display");
        if (typesRoot == null) {
            typesRoot = root.addSubRecord("_types");
        }
        if (displayRoot == null) {
            displayRoot = root.addSubRecord("_display");
        }

        List<Record> moduleRecords = module.getSubrecords();
        for (Record moduleRecord : moduleRecords) {
            applyModule(moduleRecord, typesRoot, displayRoot);
        }
        // The whole module subtree is dropped after copying, and the full root is then written
        // back with a null path.
        root.removeSubrecord("module");

        dataSource.getWriteDataSource(false).writeRootRecord(root, null, null);
        dataSource.getWriteDataSource(false).writeIfPossible();
    }

    private static List<String> getModules(List<Record> moduleRoots) {
        List<String> result = new ArrayList<String>();
        for (Record moduleRecord : moduleRoots) {
            // Only basic records carry the module name. Example: roots basic(moduleName=A), types
            // and basic(moduleName=B) give [A, B].
            String name = moduleRecord.getTypeName();

            if ("basic".equals(name)) {
                result.add(moduleRecord.getStringValue("moduleName"));
            }
        }

        return result;
    }

    private static void applyModule(IDataSource dataSource, String moduleName, Record typesRoot, Record displayRoot)
            throws Exception {
        // The trailing slash keeps a module named A from also matching roots of a module named AB.
        List<Record> values = dataSource.getReadDataSource(true).readRootsStartWith("module/" + moduleName + "/");

        for (Record valueRecord : values) {
            applyContent(moduleName, valueRecord, typesRoot, displayRoot);
        }
    }

    private static void applyContent(String moduleName, Record source, Record typesRoot, Record displayRoot) {

        String name = source.getTypeName();

        if ("basic".equals(name)) {
            // basic data does not need to go into the new locations
            return;
        }

        if ("types".equals(name)) {
            for (Record typeRecord : source.getSubRecords("type")) {
                // Type records get a module attribute only when the name has a value; display
                // configs are copied without a tag.
                if (StringUtils.isValue(moduleName)) {
                    typeRecord.setStringValueAsAttribute("module", moduleName);
                }
                typesRoot.addSubrecord(typeRecord);
            }
        }
        // Both the display and the displaySettings record feed the same display root.
        if ("display".equals(name) || "displaySettings".equals(name)) {
            for (Record displayRecord : source.getSubRecords("config")) {
                displayRoot.addSubrecord(displayRecord);
            }
        }
    }

    private static void applyModule(Record moduleRecord, Record typesRoot, Record displayRoot) {
        // Unlike the key-value path, only basic, types and display are read here.
        Record basic = moduleRecord.getSubRecord("basic");
        Record types = moduleRecord.getSubRecord("types");
        Record display = moduleRecord.getSubRecord("display");

        String moduleName = basic.getStringValue("moduleName");

        for (Record typeRecord : types.getSubRecords("type")) {
            if (StringUtils.isValue(moduleName)) {
                typeRecord.setStringValueAsAttribute("module", moduleName);
            }
            typesRoot.addSubrecord(typeRecord);
        }
        for (Record displayRecord : display.getSubRecords("config")) {
            displayRoot.addSubrecord(displayRecord);
        }
    }

}
