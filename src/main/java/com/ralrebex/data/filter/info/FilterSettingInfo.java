/*
 * Converts filter modes to and from their key strings and supplies per-Ln display text for each
 * mode. The key map is fixed in the static block. Display text is built lazily, one map per Ln
 * value, on the first getModeDisplayString call for that value, and is reused on later calls.
 */
package com.ralrebex.data.filter.info;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class FilterSettingInfo
{
    /**
     * The map has no entry for disabled, so getModeString(disabled) returns null, and so does
     * getModeForString for any string not listed here.
     */
    private static final HashMap<FilterMode, String> filterModeKeys;

    private static final Map<Ln, Map<FilterMode, String>> modeDisplayStrings;
    
    static
    {
        filterModeKeys = new HashMap<FilterMode, String>();
        modeDisplayStrings = new HashMap<Ln, Map<FilterMode, String>>();
        filterModeKeys.put(FilterMode.none, "none");
        filterModeKeys.put(FilterMode.equals, "equals");
        filterModeKeys.put(FilterMode.notEquals, "notEquals");
        filterModeKeys.put(FilterMode.contains, "contains");
        filterModeKeys.put(FilterMode.containsNone, "containsNone");
        filterModeKeys.put(FilterMode.containsOne, "containsOne");
        filterModeKeys.put(FilterMode.in, "in");
        filterModeKeys.put(FilterMode.range, "range");
        filterModeKeys.put(FilterMode.equalGreater, "equalGreater");
        filterModeKeys.put(FilterMode.equalSmaller, "equalSmaller");
        filterModeKeys.put(FilterMode.greater, "greater");
        filterModeKeys.put(FilterMode.smaller, "smaller");
        filterModeKeys.put(FilterMode.startsWith, "startsWith");
        filterModeKeys.put(FilterMode.endsWith, "endsWith");
    }
    
    /**
     * Performs a linear scan over the entries with a case-sensitive comparison; null text matches
     * nothing because none of the stored values is null.
     */
    public static FilterMode getModeForString(String text)
    {
        for (Entry<FilterMode, String> entry : filterModeKeys.entrySet())
        {
            if (entry.getValue().equals(text))
            {
                return entry.getKey();
            }
        }
        
        return null;
    }
    
    public static String getModeString(FilterMode filterMode)
    {
        return filterModeKeys.get(filterMode);
    }

    /**
     * Synchronized so that the check, fill and put on the shared HashMap cache cannot interleave
     * between threads; without it, two callers could build maps for the same Ln at once or corrupt
     * the map. The inner map is filled before it is put, so a cached map is always complete. Modes
     * none and disabled have no display text and return null.
     */
    public static synchronized String getModeDisplayString(Ln ln, FilterMode filterMode)
    {
        Map<FilterMode, String> languageStrings = modeDisplayStrings.get(ln);
        if (languageStrings == null)
        {
            languageStrings = new HashMap<FilterMode, String>();
            initLanguageStrings(ln, languageStrings);
            modeDisplayStrings.put(ln, languageStrings);
        }

        return languageStrings.get(filterMode);
    }

    private static void initLanguageStrings(Ln ln, Map<FilterMode, String> languageStrings)
    {
        languageStrings.put(FilterMode.equals, L.get(ln, "L_OPERATION_IS"));
        languageStrings.put(FilterMode.notEquals, L.get(ln, "L_OPERATION_IS_NOT"));
        languageStrings.put(FilterMode.equalGreater, L.get(ln, "L_OPERATION_EQUAL_GREATER"));
        languageStrings.put(FilterMode.equalSmaller, L.get(ln, "L_OPERATION_EQUAL_SMALLER"));
        languageStrings.put(FilterMode.greater, L.get(ln, "L_OPERATION_GREATER"));
        languageStrings.put(FilterMode.smaller, L.get(ln, "L_OPERATION_SMALLER"));

        languageStrings.put(FilterMode.contains, L.get(ln, "L_OPERATION_CONTAINS"));
        languageStrings.put(FilterMode.containsNone, L.get(ln, "L_OPERATION_CONTAINS_NONE"));
        languageStrings.put(FilterMode.containsOne, L.get(ln, "L_OPERATION_CONTAINS_ONE"));

        // FilterMode.in gets this fixed literal for every Ln, rather than a result from L.get.
        languageStrings.put(FilterMode.in, "in list");
        languageStrings.put(FilterMode.range, L.get(ln, "L_OPERATION_RANGE"));
        languageStrings.put(FilterMode.startsWith, L.get(ln, "L_OPERATION_STARTS_WITH"));
        languageStrings.put(FilterMode.endsWith, L.get(ln, "L_OPERATION_ENDS_WITH"));
    }

}
