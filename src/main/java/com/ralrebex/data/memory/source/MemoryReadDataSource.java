package com.ralrebex.data.memory.source;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory source with no backing content; all overview getters return null.
 */
public class MemoryReadDataSource {

	/**
	 * Returns a new empty list on every call.
	 */
	private List<Record> readRecordsFromDataSource(String typeName) throws Exception {

		List<Record> recordList = new ArrayList<>();

		return recordList;
	}

	/**
	 * Content as string; not provided, returns null.
	 */
	public String getContentToString() {
		return null;
	}

	/**
	 * Readable content description; not provided, returns null.
	 */
	public String getContentReadable() {
		return null;
	}

	/**
	 * File content overview; not provided, returns null.
	 */
	public String getFileContentOverview() {
		return null;
	}

}
