/*
 * Sets up a StorageCenter from TypeSettings. The data source type chooses SQL or default storage
 * options. Those options then take the base directory, the project and file names, and the storage
 * target. The main configuration and then the types configuration storage are initialised from
 * those options.
 */
package com.ralrebex.data.storage;

import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;

import java.io.File;

/**
 * Update storage center information based on settings
 *
 */
public class StorageCenterUpdate {

	public static void initStorageCenter(TypeSettings typeSettings, StorageCenter storageCenter) {

		DataSourceType dataSourceType = typeSettings.getDataSourceConfig().getType();

		File workindDirectory = typeSettings.getBaseDirectoryAsFile();
		String filename = typeSettings.getFilename();

		StorageOptions storageOptions = getStorageOptions(dataSourceType);
		storageOptions.applyFileInformation(workindDirectory, typeSettings.getProjectFilename(), filename);
		storageOptions.setConfigurationStorage(typeSettings.getStorageTarget());

		// Both initialisation calls receive the options, so the file information and storage
		// target are applied first.
		StorageInitialisation.initMainConfig(
				storageCenter.getConfiguration(),
				storageOptions,
				dataSourceType,
				null
				);


		StorageInitialisation.initTypesConfigStorage(
				null,
				storageCenter,
				storageOptions
				);

	}

	/**
	 * Every type other than SQL, including a null type, falls through to StorageOptions.create().
	 */
	private static StorageOptions getStorageOptions(DataSourceType dataSourceType) {
		StorageOptions storageOptions;
		if (dataSourceType == DataSourceType.SQL) {
			storageOptions = StorageOptions.createForSql();
		} else {
			storageOptions = StorageOptions.create();
		}
		return storageOptions;
	}

}
