package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to the project config
 */
public class ModuleConfigConstants implements IConstants {

    // used as application type id in the config
    public static final String TYPES_CONFIG = "_types";

    // used as application display settings id in the config
    public static final String DISPLAY_CONFIG = "_display";

    /**
     * Marks content as belonging to the user or to the system.
     */
    public enum ContentType {
        USER, SYSTEM;
    }

}
