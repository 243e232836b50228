/*
 * Turns two Joda DateTimes into a DateDifference. Each nonzero Period field is stored as an
 * absolute value, and direction is kept separately as a flag. A calendar-day count that ignores
 * the time of day is added as well. getDiffMs gives the signed gap in milliseconds.
 */
package com.ralrebex.common.date;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.DateUtils.TimeRange;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;

/**
 * Helper methods around Joda time
 */
public class DateDifferenceUtil implements IUtil {

	public static DateDifference toDuration(DateTime referenceDateTime, DateTime dateTime) {

		// The default period type splits days into weeks, so dates 10 days apart give weeks 1 and
		// days 3.
		Period period = new Period(referenceDateTime, dateTime);
		DateDifference difference = new DateDifference();

		// Zero fields are not stored, and DateDifference.get returns 0 for them; milliseconds are
		// never stored.
		if (period.getYears() != 0) {
			difference.set(TimeRange.Year, Math.abs(period.getYears()));
		}
		if (period.getMonths() != 0) {
			difference.set(TimeRange.Month, Math.abs(period.getMonths()));
		}
		if (period.getWeeks() != 0) {
			difference.set(TimeRange.Week, Math.abs(period.getWeeks()));
		}
		if (period.getDays() != 0) {
			difference.set(TimeRange.Day, Math.abs(period.getDays()));
		}
		if (period.getHours() != 0) {
			difference.set(TimeRange.Hour, Math.abs(period.getHours()));
		}
		if (period.getMinutes() != 0) {
			difference.set(TimeRange.Minute, Math.abs(period.getMinutes()));
		}
		if (period.getSeconds() != 0) {
			difference.set(TimeRange.Second, Math.abs(period.getSeconds()));
		}

		// Equal instants count as not in the future.
		boolean inFuture = referenceDateTime.isBefore(dateTime);
		difference.setInFuture(inFuture);

		// calendar days between both dates, ignoring the time of day
		int diffDays = Days.daysBetween(referenceDateTime.toLocalDate(), dateTime.toLocalDate()).getDays();

		// set keeps only the absolute value, so the direction survives only in inFuture. For
		// example, 23:00 on one day to 01:00 on the next gives 1 here, while the Day field stays
		// absent.
		difference.set(TimeRange.DaysAbsolute, diffDays);

		return difference;
	}

	/**
	 * Positive when second is later than first.
	 */
	public static long getDiffMs(DateTime first, DateTime second) {
		return second.getMillis() - first.getMillis();
	}
}
