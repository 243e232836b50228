/*
 * Holds a fixed list of adjustable colour choices and turns it into a JSON array string. Each
 * choice has a key, a label key, a header colour and a content colour, and the list is filled once
 * at class load. getJsonArr writes the key, header and content of each entry in insertion order
 * and leaves out the label key.
 */
package com.ralrebex.common.helper;

import com.ralrebex.common.misc.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdjustColorConstants
{

    /**
     * Filled once by the static block below; the order of the adds is the order of the JSON
     * output.
     */
    private static List<AdjustColorDef> colorDefs = new ArrayList<AdjustColorDef>();

    static
    {
        // Pairs such as red and red2 share one label key but have different keys and colours, so
        // the key, not the label, identifies an entry.
        colorDefs.add(AdjustColorDef.get("red", "SelectColorRed", "#E87272", "#F8C4C4"));
        colorDefs.add(AdjustColorDef.get("red2", "SelectColorRed", "#CCA9A9", "#EFEAEA"));
        colorDefs.add(AdjustColorDef.get("blue", "SelectColorBlue", "#5DBAE2", "#C3E2F4"));
        colorDefs.add(AdjustColorDef.get("blue2", "SelectColorBlue", "#82A4CC", "#e6eff7"));
        colorDefs.add(AdjustColorDef.get("cyan", "SelectColorCyan", "#79CEC3", "#C5E3E5"));
        colorDefs.add(AdjustColorDef.get("cyan2", "SelectColorCyan", "#A9CBCC", "#EAEFEF"));
        colorDefs.add(AdjustColorDef.get("green", "SelectColorGreen", "#79D08A", "#C6E8CD"));
        colorDefs.add(AdjustColorDef.get("green2", "SelectColorGreen", "#A9CCAE", "#E8EDE8"));
        colorDefs.add(AdjustColorDef.get("gray", "SelectColorGray", "#DADADA", "#F7F7F7"));
        colorDefs.add(AdjustColorDef.get("brown", "SelectColorBrown", "#CCCBA9", "#EAEAE5"));
        colorDefs.add(AdjustColorDef.get("orange", "SelectColorOrange", "#DDB55D", "#F7E2C5"));
        colorDefs.add(AdjustColorDef.get("yellow", "SelectColorYellow", "#D9DB5E", "#F7F7C5"));
    }

    /**
     * Get colors as JSON
     */
    public static String getJsonArr()
    {
        // TODO refactor: use classes
        JSONArray arr = new JSONArray();
        // For example, the first entry becomes an object with key "red", header "#E87272" and
        // content "#F8C4C4".
        for (AdjustColorDef def : colorDefs)
        {
            JSONObject obj = new JSONObject();
            obj.put("key", def.getKey());
            obj.put("header", def.getHeaderColor());
            obj.put("content", def.getContentColor());
            arr.put(obj);
        }

        return JsonUtils.asJson(arr);
    }
}
