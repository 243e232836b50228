/*
 * Translates filter modes and connectors between integer codes, the OPERATION_ and CONNECTOR_TYPE_
 * constant names, and display text. Four static maps are filled once by init from the static
 * block. Every lookup method is a plain map get, so an unmapped code, mode or connector yields
 * null. The three FILTER_OPERATION_ constants are read from those maps, so they are set only after
 * init has run.
 */
package com.ralrebex.data.filter.info;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;

import java.util.HashMap;
import java.util.Map;

public class FilterDefInfo
{
    /**
     * Maps an integer code to a mode, so codes with no entry, such as 2 or 4, make
     * getJavascriptFilterMode return null. These map fields must stay declared above the static
     * block: static initializers run in text order, and if the fields were moved below it they
     * would still be null when init writes to them.
     */
    private static Map<Integer, FilterMode> jsOperationConstantsInts = new HashMap<Integer, FilterMode>();

    private static Map<Integer, FilterConnector> jsConnectorIntConstants = new HashMap<Integer, FilterConnector>();

    /**
     * FilterMode.none and FilterMode.in have no entry here, so getJavascriptContant returns null
     * for them.
     */
    private static Map<FilterMode, String> jsOperationConstants = new HashMap<FilterMode, String>();

    private static Map<FilterConnector, String> jsConnectorConstants = new HashMap<FilterConnector, String>();

    /**
     * These are the keys of jsConnectorIntConstants: getConnector(0) gives or, getConnector(1)
     * gives and, and any other number gives null.
     */
    private static final int CONNECTOR_OR = 0;

    private static final int CONNECTOR_AND = 1;

    public static final String RANGE_SEPARATOR_STRING = ";;;";

    public static final String FILTER_OPERATION_IS;

    public static final String FILTER_OPERATION_CONTAINS;

    public static final String FILTER_OPERATION_CONTAINS_ONE;


    /**
     * init must run first, because the three constants below read the maps it fills and would
     * otherwise be null.
     */
    static
    {
        init();

        FILTER_OPERATION_IS = getJavascriptContant(FilterMode.equals);
        FILTER_OPERATION_CONTAINS = getJavascriptContant(FilterMode.contains);
        FILTER_OPERATION_CONTAINS_ONE = getJavascriptContant(FilterMode.containsOne);
    }

    /**
     * The int is boxed for the map lookup; for example, 5 gives range, 99 gives disabled and 2
     * gives null.
     */
    public final static FilterMode getJavascriptFilterMode(int nr)
    {
        return jsOperationConstantsInts.get(nr);
    }

    public final static FilterConnector getConnector(int nr)
    {
        return jsConnectorIntConstants.get(nr);
    }

    public final static String getJavascriptContant(FilterMode mode)
    {
        return jsOperationConstants.get(mode);
    }

    public final static String getJavascriptContant(FilterConnector connector)
    {
        return jsConnectorConstants.get(connector);
    }

    /**
     * Only and and or have text here; any other connector, including null, returns null.
     */
    public final static String getConnectorDisplayText(Ln ln, FilterConnector connector)
    {
        if (connector == FilterConnector.and)
        {
            return L.get(ln, "FilterAnd");
        }
        if (connector == FilterConnector.or)
        {
            return L.get(ln, "FilterOr");
        }
        return null;
    }

    private static void init()
    {
        jsOperationConstantsInts.put(0, FilterMode.equals);
        jsOperationConstantsInts.put(1, FilterMode.contains);
        jsOperationConstantsInts.put(3, FilterMode.notEquals);
        jsOperationConstantsInts.put(5, FilterMode.range);
        jsOperationConstantsInts.put(6, FilterMode.equalGreater);
        jsOperationConstantsInts.put(7, FilterMode.equalSmaller);
        jsOperationConstantsInts.put(8, FilterMode.greater);
        jsOperationConstantsInts.put(9, FilterMode.smaller);

        jsOperationConstantsInts.put(15, FilterMode.startsWith);
        jsOperationConstantsInts.put(16, FilterMode.endsWith);

        jsOperationConstantsInts.put(17, FilterMode.containsNone);
        jsOperationConstantsInts.put(18, FilterMode.containsOne);

        jsOperationConstantsInts.put(99, FilterMode.disabled);

        jsConnectorIntConstants.put(CONNECTOR_OR, FilterConnector.or);
        jsConnectorIntConstants.put(CONNECTOR_AND, FilterConnector.and);

        jsOperationConstants.put(FilterMode.equals, "OPERATION_IS");
        jsOperationConstants.put(FilterMode.notEquals, "OPERATION_IS_NOT");
        jsOperationConstants.put(FilterMode.contains, "OPERATION_CONTAINS");
        jsOperationConstants.put(FilterMode.containsNone, "OPERATION_CONTAINS_NOT");
        jsOperationConstants.put(FilterMode.containsOne, "OPERATION_CONTAINS_ONE");
        jsOperationConstants.put(FilterMode.equalGreater, "OPERATION_EQUAL_GREATER");
        jsOperationConstants.put(FilterMode.equalSmaller, "OPERATION_EQUAL_SMALLER");
        jsOperationConstants.put(FilterMode.greater, "OPERATION_GREATER");
        jsOperationConstants.put(FilterMode.smaller, "OPERATION_SMALLER");
        jsOperationConstants.put(FilterMode.range, "OPERATION_RANGE");
        jsOperationConstants.put(FilterMode.startsWith, "OPERATION_STARTS_WITH");
        jsOperationConstants.put(FilterMode.endsWith, "OPERATION_ENDS_WITH");
        jsOperationConstants.put(FilterMode.disabled, "OPERATION_DISABLED");

        jsConnectorConstants.put(FilterConnector.and, "CONNECTOR_TYPE_AND");
        jsConnectorConstants.put(FilterConnector.or, "CONNECTOR_TYPE_OR");
    }
}
