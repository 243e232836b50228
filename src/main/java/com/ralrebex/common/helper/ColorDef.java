/*
 * Value object for one colour, built through the static get factory. The factory sets both the CSS
 * name and the key from the same argument, so the two getters return the same value.
 */
package com.ralrebex.common.helper;

/**
 * Definition object for a color.
 */
public class ColorDef
{

    private String userName;

    private String label;

    private String cssName;

    private String groupName;

    private String key;

    /**
     * Stored exactly as given: ColorConstants passes bare hex digits, while
     * SeparatorColorConstants includes a leading "#".
     */
    private String hexColor;

    /**
     * Arguments may be null: SeparatorColorConstants passes null for the user name and group name,
     * so callers of those getters must handle null.
     */
    public static ColorDef get(String userName, String label, String cssNameAndKey, String groupName, String hexColor)
    {
        ColorDef def = new ColorDef();
        def.userName = userName;
        def.label = label;
        def.cssName = cssNameAndKey;
        def.key = cssNameAndKey;
        def.groupName = groupName;
        def.hexColor = hexColor;
        return def;
    }

    public String getKey()
    {
        return key;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public String getCssName()
    {
        return cssName;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getLabel()
    {
        return label;
    }

    public String getHexColor()
    {
        return hexColor;
    }
}
