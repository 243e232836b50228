/*
 * Creates a module configuration updater for tests that is backed by XML file storage in a
 * per-test target directory. It builds storage options and a storage center, initialises the main
 * and types configuration storage, and wraps that center in a ContentReadWrite used by a
 * FileConfigurationUpdater. When cleanup is false, the existing configuration is read in before
 * the updater is returned.
 */
package com.ralrebex.application.base;

import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.config.update.FileConfigurationUpdater;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.base.BaseTest;

import java.io.File;

/**
 * Provider of a module update
 */
public class TestModuleUpdateProvider implements ITestHelper {

    /**
     * Create a module configuration updater
     * 
     * @param jUnitSubdir
     * @param moduleName
     * @param cleanup
     * @return
     */
    public static IModuleConfigurationUpdater createModuleConfigUpdater(String jUnitSubdir, String moduleName,
            boolean cleanup) {

        if (moduleName == null) {
            moduleName = "Module1";
        }

        // temporary storage

        File targetDir = null;
        // The cleanup flag also decides below whether existing configuration is read, so a
        // directory kept from an earlier run has its content loaded into the updater.
        if (cleanup) {
            targetDir = BaseTest.getTargetDirWithCleanup(jUnitSubdir);
        } else {
            targetDir = BaseTest.getTargetDir(jUnitSubdir);
        }

        // The main configuration file is "liste.appl.xml" inside the chosen target directory.
        StorageOptions options = StorageOptions.create(targetDir, null, "liste.appl.xml");
        StorageCenter storageCenter = new StorageCenter();

        // Both initialisations act on the same storage center that the read/write object below is
        // built on.
        StorageInitialisation.initMainConfig(storageCenter.getConfiguration(), options,
            DataSourceType.XML_STANDALONE_FILE, null);
        StorageInitialisation.initTypesConfigStorage(null, storageCenter, options);

        // config updater

        ContentReadWrite moduleReadWrite = new ContentReadWrite(storageCenter);

        IModuleConfigurationUpdater updater = new FileConfigurationUpdater(moduleReadWrite);

        // The updater shares moduleReadWrite, so configuration read here is what it starts from.
        if (!cleanup) {
            moduleReadWrite.readConfiguration();
        }

        return updater;
    }

}
