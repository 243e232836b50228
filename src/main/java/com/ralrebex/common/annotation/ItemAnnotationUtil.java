package com.ralrebex.common.annotation;

import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;

/**
 * Mapping between annotation types in configuration and code
 */
public class ItemAnnotationUtil {

    /**
     * Mapping of types between config name and annotation code
     */
    public static final String TYPE_COLOR_IN_CONFIG = "tag";

    /**
     * These values must match the "settingtype" of tag records read by ItemAnnotations. Color is
     * stored under "tag", the same string as TAG_BASIC.
     */
    public static final String TYPE_HINT_IN_CONFIG = "comment";

    public static final String TYPE_ICON_IN_CONFIG = "icon";

    public static final String TYPE_LABEL_IN_CONFIG = "label";


    /**
     * Additional distinctions beyond type for tags
     */
    public static final String TAG_BASIC = "tag";

    public static final String TAG_DETAILS = "details";


    public static final String TAG_SCOPE = "scope";

    public static final String TAG_USER = "user";


    public static final String TAGS_ATTR_UPDATED = "updated";


    /**
     * CSS name prefix for color
     */
    public static final String COLOR_CSS_PREFIX = "row-color-";

    /**
     * @return the annotation type string in configuration for the given AnnotationType
     */
    public static String getAnnotationTypeString(AnnotationType type) {

        if (type == AnnotationType.COLOR) {

            return TYPE_COLOR_IN_CONFIG;
        }

        if (type == AnnotationType.ICON) {

            return TYPE_ICON_IN_CONFIG;
        }

        if (type == AnnotationType.COMMENT) {

            return TYPE_HINT_IN_CONFIG;
        }

        if (type == AnnotationType.LABEL) {

            return TYPE_LABEL_IN_CONFIG;
        }

        // Reached only for a null type, since all four types are handled above.
        return null;
    }
}
