/*
 * Collects objects and hands them out in consecutive slices of a set size, 30 unless changed. Adds
 * are refused with a warning once reading has started. reset moves the read position back to the
 * start so the slices can be read again.
 */
package com.ralrebex.common.helper;

import com.ralrebex.common.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collect objects in sets that can be processed separately.
 */
public class ObjectSets<T>
{
    private static final int DEFAULT_PORTION_SIZE = 30;

    /**
     * Index of the next object to hand out; while it is above zero, add and addAll do nothing.
     */
    private int pos = 0;

    private List<T> objects = new ArrayList<T>();

    private int portionSize = DEFAULT_PORTION_SIZE;

    public void add(T record)
    {
        if (pos > 0)
        {
            Log.warning("Bucket already started", objects.size());
            return;
        }

        objects.add(record);
    }

    public void addAll(List<T> objects)
    {
        if (pos > 0)
        {
            Log.warning("Bucket already started", objects.size());
            return;
        }

        this.objects.addAll(objects);
    }

    public void reset()
    {
        pos = 0;
    }

    public List<T> getNextSet()
    {
        int count = objects.size();

        // reached end of records
        if (pos == count)
        {
            return null;
        }

        // For example, 65 objects with size 30 give the ranges 0–30, 30–60 and 60–65, and then
        // null.
        int endPos = pos + portionSize;
        if (endPos > count)
        {
            endPos = count;
        }

        // The slice is a view backed by the stored list, not a separate copy.
        List<T> result = objects.subList(pos, endPos);
        pos = endPos;

        return result;
    }

    public List<T> getObjectsAll()
    {
        return objects;
    }

    public int getSize()
    {
        return objects.size();
    }

    /**
     * @param portionSize Size of each set.
     */
    public void setPortionSize(int portionSize)
    {
        this.portionSize = portionSize;
    }
}
