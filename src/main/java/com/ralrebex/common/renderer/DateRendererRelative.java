/*
 * Produces a readable distance between a reference time and a date, as counts with unit names
 * joined by ", ", plus a localized "in" or "before" prefix. renderDateRelative gets a
 * DateDifference from DateDifferenceUtil, and renderDateDifference picks the largest non-zero
 * scale. The chosen helper builds the text through add and addValue using the singular and plural
 * key tables. Helpers that return a single word, such as tomorrow or today, set the difference's
 * absolute flag, which renderDateRelative checks afterwards to drop the prefix.
 */
package com.ralrebex.common.renderer;

import com.ralrebex.common.date.DateConstants.RelativeScope;
import com.ralrebex.common.date.DateDifference;
import com.ralrebex.common.date.DateDifferenceUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils.TimeRange;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Getting a relative time string. I.e. e.g. 2 days, 5 hours, 30 minutes
 */
public class DateRendererRelative {

    public static String renderDateRelative(DateTime refDate, DateTime dateTime, RelativeScope scope, Ln ln) {
        DateDifference difference = DateDifferenceUtil.toDuration(refDate, dateTime);
        // This must run before the prefix check, because the helpers may set the absolute flag on
        // this same difference object.
        String valuesStr = renderDateDifference(difference, scope, ln);

        String prefix = "";
        if (!difference.isAbsoluteValue()) {
            if (difference.isInFuture()) {
                prefix = L.getSpace(ln, "TimeIn");
            } else {
                prefix = L.getSpace(ln, "TimeBefore");
            }
        }

        return prefix + valuesStr;
    }

    private static String renderDateDifference(DateDifference difference, RelativeScope scope, Ln ln) {

        // Scales are tried largest first. Weeks count only from 3 upward, so 1 or 2 weeks with no
        // months fall to the days branch and are rendered from getDaysAbsolute.
        if (difference.getYears() > 0) {
            return getYearDiff(difference, ln);

        } else if (difference.getMonths() > 0) {
            return getMonthDiff(difference, ln);

        } else if (difference.getWeeks() >= 3) {
            return getWeeksDiff(difference, ln);

        } else if (difference.getDaysAbsolute() > 0) {
            return getDaysDiff(difference, ln);

        } else {
            return getBelowOneDay(difference, scope, ln);
        }
    }

    public static String getYearDiff(DateDifference difference, Ln ln) {
        StringBuilder sb = new StringBuilder();
        // Zero units are skipped by addValue; for example, 1 year, 0 months, 0 weeks and 3 days
        // renders only the year and day parts.
        add(difference, TimeRange.Year, ln, sb);
        add(difference, TimeRange.Month, ln, sb);
        add(difference, TimeRange.Week, ln, sb);
        add(difference, TimeRange.Day, ln, sb);
        return sb.toString();
    }

    public static String getMonthDiff(DateDifference difference, Ln ln) {
        StringBuilder sb = new StringBuilder();
        add(difference, TimeRange.Month, ln, sb);
        add(difference, TimeRange.Week, ln, sb);
        add(difference, TimeRange.Day, ln, sb);
        return sb.toString();
    }

    public static String getWeeksDiff(DateDifference difference, Ln ln) {
        StringBuilder sb = new StringBuilder();
        // Only whole weeks are shown here; any leftover days are not rendered.
        add(difference, TimeRange.Week, ln, sb);
        return sb.toString();
    }

    public static String getDaysDiff(DateDifference difference, Ln ln) {
        boolean future = difference.isInFuture();
        int days = difference.getDaysAbsolute();
        // One and two days get dedicated words instead of a count, and marking the value absolute
        // suppresses the in/before prefix.
        if (days == 2) {
            difference.setIsAbsoluteValue(true);
            if (future) {
                return L.get(ln, "TimeDayAfterTomorrow");
            } else {
                return L.get(ln, "TimeDayBeforeYesterday");
            }
        } else if (days == 1) {
            difference.setIsAbsoluteValue(true);
            if (future) {
                return L.get(ln, "TimeTomorrow");
            } else {
                return L.get(ln, "TimeYesterday");
            }
        } else {
            // Three or more days are shown as a count with the day unit keys.
            StringBuilder sb = new StringBuilder();
            add(difference, TimeRange.DaysAbsolute, ln, sb);
            return sb.toString();
        }
    }

    private static String getBelowOneDay(DateDifference difference, RelativeScope scope, Ln ln) {
        StringBuilder sb = new StringBuilder();
        // A null scope counts as DAYS, so the day-scoped call from DateRenderer always gets the
        // today text for differences under one day.
        if (scope == null || scope == RelativeScope.DAYS) {
            difference.setIsAbsoluteValue(true);
            return L.get(ln, "TimeToday");
        } else {
            if (difference.isZeroDifference()) {
                difference.setIsAbsoluteValue(true);
                return L.get(ln, "TimeNow");
            }
            // Finer scopes list hours, minutes and seconds, skipping zero parts.
            add(difference, TimeRange.Hour, ln, sb);
            add(difference, TimeRange.Minute, ln, sb);
            add(difference, TimeRange.Second, ln, sb);
            return sb.toString();
        }
    }

    private static void add(DateDifference difference, TimeRange range, Ln ln, StringBuilder sb) {
        long value = difference.get(range);
        addValue(range, value, ln, sb);
    }

    private static void addValue(TimeRange range, long value, Ln ln, StringBuilder sb) {
        // Zero parts are omitted entirely, and the ", " separator is added only after something
        // has already been written.
        if (value == 0) {
            return;
        }

        String text = null;
        // A value of 1 selects the singular key, and larger values select the plural key.
        if (value == 1) {
            text = L.get(ln, languageKeysSingular.get(range));
        } else if (value > 1) {
            text = L.get(ln, languageKeysPlural.get(range));
        }

        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(value);
        sb.append(" ");
        sb.append(text);
    }

    /**
     * Day and DaysAbsolute share the same keys. Every TimeRange the helpers here pass to add has
     * an entry in both maps.
     */
    private static Map<TimeRange, String> languageKeysSingular = new HashMap<TimeRange, String>();
    private static Map<TimeRange, String> languageKeysPlural = new HashMap<TimeRange, String>();
    static {
        languageKeysSingular.put(TimeRange.Year, "TimeYear");
        languageKeysSingular.put(TimeRange.Month, "TimeMonth");
        languageKeysSingular.put(TimeRange.Week, "TimeWeek");
        languageKeysSingular.put(TimeRange.Day, "TimeDay");
        languageKeysSingular.put(TimeRange.DaysAbsolute, "TimeDay");
        languageKeysSingular.put(TimeRange.Hour, "TimeHour");
        languageKeysSingular.put(TimeRange.Minute, "TimeMinute");
        languageKeysSingular.put(TimeRange.Second, "TimeSecond");

        languageKeysPlural.put(TimeRange.Year, "TimeYears");
        languageKeysPlural.put(TimeRange.Month, "TimeMonths");
        languageKeysPlural.put(TimeRange.Week, "TimeWeeks");
        languageKeysPlural.put(TimeRange.Day, "TimeDays");
        languageKeysPlural.put(TimeRange.DaysAbsolute, "TimeDays");
        languageKeysPlural.put(TimeRange.Hour, "TimeHours");
        languageKeysPlural.put(TimeRange.Minute, "TimeMinutes");
        languageKeysPlural.put(TimeRange.Second, "TimeSeconds");
    }

}
