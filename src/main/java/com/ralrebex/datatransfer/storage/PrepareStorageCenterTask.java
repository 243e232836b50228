/*
 * Builds a new StorageCenter and fills its configuration storage from the new settings through
 * StorageCenterUpdate.initStorageCenter.
 */
package com.ralrebex.datatransfer.storage;

import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageCenter;

public class PrepareStorageCenterTask {

	public static StorageCenter createTarget(TypeSettings settingsNew) {
		StorageCenter storageCenterTarget = new StorageCenter();

		StorageCenterUpdate.initStorageCenter(settingsNew, storageCenterTarget);

		return storageCenterTarget;
	}

}
