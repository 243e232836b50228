/*
 * Immutable record of one logged event: the constructor fixes title, details, text and date, and
 * getters expose all but details, which only toString uses.
 */
package com.ralrebex.common.log;

import java.util.Date;

/**
 * One entry of the LogHistory
 */
public class LogEntry {

	private final String title;
	private final String details;
	private final String text;
	private final Date date;

	public LogEntry(String title, String details, String text, Date date) {
		this.title = title;
		this.details = details;
		this.text = text;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public String toString() {
		// Text and date are left out, so the result is title, colon and details.
		return title + ": " + details;
	}
}
