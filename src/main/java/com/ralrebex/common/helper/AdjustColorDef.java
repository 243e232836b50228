/*
 * Value object for one adjustable colour; the static get factory sets all four fields, and the
 * class has getters but no setters.
 */
package com.ralrebex.common.helper;

/**
 * Definition object for a color.
 */
public class AdjustColorDef
{

    private String key;

    private String headerColor;

    private String contentColor;

    private String labelKey;

    /**
     * The argument order differs from the field order: the label key comes second, before the
     * header and content colours.
     */
    public static AdjustColorDef get(String key, String labelKey, String headerColor, String contentColor)
    {
        AdjustColorDef def = new AdjustColorDef();
        def.key = key;
        def.labelKey = labelKey;
        def.headerColor = headerColor;
        def.contentColor = contentColor;
        return def;
    }

    public String getKey()
    {
        return key;
    }

    public String getHeaderColor()
    {
        return headerColor;
    }

    public String getContentColor()
    {
        return contentColor;
    }

    public String getLabelKey()
    {
        return labelKey;
    }
}
