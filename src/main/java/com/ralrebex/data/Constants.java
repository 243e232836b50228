package com.ralrebex.data;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants for the application data
 */
public class Constants implements IConstants {


    /*
     * Filter 
     */

    /** Field name for a filter */
    public static String FILTER_COLUMN = "column";

    /** Field name for a filter */
    public static String FILTER_MODE = "mode";

    /** Field name for a filter */
    public static String FILTER_VALUE = "value";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_CONTAINS = "contains";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_CONTAINS_NOT = "contains_not";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_STARTS_WITH = "starts_with";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_STARTS_WITH_NOT = "starts_with_not";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_GREATER = "greater";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_SMALLER = "smaller";

    /** Mode modifier for a filter */
    public static String FILTER_MODE_BETWEEN = "between";

}
