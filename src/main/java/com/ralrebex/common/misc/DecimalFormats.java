/*
 * Gives the decimal and grouping separators of the locale obtained for a key as one-character
 * strings. A DecimalFormat is built only on the first request per key, and its result is kept in a
 * static map.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Formats for decimals with point and comma. 
 */
public class DecimalFormats {

    private static Map<Ln, String> decimalSeparators = new HashMap<Ln, String>();

    private static Map<Ln, String> groupsSeparators = new HashMap<Ln, String>();
    
    public static String getDecimalSeparator(Ln ln) {
        String value = decimalSeparators.get(ln);
        // A missing entry means the key has not been seen yet; stored values are never null, so
        // later calls return the cached string.
        if (value == null) {
            DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(L.getLocale(ln));
            value = "" + format.getDecimalFormatSymbols().getDecimalSeparator();
            decimalSeparators.put(ln, value);
        }
        return value;
    }
    
    public static String getGroupsSeparator(Ln ln) {
        String value = groupsSeparators.get(ln);
        if (value == null) {
            DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(L.getLocale(ln));
            value = "" + format.getDecimalFormatSymbols().getGroupingSeparator();
            groupsSeparators.put(ln, value);
        }
        return value;
    }

}
