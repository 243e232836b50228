/*
 * Opens a project: it sets up the storage center's main configuration from the project's storage
 * mode, file name and data source, then loads the main content into a ProjectInst. Loading points
 * the storage options at the working directory and runs a storage migration. It initialises type
 * and content storage on a fresh data context and reads content through ContentReader, which also
 * adds the types and display configs to the given central registers. It then applies stored list
 * settings and closes the misc data source. readProjectFromFile wraps this for a single project
 * file, using fresh registers and a fresh storage center and returning null on failure.
 */
package com.ralrebex.config.read.project;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigUtil;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageConfig;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageMigration;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.config.persistence.ShowListPersistence;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ProjectReader {

    /**
     * Reads project and main content
     */
    public static ProjectInst read(
            File workingDir,
            String projectFilename,
            ProjectConfig configuration,
            StorageCenter targetStorageCenter,
            TypeRegister typeRegister,
            DisplayConfigRegister displayConfigRegister,
            boolean logActivated) throws Exception {

        // The configuration is attached first, because loadContent reads it back from projectInst.
        ProjectInst projectInst = new ProjectInst();
        projectInst.setConfiguration(targetStorageCenter, configuration, typeRegister);

        // Translates the configured storage mode into the data source type used to set up main
        // storage.
        DataSourceType dataSourceType = DataSourceConstants.getStorageMode(configuration.getStorageMode());

        StorageOptions options = StorageOptions.create(workingDir, projectFilename, configuration.getFilename());

        StorageConfig storageConfig = targetStorageCenter.getConfiguration();
        // The main config must be in place before loadContent, which takes the root file data
        // source from this same storage configuration.
        StorageInitialisation.initMainConfig(
                storageConfig,
                options,
                dataSourceType,
                configuration.getProjectDataSourceConfig());

        loadContent(workingDir, projectFilename, projectInst, targetStorageCenter, typeRegister, displayConfigRegister, logActivated);

        return projectInst;
    }

    public static ProjectInst readProjectFromFile(File workingFile) {

        // If the file yields several configurations, only the first one returned by the map's
        // iterator is opened.
        Map<String, ProjectConfig> projectConfigurations = ProjectsReader.readProjectConfigurationsFromFile(workingFile);

        if (!projectConfigurations.isEmpty()) {

            Map.Entry<String, ProjectConfig> entry = projectConfigurations.entrySet().iterator().next();

            // Fresh registers and a fresh storage center keep this read separate from any
            // registers held elsewhere.
            TypeRegister typeRegisterTarget = new TypeRegister("reader");
            DisplayConfigRegister displayRegisterTarget = new DisplayConfigRegister("reader");

            StorageCenter storageCenter = new StorageCenter();

            ProjectInst project = null;
            try {
                // The file's parent directory serves as the working directory and its name as the
                // project file name, with logging switched on.
                project = ProjectReader.read(
                        workingFile.getParentFile(),
                        workingFile.getName(),
                        entry.getValue(),
                        storageCenter,
                        typeRegisterTarget,
                        displayRegisterTarget,
                        true);

            } catch (Exception e) {
                // A failure is logged and gives a null result, just as a file with no
                // configurations does.
                Log.error("Error reading project", e);
            }

            return project;
        }

        return null;
    }

    public static void loadContent(
            File workingDir,
            String projectFilename,
            ProjectInst projectInst,
            StorageCenter targetStorageCenter,
            TypeRegister typeRegister,
            DisplayConfigRegister displayConfigRegister,
            boolean logActivated) throws Exception {

        ProjectConfig configuration = projectInst.getConfiguration();

        DataSourceConfig dataSourceConfig = configuration.getProjectDataSourceConfig();

        StorageOptions options = configuration.getStorageOptions();
        // With a file name, both file-name arguments receive the project file name; without one,
        // only the working directory is updated.
        if (projectFilename != null) {
            options.applyFileInformation(workingDir, projectFilename, projectFilename);
        }
        else {
            options.setWorkingDir(workingDir);
        }

        IDataSource rootDataSource = targetStorageCenter.getConfiguration().getRootFileDataSource();
        // Runs before storage initialisation, against the root file data source that read set up.
        StorageMigration.runMigration_ModulesReworked(rootDataSource, dataSourceConfig);

        // One data context is shared by storage initialisation, list-setting reading and the final
        // close.
        IDataContext dataContext = DataContext.create();

        StorageInitialisation.initTypesConfigStorage(dataContext, targetStorageCenter, options);

        StorageInitialisation.initContentStorage(dataContext, targetStorageCenter, dataSourceConfig, options);

        ContentReader contentReader = new ContentReader(typeRegister, displayConfigRegister);

        // Project content is read as non-system content, so its types and display configs are not
        // marked as system.
        ContentInst contentInst = contentReader.read(workingDir, targetStorageCenter, false, logActivated);

        projectInst.setContent(contentInst);

        contentInst.setDataSourceConfig(dataSourceConfig);

        // Runs after the content is read, because it walks the display configurations just
        // registered.
        applyShowListConfigs(contentInst, dataContext, typeRegister);

        // Closes the misc data source of this data context once all reads are done.
        contentInst.getModuleConfigReadWrite().getStorageCenter().getMiscDataSource(dataContext, false).ensureClose();
    }

    private static void applyShowListConfigs(ContentInst moduleInst, IDataContext dataContext, TypeRegister typeRegister) throws Exception {

        IReadDataSource readDataSource = moduleInst.getModuleConfigReadWrite().getStorageCenter().getReadDataSource(dataContext, true);
        // Without a read data source, only a warning is logged and the display configs keep their
        // list settings as read.
        if (readDataSource == null) {
            Log.warning("No list configurations found");
            return;
        }

        // Looked up in the central register that was passed in, to which ContentReader.read has
        // just added this content's types.
        TypeDefinition typeDefinitionConfig = typeRegister.getTypeDefinition("_config_content");

        try {
            List<Record> displayConfigRecords = ShowListPersistence.readShowList(readDataSource, typeDefinitionConfig);
            // A null result means there are no stored list settings, so the display configs stay
            // unchanged.
            if (displayConfigRecords == null) {
                return;
            }

            Map<String, DisplayConfig> displayConfigs = moduleInst.getDisplayConfigRegister().getDisplayConfigs();

            for (Map.Entry<String, DisplayConfig> entry : displayConfigs.entrySet()) {
                String typeName = entry.getKey();
                DisplayConfig displayConfig = entry.getValue();

                // Picks the records whose "fortype" equals this display config's key; for example,
                // the key "task" takes only records with fortype "task".
                List<Record> showListConfigs = RecordUtils.getRecordsWithStringValue(displayConfigRecords, "fortype", typeName);

                DisplayConfigUtil.readListConfig(displayConfig, showListConfigs);
            }
        } catch (Exception e) {
            // Errors are only logged as a warning, so a broken list setting does not stop the
            // project from loading.
            Log.warning("Failed to apply show list config", e.getMessage());
        }

    }
}
