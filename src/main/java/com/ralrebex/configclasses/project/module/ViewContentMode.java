/*
 * Maps the two view content modes to their stored strings and back, returning null when a mode or
 * string has no entry.
 */
package com.ralrebex.configclasses.project.module;

import java.util.HashMap;
import java.util.Map;

public enum ViewContentMode {

	TABLE, ITEMS;


	private static Map<ViewContentMode, String> persistenceStrings = new HashMap<ViewContentMode, String>();

	static {
		persistenceStrings.put(TABLE, "table");
		persistenceStrings.put(ITEMS, "items");
	}

	public static String getPersistenceString(ViewContentMode viewMode) {
		return persistenceStrings.get(viewMode);
	}

	/**
	 * Scans the map entries in turn; a null or unknown string matches none and yields null.
	 */
	public static ViewContentMode getFromPersistenceString(String viewContentMode) {
		for (Map.Entry<ViewContentMode, String> entry : persistenceStrings.entrySet()) {
			if (entry.getValue().equals(viewContentMode)) {
				return entry.getKey();
			}
		}
		return null;
	}

}
