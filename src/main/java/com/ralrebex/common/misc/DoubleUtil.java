package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DoubleUtil implements IUtil {

    private static Map<Locale, NumberFormat> locale2NumberFormat = new HashMap<Locale, NumberFormat>();

    private static NumberFormat formatKb;

    static {
        // Uses the JVM default locale, not an Ln, with one fraction digit; in English 1536.27
        // gives "1,536.3".
        formatKb = NumberFormat.getInstance();
        formatKb.setMaximumFractionDigits(1);
    }

    public static Double parseDouble(String str) {
        return parseDouble(str, null);
    }

    /**
     * Double.parseDouble ignores locale and only accepts '.' as the decimal point, so "1,5" yields
     * defaultValue. Null, empty and unparseable input all give defaultValue.
     */
    public static Double parseDouble(String str, Double defaultValue) {
        if (str == null || str.isEmpty()) {
            return defaultValue;
        }

        Double result = null;
        try {
            result = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

        return result;
    }
    
    public static Double parseDoubleLocal(String str, Ln ln) {
        if (ln == null) {
            Log.warning("Apply fallback for parse double", str);
            ln = Ln.en;
        }
        
        Locale locale = L.getLocale(ln);
        
        return parseDoubleLocal(str, ln, locale);
    }

    /**
     * Parses the String to a Double. If the format is not as required, it returns
     * null or 0.
     * 
     * @param str
     * @param ln
     * @param locale
     * @return Parsed double, or null, if parsing did not work.
     */
    public static Double parseDoubleLocal(String str, Ln ln, Locale locale) {
        if (str == null) {
            return null;
        }

        // The formatter follows locale while the validity check below follows ln, so both should
        // describe the same format.
        NumberFormat formatter = getFormatterForLocale(locale);

        Double result = null;
        try {
            // NOTE: this returns a long, if the value does not have decimal places
            Number parsed = formatter.parse(str);
            result = parsed.doubleValue();
        } catch (ParseException e) {
            // not parseable, result stays null
        }

        if (result == null) {
            return null;
        }

        // check separators and decimal places additionally
        boolean valid = isValidDouble(str, ln);
        // A string that parses but fails the check yields 0.0, not null. In English "1,23" parses
        // as 123, but its group separator is misplaced, so 0.0 is returned.
        if (!valid) {
            return 0.0;
        }

        return result;
    }

    /**
     * Renders a Double in a locale-specific format.
     * 
     * @param locale
     * @param value
     * @return
     */
    public static String renderLocal(Locale locale, Double value) {
        NumberFormat formatter = getFormatterForLocale(locale);
        return formatter.format(value);
    }

    /**
     * Compares the Double values in base and other, returns true if
     * other > base, else false.
     * 
     * @param base
     * @param other
     * @return
     */
    public static boolean isGreater(Object base, Object other) {
        // True only when other is strictly greater than base, e.g. isGreater(1.0, 2.0). Null on
        // either side gives false. Both arguments must be Double or the cast throws.
        if (base == null || other == null) {
            return false;
        }

        Double base1 = (Double) base;
        Double other2 = (Double) other;

        int result = base1.compareTo(other2);
        return result < 0;
    }

    /**
     * Compares the Double values in base and other, returns true if
     * other < base, else false.
     * 
     * @param base
     * @param other
     * @return
     */
    public static boolean isSmaller(Object base, Object other) {
        // Mirror of isGreater: true only when other is strictly smaller than base.
        if (base == null || other == null) {
            return false;
        }

        Double base1 = (Double) base;
        Double other2 = (Double) other;

        int result = base1.compareTo(other2);
        return result > 0;
    }

    public static String renderNoComma(double value) {
        // String.format uses the default locale and rounds half up without grouping, e.g. 2.5
        // gives "3".
        return String.format("%.0f", value);
    }

    public static String renderPercent(double value) {
        // Two decimals followed by a literal percent sign, e.g. 12.5 gives "12.50 %".
        return String.format("%.2f %%", value);
    }

    public static synchronized String renderKb(double value) {
        return formatKb.format(value) + " kb";
    }

    public static synchronized String renderMbKb(double value) {
        // Only values above 1024 switch to mb, e.g. 2048 gives "2 mb" while 1024 stays in kb.
        if (value > 1024.0) {
            double mb = value / 1024.0;
            return formatKb.format(mb) + " mb";
        }
        return formatKb.format(value) + " kb";
    }

    private static synchronized NumberFormat getFormatterForLocale(Locale locale) {
        // One formatter per locale is created on first use and kept; each caller gets its own copy.
        NumberFormat formatter = locale2NumberFormat.get(locale);
        if (formatter == null) {
            formatter = NumberFormat.getInstance(locale);
            locale2NumberFormat.put(locale, formatter);
        }
        return (NumberFormat) formatter.clone();
    }

    /**
     * Returns the number of decimal places for a double for a given locale
     * 
     * @param locale
     * @param value
     * @return
     */
    @Deprecated
    public static int anzahlNachkommastellen(Locale locale, double value) {
        NumberFormat formatter = getFormatterForLocale(locale);
        String doubleString = formatter.format(value);
        // The default formatter keeps at most 3 fraction digits, so the count is 0 to 3, e.g. 1.25
        // gives 2 and 7.0 gives 0.
        int index = doubleString.lastIndexOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());

        if (index == -1) {
            return 0;
        } else {
            doubleString = doubleString.substring(index + 1);
            return doubleString.length();
        }
    }

    /**
     * Determines whether a string representation is a valid double, taking into
     * account the given decimal separator and groups separator.
     * 
     * @param doubleString
     * @param ln 
     * @return
     */
    public static boolean isValidDouble(String doubleString, Ln ln) {
        String decimalSeparator = DecimalFormats.getDecimalSeparator(ln);
        String groupsSeparator = DecimalFormats.getGroupsSeparator(ln);

        // String.split takes a regex, where a bare "." would match any character; other separators
        // are passed as they are.
        if (".".equals(decimalSeparator)) {
            decimalSeparator = "\\" + decimalSeparator;
        }

        String[] parts = doubleString.split(decimalSeparator);

        String fullPart = null;
        // Only a string made of separators, e.g. ".", makes split return no parts, since trailing
        // empty strings are dropped.
        if (parts.length == 0) {
            // decimal separator only
            fullPart = doubleString;
        } else {
            fullPart = parts[0];
        }

        boolean hasValidGroups = isValidFullNumber(fullPart, groupsSeparator);
        if (!hasValidGroups) {
            return false;
        }

        if (parts.length > 1) {
            // has decimal places
            String decimalPart = parts[1];

            boolean validDecimals = RegexUtil.matches(decimalPart, "^[0-9]*$");
            if (!validDecimals) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reversing makes positions count from the units digit, so separators must sit at index 3, 7,
     * 11 and so on. A string without any separator passes.
     */
    public static boolean isValidFullNumber(String fullNumber, String groupsSeparator) {
        // validate that numbers with separators are correct
        // i.e. 12'344'555 or 12'455
        // not: 12'34

        String reverseFull = new StringBuilder(fullNumber).reverse().toString();
        int indexOfSeparatorExpected = 3;
        int currIndex = 0;
        while (true) {
            int index = reverseFull.indexOf(groupsSeparator, currIndex);
            if (index == -1) {
                // no further separator in the string
                break;
            }

            // check if separator is expected
            if (index != indexOfSeparatorExpected) {
                return false;
            }

            // Each further group adds three digits plus the separator itself.
            indexOfSeparatorExpected += 4;
            currIndex = index + 1;
        }

        return true;
    }

    public static boolean hasNachkommawerte(List<Double> values) {
        for (Double value : values) {
            // value % 1 is the fractional part, e.g. 2.5 gives 0.5, so any non-whole value returns
            // true.
            if (value % 1 != 0) {
                return true;
            }
        }
        return false;
    }

    public static Double getPercentageValue(Double value, Double maxValue) {
        // e.g. 25 of 200 gives 12.5. A maxValue of 0 follows double arithmetic and gives Infinity
        // or NaN.
        return value / maxValue * 100.0;
    }

    public static Double round(Double value, int places) {
        if (value == null) {
            return null;
        }

        // Scales, rounds to a long and scales back, e.g. 3.14159 with 2 places becomes 314.159,
        // then 314, then 3.14. Math.round rounds halves toward positive infinity.
        long factor = (long) Math.pow(10, places);
        value = value * factor;

        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    

}
