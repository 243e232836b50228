package com.ralrebex.data.process.records;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.helper.ObjectSets;

import java.util.List;

/**
 * Bucket for records.
 * The records can be taken in portions.
 */
public class RecordBucket {

	/**
	 * Holds the records and hands them out in portions of the configured size.
	 */
	private ObjectSets<Record> sets;

	public RecordBucket() {
		sets = new ObjectSets<Record>();
	}

	/**
	 * Records are added to the same sets that getNextPortion hands out.
	 */
	public void addRecord(Record record) {
		this.sets.add(record);
	}

	public void addAll(List<Record> records) {
		this.sets.addAll(records);
	}

	/**
	 * Get the next portion of records.
	 * 
	 * @return
	 */
	public List<Record> getNextPortion() {
		return this.sets.getNextSet();
	}

	public List<Record> getRecords() {
		return this.sets.getObjectsAll();
	}

	public int getSize() {
		return this.sets.getSize();
	}

	/**
	 * Set the portion size.
	 * 
	 * @param portionSize 
	 */
	public void setPortionSize(int portionSize) {
		this.sets.setPortionSize(portionSize);
	}
}
