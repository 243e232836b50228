/*
 * Derives storage keys for records and loads records by key through the state's key-record cache.
 * Stored bytes are decoded only on a cache miss. readRecords builds the type-and-id key for every
 * id from 0 up to the strategy's next id minus one and keeps only the keys that resolve, so ids
 * with no stored value are skipped.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.content.BinPart;

import java.util.ArrayList;
import java.util.List;

public class KeyValueUtil {

	/**
	 * get data key for this record
	 *
	 * @param record
	 * @return
	 */
	public static String getKey(Record record) {
		// A record with path steps is keyed by its path without indices; otherwise the key is type
		// name and id, e.g. type "Order" with id 7 gives "Order_7".
		if (record.getSteps() != null) {
			return record.getSteps().getPathStringWithoutIndices();
		} else {
			return record.getTypeName() + "_" + record.getId();
		}
	}

	/**
	 * The temporary record has no steps, so this overload always yields the type-and-id form.
	 */
	public static String getKey(String typeName, long id) {
		Record record = new Record(typeName);
		record.setId(id);
		return getKey(record);
	}

	/**
	 * get all records of given type from data source
	 *
	 * @param state
	 * @param typeName
	 * @throws Exception
	 */
	public static List<Record> readRecords(KeyValueDataSourceState state, String typeName) throws Exception {

		// With a next id of 0, maxId is -1, the loop does not run and an empty list is returned.
		long maxId = state.getStrategy().getNextId(typeName) - 1;

		List<Record> result = new ArrayList<>();

		for (int i = 0; i <= maxId; i++) {

			String key = getKey(typeName, i);

			Record record = getRecordCached(state, key);
			if (record != null) {
				result.add(record);
			}
		}

		return result;
	}

	public static Record getRecordByKey(KeyValueDataSourceState state, String key) throws Exception {

		return getRecordCached(state, key);
	}

	/**
	 * Only found records are cached; a key with no stored bytes is looked up in the strategy again
	 * on every call.
	 */
	private static Record getRecordCached(KeyValueDataSourceState state, String key) throws Exception {

		KeyRecordCache cache = state.getKeyRecordCache();
		Record record = cache.getRecord(key);
		if (record == null) {

			byte[] bytes = state.getStrategy().getBinPart(key);
			if (bytes == null) {
				return null;
			}

			record = BinReader.readRecord(new BinPart(bytes));

			cache.setRecord(key, record);
		}
		return record;
	}

}
