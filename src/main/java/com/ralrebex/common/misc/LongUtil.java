/*
 * Converts strings to Long values, returning null instead of throwing for null, empty, "null" or
 * unparsable text. The list and default-value variants build on that single-string parser. Joining
 * is handed to CollectionUtils, and equals compares two possibly-null Long values by their numeric
 * value.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LongUtil implements IUtil
{

    /**
     * Invalid entries are dropped rather than kept as null, so ["1", "x", "3"] yields [1, 3] and
     * the result can be shorter than the input.
     */
    public static List<Long> parseLongs(List<String> longStrings)
    {
        List<Long> result = new ArrayList<>();
        for (String longStr : longStrings)
        {
            Long parsed = parseLong(longStr);
            if (parsed != null)
            {
                result.add(parsed);
            }
        }
        return result;
    }

    public static Long parseLong(String str)
    {
        if (str == null || str.isEmpty())
        {
            return null;
        }

        if ("null".equals(str))
        {
            return null;
        }

        Long result = null;
        try
        {
            // Long.parseLong rejects surrounding spaces and out-of-range numbers, so " 5" or
            // "9223372036854775808" land in the catch and give null.
            result = Long.parseLong(str);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return result;
    }

    public static Long parseLong(String str, long defaultValue)
    {
        Long result = parseLong(str);
        if (result == null)
        {
            return defaultValue;
        }
        return result;
    }

    public static String joinWithComma(List<Long> list)
    {
        return CollectionUtils.joinWithComma(list);
    }

    public static String joinWithComma(Collection<Long> list)
    {
        return CollectionUtils.joinWithComma(list);
    }

    public static String joinLine(List<Long> list)
    {
        return CollectionUtils.joinLine(list);
    }

    /**
     * Check if two (potentially null-values) are equal.
     *
     * @param a
     *            Value1
     * @param b
     *            Value2
     * @return Equal?
     */
    public static boolean equals(final Long a, final Long b)
    {
        if (a == null && b == null)
        {
            return true;
        }

        if (a == null)
        {
            return false;
        }

        if (b == null)
        {
            return false;
        }

        // Unboxing is needed because == on two Long objects compares identity, not value.
        return a.longValue() == b.longValue();
    }

}
