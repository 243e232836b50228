/*
 * Holds a list of records; setRecords refills the one list instance, so a list from getRecords
 * sees later updates.
 */
package com.ralrebex.frontend.cache;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

public class CachedData {

	private List<Record> records = new ArrayList<Record>();

	public List<Record> getRecords() {
		return records;
	}

	public void setRecords(List<Record> records) {
		this.records.clear();
		this.records.addAll(records);
	}

}
