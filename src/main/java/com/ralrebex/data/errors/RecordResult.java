/*
 * Carries the records read from an input, with an optional error message and the line it refers
 * to, plus whether headings were detected. hasError depends only on the message being non-null, so
 * create with a null message reports no error even when a line number is given. lineNumber stays
 * -1 when none is set.
 */
package com.ralrebex.data.errors;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Result from reading records and headings
 */
public class RecordResult {

	private String errorMessage = null;
	private int lineNumber = -1;
	private boolean headingsDetected = false;
	private List<Record> records = new ArrayList<Record>();

	public boolean hasError() {
		return this.errorMessage != null;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<Record> getRecords() {
		return records;
	}

	public boolean getHeadingsDetected() {
		return this.headingsDetected;
	}

	public void setHeadingsDetected(boolean headingsDetected) {
		this.headingsDetected = headingsDetected;
	}

	public static RecordResult create(List<Record> records) {
		RecordResult result = new RecordResult();
		// A null list leaves the result with an empty list; otherwise the records are copied into
		// the result's own list.
		if (records != null) {
			result.records.addAll(records);
		}
		return result;
	}

	public static RecordResult create(String errorMessage, int lineNumber, List<Record> records) {
		RecordResult result = create(records);
		result.errorMessage = errorMessage;
		result.lineNumber = lineNumber;
		return result;
	}

}
