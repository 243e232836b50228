/*
 * Maps the and and or connectors to the strings "and" and "or" and back again. getConnector scans
 * both entries and compares case-sensitively, so an unknown string, a different case or null
 * yields null, as does getModeString for a connector with no entry.
 */
package com.ralrebex.data.filter.info;

import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;

import java.util.HashMap;
import java.util.Map.Entry;

public class FilterGroupInfo
{
    private static final HashMap<FilterConnector, String> modeKeys;

    static
    {
        modeKeys = new HashMap<FilterConnector, String>();
        modeKeys.put(FilterConnector.and, "and");
        modeKeys.put(FilterConnector.or, "or");
    }

    public static String getModeString(FilterConnector connector)
    {
        return modeKeys.get(connector);
    }

    public static FilterConnector getConnector(String connectorStr)
    {
        for (Entry<FilterConnector, String> entry : modeKeys.entrySet())
        {
            if (entry.getValue().equals(connectorStr))
            {
                return entry.getKey();
            }
        }
        return null;
    }
}
