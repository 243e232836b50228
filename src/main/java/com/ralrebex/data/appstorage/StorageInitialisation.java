/*
 * Wires a StorageConfig for a project. initMainConfig resets the config, chooses between a single
 * root file and the project XML file, and registers the PROJECT unit. It then loads stored options
 * from the project root record and maps each application and project data context to a data
 * source. The other public init methods run after that and depend on the root file it set: types,
 * display and content reuse the root file when it exists, otherwise they fall back to the project
 * XML file or an explicit config. getModuleConfigPath supplies the record paths for types and
 * display inside the shared source.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.data.appstorage.StorageConfig.ConfigurationUnitType;
import com.ralrebex.data.appstorage.StorageOptions.StorageTarget;
import com.ralrebex.data.appstorage.location.StorageDefinition;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;

import java.io.File;

import org.jdom2.Document;

public class StorageInitialisation {

    /**
     * Init {@link StorageConfig}
     *
     * @param options
     * @param config
     * @param projectDataSourceConfig
     */
    public static void initMainConfig(StorageConfig config, StorageOptions options, DataSourceType dataSourceType,
            DataSourceConfig projectDataSourceConfig) {

        // Reset comes first: it clears all earlier registrations and the root file and stores
        // options, which the following steps then change in place.
        config.reset(options);
        IDataSource projectDataSource = null;
        // A non-null project config means content gets a data source built from that config
        // instead of the project unit's source, and user configuration is forced onto it.
        boolean usersInProjectDataSource = projectDataSourceConfig != null;

        // Single-file types and module XML files both switch the project storage target to the
        // working-directory file.
        if (DataSourceConfig.isSingleFileStorage(dataSourceType) || dataSourceType == DataSourceType.XML_MODULE_FILES) {
            options.setProjectStorage(StorageTarget.WORKDIR_FILE);
        }

        if (DataSourceConfig.isSingleFileStorage(dataSourceType)) {
            // Returns null for types other than key-value and standalone XML; no root file is then
            // set, and the project unit falls back to the project XML file.
            IDataSource rootFileDataSource = createRootFileDataSource(dataSourceType, options);
            if (rootFileDataSource != null) {
                config.setRootFileDataSource(rootFileDataSource);
            }
        }

        StorageDefinition projectStorageConfig =
                createProjectStorageConfig(config.getRootFileDataSource(), dataSourceType, options);
        config.addConfigUnit(ConfigurationUnitType.PROJECT, projectStorageConfig);

        // Example: with a project config given, content contexts use the source created from it;
        // without one, they share the project unit's source, which is the root file or the project
        // XML file.
        if (usersInProjectDataSource) {
            projectDataSource = AbstractDataSource.createDataSource(projectDataSourceConfig);
        }
        else {
            projectDataSource = projectStorageConfig.getDataSource();
        }

        // Reads the project root from the working copy of the PROJECT unit just registered. When
        // that root is present, its stored settings are loaded into options before
        // initSoftwareStorage reads the separation flags and directories from them.
        Record projectRoot = config.getConfigStorage(ConfigurationUnitType.PROJECT)
            .getReadDataSource(true)
            .readRoot("project");
        if (projectRoot != null) {
            StorageOptionsPersistence.readConfiguration(options, projectRoot);
        }

        initSoftwareStorage(config, options, projectDataSource, usersInProjectDataSource);
    }

    /**
     * @param dataContext
     *            nullable - if null, then context will be created automatically
     * @param storageCenter
     * @param options
     */
    public static void initTypesConfigStorage(IDataContext dataContext, StorageCenter storageCenter, StorageOptions options) {
        StorageConfig storageConfig = storageCenter.getConfiguration();

        // reference data source, either the one file, or the regular types file
        IDataSource rootFileDataSource = storageConfig.getRootFileDataSource();
        IDataSource dataSource = null;
        // With single-file storage the root file holds types and display; otherwise a new
        // XmlDataSource on the project file is created for them.
        if (rootFileDataSource != null) {
            dataSource = rootFileDataSource;
        }
        else {
            // use xml projectFile
            dataSource = new XmlDataSource(options.getProjectFile());
        }

        if (dataContext == null) {
            dataContext = DataContext.create();
        }

        // Both units end up on the same data source, distinguished only by their record paths
        // _types and _display.
        addUnit(storageConfig, dataSource, ConfigurationUnitType.TYPES);
        addUnit(storageConfig, dataSource, ConfigurationUnitType.DISPLAY);
    }

    public static void initContentStorage(IDataContext dataContext, StorageCenter storageCenter, DataSourceConfig dataSourceConfig,
            StorageOptions options) {
        StorageConfig storageConfig = storageCenter.getConfiguration();

        IDataSource rootFileDataSource = storageConfig.getRootFileDataSource();
        IDataSource dataSource = null;
        // Precedence is the root file first, then the project XML file when no config is given,
        // then a source built from dataSourceConfig. The chosen source is registered under
        // dataContext and replaces any earlier one.
        if (rootFileDataSource != null) {
            dataSource = rootFileDataSource;
        }
        else if (dataSourceConfig == null) {
            dataSource = new XmlDataSource(options.getProjectFile());
        }
        else {
            dataSource = AbstractDataSource.createDataSource(dataSourceConfig);
        }

        storageCenter.addContentStorageMode(dataContext, dataSource);
    }

    public static void initSystemModuleConfigStorage(StorageConfig storageConfig, Document document, String systemModuleName) {
        // Backs TYPES and DISPLAY with one source built over the given in-memory document, under
        // the same _types and _display paths that getModuleConfigPath returns.
        DataSourceConfig config = DataSourceConfig.createXmlProjectFileSourceConfig(document, true);
        IDataSource dataSource = AbstractDataSource.createDataSource(config);
        storageConfig.addConfigUnit(ConfigurationUnit.create(ConfigurationUnitType.TYPES), new StorageDefinition(dataSource,
                "_types"));
        storageConfig.addConfigUnit(ConfigurationUnit.create(ConfigurationUnitType.DISPLAY), new StorageDefinition(dataSource,
                "_display"));
    }

    private static void addUnit(StorageConfig storageConfig, IDataSource dataSource, ConfigurationUnitType type) {
        // Example: type DISPLAY gives a unit keyed by DISPLAY whose definition points at
        // dataSource under the path _display.
        ConfigurationUnit unitTypes = ConfigurationUnit.create(type);
        String path = getModuleConfigPath(type);
        storageConfig.addConfigUnit(unitTypes, new StorageDefinition(dataSource, path));
    }

    private static IDataSource createRootFileDataSource(DataSourceType dataSourceType, StorageOptions options) {
        IDataSource oneFileDataSource = null;
        File file = options.getFileLocation();
        if (dataSourceType == DataSourceType.KEY_VALUE) {
            oneFileDataSource = new KeyValueDataSource(file);
        }
        else if (dataSourceType == DataSourceType.XML_STANDALONE_FILE) {
            oneFileDataSource = new XmlDataSource(file);
        }
        return oneFileDataSource;
    }

    private static StorageDefinition createProjectStorageConfig(IDataSource current, DataSourceType dataSourceType,
            StorageOptions options) {
        IDataSource dataSource = null;
        // Reuses the root file when initMainConfig created one, so with single-file storage the
        // project settings live in the same file as everything else.
        if (current != null) {
            dataSource = current;
        }
        else {
            // use xml projectFile
            dataSource = new XmlDataSource(options.getProjectFile());
        }

        return new StorageDefinition(dataSource);
    }

    // -----------------------------------------------------------------

    /**
     * Separate actual software related data from project data
     *
     * @param config
     * @param options
     * @param projectDataSource
     * @param usersInProjectDataSource
     */
    private static void initSoftwareStorage(StorageConfig config, StorageOptions options, IDataSource projectDataSource,
            boolean usersInProjectDataSource) {

        IDataSource userState = null;
        IDataSource userConfig = null;
        IDataSource projectSettings = null;
        IDataSource projectState = null;
        IDataSource projectData = null;
        IDataSource licenses = null;

        IDataSource rootFileDataSource = config.getRootFileDataSource();
        // With single-file storage every context shares the root file, and the separation options
        // are not consulted.
        if (rootFileDataSource != null) {
            userState = rootFileDataSource;
            userConfig = rootFileDataSource;
            projectSettings = rootFileDataSource;
            projectState = rootFileDataSource;
            projectData = rootFileDataSource;
            licenses = rootFileDataSource;
        }
        else {
            // user config
            if (options.getUserConfigSeparation()) {
                File usersDirectory = options.getUsersDirectory();
                // With user separation, user state and user configuration each get their own XML
                // file in the users directory.
                userState = new XmlDataSource(new File(usersDirectory, "UserPref.xml"));
                userConfig = new XmlDataSource(new File(usersDirectory, "UsersConfig.xml"));
            }
            else {
                userState = projectDataSource;
                userConfig = projectDataSource;
            }

            // project config
            if (options.getProjectConfigSeparation()) {
                File projectDirectory = options.getProjectDirectory();
                projectSettings = new XmlDataSource(new File(projectDirectory, "ProjectSettings.xml"));
                projectState = new XmlDataSource(new File(projectDirectory, "ProjectState.xml"));
                projectData = new XmlDataSource(new File(projectDirectory, "ProjectData.xml"));
                licenses = new XmlDataSource(new File(projectDirectory, "Licenses.xml"));
            }
            else {
                projectSettings = projectDataSource;
                projectState = projectDataSource;
                projectData = projectDataSource;
                licenses = projectDataSource;
            }

            // This runs after the user branch, so a separate project data source overrides user
            // configuration even when user separation is on, while user state stays where the
            // branch put it. Example: separation on plus a project config gives userState
            // UserPref.xml but userConfig the project data source.
            if (usersInProjectDataSource) {
                userConfig = projectDataSource;
            }
        }

        // Each factory call builds the key that StorageConfig lookups must match; the project data
        // registered here also serves getMetaDataSource.
        config.addContentStorageMode(DataContext.createAppUserState(), userState);
        config.addContentStorageMode(DataContext.createAppUsersConfig(), userConfig);
        config.addContentStorageMode(DataContext.createProjectConfig(), projectSettings);
        config.addContentStorageMode(DataContext.createProjectState(), projectState);
        config.addContentStorageMode(DataContext.createProjectData(), projectData);
        config.addContentStorageMode(DataContext.createLicensesData(), licenses);
    }

    /**
     * @param type
     * @return null, if root
     */
    public static String getModuleConfigPath(ConfigurationUnitType type) {
        // PROJECT has no sub-path and gets null, meaning its data sits at the root of the source.
        if (type == ConfigurationUnitType.TYPES) {
            return "_types";
        }
        else if (type == ConfigurationUnitType.DISPLAY) {
            return "_display";
        }
        return null;
    }

    public static Record getRecordWithSteps(ConfigurationUnitType type) {
        // Builds an empty record whose steps address the unit's sub-path, for example _types for
        // TYPES.
        String path = getModuleConfigPath(type);
        PathSteps steps = new PathSteps(path);
        Record record = new Record();
        record.setSteps(steps);
        return record;
    }
}
