/*
 * Keeps a two-level map in which a key built from a context and a login, with no content type,
 * leads to a map of value names to values.
 */
package com.ralrebex.data.user;

import com.ralrebex.common.data.context.IDataContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached user values (name to value) per context and login.
 */
public class UserDataCache {

	private Map<UserDataKey, Map<String, String>> userValues = new HashMap<>();

	public String getValue(IDataContext context, String username, String name) {
		// A login with no stored map yields null, the same as a missing name.
		Map<String, String> values = userValues.get(new UserDataKey(context, username, null));
		if (values == null) {
			return null;
		}
		return values.get(name);
	}

	public void setValue(IDataContext context, String username, String name, String value) {
		// computeIfAbsent creates the inner map when the first value is set for a login.
		userValues.computeIfAbsent(new UserDataKey(context, username, null), k -> new HashMap<>()).put(name, value);
	}

	/**
	 * Returns the live map, so callers can see and change the cache.
	 */
	public Map<UserDataKey, Map<String, String>> getUserValues() {
		return userValues;
	}

	public void clear() {
		userValues.clear();
	}
}
