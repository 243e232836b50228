package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists of values by key; keys keep the order of their first value.
 *
 * @param <T> Type of the values
 */
public class OrderedListMap<T> {

	private final LinkedHashMap<String, List<T>> data = new LinkedHashMap<>();

	/**
	 * Appends the value to the list of the key.
	 */
	public void add(String key, T value) {
		data.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	/**
	 * @return the list of the key, or null if the key has no values
	 */
	public List<T> get(String key) {
		return data.get(key);
	}

	public Set<String> getKeys() {
		return data.keySet();
	}

	public Set<Map.Entry<String, List<T>>> getEntrySet() {
		return data.entrySet();
	}
}
