/*
 * Keeps log entries in memory, in the order they were added, in one shared instance. `add` appends
 * to the list, `getEntries` exposes it and `reset` empties it.
 */
package com.ralrebex.common.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogHistory {

	public static LogHistory INSTANCE = new LogHistory();

	private List<LogEntry> entries = new ArrayList<LogEntry>();

	/**
	 * Add a log entry
	 * 
	 * @param messageTitle
	 * @param messageDetails
	 * @param text
	 * @param timestamp
	 */
	public void add(String messageTitle, String messageDetails, String text, Date timestamp) {
		this.entries.add(new LogEntry(messageTitle, messageDetails, text, timestamp));
	}

	public List<LogEntry> getEntries() {
		// Returns the backing list itself, so callers see later additions and resets, and any
		// change they make alters the history.
		return this.entries;
	}

	public void reset() {
		this.entries.clear();
	}
}
