package com.ralrebex.application.meta;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.config.MarkerDefinitions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records result from RecordQuery, with additional information for processing
 * 
 */
public class RecordQueryResult {

	private List<Record> records = new ArrayList<>();

	private List<Record> tagRecords = new ArrayList<>();

	private List<Record> referenceRecords = new ArrayList<>();
	/**
	 * Stays null until setReferenceRecords is called, so readers must handle a null map.
	 */
	private Map<String, String> displayConfigPatterns = null;

	/**
	 * This object is never replaced. setColorDefinitions passes the given definitions into it, so
	 * a reference from getColorDefinitions stays current.
	 */
	private MarkerDefinitions colorDefinitions = new MarkerDefinitions();

	/**
	 * Create empty instance
	 */
	public RecordQueryResult() {
	}

	/**
	 * @param newRecords records to initialize
	 */
	public RecordQueryResult(List<Record> newRecords) {
		// The elements are copied into this result's own list. A null argument throws
		// NullPointerException.
		records.addAll(newRecords);
	}

	/**
	 * Limit records to count, if number of records is larger than count
	 * 
	 * @param count
	 * @return count at time of call if records were removed, or -1 if nothing was removed
	 */
	public int limitToCount(int count) {
		// With 120 records and count 100, the first 100 are kept and 120 is returned. With 80
		// records, -1 is returned. A negative count makes subList throw.
		if (records.size() > count) {
			int countBefore = records.size();
			// The kept list is a view of the former list, so structural changes to it write
			// through to that backing list.
			records = records.subList(0, count);
			return countBefore;
		}
		return -1;
	}

	public List<Record> getRecords() {
		return records;
	}

	public List<Record> getTagRecords() {
		return tagRecords;
	}

	public void setTagRecords(List<Record> tagRecords) {
		this.tagRecords = tagRecords;
	}

	public List<Record> getReferenceRecords() {
		return referenceRecords;
	}

	public Map<String, String> getDisplayConfigPatterns() {
		return displayConfigPatterns;
	}

	public void setReferenceRecords(List<Record> referenceRecords, Map<String, String> displayConfigPatterns) {
		this.referenceRecords = referenceRecords;
		this.displayConfigPatterns = displayConfigPatterns;
	}

	public void setColorDefinitions(MarkerDefinitions colorDefinitions) {
		this.colorDefinitions.set(colorDefinitions);
	}

	public MarkerDefinitions getColorDefinitions() {
		return colorDefinitions;
	}

	public static RecordQueryResult get() {
		return new RecordQueryResult();
	}

	public static RecordQueryResult get(List<Record> data) {
		return new RecordQueryResult(data);
	}

}
