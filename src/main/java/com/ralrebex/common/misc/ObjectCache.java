/*
 * Lazily caches provider results per string key: the first getEntry for a key calls the provider,
 * and later calls reuse the stored value.
 */
package com.ralrebex.common.misc;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache<T>
{
    private Map<String, T> map = new HashMap<>();

    private ICacheValueProvider<T> valueProvider;

    public ObjectCache(ICacheValueProvider<T> valueProvider)
    {
        this.valueProvider = valueProvider;
    }

    public T getEntry(String key)
    {
        T found = map.get(key);
        // A null from the provider counts as a miss every time, so the provider is asked again.
        if (found == null)
        {
            found = valueProvider.getValue(key);
            map.put(key, found);
        }
        return found;
    }

    public interface ICacheValueProvider<S>
    {
        S getValue(String key);
    }

}
