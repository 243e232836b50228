package com.ralrebex.common.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Basic parameter constants
 */
public class ParamConstantsBasic implements IConstants {

    /**
     * Beginning of the parameter name to represent an boolean parameter
     */
    public static final String BOOLEAN_START_STRING = "bool_";

    /** Parameter name for the directory structure in an selection window */
    public static final String DETAILS_PATH = "path";

    /**
     * The value is the text of a getter call, including the parentheses, not a plain parameter
     * name.
     */
    public static final String SELECTION_INDICATOR_GETTER = "getSelectionIndicator()";

    /** indicator for a selection */
    public static final String INDICATOR = "indicator";
}
