package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IIdentifier;
import com.ralrebex.common.log.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * A list with a hash map for better performance on getting by a key
 * 
 * @param <T>
 *            the type of the objects containing their identifying key
 */
public class LinkedHashMapWithList<T extends IIdentifier> {

	/**
	 * Keyed values are kept in insertion order. getValues returns them first, followed by the
	 * keyless values.
	 */
	private LinkedHashMap<String, T> data = new LinkedHashMap<String, T>();

	private LinkedList<T> noKeysData = new LinkedList<T>();

	/**
	 * Add a new value
	 * 
	 * @param value
	 */
	public void add(T value) {
		String key = value.getIdentifierName();

		// A key of only whitespace also counts as empty. A null key throws on trim.
		if (key.trim().isEmpty()) {
			// empty keys cannot be added to the hash
			noKeysData.add(value);
		}
		else {
			// The first value for a key wins, and later duplicates are dropped with a warning.
			if (data.containsKey(key)) {
				Log.warning("Cannot add value, value exists", key);
				return;
			}

			data.put(key, value);
		}
	}

	/**
	 * Change the object in the hash to the data without a key, if you want to modify the key of a hashed object
	 * 
	 * @param key the key of the object to remove from the hash and place into the simple list
	 */
	public void removeFromHash(String key) {
		T removed = data.remove(key);
		if (removed != null) {
			noKeysData.add(removed);
		}
	}

	/**
	 * Change an object that had no key to one with a key and place it into the hash
	 * 
	 * @param value
	 */
	public void applyToHash(T value) {
		// Removal matches by equals. add then routes by the current key, so a still-blank key
		// returns to the list, and a key already hashed drops the value.
		noKeysData.remove(value);
		add(value);
	}

	/**
	 * Clear all the values
	 */
	public void clear() {
		data.clear();
		noKeysData.clear();
	}

	/**
	 * Add all the values in the list
	 * 
	 * @param values
	 *            the list of values to add
	 */
	public void addAll(Collection<T> values) {
		for (T value : values) {
			add(value);
		}
	}

	/**
	 * @return list of all values
	 */
	public Collection<T> getValues() {
		// Returns a fresh copy on every call, while getNoKeysData returns the live list.
		LinkedList<T> values = new LinkedList<T>();
		values.addAll(data.values());
		values.addAll(noKeysData);
		return values;
	}

	/**
	 * @return linked list of all values that have no key
	 */
	public LinkedList<T> getNoKeysData() {
		return noKeysData;
	}

	/**
	 * Get the value with the given key
	 * 
	 * @param key
	 * @return a value, or null if not found
	 */
	public T getWithKey(String key) {
		return data.get(key);
	}

	/**
	 * @return the total size of all elements added
	 */
	public int size() {
		return data.size() + noKeysData.size();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LinkedHashMapWithList [data=");
		builder.append(data);
		builder.append(",\n noKeysData=");
		builder.append(noKeysData);
		builder.append("]");
		return builder.toString();
	}

}
