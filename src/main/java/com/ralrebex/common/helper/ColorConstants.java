/*
 * Builds a static palette of named colours, each in the main group or in one of seven numbered
 * groups. Once at class load it derives two lookups: the colours per group name and a display
 * order per user name, counted from 1. Static blocks run in source order, so every colour is added
 * before the last block calls applyGroups and applyOrder. getHexColor scans the palette in order,
 * and getGroup reads the group map.
 */
package com.ralrebex.common.helper;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorConstants
{

    private static List<ColorDef> colorDef = new ArrayList<ColorDef>();

    /**
     * Maps a group name such as "main" or "group3" to its colours in palette order; filled by
     * applyGroups.
     */
    private static Map<String, List<ColorDef>> groups = new HashMap<String, List<ColorDef>>();

    /**
     * Maps each non-empty user name to its position among the named colours, counted from 1; it is
     * public and can be changed from outside.
     */
    public static Map<String, Integer> colorOrder = new HashMap<String, Integer>();

    /**
     * The highest group number; GROUP7 appends it to "group", giving "group7".
     */
    public static int GROUP_MAX_INT = 7;

    // different hard colors

    private static final String GROUP = "group";

    /**
     * Concatenating the string constant with an int yields "group1", and likewise up to "group6".
     */
    private static final String GROUP1 = GROUP + 1;

    private static final String GROUP2 = GROUP + 2;

    private static final String GROUP3 = GROUP + 3;

    private static final String GROUP4 = GROUP + 4;

    private static final String GROUP5 = GROUP + 5;

    private static final String GROUP6 = GROUP + 6;

    private static final String GROUP7 = GROUP + GROUP_MAX_INT;

    // "main" colors

    static
    {
        // This first entry has an empty user name and label. It still joins the main group, but
        // applyOrder and getHexColor skip it.
        colorDef.add(ColorDef.get("", "", "none", "main", "ffffff"));
        colorDef.add(ColorDef.get("green-dark", "ColorGreenDark", "green-dark", "main", "2AB37D"));
        colorDef.add(ColorDef.get("yellow-dark", "ColorYellowDark", "yellow-dark", "main", "FBD75B"));
        colorDef.add(ColorDef.get("red-dark", "ColorRedDark", "red-dark", "main", "CC4C49"));
        colorDef.add(ColorDef.get("blue-dark", "ColorBlueDark", "blue-dark", "main", "4A75D1"));
        colorDef.add(ColorDef.get("gray-dark", "ColorGrayDark", "gray-dark", "main", "ADADAD"));
    }

    // group 1

    static
    {
        colorDef.add(ColorDef.get("green2", "ColorGreen", "green2", GROUP1, "7AE7BF"));
        colorDef.add(ColorDef.get("green3", "ColorGreen", "green3", GROUP1, "97FFA9"));
        colorDef.add(ColorDef.get("green", "ColorGreen", "green", GROUP1, "D6FFD6"));
    }

    // group 2

    static
    {
        colorDef.add(ColorDef.get("orange", "ColorOrange", "orange", GROUP2, "E39B49"));
        colorDef.add(ColorDef.get("yellow2", "ColorYellow", "yellow2", GROUP2, "FCEC9D"));
        colorDef.add(ColorDef.get("yellow", "ColorYellow", "yellow", GROUP2, "fffad5"));
    }

    // group 3

    static
    {
        colorDef.add(ColorDef.get("magenta", "ColorMagenta", "magenta", GROUP3, "E86DB2"));
        colorDef.add(ColorDef.get("magenta2", "ColorMagenta", "magenta2", GROUP3, "F5B7F5"));
    }

    // group 4

    static
    {
        colorDef.add(ColorDef.get("red2", "ColorRed", "red2", GROUP4, "FF887C"));
        colorDef.add(ColorDef.get("red3", "ColorRed", "red3", GROUP4, "F5B7B7"));
        colorDef.add(ColorDef.get("red", "ColorRed", "red", GROUP4, "ffdddd"));
    }

    // group 5

    static
    {
        colorDef.add(ColorDef.get("purple", "ColorPurple", "purple", GROUP5, "864B9D"));
        colorDef.add(ColorDef.get("purple2", "ColorPurple", "purple2", GROUP5, "B7B7F5"));
        colorDef.add(ColorDef.get("blue3", "ColorBlue", "blue3", GROUP5, "9A9CFF"));
        colorDef.add(ColorDef.get("blue2", "ColorBlue", "blue2", GROUP5, "A4BDFC"));
        colorDef.add(ColorDef.get("blue", "ColorBlue", "blue", GROUP5, "DAE2EF"));
    }

    // group 6

    static
    {
        colorDef.add(ColorDef.get("turquoise2", "ColorTurquoise", "turquoise2", GROUP6, "47D5FB"));
        colorDef.add(ColorDef.get("turquoise", "ColorTurquoise", "turquoise", GROUP6, "46D6DB"));
        colorDef.add(ColorDef.get("turquoise3", "ColorTurquoise", "turquoise3", GROUP6, "B7F5F5"));
    }

    // group 7

    static
    {
        colorDef.add(ColorDef.get("gray", "ColorGray", "gray", GROUP7, "cccccc"));
    }

    /**
     * Must stay after all the palette blocks because static initialisers run top to bottom; placed
     * earlier, the maps would miss the colours added later.
     */
    static
    {
        applyGroups();
        applyOrder();
    }

    private static void applyGroups()
    {
        for (ColorDef def : colorDef)
        {
            String groupName = def.getGroupName();
            List<ColorDef> list = groups.get(groupName);
            // A group's list is created the first time its name appears, so the colours inside
            // each list follow palette order.
            if (list == null)
            {
                list = new ArrayList<ColorDef>();
                groups.put(groupName, list);
            }
            list.add(def);
        }
    }

    /**
     * The counter advances only for named colours, so calling this again writes the same numbers
     * over the existing entries.
     */
    public static void applyOrder()
    {
        int i = 1;
        for (ColorDef def : colorDef)
        {
            String userName = def.getUserName();
            // Because the unnamed entry is skipped, green-dark gets 1 rather than 2; counting on
            // through the groups, gray ends up at 25.
            if (userName.isEmpty())
            {
                continue;
            }
            colorOrder.put(userName, i++);
        }
    }

    /**
     * Returns bare hex digits without a leading "#", so "red2" gives "FF887C". The unnamed first
     * entry is never matched, and an unknown name returns null.
     */
    public static String getHexColor(String userNameNeedle)
    {
        for (ColorDef def : colorDef)
        {
            String userName = def.getUserName();
            if (userName.isEmpty())
            {
                continue;
            }

            if (EqualsUtil.isEqual(userName, userNameNeedle))
            {
                return def.getHexColor();
            }
        }

        return null;
    }

    /**
     * Returns null for a group name that has no colours.
     */
    public static List<ColorDef> getGroup(String groupName)
    {
        return groups.get(groupName);
    }
}
