package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants in Configuration File (in the Type section)
 */
public class ConfigConstantsType implements IConstants {

    /**
     * Key in the type section of the configuration file; the value, not the constant name, is what
     * gets matched.
     */
    public static final String IS_PERSISTET = "is_persisted";

    public static final String HAS_PARENT = "has_parent";

}
