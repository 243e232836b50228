/*
 * Holds a named list of navigation items with an optional normal or system type. Its nested
 * comparator orders system groups after all others and leaves the rest tied.
 */
package com.ralrebex.frontend.navigation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NavigationGroup {

    /** Group Type */
    static enum GROUP_TYPE {
        normal, system
    };

    /** Group name */
    private final String name;

    /** Group items */
    private final List<NavigationItem> items;

    /** Group type */
    private GROUP_TYPE type;

    /**
     * @param name
     */
    public NavigationGroup(final String name) {
        // The item list is created here and returned live by getItems, so callers add to and read
        // the same list.
        this.items = new ArrayList<NavigationItem>();
        this.name = name;
    }

    /**
     * @param item
     */
    public void addItem(final NavigationItem item) {
        items.add(item);
    }

    /**
     * @return items
     */
    public List<NavigationItem> getItems() {
        return items;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return type
     */
    public GROUP_TYPE getType() {
        return type;
    }

    /**
     * @param type
     */
    public void setType(final GROUP_TYPE type) {
        this.type = type;
    }

    /**
     * Sorts system groups last
     */
    public static class NavigationGroupSorter implements Comparator<NavigationGroup> {

        @Override
        public int compare(final NavigationGroup group1, final NavigationGroup group2) {
            // Integer.compareTo avoids the overflow that subtracting MAX_VALUE could cause.
            return getIndex(group1).compareTo(getIndex(group2));
        }

        /**
         * Any type other than system, including an unset null type, maps to 0, so such groups
         * compare as equal.
         */
        private Integer getIndex(final NavigationGroup group) {
            if (group.getType() == GROUP_TYPE.system) {
                return Integer.MAX_VALUE;
            }
            return 0;
        }

    }

    @Override
    public String toString() {
        return "NavigationGroup [name=" + name + ", items=" + items + ", type=" + type + "]";
    }

}
