package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Date utilities to deal with common time formats
 */
public class DateUtils {

	/**
	 * Same pattern as DATETIME_INTERNAL. Its length of 19 is the input check in
	 * parseDateTimeInternational.
	 */
	private static final String DATETIME_INTERNATIONAL_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_INTERNAL = "yyyy-MM-dd";
	private static final String DATETIME_INTERNAL = "yyyy-MM-dd HH:mm:ss";

	public enum TimeRange {
		Second,
		Minute,
		Hour,
		Day,
		Week,
		Month,
		Year,
		DaysAbsolute
	}

	/**
	 * The locale is pinned so that the international and datepicker formats do not depend on the
	 * default locale.
	 */
	private static Locale localeInternational = new Locale("en");

	/**
	 * Date for datepicker, always in the same format
	 */
	private static SimpleDateFormat dateForDatepicker = new SimpleDateFormat(DATE_INTERNAL, localeInternational);

	/** Date in international (ISO) format, locale-independent */
	private static SimpleDateFormat dateInternational = new SimpleDateFormat(DATE_INTERNAL, localeInternational);
	/** Time in international (ISO) format, locale-independent */
	private static SimpleDateFormat timeInternational = new SimpleDateFormat("HH:mm", localeInternational);
	/** Time in international (ISO) format with milliseconds, locale-independent */
	private static SimpleDateFormat timeMsInternational = new SimpleDateFormat("HH:mm:ss.SSS", localeInternational);
	/** Date time in international (ISO) format, locale-independent */
	private static SimpleDateFormat datetimeInternational = new SimpleDateFormat(DATETIME_INTERNATIONAL_FORMAT,
		localeInternational);

	/**
	 * These Joda formatters reuse the SimpleDateFormat patterns, so changing a pattern above also
	 * changes parsing here.
	 */
	private static DateTimeFormatter dateInternationalFormatter
		= DateTimeFormat.forPattern(dateInternational.toPattern());
	private static DateTimeFormatter timeInternationalFormatter
		= DateTimeFormat.forPattern(timeInternational.toPattern());
	private static DateTimeFormatter datetimeInternationalFormatter
		= DateTimeFormat.forPattern(datetimeInternational.toPattern());

	private static DateTimeFormatter dateInternalFormatter = DateTimeFormat.forPattern(DATE_INTERNAL);
	private static DateTimeFormatter datetimeInternalFormatter = DateTimeFormat.forPattern(DATETIME_INTERNAL);

	/**
	 * These formats use the default locale and the default time zone.
	 */
	private static SimpleDateFormat timeFormatFilename = new SimpleDateFormat("HH-mm-ss");

	// formats for persistence

	/** Date format for persistence */
	private static SimpleDateFormat dateFormatPersistence = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat timeFormatPersistence = new SimpleDateFormat("HH:mm");
	private static SimpleDateFormat datetimeFormatPersistence = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat datetimeFormatMilliseconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private static SimpleDateFormat datetimeFormatMillisecondsSimple = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");

	/**
	 * Render date (for user display), no time
	 */
	public static String renderDate(Ln ln, Date date) {
		if (date == null) {
			return null;
		}
		DateFormat format = DateFormats.getDateFormat(ln);
		return format.format(date);
	}

	/**
	 * Render date (for user display), no time
	 */
	public static String renderDate(Ln ln, DateTime date) {
		if (date == null) {
			return null;
		}
		return renderDate(ln, date.toDate());
	}

	/**
	 * Render date with time
	 */
	public static String renderDatetime(Ln ln, Date date) {
		if (date == null) {
			return null;
		}
		// Only this renderer and its DateTime overload substitute English for a missing language;
		// the other renderers pass the language on unchanged.
		if (ln == null) {
			Log.warning("No language for render, fallback", date, ln);
			ln = Ln.en;
		}
		DateFormat format = DateFormats.getDateTimeFormat(ln);
		return format.format(date);
	}

	/**
	 * Render time (for user display), no date
	 */
	public static String renderTime(Ln ln, int dateFormatMode, Date date) {
		if (date == null) {
			return null;
		}
		DateFormat format = DateFormats.getTimeFormat(ln, dateFormatMode);
		return format.format(date);
	}

