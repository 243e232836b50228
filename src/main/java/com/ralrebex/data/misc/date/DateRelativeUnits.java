/*
 * Parses the unit part of a relative date such as "1y2d" into a list of DateRelativeUnit steps,
 * then applies them to a base date. All steps are added or all are subtracted, according to one
 * shared plus flag. read builds the list and the caller sets the direction through setPlus.
 * getDateRelative then chooses a base date when none is given and passes it through applyUnit once
 * per unit.
 */
package com.ralrebex.data.misc.date;

import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.RegexUtil;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.joda.time.DateTime;

public class DateRelativeUnits {

	/**
	 * Every part is optional, so the pattern can match empty text; read stops at the first empty
	 * match, so "2d!3h" yields only the two-day unit.
	 */
	private static String DATE_RELATIVE_UNIT = "[0-9]*[yMdHms]?";
	/**
	 * With String.matches, the whole string must match, so only "H", "m", "s" or an empty string
	 * count.
	 */
	private static String TIME_IN_DAY_REGEX = "[Hms]?";

	private boolean plus = true;

	private List<DateRelativeUnit> units = new ArrayList<>();

	/**
	 * Returns true if any unit is hours, minutes or seconds; getDateRelative then starts from the
	 * current instant instead of the start of today.
	 */
	public boolean hasUnitForDay() {
		for (DateRelativeUnit unit : units) {
			TimeRange range = unit.getRangeType();
			if (range == TimeRange.Hour || range == TimeRange.Minute || range == TimeRange.Second) {
				return true;
			}
		}
		return false;
	}

	public List<DateRelativeUnit> getUnits() {
		return units;
	}

	public void setPlus(boolean plus) {
		this.plus = plus;
	}

	public boolean isPlus() {
		return plus;
	}

	/**
	 * Returns the count of the first unit with this range, or -1 when no unit has it.
	 */
	public int getCount(TimeRange range) {
		for (DateRelativeUnit unit : this.units) {
			if (range == unit.getRangeType()) {
				return unit.getCount();
			}
		}
		return -1;
	}

	public static DateRelativeUnits read(String text) {
		DateRelativeUnits result = new DateRelativeUnits();

		Matcher matcher = RegexUtil.getMatcher(text, DATE_RELATIVE_UNIT);
		while (matcher.find()) {
			String group = matcher.group();
			if (StringUtils.isEmpty(group)) {
				break;
			}

			// A group with no unit letter, such as "5", is read as a number of days.
			TimeRange range = TimeRange.Day;

			// The first part of the pair becomes the count and the second part is the optional
			// unit letter.
			Pair<Integer, String> parts = StringUtils.getStartNumber(group);
			String unit = parts.getSecond();
			if (StringUtils.isValue(unit)) {
				range = DateUtils.getTimeRange(unit);
			}

			DateRelativeUnit newUnit = new DateRelativeUnit(range, parts.getFirst());
			result.units.add(newUnit);
		}

		return result;
	}

	/**
	 * With no base date, "+2H" counts from now, while "+1d" counts from the start of today;
	 * forceUseTimeOfDay makes both count from now.
	 */
	public static DateTime getDateRelative(DateTime baseDate, DateRelativeUnits units, boolean forceUseTimeOfDay) {

		if (baseDate == null) {
			if (forceUseTimeOfDay || units.hasUnitForDay()) {
				baseDate = DateTime.now();
			} else {
				baseDate = DateUtils.getStartOfToday();
			}
		}

		DateTime result = baseDate;

		List<DateRelativeUnit> unitsList = units.getUnits();
		// Units are applied in the order they were read; Joda clamps the day of the month when
		// adding months, so the order can change the result.
		for (DateRelativeUnit unit : unitsList) {
			result = applyUnit(result, units.isPlus(), unit.getRangeType(), unit.getCount());
		}

		return result;
	}

	/**
	 * Returns null when the range is not one of year, month, day, hour, minute or second.
	 */
	private static DateTime applyUnit(DateTime date, boolean plus, TimeRange range, int count) {
		if (plus) {
			if (range == TimeRange.Year) {
				return date.plusYears(count);
			} else if (range == TimeRange.Month) {
				return date.plusMonths(count);
			} else if (range == TimeRange.Day) {
				return date.plusDays(count);
			} else if (range == TimeRange.Hour) {
				return date.plusHours(count);
			} else if (range == TimeRange.Minute) {
				return date.plusMinutes(count);
			} else if (range == TimeRange.Second) {
				return date.plusSeconds(count);
			}

		} else {
			if (range == TimeRange.Year) {
				return date.minusYears(count);
			} else if (range == TimeRange.Month) {
				return date.minusMonths(count);
			} else if (range == TimeRange.Day) {
				return date.minusDays(count);
			} else if (range == TimeRange.Hour) {
				return date.minusHours(count);
			} else if (range == TimeRange.Minute) {
				return date.minusMinutes(count);
			} else if (range == TimeRange.Second) {
				return date.minusSeconds(count);
			}
		}

		return null;
	}

	public static boolean hasTimeInDay(String timeString) {
		return timeString.matches(TIME_IN_DAY_REGEX);
	}

}
