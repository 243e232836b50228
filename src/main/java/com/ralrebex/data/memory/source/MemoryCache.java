package com.ralrebex.data.memory.source;

import com.ralrebex.common.data.Record;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches record lists by type name; setRecords replaces a type's whole list, and reset or resetAll
 * drop entries so later lookups return null.
 */
public class MemoryCache {

	private Map<String, List<Record>> recordsCache = new HashMap<String, List<Record>>();

	public void setRecords(String typeName, List<Record> allTypeRecords) {
		recordsCache.put(typeName, allTypeRecords);
	}

	public List<Record> getRecords(String typeName) {
		return recordsCache.get(typeName);
	}

	/**
	 * Linear scan comparing ids with equals; null when the type is not cached or no id matches.
	 */
	public Record getRecord(String typeName, Long id) {

		List<Record> list = getRecords(typeName);
		if (list == null) {
			return null;
		}

		for (Record record : list) {
			if (record.getId().equals(id)) {
				return record;
			}
		}

		return null;
	}

	public void reset(String typeName) {
		recordsCache.remove(typeName);
	}

	public void resetAll() {
		recordsCache.clear();
	}

	/**
	 * True even for a cached empty list.
	 */
	public boolean hasTypeRecords(String typeName) {
		return getRecords(typeName) != null;
	}

}