	/**
	 * Render time (for user display), no date
	 */
	public static String renderTime(Ln ln, Date date) {
		return renderTime(ln, DateFormat.SHORT, date);
	}

	/**
	 * Render date with time
	 */
	public static String renderDatetime(Ln ln, DateTime date) {
		if (date == null) {
			return null;
		}
		return renderDatetime(ln, date.toDate());
	}

	/**
	 * Render date, international (ISO) format
	 */
	public static synchronized String renderDateInternational(Date date) {
		// The date must not be null here, whereas renderTimeInternational and
		// renderTimeMsInternational return "" for null.
		return dateInternational.format(date);
	}

	/**
	 * Render date-time, international (ISO) format
	 */
	public static synchronized String renderDateTimeInternational(Date date) {
		return datetimeInternational.format(date);
	}

	/**
	 * Render time, international (ISO) format
	 */
	public static synchronized String renderTimeInternational(Date date) {
		if (date == null) {
			return "";
		}
		return timeInternational.format(date);
	}

	/**
	 * Render time, international (ISO) format with milliseconds
	 */
	public static synchronized String renderTimeMsInternational(Date date) {
		if (date == null) {
			return "";
		}
		return timeMsInternational.format(date);
	}

	/**
	 * Render date for persistence
	 */
	public static synchronized String renderDateForPersistence(Date date) {
		if (date == null) {
			return null;
		}
		return dateFormatPersistence.format(date);
	}

	/**
	 * Render date for persistence
	 */
	public static String renderDateForPersistence(DateTime date) {
		// A null DateTime fails on toDate before the null check of the Date overload is reached.
		return renderDateForPersistence(date.toDate());
	}

	/**
	 * Render date-time for persistence
	 */
	public static synchronized String renderDateTimeForPersistence(Date date) {
		return datetimeFormatPersistence.format(date);
	}

	/**
	 * Render date-time with milliseconds
	 */
	public static synchronized String renderDateTimeMs(Date date) {
		return datetimeFormatMilliseconds.format(date);
	}

	/**
	 * Render date-time with milliseconds in a simple format (underscores as separators)
	 */
	public static synchronized String renderDateTimeMsSimple(Date date) {
		return datetimeFormatMillisecondsSimple.format(date);
	}

	/**
	 * Render time for persistence
	 */
	public static synchronized String renderTimeForPersistence(Date date) {
		return timeFormatPersistence.format(date);
	}

	/**
	 * Render time-string for file-names (no date, without ":")
	 */
	public static String renderTimeForFilename(Date date) {
		return timeFormatFilename.format(date);
	}

	/**
	 * Render date for datepicker, always in the same format
	 */
	public static String renderDateForDatepicker(DateTime date) {
		if (date == null) {
			return "";
		}
		return dateForDatepicker.format(date.toDate());
	}

	/**
	 * Render date for date-field input (depending on language)
	 */
	public static String renderDateForDatefield(Ln ln, DateTime date) {
		if (date == null) {
			return "";
		}
		// The pattern comes from the language resources, so the output follows the language.
		String formatString = L.get(ln, "FormatDatePickerJavaFormat");
		SimpleDateFormat forDateFormat = DateFormats.getForDateFormat(formatString);
		return forDateFormat.format(date.toDate());
	}

	/**
	 * Determine a date-string representation, based on the set range
	 */
	public static String getDateString(Ln ln, DateTime date, TimeRange timeRange, boolean showDayAndTime) {
		if (date == null) {
			return null;
		}
		Date dateObj = date.toDate();
		if (timeRange == TimeRange.Year) {
			return DateFormats.getYearFormat(ln).format(dateObj);
		} else
		if (timeRange == TimeRange.Month) {
			return DateFormats.getMonthFormat(ln).format(dateObj);
		} else
		if (timeRange == TimeRange.Week) {
			String weekNumberStr = DateFormats.getWeekInMonthFormat(ln).format(dateObj);
			int weekNumber = Integer.parseInt(weekNumberStr);
			// The formatted week-in-month value must be all digits, or parseInt throws. It is
			// shown one higher, so "2" becomes "3. " plus the Week text. renderWeek and
			// renderWeekOfMonth show the formatted value without this shift.
			weekNumber++;
			return DateFormats.getMonthOnlyFormat(ln).format(dateObj) + ", " + weekNumber  + ". " + L.get(ln, "Week");
		} else
		if (timeRange == TimeRange.Day) {
			return renderDayDefault(ln, dateObj);
		} else
		if (timeRange == TimeRange.Hour) {
			// Only the minutes are cleared before rendering, so 14:37 is shown as the 14:00 hour.
			DateTime noMinutes = date.withMinuteOfHour(0);
			Date noMinutesDate = noMinutes.toDate();
			String hourString = renderTime(ln, DateFormat.SHORT, noMinutesDate);
			if (showDayAndTime) {
				return renderDayDefault(ln, dateObj) + " " + hourString;
	        } else {
	        	return hourString;
	        }
		} else
		if (timeRange == TimeRange.Minute) {
			String hourString = renderTime(ln, DateFormat.SHORT, dateObj);
			if (showDayAndTime) {
				return renderDayDefault(ln, dateObj) + " " + hourString;
	        } else {
	        	return hourString;
	        }
		}
		// Second, DaysAbsolute and a null range fall through to null.
		return null;
	}

