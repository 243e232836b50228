/*
 * Wraps a string-keyed LinkedHashMap so entries iterate in the order keys were first added.
 * Re-adding a key replaces the value in place, and the key, value and entry sets are live views of
 * the same map.
 */
package com.ralrebex.common.misc;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OrderedMap<T>
{
    private LinkedHashMap<String, T> data = new LinkedHashMap<>();

    public void add(String key, T value)
    {
        data.put(key, value);
    }

    public Set<Map.Entry<String, T>> entrySet()
    {
        return data.entrySet();
    }

    /**
     * Keys already present keep their position but take the other map's value; new keys are
     * appended in the other map's order.
     */
    public void addAll(OrderedMap<T> other)
    {
        data.putAll(other.getMap());
    }

    public void remove(String key)
    {
        data.remove(key);
    }

    public void clear()
    {
        data.clear();
    }

    public Set<String> getKeys()
    {
        return data.keySet();
    }

    public Collection<T> getValues()
    {
        return data.values();
    }

    public T get(String key)
    {
        return data.get(key);
    }

    public T getFirst()
    {
        // The check avoids NoSuchElementException from next() on an empty iterator; null also
        // comes back when the first entry's value is null.
        if (data.isEmpty())
        {
            return null;
        }
        return data.entrySet().iterator().next().getValue();
    }

    public String getFirstKey()
    {
        if (data.isEmpty())
        {
            return null;
        }
        return data.entrySet().iterator().next().getKey();
    }


    public boolean isEmpty()
    {
        return data.isEmpty();
    }

    public int size()
    {
        return data.size();
    }

    private LinkedHashMap<String, T> getMap()
    {
        return data;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("OrderedMap [data=");
        builder.append(data);
        builder.append("]");
        return builder.toString();
    }

}
