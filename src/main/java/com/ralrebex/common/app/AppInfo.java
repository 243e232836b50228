/*
 * Represents a timestamped info notice; get is the only way to set its type and creation time,
 * which it stamps as now.
 */
package com.ralrebex.common.app;

import org.joda.time.DateTime;

public class AppInfo {

	public static enum InfoType {
		/**
		 * No more licenses available.
		 */
		NO_MORE_LICENSES,
		
	}

	private InfoType type;
	private DateTime created;

	public InfoType getType() {
		return type;
	}

	public DateTime getCreated() {
		return created;
	}

	public static AppInfo get(InfoType type) {
		AppInfo error = new AppInfo();
		error.type = type;
		// Age-based pruning of the info list compares against this time.
		error.created = DateTime.now();
		return error;
	}

}
