/*
 * Maps keys to decoded records in memory for one key-value state; KeyValueMetaDataSource clears it
 * before it rereads the file.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;

import java.util.HashMap;
import java.util.Map;

public class KeyRecordCache {

	private Map<String, Record> cache = new HashMap<>();

	public void clear() {
		cache.clear();
	}

	public Record getRecord(String key) {
		return cache.get(key);
	}

	public void setRecord(String key, Record record) {
		cache.put(key, record);
	}

	public void removeRecord(String key) {
		if (key == null) {
			Log.warning("Cannot remove record of null key from cache");
			return;
		}

		cache.remove(key);
	}

}
