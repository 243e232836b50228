/*
 * Resolves the text shown for an attribute name: a display name set on the type's attribute wins,
 * the lookup map is the fallback, and names the type does not know yield null. The label variant
 * builds on that result.
 */
package com.ralrebex.data.render;

import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Utility for rendering a name for an attribute.
 */
public class NameRenderUtil {

    public static String getDisplayName(TypeDefinition typeDefinition, LookupMap lookupMap, String name) {
        TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
        if (attribute == null) {
            // show nothing for system fields or removed fields
            return null;
        }
        String typeDisplayName = attribute.getDisplayName();
        if (typeDisplayName != null) {
            return typeDisplayName;
        }
        String displayName = null;
        if (lookupMap != null) {
            displayName = lookupMap.getValue(name);
        }
        return displayName;
    }

    public static String getDisplayNameAsLabel(TypeDefinition typeDefinition, LookupMap lookupMap, String name) {
        String displayName = getDisplayName(typeDefinition, lookupMap, name);
        if (displayName != null) {
            // Only strings of two or more characters get their first letter upper-cased, so "name"
            // becomes "Name:" while "x" stays "x:". A null display name stays null and gets no
            // colon.
            if (displayName.length() > 1) {
                displayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
            }
            displayName += ":";
        }
        return displayName;
    }
}
