package com.ralrebex.common.constant.config;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Configuration related constants for system configuration
 */
public class SystemConfigConstants implements IConstants {

    /** Name of the display format setting for a type */
    public static final String DISPLAYFORMAT_DATATYPE_SETTING_NAME = "displayFormat";

    /** Name of the display format setting for the system */
    public static final String DISPLAYFORMAT_CONFIG_SETTING_NAME = "date_displayformat";

    /** Name of the date format setting for a type */
    public static final String DATEFORMAT_DATATYPE_SETTING_NAME = "dateFormat";

    /** Name of the date format setting for the system */
    public static final String DATEFORMAT_CONFIG_SETTING_NAME = "date_format";

    /** Name of the time format setting for a type */
    public static final String TIMEFORMAT_DATATYPE_SETTING_NAME = "timeFormat";

    /** Name of the time format setting for the system */
    public static final String TIMEFORMAT_CONFIG_SETTING_NAME = "time_format";


    /**
     * Date format value: normal date display
     */
    public static final String DATEFORMAT_SETTING_DEFAULT = "normal";

    /**
     * Date format value: date (relative to day) in brackets.
     *
     * Can be used with a format string.
     *
     * @see #DATEFORMAT_SETTING_RELATIVE_BRACKETS_FORMAT
     */
    public static final String DATEFORMAT_SETTING_RELATIVE_BRACKETS = "relative_brackets";

    /**
     * Date format value: date after comma
     */
    public static final String DATEFORMAT_SETTING_RELATIVE_COMMA = "relative_comma";

    /**
     * Default format for {@link #DATEFORMAT_SETTING_RELATIVE_BRACKETS} format.
     */
    public static final String DATEFORMAT_SETTING_RELATIVE_BRACKETS_FORMAT = "{DATE} ({DATE_RELATIVE})";

    /**
     * Default format for {@link #DATEFORMAT_SETTING_RELATIVE_COMMA} format.
     */
    public static final String DATEFORMAT_SETTING_RELATIVE_COMMA_FORMAT = "{DATE}, {DATE_RELATIVE}";
}
