/*
 * Builds a new StorageCenter, fills it from the given type settings through StorageCenterUpdate,
 * and returns it.
 */
package com.ralrebex.data.storage;

import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageCenter;

public class PrepareStorageCenterTask {

	public static StorageCenter createTarget(TypeSettings typeSettings) {
		StorageCenter result = new StorageCenter();

		StorageCenterUpdate.initStorageCenter(typeSettings, result);

		return result;
	}

}
