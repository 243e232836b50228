/*
 * Wraps a LinkedHashMap keyed by Long, so keys and values iterate in first-insertion order, and
 * adding an existing key replaces its value without moving it.
 */
package com.ralrebex.common.misc;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public class OrderedLongMap<T>
{
    private LinkedHashMap<Long, T> data = new LinkedHashMap<>();

    public void add(Long key, T value)
    {
        data.put(key, value);
    }

    public Set<Long> getKeys()
    {
        return data.keySet();
    }

    public Collection<T> getValues()
    {
        return data.values();
    }

    public T get(Long key)
    {
        return data.get(key);
    }


}