	public static String renderMonthAndYear(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return DateFormats.getMonthOnlyFormat(ln).format(date) + " " + DateFormats.getYearFormat(ln).format(date);
	}

	public static String renderMonthText(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return DateFormats.getMonthOnlyFormat(ln).format(date);
	}

	public static String renderWeek(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return renderMonthAndYear(ln, dateTime)
			+ " - " + L.get(ln, "Week") + " " + DateFormats.getWeekInMonthFormat(ln).format(date);
	}

	public static String renderWeekOfMonth(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return DateFormats.getWeekInMonthFormat(ln).format(date);
	}

	/**
	 * Day and name of month
	 */
	public static String renderDayWithDayText(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return DateFormats.getDayFormat(ln).format(date);
	}

	/**
	 * Name of weekday (short)
	 */
	public static String renderWeekdayShortText(Ln ln, DateTime dateTime) {
		Date date = dateTime.toDate();
		return DateFormats.getWeekdayShortFormat(ln).format(date);
	}

	/**
	 * Render name of weekday
	 */
	public static String renderWeekday(Ln ln, DateTime date) {
		if (date == null) {
			return null;
		}
		return DateFormats.getWeekdayFormat(ln).format(date.toDate());
	}

	private static String renderDayDefault(Ln ln, Date dateObj) {
		return DateFormats.getDateFormat(ln).format(dateObj);
	}

	/**
	 * Parse date-time (dates with time) for local format
	 */
	public static Date parseDatetime(Ln ln, String text) throws ParseException {
		DateFormat dateTimeFormat = DateFormats.getDateTimeFormat(ln);
		return dateTimeFormat.parse(text);
	}

	/**
	 * Parse international time string (no date part)
	 */
	public static DateTime parseTime(String text) {
		return parseDate(text, timeInternationalFormatter, "Time");
	}

	/**
	 * Parse international time string (no date part), return Date
	 */
	public static Date parseTimeAsDate(String text) {
		DateTime parsed = parseTime(text);
		if (parsed == null) {
			return null;
		}
		return parsed.toDate();
	}

	/**
	 * Parse international date string (yyyy-MM-dd) if in correct format
	 */
	public static DateTime parseDateInternational(String text) {
		// "yyyy-MM-dd" is 10 characters long, so a text like "2024-3-5" is rejected without a
		// parse attempt or a warning.
		if (text == null || text.length() != DATE_INTERNAL.length()) {
			return null;
		}
		return parseDate(text, dateInternationalFormatter, "DateInternational");
	}

	/**
	 * Parse international date string (yyyy-MM-dd), return Date
	 */
	public static Date parseDateInternationalAsDate(String text) {
		if (text == null || text.length() != DATE_INTERNAL.length()) {
			return null;
		}
		DateTime parsed = parseDate(text, dateInternationalFormatter, "DateInternational");
		if (parsed == null) {
			return null;
		}
		return parsed.toDate();
	}

	/**
	 * Parse international date-time string (yyyy-MM-dd HH:mm:ss), if in correct format
	 */
	public static DateTime parseDateTimeInternational(String text) {
		// Same length check, with the 19 characters of "yyyy-MM-dd HH:mm:ss".
		if (text == null || text.length() != DATETIME_INTERNATIONAL_FORMAT.length()) {
			return null;
		}
		return parseDate(text, datetimeInternationalFormatter, "DateTimeInternational");
	}

