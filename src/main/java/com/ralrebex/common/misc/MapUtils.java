package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utilities for maps.
 */
public class MapUtils
{
    /**
     * Add String values to the map.
     *
     * @param target
     *            Map to be updated.
     * @param values
     *            Pairs of values, akwardly ordered as key, value
     */
    public static void add(Map<String, String> target, String... values)
    {
        // values must have an even length; with an odd count the last key reads past the end and
        // throws ArrayIndexOutOfBoundsException. A later duplicate key overwrites the earlier one.
        for (int i = 0; i < values.length; i += 2)
        {
            String key = values[i];
            String value = values[i + 1];
            target.put(key, value);
        }
    }

    /**
     * Helper function to increment an integer value in the target map. If the key has no value yet, value is set to 1.
     *
     * @param target
     *            Target map
     * @param key
     *            Key to look up and update
     */
    public static void increment(Map<String, Integer> target, String key)
    {
        Integer value = target.get(key);
        if (value == null)
        {
            value = 1;
        }
        else
        {
            value++;
        }
        target.put(key, value);
    }

    /**
     * Works like the String variant for any key type; the first call for a key stores 1.
     */
    public static <T> void increment(Map<T, Integer> target, T key)
    {
        Integer value = target.get(key);
        if (value == null)
        {
            value = 1;
        }
        else
        {
            value++;
        }
        target.put(key, value);
    }

    /**
     * Helper function to increment an integer value in the target map. If the key has no value yet, value
     * is set to 0.
     *
     * @param target
     *            Target map
     * @param key
     *            Key to look up and update
     * @param incrementSize
     *            Size of Increment
     */
    public static <T> void incrementBy(Map<T, Integer> target, T key, int incrementSize)
    {
        Integer value = target.get(key);
        if (value == null)
        {
            value = 0;
        }
        // A missing key starts at 0, so calling incrementBy(m, k, 3) twice stores 6.
        value += incrementSize;
        target.put(key, value);
    }

    /**
     * Helper function to increment a double value in the target map. If the key has no value yet, value
     * is set to 0.
     *
     * <br>
     * <br>
     * If value to increment is null, nothing happens.
     *
     * @param target
     *            Target map
     * @param key
     *            Key to look up and update
     * @param incrementSize
     *            Size of Increment, can be null
     */
    public static <T> void incrementBy(Map<T, Double> target, T key, Double incrementSize)
    {
        // A null increment neither creates the key nor changes its value.
        if (incrementSize == null)
        {
            return;
        }
        Double value = target.get(key);
        if (value == null)
        {
            value = 0d;
        }
        value += incrementSize;
        target.put(key, value);
    }

    /**
     * Helper function to match key-value pairs to a map. Values are given to this function in pairs like: key,
     * value, key, value
     *
     * @param values
     *            Keys and values.
     * @return Map with key-value pairs.
     */
    public static Map<String, String> toMap(String... values)
    {
        Map<String, String> map = new HashMap<>();
        // Follows add's even-length rule; the result is a new mutable HashMap with no key order.
        add(map, values);
        return map;
    }

    /**
     * Add value to a linked list.
     *
     * @param target
     *            Target locator map
     * @param key
     *            Key of value
     * @param newValue
     *            New value to add to list.
     */
    public static <T> void addToLinkedList(Map<String, List<T>> target, String key, T newValue)
    {
        // The list is created and stored on first use, so later calls append to the same
        // LinkedList held in the map.
        List<T> listFound = target.get(key);
        if (listFound == null)
        {
            listFound = new LinkedList<>();
            target.put(key, listFound);
        }
        listFound.add(newValue);
    }

    /**
     * Add value to a set.
     *
     * @param target
     *            Target map
     * @param key
     *            Key of value
     * @param value
     *            New value to add to set.
     * @return Set found or created.
     */
    public static <T, K> Set<T> addToSet(Map<K, Set<T>> target, K key, T value)
    {
        Set<T> set = target.get(key);
        if (set == null)
        {
            set = new HashSet<>();
            target.put(key, set);
        }
        // Returns the live set held in the map, so changes to it show up in the map. Duplicate
        // values are dropped by the HashSet.
        set.add(value);
        return set;
    }

    /**
     * Add values to a set.
     *
     * @param target
     *            Target map
     * @param key
     *            Key of value
     * @param values
     *            Values to add to set.
     * @return Set found or created.
     */
    public static <T, K> Set<T> addAllToSet(Map<K, Set<T>> target, K key, Collection<T> values)
    {
        Set<T> set = target.get(key);
        if (set == null)
        {
            set = new HashSet<>();
            target.put(key, set);
        }
        // An empty values collection still creates and stores an empty set for key.
        set.addAll(values);
        return set;
    }

    /**
     * Ensure that a set for a given key exists, and create in target if not.
     *
     * @param target
     *            Target map
     * @param key
     *            Key value
     * @return Set found or added.
     */
    public static <T> Set<T> ensureHasSet(Map<String, Set<T>> target, String key)
    {
        // Callers can add to the returned set directly, since it is the instance stored in the
        // map.
        Set<T> set = target.get(key);
        if (set == null)
        {
            set = new HashSet<>();
            target.put(key, set);
        }
        return set;
    }

