/*
 * Names the keys and fixed values read from a type's field configuration, such as field type,
 * selection mode, reference types and arrangement. Keys are matched as exact strings, so the mix
 * of snake_case ('field_type') and camelCase ('referenceTypes', 'editField') must be kept as
 * written.
 */
package com.ralrebex.data.constants;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to the type configuration
 */
public class TypeConfigConstants implements IConstants {

    public static final String FIELD_TYPE = "field_type";

    public static final String VALUES = "values";

    public static final String REFERENCE_TYPES = "referenceTypes";

    public static final String SELECTION_MODE = "selection_mode";

    public static final String LABEL_CONFIG = "label_config";

    public static final String CONFIG = "config";

    public static final String ARRANGEMENT_NAME = "arrangement";

    public static final String SYSTEM_FIELD = "system_field";

    public static final String CSS = "css";

    public static final String REFERENCE_TYPE_USER = "user";

    public static final String REFERENCE_TYPE_RECORD = "record";

    public static final String ARRANGEMENT_HORIZONTAL = "horizontal";

    public static final String ARRANGEMENT_VERTICAL = "vertical";

    /**
     * Holds the same string 'attribute' as AttributeConstants.ATTRIBUTE, so both constants match
     * the same key.
     */
    public static final String ATTRIBUTE_CONFIG = "attribute";

    public static final String GROUPVALUE = "groupvalue";

    public static final String EDITFIELD_CONFIG = "editField";

    public static final String UNIT = "unit";

    public static final String SELECTION_MULTIPLE = "multiple";

    public static final String SELECTION_SINGLE = "single";

}
