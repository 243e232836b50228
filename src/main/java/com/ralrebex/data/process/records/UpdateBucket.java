/*
 * Pairs old and new versions of records by record id. The constructor stores the new records,
 * applyOldRecords adds the stored versions, and getAsList yields one (old, new) pair per new
 * record, following the key order of the new records.
 */
package com.ralrebex.data.process.records;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.OrderedLongMap;
import com.ralrebex.common.misc.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UpdateBucket {

	private OrderedLongMap<Record> oldRecords;
	private OrderedLongMap<Record> newRecords;

	public UpdateBucket(List<Record> records) {
		this.oldRecords = new OrderedLongMap<Record>();
		this.newRecords = new OrderedLongMap<Record>();

		for (Record record : records) {
			newRecords.add(record.getId(), record);
		}
	}

	public List<Record> getRecords() {
		List<Record> result = new ArrayList<Record>();
		result.addAll(newRecords.getValues());

		return result;
	}

	/**
	 * Call before getAsList. Old records whose id has no new record are stored but never returned.
	 */
	public void applyOldRecords(List<Record> records) {
		for (Record record : records) {
			oldRecords.add(record.getId(), record);
		}
	}

	public List<Pair<Record, Record>> getAsList() {
		List<Pair<Record, Record>> result = new ArrayList<Pair<Record,Record>>();

		Set<Long> keys = newRecords.getKeys();
		for (Long key : keys) {
			result.add(Pair.get(oldRecords.get(key), newRecords.get(key)));
		}

		return result;
	}
}
