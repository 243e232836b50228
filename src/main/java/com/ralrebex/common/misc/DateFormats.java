/*
 * Hands out java.text and Joda date formatters per language. Each is built on first request from
 * `L.getLocale` and stored in a static map, so later calls return the same object. Every getter
 * follows this look-up, build-if-absent, store sequence. English dates use the fixed "yyyy-MM-dd"
 * pattern instead of the locale's medium style. The Joda date formatter is derived from that same
 * java.text pattern. Custom-pattern getters cache by the pattern text and use the default locale.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.date.DateConstants.LnModeKey;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Shortcuts to date-format objects
 */
public class DateFormats {

	public static final String DATE_INTERNATIONAL_FORMAT = "yyyy-MM-dd";

	private static Locale localeInternational = new Locale("en");
	/**
	 * The fixed pattern with the "en" locale, returned for `Ln.en` by `getDateFormat` and, through
	 * its pattern, by `getDateFormatForDateTime`.
	 */
	private static SimpleDateFormat dateDefaultInternational = new SimpleDateFormat(DATE_INTERNATIONAL_FORMAT,
			localeInternational);

	private static Map<Ln, DateFormat> localeDateFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> localeDatetimeFormats = new HashMap<Ln, DateFormat>();
	/**
	 * Keyed by both language and style, because `getTimeFormat` can build several time styles for
	 * one language.
	 */
	private static Map<LnModeKey, DateFormat> localeTimeFormats = new HashMap<LnModeKey, DateFormat>();
	private static Map<Ln, DateFormat> yearFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> monthFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> monthOnlyFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> weekOnlyFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> dayFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> weekdayShortFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateFormat> weekdayFormats = new HashMap<Ln, DateFormat>();
	private static Map<Ln, DateTimeFormatter> dateFormatsForDateTime = new HashMap<Ln, DateTimeFormatter>();

	/**
	 * Keyed by the raw pattern text. The date and time caches are separate, so the same pattern
	 * requested through both getters yields two distinct objects.
	 */
	private static Map<String, SimpleDateFormat> customDateFormats = new HashMap<String, SimpleDateFormat>();
	private static Map<String, SimpleDateFormat> customTimeFormats = new HashMap<String, SimpleDateFormat>();

	/**
	 * @param ln
	 * @return date format for the locale
	 */
	public static DateFormat getDateFormat(Ln ln) {
		DateFormat format = localeDateFormats.get(ln);
		if (format == null) {
			// English dates always print as four-digit year, month and day joined by hyphens.
			// Other languages use the locale's MEDIUM date style.
			if (ln == Ln.en) {
				format = dateDefaultInternational;
			} else {
				Locale locale = L.getLocale(ln);
				format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			}
			localeDateFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return datetime format for the locale
	 */
	public static DateFormat getDateTimeFormat(Ln ln) {
		DateFormat format = localeDatetimeFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// MEDIUM style for both the date and time parts. There is no English special case
			// here, so English datetimes follow the locale style, unlike `getDateFormat`.
			format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
			localeDatetimeFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @param type
	 * @return time format for the locale
	 */
	public static DateFormat getTimeFormat(Ln ln, int type) {
		// `type` is a `DateFormat` style constant such as `DateFormat.SHORT`. It goes straight to
		// `getTimeInstance` and also into the cache key.
		LnModeKey key = LnModeKey.get(ln, type);
		DateFormat format = localeTimeFormats.get(key);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			format = DateFormat.getTimeInstance(type, locale);
			localeTimeFormats.put(key, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return year format for the locale
	 */
	public static DateFormat getYearFormat(Ln ln) {
		DateFormat format = yearFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Four-digit year only.
			format = new SimpleDateFormat("yyyy", locale);
			yearFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return month (and year)format for the locale
	 */
	public static DateFormat getMonthFormat(Ln ln) {
		DateFormat format = monthFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Full month name followed by a two-digit year.
			format = new SimpleDateFormat("MMMM yy", locale);
			monthFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return month (without year) format for the locale
	 */
	public static DateFormat getMonthOnlyFormat(Ln ln) {
		DateFormat format = monthOnlyFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Full month name with no year.
			format = new SimpleDateFormat("MMMM", locale);
			monthOnlyFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return week format for the locale
	 */
	public static DateFormat getWeekInMonthFormat(Ln ln) {
		DateFormat format = weekOnlyFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// "W" prints the week number within the month.
			format = new SimpleDateFormat("W", locale);
			weekOnlyFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return day (with weekday) format for the locale
	 */
	public static DateFormat getDayFormat(Ln ln) {
		DateFormat format = dayFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Abbreviated weekday, two-digit day of month, then a literal dot.
			format = new SimpleDateFormat("EE dd.", locale);
			dayFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return short weekday format for the locale
	 */
	public static DateFormat getWeekdayShortFormat(Ln ln) {
		DateFormat format = weekdayShortFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Abbreviated weekday name only.
			format = new SimpleDateFormat("EE", locale);
			weekdayShortFormats.put(ln, format);
		}
		return format;
	}

	/**
	 * @param ln
	 * @return weekday format for the locale
	 */
	public static DateFormat getWeekdayFormat(Ln ln) {
		DateFormat format = weekdayFormats.get(ln);
		if (format == null) {
			Locale locale = L.getLocale(ln);
			// Full weekday name.
			format = new SimpleDateFormat("EEEE", locale);
			weekdayFormats.put(ln, format);
		}
		return format;
	}

	public static DateTimeFormatter getDateFormatForDateTime(Ln ln) {
		DateTimeFormatter formatter = dateFormatsForDateTime.get(ln);
		if (formatter == null) {
			// Reuses the java.text date format so both formatters share a pattern; for `Ln.en`,
			// "yyyy-MM-dd" carries over unchanged.
			DateFormat dateFormat = getDateFormat(ln);
			// The Joda formatter is built without a locale, so any text fields such as month names
			// follow Joda's default locale, not `ln`.
			formatter = DateTimeFormat.forPattern(((SimpleDateFormat) dateFormat).toPattern());
			dateFormatsForDateTime.put(ln, formatter);
		}
		return formatter;
	}

	public static SimpleDateFormat getForDateFormat(String format) {
		SimpleDateFormat sdf = customDateFormats.get(format);
		if (sdf == null) {
			// The single-argument constructor uses the default locale, so text fields in custom
			// patterns are not tied to a language.
			sdf = new SimpleDateFormat(format);
			customDateFormats.put(format, sdf);
		}
		return sdf;
	}

	public static SimpleDateFormat getForTimeFormat(String format) {
		SimpleDateFormat sdf = customTimeFormats.get(format);
		if (sdf == null) {
			// Built the same way as custom date patterns, but stored in the separate time cache.
			sdf = new SimpleDateFormat(format);
			customTimeFormats.put(format, sdf);
		}
		return sdf;
	}

}
