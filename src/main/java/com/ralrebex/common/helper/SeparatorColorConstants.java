/*
 * Holds four separator colours, each a ColorDef with only a label, key and hex colour set, filled
 * once at class load. forKey finds an entry by exact key match and returns null when none matches.
 * getJsonArr writes each entry's key and hex colour into a JSON array string in list order.
 */
package com.ralrebex.common.helper;

import com.ralrebex.common.misc.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeparatorColorConstants
{
    private static List<ColorDef> colorDefs = new ArrayList<ColorDef>();

    static
    {
        colorDefs.add(ColorDef.get(null, "ColorRed", "red1", null, "#E87272"));
        colorDefs.add(ColorDef.get(null, "ColorBlue", "blue1", null, "#DDDDFF"));
        colorDefs.add(ColorDef.get(null, "ColorGreen", "green1", null, "#DDFFDD"));
        colorDefs.add(ColorDef.get(null, "ColorYellow", "yellow1", null, "#FFFAD5"));
    }

    public static ColorDef forKey(String key)
    {
        for (ColorDef def : colorDefs)
        {
            // equals is called on the argument, so the key passed in must not be null.
            if (key.equals(def.getKey()))
            {
                return def;
            }
        }

        return null;
    }

    /**
     * Get colors as JSON
     */
    public static String getJsonArr()
    {
        // TODO refactor: use classes
        JSONArray arr = new JSONArray();
        for (ColorDef def : colorDefs)
        {
            JSONObject obj = new JSONObject();
            obj.put("key", def.getKey());
            // The stored value already starts with "#", so it goes into the JSON as a ready CSS
            // colour.
            obj.put("colorhex", def.getHexColor());
            arr.put(obj);
        }

        return JsonUtils.asJson(arr);
    }
}
