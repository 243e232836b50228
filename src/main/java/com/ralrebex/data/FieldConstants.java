package com.ralrebex.data;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Field Constants 
 */
public class FieldConstants implements IConstants {

    /* Field names */

    /** Field name for config field for the point type */
    public static final String FIELD_CONFIG_POINT_TYPE = "point_type";

    /* Element types */

    /** Element type: Bar */
    public static final String TYPE_BAR = "bar";

    /* Variants */

    /** Variant name */
    public static final String VARIANT_CHECKBOX_GREEN_CHECK = "green_check";

}
