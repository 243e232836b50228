package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utils for list content
 * 
 */
public class ListUtils {

	/**
	 * Get a string list from given values
	 * 
	 * @param items
	 * @return
	 */
	public static List<String> getList(String... items) {
		// Null items are kept.
		List<String> list = new ArrayList<String>();
		for (String item : items) {
			list.add(item);
		}
		return list;
	}

	/**
	 * Get a copy of a list
	 * 
	 * @param orgList
	 * @return
	 */
	public static <T> List<T> getCopy(List<T> orgList) {
		List<T> list = new ArrayList<T>();
		list.addAll(orgList);
		return list;
	}

	/**
	 * Return a copy, with all entries, except the ones that should be removed
	 * 
	 * @param all original list
	 * @param keysToRemove entries to remove
	 * @return filtered list
	 */
	public static List<Pair<String, String>> getListFiltered(List<Pair<String, String>> all, List<String> keysToRemove) {
		// Removes every pair whose key is listed, including repeats. The input list is not
		// changed.
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
		for (Pair<String, String> entry : all) {
			if (keysToRemove.contains(entry.getFirst())) {
				continue;
			}
			list.add(entry);
		}
		return list;
	}

	/**
	 * Get a copy of a list without the entries of another list
	 * 
	 * @param all first list
	 * @param toRemove list of entries to remove
	 * @return
	 */
	public static List<String> getListModified(List<String> all, List<String> toRemove) {
		List<String> list = new ArrayList<String>();
		list.addAll(all);

		if (toRemove != null) {
			// removeAll drops every occurrence, so [a,b,a] minus [a] gives [b].
			list.removeAll(toRemove);
		}

		return list;
	}

