/*
 * Holds the preference key strings for the recent directory, file and project entries.
 */
package com.ralrebex.recent;

public class AppRecent {

	/**
	 * Unique keys.
	 */
	public static final String KEY_MOST_RECENT_DIR = "recent_directory";

	public static final String KEY_MOST_RECENT_FILE = "recent_file";

	public static final String KEY_RECENT_PROJECTS_COUNT = "projects_count";

	private static final String KEY_RECENT_PROJECT = "project";

	/**
	 * Appends the counter to the project key, so counter 3 gives "project_3".
	 */
	public static String getRecentProjectKey(int counter) {
		return KEY_RECENT_PROJECT + "_" + counter;
	}

}