    /**
     * Ensure that a list for a given key exists, and create in target if not.
     *
     * @param target
     *            Target map
     * @param key
     *            Key value
     * @return List found or added.
     */
    public static <T> List<T> ensureHasList(Map<Integer, List<T>> target, Integer key)
    {
        // Lists created here are LinkedLists, so get(index) on them walks the list.
        List<T> list = target.get(key);
        if (list == null)
        {
            list = new LinkedList<>();
            target.put(key, list);
        }
        return list;
    }

    /**
     * Ensure that a list for a given key exists, and create in target if not.
     *
     * @param target
     *            Target map
     * @param key
     *            Key value
     * @return List found or added.
     */
    public static <K, T> List<T> ensureHasListGeneric(Map<K, List<T>> target, K key)
    {
        List<T> list = target.get(key);
        if (list == null)
        {
            list = new LinkedList<>();
            target.put(key, list);
        }
        return list;
    }

    /**
     * Add value to a linked list.
     *
     * @param target
     *            Target locator map
     * @param key
     *            Key of value
     * @param newValue
     *            New value to add to list.
     */
    public static <K, T> void addToLinkedListInMap(Map<K, List<T>> target, K key, T newValue)
    {
        // Same as addToLinkedList, for any key type.
        List<T> listFound = target.get(key);
        if (listFound == null)
        {
            listFound = new LinkedList<>();
            target.put(key, listFound);
        }
        listFound.add(newValue);
    }

    /**
     * Add values to a linked list.
     *
     * @param target
     *            Target locator map
     * @param key
     *            Key of value
     * @param newValues
     *            New values to add to list.
     */
    public static <K, T> void addAllToLinkedListInMap(Map<K, List<T>> target, K key, List<T> newValues)
    {
        List<T> listFound = target.get(key);
        if (listFound == null)
        {
            listFound = new LinkedList<>();
            target.put(key, listFound);
        }
        // An empty newValues still leaves an empty list stored under key.
        listFound.addAll(newValues);
    }

    /**
     * Get the integer value stored in the map for the given key. If there is no value stored yet, set to 0.
     *
     * @param target
     *            Target locator map
     * @param key
     *            Key for the value to get
     * @return Integer value found stored, or 0.
     */
    public static Integer getInt(Map<String, Integer> target, String key)
    {
        // Reading has a side effect: a missing key is stored with 0 and then shows up in later
        // iteration.
        Integer value = target.get(key);
        if (value == null)
        {
            value = 0;
            target.put(key, value);
        }
        return value;
    }

    /**
     * Get the integer value stored in the map for the given key and increment. If there is no value stored yet,
     * 1 is stored.
     *
     * @param target
     *            Target locator map
     * @param key
     *            Key for the value to get and increment
     * @return Integer value found stored, or 0.
     */
    @Deprecated
    public static Integer getIntAndIncrement(Map<String, Integer> target, String key)
    {
        Integer value = target.get(key);
        if (value == null)
        {
            value = 1;
        }
        else
        {
            value++;
        }
        target.put(key, value);
        // Returns the value before the increment: a stored 4 becomes 5 and 4 is returned; a
        // missing key stores 1 and returns 0.
        return value - 1;
    }

    /**
     * Lookup string key by value. If not found, value is ignored and null.<br>
     * <br>
     * This helper function can be improved further by using an additional map for values->keys, if needed.
     *
     * @param map
     *            Map to lookup in
     * @param value
     *            Searched value
     * @return Key found for the searched value, null if not found.
     */
    public static <T> String getStringKey(Map<String, T> map, T value)
    {
        // Linear scan over all entries. Map values must not be null, since equals is called on
        // each. With several keys for the same value, the first in iteration order wins, which for
        // a HashMap has no fixed order.
        for (Map.Entry<String, T> entry : map.entrySet())
        {
            if (entry.getValue().equals(value))
            {
                return entry.getKey();
            }
        }
        return null;
    }

    public static <T> List<String> getKeys(Map<String, T> map)
    {
        List<String> result = new ArrayList<>();

        // Keys come out in the map's iteration order.
        for (Map.Entry<String, T> entry : map.entrySet())
        {
            result.add(entry.getKey());
        }
        return result;
    }


    /**
     * Get a value from the map, with a default for a null key or a missing value.
     *
     * @param map
     *            Map
     * @param key
     *            Key
     * @param defaultValue
     *            Value to return as default
     * @return Value or default
     */
    public static <T> T getValue(Map<String, T> map, String key, T defaultValue)
    {
        if (key == null)
        {
            return defaultValue;
        }

        // A key that is present but mapped to null also yields defaultValue.
        T value = map.get(key);
        if (value == null)
        {
            return defaultValue;
        }
        return value;
    }

    /**
     * Parse all values to double.
     *
     * @param values
     *            Map with key-value pairs
     * @return New map with all valued parsed.
     */
    public static Map<String, Double> parseDouble(Map<String, String> values)
    {
        Map<String, Double> map = new HashMap<>();
        for (Map.Entry<String, String> value : values.entrySet())
        {
            // Every key is kept; its value is whatever DoubleUtil.parseDouble returns for the
            // text.
            map.put(value.getKey(), DoubleUtil.parseDouble(value.getValue()));
        }
        return map;
    }

}
