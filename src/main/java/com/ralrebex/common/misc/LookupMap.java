/*
 * Holds string-to-string lookups filled from key=value text or by put-style calls, where a missing
 * key looks up to itself. The keys list records only keys read by the text constructor, in
 * first-seen order. getPersistenceString writes just those keys back out, so entries added later
 * through add, setValue or addAll stay in data but are not persisted.
 */
package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A lookup map for string values.
 *
 */
public class LookupMap
{

    private List<String> keys = new ArrayList<>();

    private HashMap<String, String> data = new HashMap<>();

    /**
     * Create empty map.
     */
    public LookupMap()
    {
        // nothing
    }


    /**
     * Copies only data, so the new map's keys list starts empty and its persistence string is
     * empty.
     */
    public LookupMap(LookupMap other)
    {
        data.putAll(other.data);
    }

    /**
     * Parse lines of the form key=value.
     */
    public LookupMap(String fullstring)
    {
        if (fullstring == null)
        {
            return;
        }

        String[] lines = fullstring.split("\n");
        for (String line : lines)
        {
            line = line.trim();
            if (line.isEmpty())
            {
                continue;
            }
            // Splitting on every = keeps only the first two parts: "a=b=c" stores a→b, while "a="
            // splits to one part and is skipped.
            String[] parts = line.split("=");
            if (parts.length >= 2)
            {
                data.put(parts[0], parts[1]);
                if (!keys.contains(parts[0]))
                {
                    keys.add(parts[0]);
                }
            }
        }
    }

    public String getValue(String key)
    {
        String found = data.get(key);
        // A key with no entry, or one mapped to null, comes back unchanged, so getValue("x") gives
        // "x" when x was never added.
        if (found == null)
        {
            return key;
        }

        return found;
    }

    public void add(String key, String value)
    {
        data.put(key, value);
    }

    public boolean hasValue(String key)
    {
        return data.containsKey(key);
    }

    /**
     * Check if map is empty
     *
     * @return Map contains no values?
     */
    public boolean isEmpty()
    {
        return data.isEmpty();
    }

    public List<String> getValues(List<String> values)
    {
        List<String> result = new ArrayList<>();
        for (String value : values)
        {
            result.add(getValue(value));
        }
        return result;
    }

    public String getPersistenceString()
    {
        StringBuilder sb = new StringBuilder();
        for (String key : keys)
        {
            sb.append(key).append("=").append(data.get(key)).append("\n");
        }
        return sb.toString();
    }


    public void addAll(LookupMap other)
    {
        data.putAll(other.data);
    }


    public void setValue(String name, String value)
    {
        data.put(name, value);
    }


    public void applyWithReplace(LookupMap other)
    {
        data.putAll(other.data);
    }


    /**
     * Returns the live map, so changes made by callers show up in this lookup.
     */
    public HashMap<String, String> getData()
    {
        return data;
    }


    public void remove(String key)
    {
        keys.remove(key);
        data.remove(key);
    }


    @Override
    public String toString()
    {
        return "LookupMap [keys=" + keys + ", data=" + data + "]";
    }


}
