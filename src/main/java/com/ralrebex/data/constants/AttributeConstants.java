package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to the 'Attribute' data type
 */
public class AttributeConstants implements IConstants {

    /**
     * NAME and MODE use the plain keys "name" and "mode", which other constant classes reuse.
     */
    public static final String NAME = "name";

    public static final String MODE = "mode";

    public static final String ATTRIBUTE = "attribute";

}
