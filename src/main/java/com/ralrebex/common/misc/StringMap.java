package com.ralrebex.common.misc;

import java.util.LinkedHashMap;

/**
 * Values by string key, in insertion order.
 *
 * @param <T> Type of the values
 */
public class StringMap<T> {

	private final LinkedHashMap<String, T> data = new LinkedHashMap<>();

	public void add(String key, T value) {
		data.put(key, value);
	}

	/**
	 * @return the value, or null if not found
	 */
	public T get(String key) {
		return data.get(key);
	}
}