	/**
	 * Parse a local date string
	 */
	public static DateTime parseDateLocal(Ln ln, String text) {
		return parseDate(text, DateFormats.getDateFormatForDateTime(ln), "DateLocal");
	}

	/**
	 * Returns null for null, empty or unparseable text. Failures are only logged, tagged with
	 * parseAction.
	 */
	public static DateTime parseDate(String text, DateTimeFormatter formatter, String parseAction) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		DateTime result = null;
		try {
			result = DateTime.parse(text, formatter);
		} catch (Exception e) {
			Log.warning("Error parsing date", text, parseAction);
		}
		return result;
	}

	/**
	 * Parse date from persistence format (yyyy-MM-dd)
	 */
	public static synchronized Date parseDateFromPersistence(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		Date parsed = null;
		try {
			parsed = dateFormatPersistence.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse date from persistence", text, dateFormatPersistence.toPattern());
		}
		return parsed;
	}

	/**
	 * Parse datetime from persistence format (yyyy-MM-dd HH:mm:ss)
	 */
	public static synchronized Date parseDatetimeFromPersistence(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		Date parsed = null;
		try {
			parsed = datetimeFormatPersistence.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse datetime from persistence", text, datetimeFormatPersistence.toPattern());
		}
		return parsed;
	}

	/**
	 * Parse DateTime from persistence date format (yyyy-MM-dd)
	 */
	public static synchronized DateTime parseDateTimeObjectFromPersistence(String text) {
		// Uses the date-only pattern, so the result is midnight in the default time zone.
		// SimpleDateFormat ignores trailing text after the date.
		if (text == null || text.isEmpty()) {
			return null;
		}
		Date parsed = null;
		try {
			parsed = dateFormatPersistence.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse date time from persistence", text, dateFormatPersistence.toPattern());
		}
		if (parsed == null) {
			return null;
		}
		return new DateTime(parsed);
	}

	/**
	 * Parse datetime with milliseconds (yyyy-MM-dd HH:mm:ss.SSS)
	 */
	public static synchronized Date parseDatetimeMs(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		Date parsed = null;
		try {
			parsed = datetimeFormatMilliseconds.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse datetime with MS", text, datetimeFormatMilliseconds.toPattern());
		}
		return parsed;
	}

	/**
	 * Parse time from persistence format (HH:mm)
	 */
	public static synchronized Date parseTimeFromPersistence(String text) {
		// There is no empty check here: null or empty text fails in the parse, is logged and
		// yields null.
		Date parsed = null;
		try {
			parsed = timeFormatPersistence.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse time from persistence", text, timeFormatPersistence.toPattern());
		}
		return parsed;
	}

	/**
	 * Parse date (only date format, without time) from text (for user-input, date picker)
	 */
	public static Date parseDateLocalUserInput(Ln ln, String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		// Parsing uses its own resource pattern, separate from FormatDatePickerJavaFormat, which
		// is used for rendering.
		SimpleDateFormat format = DateFormats.getForDateFormat(L.get(ln, "FormatDatePickerParse"));
		Date parsed = null;
		try {
			parsed = format.parse(text);
		} catch (Exception e) {
			Log.warning("Cannot parse date", text, format.toPattern());
		}
		if (parsed != null) {
			Calendar c = new GregorianCalendar();
			c.setTime(parsed);

			// Rebuilds the date from its calendar fields at midnight, which drops any parsed time.
			// Calendar.MONTH counts from 0, hence the +1.
			DateTime parsedDateTime = new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH), 0, 0);

			// A year below 100 here comes from a short year in the text. For example, a two-digit
			// year 24 in a text shorter than the pattern becomes 2024, while a full-length text
			// keeps year 24 as it is.
			if (parsedDateTime.getYear() < 100) {
				// short year input is interpreted as year in the 21st century
				if (text.length() < format.toPattern().length()) {
					parsedDateTime = parsedDateTime.plusYears(2000);
				}
			}
			return parsedDateTime.toDate();
		} else {
			return null;
		}
	}

	/**
	 * Text consisting only of whitespace also returns null before parsing.
	 */
	public static DateTime parseLocalDateTime(Ln ln, String text) throws ParseException {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		Date date = parseDateLocalUserInput(ln, text);
		if (date == null) {
			throw new ParseException(text, 0);
		}
		return new DateTime(date);
	}

	/**
	 * Render date with format string
	 */
	public static String renderDateWithFormat(Date date, String formatString) {
		SimpleDateFormat format = DateFormats.getForDateFormat(formatString);
		return format.format(date);
	}

	/**
	 * Render time with format string
	 */
	public static String renderTimeWithFormat(Date date, String formatString) {
		SimpleDateFormat format = DateFormats.getForTimeFormat(formatString);
		return format.format(date);
	}

	/**
	 * Determine if both dates are exactly equal
	 */
	public static boolean isEqual(Date first, Date second) {
		// Two nulls are equal; a single null is not.
		if (first == null && second == null) {
			return true;
		}
		if (first == null || second == null) {
			return false;
		}
		DateTime dateFirst =  new DateTime(first);
		DateTime dateSecond = new DateTime(second);
		// Both values are built from a Date in the default zone and chronology, so this compares
		// instants.
		return dateFirst.equals(dateSecond);
	}

	/**
	 * Determine if day is the same
	 */
	public static boolean isInDay(Date dayStart, Date value) {
		if (dayStart == null || value == null) {
			return false;
		}
		DateTime valueDateTime = new DateTime(value);

		DateTime dateStart = getStartOfDay(dayStart);
		DateTime dateEnd = getEndOfDay(dayStart);
		// Joda intervals exclude their end, so a value exactly at the last millisecond of the day
		// (23:59:59.999) is not counted as inside.
		Interval interval = new Interval(dateStart, dateEnd);
		return interval.contains(valueDateTime);
	}

	/**
	 * Determine if 'after' is equal to or after 'before' (after could be equal to before)
	 */
	public static boolean isEqualOrAfter(Date before, Date after) {
		DateTime dateBefore =  new DateTime(before);
		DateTime dateAfter = new DateTime(after);
		return isEqualOrInSequence(dateBefore, dateAfter);
	}

	/**
	 * Determine if 'after' is after 'before' or on the same day as 'after'
	 */
	@Deprecated
	public static boolean isEqualOrAfterDateTime(Date before, Date after) {
		DateTime dateBefore =  new DateTime(before);
		DateTime dateAfter = new DateTime(after);
		boolean isAfter = isAfter(dateBefore, dateAfter);
		if (isAfter) {
			return true;
		}
		// Otherwise true when 'before' falls on the calendar day of 'after'.
		return isInDay(after, before);
	}

	/**
	 * Determine if 'before' is before to or equal to 'after' (before could be equal to after)
	 */
	public static boolean isEqualOrBefore(Date before, Date after) {
		DateTime dateBefore =  new DateTime(before);
		DateTime dateAfter = new DateTime(after);
		return isEqualOrBefore(dateBefore, dateAfter);
	}

	/**
	 * Determine if 'before' is before 'after' or on the same day as 'after'
	 */
	public static boolean isEqualOrBeforeDateTime(Date before, Date after) {
		DateTime dateBefore =  new DateTime(before);
		DateTime dateAfter = new DateTime(after);
		boolean isBefore = isBefore(dateBefore, dateAfter);
		if (isBefore) {
			return true;
		}
		// Otherwise true when 'before' lies within the calendar day of 'after'.
		return isInDay(after, before);
	}

	private static boolean isEqualOrInSequence(DateTime dateBefore, DateTime dateAfter) {
		// Equal instants count as being in sequence.
		boolean isAfter = dateAfter.isAfter(dateBefore);
		if (isAfter || dateBefore.equals(dateAfter)) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isAfter(DateTime dateBefore, DateTime dateAfter) {
		return dateAfter.isAfter(dateBefore);
	}

	private static boolean isEqualOrBefore(DateTime dateBefore, DateTime dateAfter) {
		boolean isBefore = isBefore(dateBefore, dateAfter);
		if (isBefore || dateAfter.equals(dateBefore)) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isBefore(DateTime dateBefore, DateTime dateAfter) {
		return dateBefore.isBefore(dateAfter);
	}

	/**
	 * Check if two intervals overlap. If a date of the searched range is null, a fixed early / late date is used;
	 * a null 'from' / 'to' is treated as open end
	 */
	public static boolean overlapsInterval(DateTime searchedStart, DateTime searchedEnd, DateTime from, DateTime to) {
		// Null searched bounds become fixed instants in the default time zone: 1970-01-01 01:01:01
		// and 9999-01-01 01:01:01.
		if (searchedStart == null) {
			searchedStart = new DateTime(1970, 1, 1, 1, 1, 1);
		}
		if (searchedEnd == null) {
			searchedEnd = new DateTime(9999, 1, 1, 1, 1, 1);
		}
		// With both ends open, every searched range overlaps.
		if (from == null && to == null) {
			return true;
		} else
		if (from == null) {
			// With an open start, there is an overlap when 'to' is at or after the searched start;
			// equal instants count.
			return isEqualOrInSequence(searchedStart, to);
		} else
		if (to == null) {
			// With an open end, there is an overlap when 'from' is at or before the searched end.
			return isEqualOrInSequence(from, searchedEnd);
		} else
		if (isEqualOrInSequence(searchedStart, from) && isEqualOrInSequence(from, searchedEnd)) {
			return true;
		} else
		if (isEqualOrInSequence(searchedStart, to) && isEqualOrInSequence(to, searchedEnd)) {
			return true;
		} else
		if (isEqualOrInSequence(from, searchedStart) && isEqualOrInSequence(searchedEnd, to)) {
			// interval contains the whole searched range
			return true;
		}
		return false;
	}

	/**
	 * Create a DateTime object that is a key for a time range (for example a month)
	 */
	public static DateTime createTimeRangeKey(DateTime date, TimeRange range) {
		if (date == null) {
			return null;
		}
		// Midnight on January 1 of the same year.
		if (range == TimeRange.Year) {
			return date.withTimeAtStartOfDay().withDayOfMonth(1).withMonthOfYear(1);
		} else
		if (range == TimeRange.Month) {
			return date.withTimeAtStartOfDay().withDayOfMonth(1);
		} else
		if (range == TimeRange.Week) {
			// Joda numbers weekdays ISO-style, so 1 is Monday and the week key is Monday at the
			// start of the day.
			return date.withTimeAtStartOfDay().withDayOfWeek(1);
		} else
		if (range == TimeRange.Day) {
			return date.withTimeAtStartOfDay();
		} else
		if (range == TimeRange.Hour) {
			// The date and zone are kept and everything below the hour is cleared. For example,
			// 14:37:12.500 becomes 14:00:00.000.
			return date.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
		} else
		if (range == TimeRange.Minute) {
			return date.withSecondOfMinute(0).withMillisOfSecond(0);
		}
		// Second and DaysAbsolute have no key and give null, as does a null date.
		return null;
	}

	/**
	 * Get start of current day
	 */
	public static DateTime getStartOfToday() {
		// Midnight of today in the default time zone.
		return DateTime.now().withMillisOfDay(0);
	}

	/**
	 * Gets the start of a day of a date
	 */
	private static DateTime getStartOfDay(Date date) {
		DateTime dateTime = new DateTime(date);
		return dateTime.withMillisOfDay(0);
	}

	/**
	 * Gets the end of a day of a date
	 */
	public static DateTime getEndOfDay(Date date) {
		DateTime dateTime = new DateTime(date);
		// Midnight of the next day minus one millisecond. For example, 2024-03-10 14:00 gives
		// 2024-03-10 23:59:59.999.
		return dateTime.plusDays(1).withMillisOfDay(0).minusMillis(1);
	}

	/**
	 * Gets DateTime from a string in internal format yyyy-MM-dd HH:mm:ss
	 */
	public static DateTime getDateTime(String dateString) {
		return DateTime.parse(dateString, datetimeInternalFormatter);
	}

	/**
	 * Gets Date from a string in internal format yyyy-MM-dd
	 */
	public static Date getDate(String dateString) {
		return DateTime.parse(dateString, dateInternalFormatter).toDate();
	}

	/**
	 * Gets Date from a string in internal format yyyy-MM-dd HH:mm:ss
	 */
	public static Date getDateWithTime(String dateString) {
		return DateTime.parse(dateString, datetimeInternalFormatter).toDate();
	}

	/**
	 * Mapping of time-range strings to time-ranges
	 */
	private static Map<String, TimeRange> TIME_RANGE_STRINGS = new HashMap<String, TimeRange>();
	private static Map<String, TimeRange> TIME_RANGE_CONFIG_STRINGS = new HashMap<String, TimeRange>();
	static {
		TIME_RANGE_STRINGS.put("y", TimeRange.Year);
		TIME_RANGE_STRINGS.put("M", TimeRange.Month);
		TIME_RANGE_STRINGS.put("d", TimeRange.Day);
		TIME_RANGE_STRINGS.put("H", TimeRange.Hour);
		TIME_RANGE_STRINGS.put("m", TimeRange.Minute);
		TIME_RANGE_STRINGS.put("s", TimeRange.Second);

		TIME_RANGE_CONFIG_STRINGS.put("year", TimeRange.Year);
		TIME_RANGE_CONFIG_STRINGS.put("month", TimeRange.Month);
		TIME_RANGE_CONFIG_STRINGS.put("week", TimeRange.Week);
		TIME_RANGE_CONFIG_STRINGS.put("day", TimeRange.Day);
		TIME_RANGE_CONFIG_STRINGS.put("hour", TimeRange.Hour);
		TIME_RANGE_CONFIG_STRINGS.put("minute", TimeRange.Minute);
	}

	/**
	 * Get timerange for given timerange string
	 */
	public static TimeRange getTimeRange(String timeRangeStr) {
		return TIME_RANGE_STRINGS.get(timeRangeStr);
	}

	/**
	 * Get timerange for config
	 */
	public static TimeRange getTimeRangeForConfig(String timeRangeStr) {
		return TIME_RANGE_CONFIG_STRINGS.get(timeRangeStr);
	}

	/**
	 * Get timerange string for config
	 */
	public static String getTimeRangeStrForConfig(TimeRange timeRange) {
		// Each TimeRange is stored under one key, so the reverse lookup is unique. Ranges without
		// an entry give null.
		for (Entry<String, TimeRange> entry : TIME_RANGE_CONFIG_STRINGS.entrySet()) {
			if (entry.getValue() == timeRange) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Get timerange string for time-range
	 */
	public static String getTimeRangeStr(TimeRange timeRange) {
		// Week and DaysAbsolute have no short key, so they give null.
		for (Entry<String, TimeRange> entry : TIME_RANGE_STRINGS.entrySet()) {
			if (entry.getValue() == timeRange) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar rolls over month and year boundaries in the default time zone. For example, Jan
		// 31 plus 1 is Feb 1, and negative days go back.
		calendar.add(Calendar.DATE, days);
		date = calendar.getTime();
		return date;
	}

	public static int countDays(Date earlier, Date later) {
		// Counts calendar days in the system zone, not 24-hour spans, so 23:00 to 01:00 the next
		// day counts as 1. The result is negative when 'later' is earlier.
		LocalDate first = earlier.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate second = later.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		return Long.valueOf(ChronoUnit.DAYS.between(first, second)).intValue();
	}

	/**
	 * The value is in milliseconds since the epoch. It is accepted between 1900-01-01 and
	 * 3000-01-01 in the default zone, both ends included.
	 */
	public static boolean isValidDateForNow(long value) {
		try {
			Date parsed = new Date(value);
			DateTime dateTime = new DateTime(parsed);
			DateTime dateMin = new DateTime(1900, 1, 1, 0, 0, 0);
			DateTime dateMax = new DateTime(3000, 1, 1, 0, 0, 0);

			if (dateTime.isBefore(dateMin)) {
				return false;
			}
			if (dateTime.isAfter(dateMax)) {
				return false;
			}

			return true;
		} catch (Exception e) {
			Log.warning("Invalid date value", value);
			return false;
		}
	}

	/**
	 * Return the number of days in a month (based on a date), plus one
	 */
	public static int getDaysInMonth(DateTime dateTime) {
		DateTime startOfMonth = dateTime.withDayOfMonth(1);
		DateTime lastDay = startOfMonth.plusMonths(1).minusDays(1);
		// For example, February 2024 has 29 days, so 30 is returned; April gives 31.
		return lastDay.getDayOfMonth() + 1;
	}
}
