/*
 * Registers the copy-option keys as script constants when the class loads, each variable name
 * mapped to its underscore-prefixed key, for rendering through JsConstantsCollector.
 */
package com.ralrebex.htmlclient.constants;

import com.ralrebex.common.interfaces.IConstants;

public class SessionConstantsWithJs implements IConstants {

    public static JsConstantsCollector CONSTANTS = new JsConstantsCollector();

    static {
    	CONSTANTS.add("COPY_ADD_HEADINGS", "_copy_add_headings");
        CONSTANTS.add("COPY_VALUES_SEPARATOR", "_copy_values_separator");
        CONSTANTS.add("COPY_VALUES_QUOTE", "_copy_values_quote");
    }
}
