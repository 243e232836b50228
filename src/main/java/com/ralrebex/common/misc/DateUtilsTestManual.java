/*
 * Manual test without assertions that prints times, dates and rendered strings for every language
 * in L.Ln so a person can inspect locale formats. It fixes one instant, then loops over the
 * language values three times: first DateUtils.renderTime with each DateFormat style, then the JDK
 * DateFormat factories with the locale from L.getLocale for comparison, and finally the other
 * DateUtils render methods.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.Test;

public class DateUtilsTestManual {

	@Test
	public void testRenderInternational() {
		// 16 April 2016 at 02:19: a day above 12 keeps day and month distinguishable in the
		// output, and a single-digit hour shows whether it is padded.
		DateTime dateTime = new DateTime(2016, 4, 16, 2, 19);
		Date date = dateTime.toDate();

		System.out.println("------------ TIMES ------------\n");
		for (L.Ln ln : L.Ln.values()) {

			System.out.println("Sprache: " + ln);

			String result = DateUtils.renderTime(ln, DateFormat.SHORT, date);
			System.out.println("SHORT: " + result);

			result = DateUtils.renderTime(ln, DateFormat.DEFAULT, date);
			System.out.println("DEFAULT: " + result);

			result = DateUtils.renderTime(ln, DateFormat.MEDIUM, date);
			System.out.println("MEDIUM: " + result);

			result = DateUtils.renderTime(ln, DateFormat.LONG, date);
			System.out.println("LONG: " + result);

			result = DateUtils.renderTime(ln, DateFormat.FULL, date);
			System.out.println("FULL: " + result);

			System.out.println();
		}

		System.out.println("------------ DATE ------------\n");
		for (L.Ln ln : L.Ln.values()) {
			// These JDK formats are built straight from the language's Locale, to compare against
			// the DateUtils output in the other sections.
			Locale locale = L.getLocale(ln);

			System.out.println("Sprache: " + ln);

			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			System.out.println("DATE DEFAULT: " + dateFormat.format(date));

			dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			System.out.println("DATE MEDIUM: " + dateFormat.format(date));

			dateFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
			System.out.println("DATE FULL: " + dateFormat.format(date));

			dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
			System.out.println("DATETIME: " + dateFormat.format(date));

			dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
			System.out.println("TIME: " + dateFormat.format(date));

			System.out.println();
		}

		System.out.println("------------ RENDER ------------\n");
		for (L.Ln ln : L.Ln.values()) {
			System.out.println("Sprache: " + ln);

			System.out.println("renderDate: " + DateUtils.renderDate(ln, date));

			// renderDateInternational and renderDateForPersistence take no language argument, so
			// every pass hands them the same input.
			System.out.println("renderDateInternational: " + DateUtils.renderDateInternational(date));

			System.out.println("renderDatetime: " + DateUtils.renderDatetime(ln, date));

			System.out.println("renderDateForPersistence: " + DateUtils.renderDateForPersistence(date));

			System.out.println("renderDateForDatepicker: " + DateUtils.renderDateForDatepicker(dateTime));

			System.out.println();
		}

	}

}
