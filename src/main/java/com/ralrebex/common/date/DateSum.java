/*
 * Adds up only the time-of-day parts of DateTimes, as separate hour, minute and second totals. The
 * date part is ignored. getDateValueString carries overflow upward and formats the result.
 */
package com.ralrebex.common.date;

import org.joda.time.DateTime;

/**
 * Sum of dates, in time format.
 */
public class DateSum {

	private int timeHours = 0;
	private int timeMinutes = 0;
	private int timeSeconds = 0;

	public void add(DateTime value) {
		timeHours += value.getHourOfDay();
		timeMinutes += value.getMinuteOfHour();
		timeSeconds += value.getSecondOfMinute();
	}


	public boolean hasValue() {

		return (timeHours > 0) || (timeMinutes > 0) || (timeSeconds > 0);
	}

	private void makeValidDate() {

		int newMinutes;
		int secondsRemaining;
		// For example, 125 seconds become 2 more minutes and 5 seconds; the hour total never
		// wraps.
		if (timeSeconds > 59) {
			newMinutes = timeSeconds / 60;
			secondsRemaining = timeSeconds % 60;
			if (newMinutes > 0) {
				timeMinutes += newMinutes;
				timeSeconds = secondsRemaining;
			}
		}
		if (timeMinutes > 59) {
			int newHours = timeMinutes / 60;
			int minutesRemaining = timeMinutes % 60;
			if (newHours > 0) {
				timeHours += newHours;
				timeMinutes = minutesRemaining;
			}
		}
	}

	public String getDateValueString() {

		// Normalizes the fields in place, so repeated calls give the same text.
		makeValidDate();

		StringBuilder sb = new StringBuilder();
		sb.append(timeHours);
		sb.append("h, ");
		sb.append(timeMinutes);
		sb.append(" min");
		// Seconds appear only when nonzero, for example "2h, 5 min".
		if (timeSeconds > 0) {
			sb.append(", ");
			sb.append(timeSeconds);
			sb.append("s");
		}

		return sb.toString();
	}
}
