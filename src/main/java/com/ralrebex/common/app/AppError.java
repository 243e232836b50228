package com.ralrebex.common.app;

import org.joda.time.DateTime;

public class AppError {

	public static enum ErrorType {
		/**
		 * An out of memory error occured.
		 */
		OUT_OF_MEMORY_GENERAL,
		
		/**
		 * An out of memory error occured during writing or reading.
		 */
		OUT_OF_MEMORY_READWRITE,
		
		/**
		 * An out of memory error occured during show page action.
		 */
		OUT_OF_MEMORY_SHOW_PAGE,

		/**
		 * An attempt to write failed.
		 */
		WRITE_FAILED,

		/**
		 * Database is in error state. 
		 */
		DATABASE_ERROR,
		
	}

	private ErrorType type;
	private String subject;
	private String details;
	private DateTime created;
	
	private boolean needsAction = false;

	public ErrorType getType() {
		return type;
	}

	public String getSubject() {
		return subject;
	}

	public String getDetails() {
		return details;
	}

	public DateTime getCreated() {
		return created;
	}
	
	public boolean getNeedsAction() {
		return needsAction;
	}
	
	/**
	 * Factory method that stamps the creation time with the current time. AppInfosErrors drops
	 * errors older than one day based on this time.
	 */
	public static AppError get(ErrorType type, String subject, String details) {
		AppError error = new AppError();
		error.type = type;
		error.subject = subject;
		error.details = details;
		error.created = DateTime.now();
		
		// Only the three out-of-memory types need user action. Write failures and database errors
		// are reported as possible problems.
		if (type == ErrorType.OUT_OF_MEMORY_GENERAL ||
			type == ErrorType.OUT_OF_MEMORY_READWRITE ||
			type == ErrorType.OUT_OF_MEMORY_SHOW_PAGE) {
			error.needsAction = true;
		}
		
		return error;
	}

}
