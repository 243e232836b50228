package com.ralrebex.common.date;

import com.ralrebex.common.misc.DateUtils.TimeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * Difference between dates.
 */
public class DateDifference {

	/**
	 * Direction of the difference; the stored values are always non-negative.
	 */
	private boolean inFuture = true; // reference date is before actual date
	private Map<TimeRange, Long> times = new HashMap<TimeRange, Long>();
	private boolean dayEquals = false;
	private boolean isAbsoluteValue = false;

	/**
	 * Set some difference value, stored as absolute value.
	 *
	 * @param range
	 * @param value
	 */
	public void set(TimeRange range, long value) {

		// The sign is dropped here, so direction must be given through setInFuture.
		value = Math.abs(value);
		times.put(range, value);
	}

	/**
	 * @param range
	 * @return time difference value as defined
	 */
	public long get(TimeRange range) {

		// A range that was never set reads as 0.
		Long result = times.get(range);
		if (result == null) {
			return 0;
		}
		return result;
	}

	public void setInFuture(boolean inFuture) {

		this.inFuture = inFuture;
	}

	/**
	 * @return complete days in difference, ignoring hours
	 */
	public int getDays() {
		return getValue(TimeRange.Day);
	}

	/**
	 * @return number of calendar days between the dates
	 */
	public int getDaysAbsolute() {
		return getValue(TimeRange.DaysAbsolute);
	}

	/**
	 * @return months (only full months, ignoring remaining days)
	 */
	public int getMonths() {
		return getValue(TimeRange.Month);
	}

	public int getWeeks() {
		return getValue(TimeRange.Week);
	}

	/**
	 * @return years (only complete years, ignoring orphan months)
	 */
	public int getYears() {
		return getValue(TimeRange.Year);
	}

	public int getSeconds() {
		return getValue(TimeRange.Second);
	}

	public int getMinutes() {
		return getValue(TimeRange.Minute);
	}

	public int getHours() {
		return getValue(TimeRange.Hour);
	}

	/**
	 * True only when no range was set; a range set to 0 still counts. toDuration always sets
	 * DaysAbsolute, so its results are never zero here.
	 */
	public boolean isZeroDifference() {

		return times.isEmpty();
	}

	private int getValue(TimeRange range) {

		Long value = times.get(range);
		if (value == null) {
			return 0;
		}
		else {
			// Values beyond the int range are truncated by intValue.
			return value.intValue();
		}
	}

	public boolean isInFuture() {

		return inFuture;
	}

	public void setIsAbsoluteValue(boolean isAbsoluteValue) {

		this.isAbsoluteValue = isAbsoluteValue;
	}

	/**
	 * @return true if the difference is marked as absolute value
	 */
	public boolean isAbsoluteValue() {
		return isAbsoluteValue;
	}

	public void setDayEquals(boolean dayEquals) {

		this.dayEquals = dayEquals;
	}

	public boolean getDayEquals() {

		return dayEquals;
	}

	@Override
	public String toString() {

		return "DateDifference [inFuture=" + inFuture + ", times=" + times + "]";
	}

}
