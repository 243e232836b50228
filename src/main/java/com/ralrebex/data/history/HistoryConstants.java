/*
 * Attribute names used in history records for the target type and id, the action, the short and
 * text forms of old and new values, the changed attribute and the difference flag.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants
 * 
 */
public class HistoryConstants implements IConstants {

    public static final String FOR_TYPE = "fortype";

    public static final String FOR_ID = "forid";

    public static final String ACTION = "action";

    public static final String OLD_VALUE_SHORT = "oldValueShort";

    public static final String NEW_VALUE_SHORT = "newValueShort";

    public static final String OLD_VALUE_TEXT = "oldValueText";

    public static final String NEW_VALUE_TEXT = "newValueText";

    public static final String ATTRIBUTE_NAME = "attributeName";

    public static final String IS_DIFFERENCE = "isDiff";

}
