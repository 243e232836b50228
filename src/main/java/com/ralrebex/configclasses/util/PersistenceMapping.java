package com.ralrebex.configclasses.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Helper for persisting config data
 * 
 * @param <T>
 */
public class PersistenceMapping<T extends Enum<?>>
{
	/**
	 * Each enum value maps to one string; adding the same value again replaces its string.
	 */
	private Map<T, String> persistenceStrings = new HashMap<T, String>();
	
	/**
	 * Register a mapping
	 * @param viewMode
	 * @param persistenceString
	 */
	public void add(T viewMode, String persistenceString) {
		persistenceStrings.put(viewMode, persistenceString);
	}
	
	/**
	 * @param viewMode
	 * @return string for persisting, can be null
	 */
	public String get(T viewMode) {
		return persistenceStrings.get(viewMode);
	}

	/**
	 * @param viewMode
	 * @return enum output for persisting value, can be null
	 */
	public T get(String viewMode) {
		// The reverse lookup scans every entry; if two values share a string, which one is
		// returned follows HashMap iteration order.
		for (Entry<T, String> entry : persistenceStrings.entrySet()) {
			if (entry.getValue().equals(viewMode)) {
				return entry.getKey();
			}
		}
		return null;
	}
}
