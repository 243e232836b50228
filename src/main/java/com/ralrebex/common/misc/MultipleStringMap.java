package com.ralrebex.common.misc;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map that can store more than one same key entry, so each key (string) can have multiple values when stored with add. Values
 * are stored in order as added.
 *
 * @param <T>
 *            Type of values
 */
public class MultipleStringMap<T>
{
    /**
     * LinkedHashMap keeps keys in first-insert order.
     */
    private LinkedHashMap<String, List<T>> values = new LinkedHashMap<>();

    public void add(String key, T value)
    {
        List<T> list = getListCreate(key);
        list.add(value);
    }

    /**
     * Never returns null: a missing key gets an empty list stored, which then appears in entrySet
     * and getValues. The returned list is live.
     */
    public List<T> get(String key)
    {
        return getListCreate(key);
    }

    public Set<Map.Entry<String, List<T>>> entrySet()
    {
        return values.entrySet();
    }

    public Collection<List<T>> getValues()
    {
        return values.values();
    }

    private List<T> getListCreate(String key)
    {
        List<T> list = values.get(key);
        if (list == null)
        {
            list = new LinkedList<T>();
            values.put(key, list);
        }
        return list;
    }

}
