/*
 * Lists the layouts an item can be rendered in and converts them to and from persistence strings,
 * and to localized labels. A static map links each type to its stored string, and a static list
 * holds the types returned by getItemTypesAll. Both are filled once when the enum class
 * initializes; parse searches the map's values, while getPersistenceString reads the map by key.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Enum ItemType - type of a rendered item.
 * 
 * <p>
 * This means: in which layout and with how much details an item is displayed.
 * </p>
 * 
 */
public enum ItemType {
    CARDS,

    VERTICAL,

    SQUARE,

    BRICK,

    LINES,

    TILES,

    FLEX,

    CHART,

    ;

    /**
     * TILES has no entry, so getPersistenceString(TILES) returns null and parse never yields
     * TILES.
     */
    private static Map<ItemType, String> type2PersistenceString = new HashMap<ItemType, String>();

    private static List<ItemType> itemTypesAll = new ArrayList<ItemType>();

    static {
        type2PersistenceString.put(LINES, "table_row");
        type2PersistenceString.put(SQUARE, "tiles_image");
        type2PersistenceString.put(VERTICAL, "vertical_rectangle");
        type2PersistenceString.put(BRICK, "brick");
        type2PersistenceString.put(CARDS, "task_item_medium");
        type2PersistenceString.put(FLEX, "flex");
        type2PersistenceString.put(CHART, "chart");

        // getItemTypesAll returns this order, not the declaration order, and TILES and CHART are
        // not in it.
        itemTypesAll.add(LINES);
        itemTypesAll.add(FLEX);
        itemTypesAll.add(BRICK);
        itemTypesAll.add(SQUARE);
        itemTypesAll.add(VERTICAL);
        itemTypesAll.add(CARDS);
    }

    public boolean isChart() {
        return this == CHART;
    }

    /**
     * Linear search over the values: parse("brick") gives BRICK, while null or an unmapped string
     * such as "tiles" gives null. The stored strings are all distinct, so the map's iteration
     * order does not change the result.
     */
    public static ItemType parse(String typeStr) {
        if (typeStr == null) {
            return null;
        }
        Set<Entry<ItemType, String>> entrySet = type2PersistenceString.entrySet();
        for (Entry<ItemType, String> entry : entrySet) {
            if (entry.getValue().equals(typeStr)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String getPersistenceString(ItemType type) {
        return type2PersistenceString.get(type);
    }

    /**
     * Returns the shared static list itself, so a caller that modifies it changes the result of
     * every later call.
     */
    public static List<ItemType> getItemTypesAll() {
        return itemTypesAll;
    }

    /**
     * Each handled type has its own message key. TILES and a null argument fall through to null.
     */
    public static String getLabel(Ln ln, ItemType itemType) {

        if (itemType == ItemType.SQUARE) {
            return L.get(ln, "BlockViewRectShort");
        }
        else if (itemType == ItemType.VERTICAL) {
            return L.get(ln, "BlockViewVerticalRectShort");
        }
        else if (itemType == ItemType.BRICK) {
            return L.get(ln, "BlockViewBrickShort");
        }
        else if (itemType == ItemType.CARDS) {
            return L.get(ln, "BlockViewCardsShort");
        }
        else if (itemType == ItemType.LINES) {
            return L.get(ln, "BlockViewLinesShort");
        }
        else if (itemType == ItemType.FLEX) {
            return L.get(ln, "BlockViewFlexShort");
        }
        else if (itemType == ItemType.CHART) {
            return L.get(ln, "BlockViewChart");
        }

        return null;
    }

}