	/**
	 * Get the intersection of both lists (return all items from the first list that also appear in the second list)
	 * 
	 * @param listA
	 * @param listB
	 * @param acceptNull
	 * @return
	 */
	public static List<String> intersectionOfLists(List<String> listA, List<String> listB, boolean acceptNull) {
		List<String> list = new ArrayList<String>();
		// Result follows listA's order, and duplicates in listA are kept.
		for (String item : listA) {
			if (item == null) {
				if (acceptNull) {
					list.add(null);
				}
				continue;
			}
			if (listB.contains(item)) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Check if the contents of both lists are equal
	 * 
	 * @param listA
	 * @param listB
	 * @return boolean if both have same items
	 */
	public static boolean allEntriesMatching(List<String> listA, List<String> listB) {
		// Note: no modification of the input-list is allowed
		if (listA.size() != listB.size()) {
			// Only size and containment are checked, not how often each item occurs. [a,a,b]
			// against [a,b,b] gives true.
			return false;
		}

		for (String item : listA) {
			if (!listB.contains(item)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the values from given pairs of keys and values
	 * 
	 * @param valuePairs key/value pairs for each key
	 * @param listValues keys, that belong to a "multiple selection" field
	 * @param singleSelectionValues keys, that belong to a "single selection" field
	 * @return map of values, mapping to a string, or a string list of values
	 */
	public static Map<String, Object> getHashedValues(List<Pair<String, String>> valuePairs, 
			List<String> listValues, List<String> singleSelectionValues) {
		// Result values are either a String or a List<String>. A name in listValues collects all
		// its values, keeping the text before "###", so "red###x" becomes "red". Other names keep
		// only their last value.
		Map<String, Object> result = new HashMap<>();
		if (listValues == null) {
			listValues = new ArrayList<>();
		}
		if (singleSelectionValues == null) {
			singleSelectionValues = new ArrayList<>();
		}

		for (Pair<String, String> valuePair : valuePairs) {
			String name = valuePair.firstvalue;
			String value = valuePair.secondvalue;
			if (listValues.contains(name)) {
				List<String> list = (List<String>) result.get(name);
				if (list == null) {
					list = new ArrayList<>();
					result.put(name, list);
				}
				// A null value for a list field throws here.
				int indexSeparator = value.indexOf("###");
				if (indexSeparator != -1) {
					// strip the field from the value
					list.add(value.substring(0, indexSeparator));
				}
				else {
					list.add(value);
				}
			}
			else if (singleSelectionValues.contains(name)) {
				result.put(name, value);
			}
			else {
				// For names in neither list, the marker name + "###" is passed to removeIfPresent
				// before the value is stored.
				value = StringUtils.removeIfPresent(value, name + "###");
				result.put(name, value);
			}
		}

		return result;
	}

	/**
	 * @param items
	 * @return a lookup map where all items are capitalized
	 */
	public static LookupMap getCapitalized(List<String> items) {
		LookupMap map = new LookupMap();

		for (String item : items) {
			// Items must be non-empty, because substring(0, 1) throws on "".
			map.add(item, item.substring(0, 1).toUpperCase() + item.substring(1));
		}

		return map;
	}

	/**
	 * Add the missing elements, from the first list, to the target list
	 * 
	 * @param source
	 * @param target
	 */
	public static void addMissingElements(List<String> source, List<String> target) {
		for (String curr : source) {
			// Also keeps duplicates within source from being added twice.
			if (!target.contains(curr)) {
				target.add(curr);
			}
		}
	}

	/**
	 * Add the element if not existing
	 * 
	 * @param target
	 * @param value
	 */
	public static void addIfNotExisting(List<String> target, String value) {
		if (!target.contains(value)) {
			target.add(value);
		}
	}

	/**
	 * Add the object if not existing. Compare objects based on their equals method.
	 * 
	 * @param target
	 * @param newValue
	 */
	public static <T> void addObjectIfNotExisting(List<T> target, T newValue) {
		for (Object existing : target) {
			// Uses EqualsUtil.isEqual instead of contains, so each comparison goes through that
			// helper.
			if (EqualsUtil.isEqual(existing, newValue)) {
				return;
			}
		}
		target.add(newValue);
	}

	/**
	 * Sort the strings by the order given
	 * 
	 * @param strings items to sort
	 * @param stringsOrder order
	 */
	public static void sortEntries(List<String> strings, List<String> stringsOrder) {
		StringListSorter sorter = new StringListSorter(stringsOrder);
		// The sort is stable. Items not in the order get index 0, tying with the first ordered
		// entry. With order [b,c], the list [x,c,b] becomes [x,b,c].
		Collections.sort(strings, sorter);
	}

	/**
	 * Get the list items as string
	 * 
	 * @param values list of key value pairs
	 * @return string with values in the form "key=value"
	 */
	public static String getAsString(List<Pair<String, String>> values) {
		StringBuilder sb = new StringBuilder();
		for (Pair<String, String> pair : values) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(pair.getFirst());
			sb.append("=");
			sb.append(pair.getSecond());

		}
		return sb.toString();
	}

	/**
	 * Get custom comparator for string lists
	 */
	private static class StringListSorter implements Comparator<String> {

		private List<String> orderList;

		/**
		 * Constructor
		 * 
		 * @param orderList list defining the order
		 */
		public StringListSorter(List<String> orderList) {
			this.orderList = orderList;
		}

		@Override
		public int compare(String item1, String item2) {
			return getIndex(item1).compareTo(getIndex(item2));
		}

		private Integer getIndex(String item) {
			Integer index = Integer.valueOf(orderList.indexOf(item));
			if (index.intValue() == -1) {
				index = 0;
			}
			return index;
		}

	}

	/**
	 * Get the number of occurrences of a subset of items in a list
	 * 
	 * @param allItems
	 * @param subsetOfItems
	 * @return
	 */
	public static int getNumberOfMatches(List<String> allItems, List<String> subsetOfItems) {
		int result = 0;

		// add as set for performance reasons
		HashSet<String> allItemsSet = new HashSet<String>();
		// Each subset entry is counted separately, so subset [a,a] against [a] gives 2.
		allItemsSet.addAll(allItems);

		// check all items of subset
		for (String item : subsetOfItems) {
			boolean found = allItemsSet.contains(item);
			if (found) {
				result++;
			}
		}

		return result;
	}

	/**
	 * Get the list from a certain item until the end
	 * 
	 * @param allItems
	 * @param firstItem
	 * @return
	 */
	public static List<String> getSublistFrom(List<String> allItems, String firstItem) {
		int index = allItems.indexOf(firstItem);
		if (index == -1) {
			// When the item is missing the same list object is returned. Otherwise the result is a
			// subList view backed by allItems.
			return allItems;
		}

		return allItems.subList(index, allItems.size());
	}

	/**
	 * Does any element of the list contain the given text?
	 * 
	 * @param items
	 * @param value
	 * @return
	 */
	public static boolean containsTextInLine(List<String> items, String value) {
		for (String item : items) {
			if (item == null) {
				continue;
			}
			// Null items are skipped. A null value makes contains throw.
			if (item.contains(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove the last element in the list, if not empty
	 * 
	 * @param list
	 */
	public static void pop(List<String> list) {
		if (list.isEmpty()) {
			return;
		}
		list.remove(list.size() - 1);
	}

	/**
	 * Convert a single space string (normal or non-breaking) to null
	 * 
	 * @param items
	 */
	public static void spaceToNull(List<String> items) {

		int index = 0;
		for (String item : items) {
			if (EqualsUtil.isEqual(" ", item)) {
				// set is not a structural change, so it is allowed during the for-each. Only an
				// exact single space or a single non-breaking space is replaced.
				items.set(index, null);
			}
			else if (EqualsUtil.isEqual("\u00A0", item)) {
				items.set(index, null);
			}

			index++;
		}

	}

	/**
	 * Get the first element of a list
	 * 
	 * @param list
	 * @return first element, or null if the list is empty
	 */
	public static <T> T getFirst(List<T> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * Get the last element of a list
	 * 
	 * @param list
	 * @return last element, or null if the list is empty
	 */
	public static <T> T getLast(List<T> list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list.get(list.size() - 1);
	}

	/**
	 * Get a sublist of an ending part of the list
	 * 
	 * @param list full list
	 * @param maxSize maximum size of the result
	 * @return sublist at the end with maximum maxSize elements, or the original list, if it has less than maxSize
	 *         elements
	 */
	public static <T> List<T> getSublistOfEnd(List<T> list, int maxSize) {
		int listSize = list.size();
		if (listSize > maxSize) {
			// Returns a view, not a copy. With size 10 and maxSize 3 it covers indexes 7 to 9.
			return list.subList(listSize - maxSize, listSize);
		}
		return list;
	}

	/**
	 * @param list
	 * @return true if the list is null or empty
	 */
	public static boolean isEmpty(List<?> list) {
		if (list == null) {
			return true;
		}
		return list.isEmpty();
	}

	/**
	 * Get a list from the given array
	 * 
	 * @param arr
	 * @return list with same elements
	 */
	public static <T> List<T> fromArray(T[] arr) {
		List<T> list = new ArrayList<T>();
		for (T entry: arr) {
			list.add(entry);
		}
		return list;
	}

	/**
	 * Get value before the given value
	 * 
	 * @param list
	 * @param item
	 * @return the previous item, if the list contains the item, otherwise the last one of the list.
	 */
	public static <T> T getPrevious(List<T> list, T item) {
		if (list.isEmpty()) {
			return null;
		}

		// A missing item gives -1, which decrements to -2 and so returns the last element. The
		// first item also wraps to the last.
		int index = list.indexOf(item);

		// decrease
		index--;

		if (index < 0) {
			return list.get(list.size() - 1);
		}

		return list.get(index);
	}

	/**
	 * Get value before the given value
	 * 
	 * @param list
	 * @param item
	 * @return the previous item, if the list contains the item and it has a previous one, otherwise null.
	 */
	public static <T> T getPreviousOrNull(List<T> list, T item) {
		if (list.isEmpty()) {
			return null;
		}

		// A missing item or the first item gives null.
		int index = list.indexOf(item);

		// decrease
		index--;

		if (index < 0) {
			return null;
		}

		return list.get(index);
	}

	/**
	 * Get the next value of the given entry
	 * 
	 * @param list
	 * @param item
	 * @return the next entry, or null, if none given
	 */
	public static <T> T getNextOrNull(List<T> list, T item) {
		if (list.isEmpty()) {
			return null;
		}

		// A missing item gives -1, which increments to 0, so the first element is returned, not
		// null.
		int index = list.indexOf(item);

		// increase
		index++;

		if (index >= list.size()) {
			return null;
		}

		return list.get(index);
	}

	/**
	 * Get value after the given value
	 * 
	 * @param list
	 * @param item
	 * @return the next item, if the list contains the item and it is not the last one, otherwise the first one of the
	 *         list.
	 */
	public static <T> T getNext(List<T> list, T item) {
		if (list.isEmpty()) {
			return null;
		}

		// A missing item and the last item both yield the first element.
		int index = list.indexOf(item);

		// increase
		index++;

		if (index >= list.size()) {
			return list.get(0);
		}

		return list.get(index);
	}

	/**
	 * Get the value at an index, or null
	 * 
	 * @param list
	 * @param index
	 * @return the item at this position, if the list contains it, otherwise null
	 */
	public static <T> T getOrNull(List<T> list, int index) {
		if (list.isEmpty()) {
			return null;
		}

		if (index >= list.size()) {
			return null;
		}

		if (index < 0) {
			return null;
		}

		return list.get(index);
	}

	/**
	 * Remove all entries that are null
	 * 
	 * @param list
	 */
	public static <T> void removeNullEntries(List<T> list) {
		// Removing through the iterator avoids a ConcurrentModificationException.
		Iterator<T> iterator = list.iterator();
		while (iterator.hasNext()) {
			T entry = iterator.next();
			if (entry == null) {
				iterator.remove();
			}
		}
	}
}
