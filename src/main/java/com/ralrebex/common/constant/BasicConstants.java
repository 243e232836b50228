package com.ralrebex.common.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Basic constants
 */
public class BasicConstants implements IConstants {

    /**
     * Character to indicate a placeholder for text
     */
    public static final String PLACEHOLDER_TEXT_CHARACTER = "%";

    /**
     * Character to indicate a placeholder for image
     */
    private static final String PLACEHOLDER_IMAGE_CHARACTER = "$";

    /**
     * Value for field which is not readable in the current context
     */
    public static final String VALUE_NOT_READABLE = "##Not readable##";

    /**
     * Value for field which is not available
     */
    public static final String VALUE_NOT_AVAILABLE = "##Not available##";

    /**
     * @param fieldName
     * @return the given field name as placeholder which can be used in templates
     */
    public static String getAsPlaceholderText(String fieldName) {
        // Surrounds the name with the text marker, e.g. "title" gives "%title%".
        // N.getFormFieldName passes names in this form through unchanged.
        return PLACEHOLDER_TEXT_CHARACTER + fieldName + PLACEHOLDER_TEXT_CHARACTER;
    }

    /**
     * Same form with the image marker, e.g. "logo" gives "$logo$".
     */
    public static String getAsPlaceholderImage(String fieldName) {
        return PLACEHOLDER_IMAGE_CHARACTER + fieldName + PLACEHOLDER_IMAGE_CHARACTER;
    }

}
