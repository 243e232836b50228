/*
 * Unit tests pinning DateUtils behaviour: interval overlap with inclusive bounds and null as an
 * open end, truncation of a timestamp to the start of its year, month, week, day or hour,
 * two-digit-year parsing with and without user-input interpretation, German time rendering,
 * same-day checks, end-of-day computation and a plausibility bound on epoch millis. Each test
 * builds Joda DateTime values in the JVM default time zone and converts them with toDate where a
 * java.util.Date API is under test.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;

import java.util.Date;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void testOverlapsIntervallGeschlossen() {

		// The reference interval spans 2010 from Jan 1 to Dec 31, each at 01:01:01; the ranges
		// below lie inside it, across its start and fully outside it.
		DateTime intervallStart = new DateTime(2010, 1, 1, 1, 1, 1);
		DateTime intervallEnde = new DateTime(2010, 12, 31, 1, 1, 1);

		// Bereich enthalten
		DateTime von = new DateTime(2010, 2, 1, 1, 1, 1);
		DateTime bis = new DateTime(2010, 3, 1, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// Bereich ragt vorne raus
		von = new DateTime(2009, 2, 1, 1, 1, 1);
		bis = new DateTime(2010, 3, 1, 1, 1, 1);
		// A range that starts before the interval still overlaps once its end falls inside it.
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// Ohne Ueberlappung 1
		von = new DateTime(2009, 2, 1, 1, 1, 1);
		bis = new DateTime(2009, 3, 1, 1, 1, 1);
		Assert.assertFalse(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// Ohne Ueberlappung 2
		von = new DateTime(2012, 2, 1, 1, 1, 1);
		bis = new DateTime(2012, 3, 1, 1, 1, 1);
		Assert.assertFalse(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));
	}

	@Test
	public void testOverlapsIntervallgrenzen() {
		DateTime intervallStart = new DateTime(2010, 1, 1, 1, 1, 1);
		DateTime intervallEnde = new DateTime(2010, 12, 31, 1, 1, 1);

		// This range starts exactly at the interval end, and the assertion shows that this
		// boundary is inclusive.
		DateTime von = new DateTime(2010, 12, 31, 1, 1, 1);
		DateTime bis = new DateTime(2011, 3, 3, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// One second past the interval end no longer overlaps, so the comparison is exact to the
		// second, not per day.
		von = new DateTime(2010, 12, 31, 1, 1, 2);
		bis = new DateTime(2011, 3, 3, 1, 1, 1);
		Assert.assertFalse(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));
	}

	@Test
	public void testOverlapsIntervallVorneOffen() {
		// A null start leaves the interval open to the past, so a range that ends on or before
		// 2010-12-31 overlaps, even the 2009 range below.
		DateTime intervallStart = null;
		DateTime intervallEnde = new DateTime(2010, 12, 31, 1, 1, 1);

		// ohne Ueberlappung
		DateTime von = new DateTime(2011, 3, 3, 1, 1, 1);
		DateTime bis = new DateTime(2011, 4, 3, 1, 1, 1);
		Assert.assertFalse(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		von = new DateTime(2009, 3, 3, 1, 1, 1);
		bis = new DateTime(2009, 4, 3, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		von = new DateTime(2010, 3, 3, 1, 1, 1);
		bis = new DateTime(2011, 4, 3, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// Nullwerte fuer Rangeende
		von = new DateTime(2010, 3, 3, 1, 1, 1);
		// A null range end means open to the future; it overlaps when its start lies at or before
		// the interval end, as 2010-03-03 does and 2011-03-03 does not.
		bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// Nullwerte fuer Rangeende
		von = new DateTime(2011, 3, 3, 1, 1, 1);
		bis = null;
		Assert.assertFalse(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		von = new DateTime(2010, 3, 3, 1, 1, 1);
		bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));
	}

	@Test
	public void testOverlapsIntervallHintenOffen() {
		DateTime intervallStart = new DateTime(2010, 1, 1, 1, 1, 1);
		// With a null interval end, a range overlaps if it starts at or after 2010-01-01,
		// including one starting exactly on the start instant and one lying wholly in 2011.
		DateTime intervallEnde = null;

		DateTime von = new DateTime(2010, 3, 3, 1, 1, 1);
		DateTime bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		von = new DateTime(2010, 1, 1, 1, 1, 1);
		bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		von = new DateTime(2011, 1, 1, 1, 1, 1);
		bis = new DateTime(2011, 2, 1, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

	}

	@Test
	public void testOverlapsIntervallSpecial() {
		DateTime intervallStart = new DateTime(2010, 1, 1, 1, 1, 1);
		DateTime intervallEnde = null;

		// With both range bounds null the range is unbounded, so it overlaps whether or not the
		// interval has a start.
		DateTime von = null;
		DateTime bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		intervallStart = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));
	}

	@Test
	public void testOverlapsIntervallMisc() {
		DateTime intervallStart = new DateTime(2010, 1, 1, 1, 1, 1);
		DateTime intervallEnde = null;

		DateTime von = new DateTime(2010, 5, 1, 1, 1, 1);
		DateTime bis = null;
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));

		// An open-ended range that begins in 2009, before the interval start, still overlaps
		// because both run on without end.
		von = new DateTime(2009, 5, 1, 1, 1, 1);
		Assert.assertTrue(DateUtils.overlapsInterval(intervallStart, intervallEnde, von, bis));
	}

	@Test
	public void testTimeKey() {
		DateTime time1 = new DateTime(2010, 3, 4, 5, 6, 7);
		// time2 differs from time1 only by 8 ms; both must give the same year key, so milliseconds
		// are dropped as well.
		DateTime time2 = new DateTime(2010, 3, 4, 5, 6, 7, 8);
		DateTime startOfYear = new DateTime(2010, 1, 1, 0, 0, 0, 0);
		DateTime startOfMonth = new DateTime(2010, 3, 1, 0, 0, 0, 0);
		DateTime startOfDay = new DateTime(2010, 3, 4, 0, 0, 0, 0);
		// withDayOfWeek(1) is Monday in Joda's ISO chronology; 2010-03-04 is a Thursday, so the
		// expected week key is Monday 2010-03-01 at midnight.
		DateTime startOfWeek = new DateTime(2010, 3, 4, 0, 0, 0, 0).withDayOfWeek(1);
		DateTime startOfHour = new DateTime(2010, 3, 4, 5, 0, 0, 0);

		DateTime key1 = DateUtils.createTimeRangeKey(time1, DateUtils.TimeRange.Year);
		DateTime key2 = DateUtils.createTimeRangeKey(time2, DateUtils.TimeRange.Year);
		Assert.assertEquals(startOfYear, key1);
		Assert.assertEquals(startOfYear, key2);

		DateTime keyMonth = DateUtils.createTimeRangeKey(time2, DateUtils.TimeRange.Month);
		Assert.assertEquals(startOfMonth, keyMonth);

		DateTime keyWeek = DateUtils.createTimeRangeKey(time2, DateUtils.TimeRange.Week);
		Assert.assertEquals(startOfWeek, keyWeek);

		DateTime keyDay = DateUtils.createTimeRangeKey(time2, DateUtils.TimeRange.Day);
		Assert.assertEquals(startOfDay, keyDay);

		DateTime keyHour = DateUtils.createTimeRangeKey(time2, DateUtils.TimeRange.Hour);
		Assert.assertEquals(startOfHour, keyHour);
	}

	@Test
	public void testParseDateLocal_jahr_zweistellig() {
		// parseDateLocal keeps the year as typed, so "16" becomes year 16, not 2016.
		DateTime parsed = DateUtils.parseDateLocal(L.Ln.de, "8.6.16");
		Assert.assertEquals(16, parsed.getYear()); // just a number
	}

	@Test
	public void testParseDateTimeLocalUserInput_jahr_vierstellig() {
		// The user-input variant turns the same two-digit year 16 into 2016.
		Date parsed = DateUtils.parseDateLocalUserInput(L.Ln.de, "8.6.16");
		DateTime dateTime = new DateTime(parsed);
		Assert.assertEquals(2016, dateTime.getYear()); // no just a number, interpret as 2016
	}

	@Test
	public void testRenderTime() {
		// German short time is expected as zero-padded 24-hour output: 3:04 a.m. renders as 03:04.
		String rendered = DateUtils.renderTime(L.Ln.de, new DateTime(2017, 1, 2, 3, 4).toDate());
		Assert.assertEquals("03:04", rendered);
	}

	@Test
	public void testIsInDay() {
		DateTime time1 = new DateTime(2017, 1, 1, 13, 6, 2);
		DateTime time2 = new DateTime(2017, 1, 2, 13, 6, 2);
		// day1 and time1 share a calendar date but differ in hour, so isInDay compares dates only;
		// day2 and time2 show that different dates are rejected.
		DateTime day1 = new DateTime(2017, 1, 1, 1, 6, 2);
		DateTime day2 = new DateTime(2017, 1, 5, 1, 6, 2);

		Assert.assertTrue(DateUtils.isInDay(day1.toDate(), time1.toDate()));
		Assert.assertFalse(DateUtils.isInDay(day1.toDate(), time2.toDate()));
		Assert.assertFalse(DateUtils.isInDay(day2.toDate(), time2.toDate()));
	}

	@Test
	public void testGetEndOfDay() {
		DateTime time1 = new DateTime(2017, 1, 3, 1, 6, 2);
		// End of day is the last millisecond, 23:59:59.999, on the same date as the input.
		DateTime endToCompare = new DateTime(2017, 1, 3, 23, 59, 59, 999);

		DateTime endOfDay = DateUtils.getEndOfDay(time1.toDate());

		Assert.assertEquals(endToCompare, endOfDay);
	}

	@Test
	public void testIsValidDateForNow() {
		// Epoch zero and the current instant count as valid; year 3001 and later are rejected, so
		// the cut-off lies somewhere before 3001.
		Assert.assertTrue(DateUtils.isValidDateForNow(0l));
		Assert.assertTrue(DateUtils.isValidDateForNow(new Date().getTime()));
		Assert.assertFalse(DateUtils.isValidDateForNow(new DateTime(3001, 1, 1, 0, 0, 0, 0).getMillis()));
		Assert.assertFalse(DateUtils.isValidDateForNow(new DateTime(4000, 1, 1, 0, 0, 0, 0).getMillis()));
		Assert.assertFalse(DateUtils.isValidDateForNow(new DateTime(20000, 1, 1, 0, 0, 0, 0).getMillis()));
	}
}
