/*
 * Keeps per-user command activity in memory, recording a new entry only when at least a minute has
 * passed since that user's last one and keeping at most ten entries per user.
 */
package com.ralrebex.application.appactivity;

import com.ralrebex.application.command.Command;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App activity since server start
 */
public class AppStateActivity {

	/**
	 * Lists are in insertion order, oldest first; getUserActivities returns this live map.
	 */
	private Map<String, List<AppActivity>> userActivities = new HashMap<>();

	private static final long ONE_MINUTE_IN_MS = 60 * 1000;

	/**
	 * Add activity
	 */
	public void addActivity(String username, Command command) {
		if (username == null) {
			// Activity without a user is grouped under one shared key.
			username = "(none)";
		}

		List<AppActivity> activities = userActivities.get(username);

		if (activities == null) {
			activities = new ArrayList<>();
			userActivities.put(username, activities);
		}

		// Created before the check because its date is what gets compared with the last entry's.
		AppActivity newActivity = new AppActivity();

		AppActivity mostRecent = null;
		if (!activities.isEmpty()) {
			mostRecent = activities.get(activities.size() - 1);
		}

		boolean addActivity = true;
		if (mostRecent != null) {
			Date mostRecentDate = mostRecent.getDate();

			Date newDate = newActivity.getDate();

			long diff = newDate.getTime() - mostRecentDate.getTime();

			// Example: last entry at 10:00:00 and new at 10:00:45 gives 45000, below 60000, so
			// nothing is recorded.
			if (diff < ONE_MINUTE_IN_MS) {
				addActivity = false;
			}
		}

		if (addActivity) {

			String text = null;
			if (command != null) {
				text = command.toStringSingleLine();
			}

			newActivity.setText(text);

			activities.add(newActivity);
		}

		// Drops the oldest entries until ten remain.
		while (activities.size() > 10) {
			activities.remove(0);
		}
	}

	public Map<String, List<AppActivity>> getUserActivities() {
		return userActivities;
	}

}
