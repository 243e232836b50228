package com.ralrebex.common.misc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Texts by name, in the order they were set.
 */
public class StringsMap {

	private final Map<String, String> data = new LinkedHashMap<>();

	public void setValue(String key, String value) {
		data.put(key, value);
	}

	public String getValue(String key) {
		return data.get(key);
	}

	/**
	 * The live map.
	 */
	public Map<String, String> getData() {
		return data;
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
