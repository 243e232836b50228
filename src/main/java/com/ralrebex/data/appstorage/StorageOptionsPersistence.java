/*
 * Reads and writes the two storage targets of StorageOptions as text values under the keys
 * configuration_storage and state_storage. A single static table links the texts file, directories
 * and data_source to the three targets, and both directions use it. Reading leaves the options as
 * they are for any key that is missing or has unknown text. Writing stores SUBDIRECTORIES, not
 * WORKDIR_FILE, for a target that is null.
 */
package com.ralrebex.data.appstorage;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.data.appstorage.StorageOptions.StorageTarget;

import java.util.HashMap;
import java.util.Map;

public class StorageOptionsPersistence {

	public static final String CONFIGURATION_STORAGE = "configuration_storage";
	public static final String STATE_STORAGE = "state_storage";

	/**
	 * Filled once in the static block below; the forward lookup goes by text, and the reverse
	 * lookup in getStorageTargetString goes by target.
	 */
	private static Map<String, StorageTarget> STORAGE_TARGETS = new HashMap<String, StorageTarget>();

	static {
		STORAGE_TARGETS.put("file", StorageTarget.WORKDIR_FILE);
		STORAGE_TARGETS.put("directories", StorageTarget.SUBDIRECTORIES);
		STORAGE_TARGETS.put("data_source", StorageTarget.DATA_SOURCE);
	}

	/**
	 * Both values are read before either is applied; a null result means missing or unrecognised
	 * text and keeps the current setting.
	 */
	public static void readConfiguration(StorageOptions storageOptions, IValueSource valueSource) {
		StorageTarget configurationStorage = getStorageTarget(valueSource, CONFIGURATION_STORAGE);
		StorageTarget stateStorage = getStorageTarget(valueSource, STATE_STORAGE);

		if (configurationStorage != null) {
			storageOptions.setConfigurationStorage(configurationStorage);
		}
		if (stateStorage != null) {
			storageOptions.setStateStorage(stateStorage);
		}
	}

	public static void writeConfiguration(StorageOptions storageOptions, Record record) {
		record.setStringValue(CONFIGURATION_STORAGE, getStorageTargetString(storageOptions.getConfigurationStorage(), StorageTarget.SUBDIRECTORIES));
		record.setStringValue(STATE_STORAGE, getStorageTargetString(storageOptions.getStateStorage(), StorageTarget.SUBDIRECTORIES));
	}

	private static StorageTarget getStorageTarget(IValueSource valueSource, String name) {
		String value = valueSource.getStringValue(name);
		if (value == null) {
			return null;
		}

		// Matching is exact and case-sensitive, so "File" or " file" gives null and is ignored.
		return STORAGE_TARGETS.get(value);
	}

	/**
	 * For a null target the default's key is looked up instead, so with SUBDIRECTORIES as default
	 * the stored text is "directories".
	 */
	private static String getStorageTargetString(StorageTarget target, StorageTarget defaultValue) {
		if (target == null) {
			return MapUtils.getStringKey(STORAGE_TARGETS, defaultValue);
		}
		return MapUtils.getStringKey(STORAGE_TARGETS, target);
	}

}
