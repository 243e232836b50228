/*
 * Keeps one Collator per language, created on first request from that language's locale and
 * returned again for later calls with the same language. Collators compare strings by locale rules
 * rather than by raw character codes.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;

import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

/**
 * Comparator utils
 */
public class ComparatorUtils {

    private static Map<Ln, Collator> NATURAL_COMPARATORS;

    static {
	NATURAL_COMPARATORS = new HashMap<Ln, Collator>();
    }

    public static Collator getNaturalComparator(Ln ln) {
	Collator found = NATURAL_COMPARATORS.get(ln);
	if (found == null) {
	    // The cache stores the instance without copying it, so every caller asking for the same
	    // language receives the same object.
	    found = Collator.getInstance(L.getLocale(ln));
	    NATURAL_COMPARATORS.put(ln, found);
	}
	return found;
    }

}
