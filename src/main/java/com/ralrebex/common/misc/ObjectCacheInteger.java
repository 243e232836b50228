/*
 * Lazily caches provider results per Integer key: the first getEntry for a key calls the provider,
 * and later calls reuse the stored value.
 */
package com.ralrebex.common.misc;

import java.util.HashMap;
import java.util.Map;

public class ObjectCacheInteger<T>
{
    private Map<Integer, T> map = new HashMap<>();

    private IIntKeyValueProvider<T> valueProvider;

    public ObjectCacheInteger(IIntKeyValueProvider<T> valueProvider)
    {
        this.valueProvider = valueProvider;
    }

    public T getEntry(Integer key)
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

    public interface IIntKeyValueProvider<S>
    {
        S getValue(Integer key);
    }

}
