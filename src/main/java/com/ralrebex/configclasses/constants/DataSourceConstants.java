/*
 * Translates storage-mode strings from ConfigConstants to DataSourceType values and back, through
 * one static map that both lookups fill on first use.
 */
package com.ralrebex.configclasses.constants;

import com.ralrebex.common.data.DataSourceType;

import java.util.HashMap;
import java.util.Map;

public class DataSourceConstants {

	
	private static Map<String, DataSourceType> STORAGE_MODE_MAPPING = new HashMap<>();
	
	/**
	 * A null string returns null without touching the map; an unknown string also yields null from
	 * the map lookup, e.g. xml gives null while xmlfile gives XML_MODULE_FILES.
	 */
	public static DataSourceType getStorageMode(String storageModeStr) {
		if (storageModeStr == null) {
			return null;
		}
		if (STORAGE_MODE_MAPPING.isEmpty()) {
			initStorageModes();
		}
		return STORAGE_MODE_MAPPING.get(storageModeStr);
	}
	
	public static String getStorageModeStr(DataSourceType type) {
		if (STORAGE_MODE_MAPPING.isEmpty()) {
			initStorageModes();
		}
		// Linear scan of the seven entries; each type appears once, so the match is unique, and a
		// null or unmapped type ends in null.
		for (Map.Entry<String, DataSourceType> entry : STORAGE_MODE_MAPPING.entrySet()) {
			if (entry.getValue() == type) {
				return entry.getKey();
			}
		}
		return null;		
	}

	private static void addStorageMode(String key, DataSourceType typeEnum) {
		STORAGE_MODE_MAPPING.put(key, typeEnum);
	}
	
	private static void initStorageModes() {
		addStorageMode(ConfigConstants.STORAGE_MODE_XMLFILE, 		DataSourceType.XML_MODULE_FILES);
		addStorageMode(ConfigConstants.STORAGE_MODE_XMLFILES, 		DataSourceType.XML_ONE_DIRECTORY);
		addStorageMode(ConfigConstants.STORAGE_MODE_BINARY, 		DataSourceType.KEY_VALUE);
		addStorageMode(ConfigConstants.STORAGE_MODE_EXCEL, 			DataSourceType.EXCEL);
		addStorageMode(ConfigConstants.STORAGE_MODE_WEBSERVICE, 	DataSourceType.WEBSERVICE);
		addStorageMode(ConfigConstants.STORAGE_MODE_PROJECT_XMLFILE,DataSourceType.XML_STANDALONE_FILE);
		addStorageMode(ConfigConstants.STORAGE_MODE_JDBC, 			DataSourceType.SQL);
	}
}
