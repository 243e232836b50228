/*
 * Fills a given StorageCenter from type settings: it picks storage options by data source type,
 * applies the base directory, project filename, filename and storage target, then initialises the
 * main configuration and the types configuration storage from those options, in that order.
 */
package com.ralrebex.datatransfer.storage;

import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.appstorage.StorageOptions;

import java.io.File;

public class StorageCenterUpdate {

	public static void initStorageCenter(TypeSettings settings, StorageCenter storageCenter) {
		DataSourceType dataSourceType = settings.getDataSourceConfig().getType();

		File workingDirectory = settings.getBaseDirectoryAsFile();
		String filename = settings.getFilename();

		StorageOptions options = getStorageOptions(dataSourceType);
		options.applyFileInformation(workingDirectory, settings.getProjectFilename(), filename);
		options.setConfigurationStorage(settings.getStorageTarget());

		StorageInitialisation.initMainConfig(storageCenter.getConfiguration(), options, dataSourceType, null);
		StorageInitialisation.initTypesConfigStorage(null, storageCenter, options);
	}

	private static StorageOptions getStorageOptions(DataSourceType dataSourceType) {
		// SQL sources get the SQL option set; any other type, including a null type, gets the
		// default options.
		if (dataSourceType == DataSourceType.SQL) {
			return StorageOptions.createForSql();
		}

		return StorageOptions.create();
	}

}
