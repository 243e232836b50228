package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Values with a unique key (their identifier name), in insertion order.
 *
 * @param <T> the type of the objects containing their identifying key
 */
public class LinkedHashMapUnique<T extends IIdentifier> {

	private final LinkedHashMap<String, T> data = new LinkedHashMap<String, T>();

	/**
	 * Adds the value; a value with the same key is replaced in its place.
	 */
	public void add(T value) {
		data.put(value.getIdentifierName(), value);
	}

	public void addAll(Collection<T> values) {
		for (T value : values) {
			add(value);
		}
	}

	/**
	 * Removes the value with the key of the given value.
	 */
	public void remove(T value) {
		data.remove(value.getIdentifierName());
	}

	/**
	 * @return a value, or null if not found
	 */
	public T get(String key) {
		return data.get(key);
	}

	/**
	 * @return a new list of all values
	 */
	public List<T> getValues() {
		return new ArrayList<T>(data.values());
	}

	public void clear() {
		data.clear();
	}
}
