package com.ralrebex.common.constant;

import com.ralrebex.common.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Names
 */
public class N {

    /** Prefix for fields in HTML forms */
    public static String FLD = "fld_";

    /**
     * Parts are joined by a double underscore: ("price", 2) gives "price__2".
     */
    public static String getFieldNameCounted(String fieldname, int counter) {
        return fieldname + "__" + counter;
    }

    public static String getFieldPartName(String fieldname, String modifier) {
        return fieldname + "__" + modifier;
    }

    public static String getUniqueName(String prefix, String fieldname, String modifier) {
        return prefix + "__" + fieldname + "__" + modifier;
    }

    // ----- FORM FIELD NAMES

    public static String getFormFieldName(String fieldname) {
        // The prefix is stripped before it is re-added, so "a" and "fld_a" both give "fld_a". Only
        // one prefix is stripped: "fld_fld_a" stays unchanged.
        if (fieldname.startsWith(FLD)) {
            fieldname = fieldname.substring(FLD.length());
        }
        return FLD + fieldname;
    }

    public static String getFormFieldName(String prefix, String fieldname) {
        if (prefix == null) {
            prefix = "";
        }

        // Only fieldname is tested, so "%x%" is returned without the prefix or FLD. A lone "%"
        // also passes unchanged.
        if (fieldname.startsWith(BasicConstants.PLACEHOLDER_TEXT_CHARACTER)
            && fieldname.endsWith(BasicConstants.PLACEHOLDER_TEXT_CHARACTER))
        {
            // placeholder, no change
            return fieldname;
        }

        return getFormFieldName(prefix + fieldname);
    }

    public static String getFormFieldName(String prefix, String fieldname, String modifier) {
        String name = getFormFieldName(prefix, fieldname);
        if (modifier != null) {
            return name + "__" + modifier;
        }
        else {
            return name;
        }
    }

    public static String removeFormFieldMarker(String fieldname) {
        if (fieldname.startsWith(FLD)) {
            return fieldname.substring(FLD.length());
        }
        return fieldname;
    }

    /**
     * Keys that differ only by the FLD marker, such as "a" and "fld_a", collapse into "a". The
     * input map's iteration order decides which value is kept; the other is logged and dropped.
     */
    public static <T> Map<String, T> removeFormFieldMarker(Map<String, T> mapOfValues) {
        Map<String, T> result = new HashMap<>();

        for (Map.Entry<String, T> entry : mapOfValues.entrySet()) {
            String name = removeFormFieldMarker(entry.getKey());

            if (result.containsKey(name)) {
                T existingValue = result.get(name);
                Log.debug("Value for field already exists, skipped", entry.getKey(), name,
                    "existingValue='" + existingValue + "'", "toadd='" + entry.getValue() + "'");
                continue;
            }
            result.put(name, entry.getValue());
        }

        return result;
    }
}
