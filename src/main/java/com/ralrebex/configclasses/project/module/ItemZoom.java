/*
 * Lists five zoom levels and converts them to persistence strings, list positions and
 * Roman-numeral text, and back from strings. The static map and list are filled once at class
 * initialization. Each level's stored string is its list position written as a digit, so
 * getPersistenceString, getZoomIndex and parse agree: ZOOM_4 is stored as "3", sits at index 3,
 * and parse("3") returns it.
 */
package com.ralrebex.configclasses.project.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Enum ItemZoom - size and level of detail to which an item is displayed.
 * 
 * <p>
 * Implementation Details: persistence string value equals the enum-ordinal.
 * </p>
 * 
 */
public enum ItemZoom {

    ZOOM_1, // = 0

    ZOOM_2, // = 1

    ZOOM_3, // = 2

    ZOOM_4, // = 3

    ZOOM_5, // = 4

    ;

    /**
     * Equals the index of ZOOM_5, the last entry of zoomList.
     */
    public static final int ZOOM_MAX = 4;

    private static Map<ItemZoom, String> zoom2PersistenceString = new HashMap<ItemZoom, String>();

    private static List<ItemZoom> zoomList = new ArrayList<ItemZoom>();

    static {
        zoom2PersistenceString.put(ZOOM_1, "0");
        zoom2PersistenceString.put(ZOOM_2, "1");
        zoom2PersistenceString.put(ZOOM_3, "2");
        zoom2PersistenceString.put(ZOOM_4, "3");
        zoom2PersistenceString.put(ZOOM_5, "4");

        zoomList.add(ZOOM_1);
        zoomList.add(ZOOM_2);
        zoomList.add(ZOOM_3);
        zoomList.add(ZOOM_4);
        zoomList.add(ZOOM_5);
    }

    public static String getPersistenceString(ItemZoom zoom) {
        return zoom2PersistenceString.get(zoom);
    }

    /**
     * Every constant is in the list, so indexOf returns -1 only for null.
     */
    public static int getZoomIndex(ItemZoom zoom) {
        return zoomList.indexOf(zoom);
    }

    public static List<ItemZoom> getZoomList() {
        return zoomList;
    }

    /**
     * A null argument leaves s at null, which is returned.
     */
    public static String getText(ItemZoom z) {
        String s = null;
        if (z == ItemZoom.ZOOM_1) {
            s = "I";
        }
        else if (z == ItemZoom.ZOOM_2) {
            s = "II";
        }
        else if (z == ItemZoom.ZOOM_3) {
            s = "III";
        }
        else if (z == ItemZoom.ZOOM_4) {
            s = "IV";
        }
        else if (z == ItemZoom.ZOOM_5) {
            s = "V";
        }
        return s;
    }

    /**
     * Any string other than "0" to "4", such as "5" or " 1", returns null.
     */
    public static ItemZoom parse(String string) {
        if (string == null) {
            return null;
        }
        Set<Entry<ItemZoom, String>> entrySet = zoom2PersistenceString.entrySet();
        for (Entry<ItemZoom, String> entry : entrySet) {
            if (entry.getValue().equals(string)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
