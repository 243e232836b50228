package com.ralrebex.data.constants;

/**
 * Constants in filters (both Metadata and filters in Files filter)
 */
public class FilterConstants {

    public static final String FILTER = "filter";
    /**
     * Same string as AttributeConstants.MODE, so both use the key "mode".
     */
    public static final String MODE = "mode";
    public static final String VALUE = "value";
    public static final String NO_RESULT = "no_result";
    public static final String INVERT = "invert";
    public static final String FILTER_TYPE = "type";

    public static final String AND = "and";
    public static final String OR = "or";

}
