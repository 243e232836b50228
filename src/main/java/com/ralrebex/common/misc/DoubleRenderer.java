/*
 * Formats Double values for display, either for a given Ln through NumberFormat instances cached
 * in three static maps, or in English through two formatters set up once in the static
 * initializer. The maps differ only in grouping and maximum fraction digits. Every public method
 * is static synchronized, so all callers share the class lock; this guards the HashMap
 * check-then-put and the shared NumberFormat instances, which are not thread-safe.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formatters are built on first use, one per Ln, and then reused. A null value renders as "" and a
 * null Ln falls back to Ln.en.
 */
public class DoubleRenderer {

    private static final int MAXIMUM_FRACTION_LEN = 20;

    private static final int DIGITS_2 = 2;

    /**
     * Keyed by Ln rather than Locale, so L.getLocale runs only once per Ln for this map.
     */
    private static Map<Ln, NumberFormat> formatsAllDigitsWithGroups = new HashMap<Ln, NumberFormat>();

    private static Map<Ln, NumberFormat> formats2DigitsWithGroups = new HashMap<Ln, NumberFormat>();

    private static Map<Ln, NumberFormat> formats2DigitsNoGroups = new HashMap<Ln, NumberFormat>();

    private static NumberFormat format0DigitsEn;

    private static NumberFormat formatAllDigitsNoGroupsEn;

    static {
        format0DigitsEn = NumberFormat.getNumberInstance(Locale.ENGLISH);
        format0DigitsEn.setGroupingUsed(true);
        format0DigitsEn.setMaximumFractionDigits(0);

        formatAllDigitsNoGroupsEn = NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatAllDigitsNoGroupsEn.setGroupingUsed(false);
        // NumberFormat keeps only 3 fraction digits by default, so 0.12345 would print as "0.123";
        // a limit of 20 keeps the digits.
        formatAllDigitsNoGroupsEn.setMaximumFractionDigits(MAXIMUM_FRACTION_LEN);
    }

    /**
     * Both the lookup-then-put and the format call run under the class lock. Without it, two
     * threads could build duplicate formatters or corrupt the HashMap.
     */
    public static synchronized String renderAllDigits(Double value, Ln ln) {
        if (value == null) {
            return "";
        }

        if (ln == null) {
            ln = Ln.en;
        }

        NumberFormat format = formatsAllDigitsWithGroups.get(ln);
        if (format == null) {
            format = NumberFormat.getInstance(L.getLocale(ln));
            format.setGroupingUsed(true);
            // The minimum fraction digits stay at 0, so whole values print without a fraction,
            // e.g. 5.0 gives "5" and 1234.5 gives "1,234.5" in English.
            format.setMaximumFractionDigits(MAXIMUM_FRACTION_LEN);

            formatsAllDigitsWithGroups.put(ln, format);
        }

        return format.format(value);
    }

    public static synchronized String render2Digits(Double value, Ln ln) {
        if (value == null) {
            return "";
        }

        if (ln == null) {
            ln = Ln.en;
        }

        NumberFormat format = formats2DigitsWithGroups.get(ln);
        if (format == null) {
            format = NumberFormat.getInstance(L.getLocale(ln));
            format.setGroupingUsed(true);
            // Rounds to at most two fraction digits and drops trailing zeros, e.g. 3.14159 gives
            // "3.14" and 2.5 gives "2.5" in English.
            format.setMaximumFractionDigits(DIGITS_2);

            formats2DigitsWithGroups.put(ln, format);
        }

        return format.format(value);
    }

    public static synchronized String render2DigitsNoGroups(Double value, Ln ln) {
        if (value == null) {
            return "";
        }

        if (ln == null) {
            ln = Ln.en;
        }

        NumberFormat format = formats2DigitsNoGroups.get(ln);
        if (format == null) {
            format = NumberFormat.getInstance(L.getLocale(ln));
            // Turning grouping off is the only difference from render2Digits, e.g. 1234.567 gives
            // "1234.57" instead of "1,234.57" in English.
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(DIGITS_2);

            formats2DigitsNoGroups.put(ln, format);
        }

        return format.format(value);
    }

    /**
     * Rounds to whole numbers with English grouping, e.g. 1234.6 gives "1,235".
     */
    public static synchronized String render0DigitsEn(Double value) {
        if (value == null) {
            return "";
        }
        return format0DigitsEn.format(value);
    }
    
    /**
     * Uses the static English formatter with grouping off, e.g. 12345.678 gives "12345.678"
     * whatever the caller's language.
     */
    public static synchronized String renderAllDigitsNoGroupsEn(Double value) {
        if (value == null) {
            return "";
        }
        return formatAllDigitsNoGroupsEn.format(value);
    }

}
