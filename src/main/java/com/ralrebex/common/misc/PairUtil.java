package com.ralrebex.common.misc;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Helper class to sort lists of pairs.
 */
public class PairUtil
{

    /**
     * Keys absent from keyOrder get index -1, so they sort before every listed key and keep their
     * relative order.
     */
    public static class PairKeysComparator<T>
        implements Comparator<Pair<String, T>>
    {
        private List<String> keyOrder;

        public PairKeysComparator(List<String> keyList)
        {
            this.keyOrder = keyList;
        }

        @Override
        public int compare(Pair<String, T> o1, Pair<String, T> o2)
        {
            String value1 = (o1 == null ? null : o1.getFirst());
            String value2 = (o2 == null ? null : o2.getFirst());

            // indexOf is a linear scan, so each comparison costs time proportional to the size of
            // keyOrder.
            Integer index1 = keyOrder.indexOf(value1);
            Integer index2 = keyOrder.indexOf(value2);
            return index1.compareTo(index2);
        }

    }

    /**
     * Compares first values only; pairs with equal keys are treated as equal.
     */
    public static class PairKeysStringComparator<T>
        implements Comparator<Pair<String, T>>
    {

        @Override
        public int compare(Pair<String, T> o1, Pair<String, T> o2)
        {
            String value1 = (o1 == null ? null : o1.getFirst());
            String value2 = (o2 == null ? null : o2.getFirst());

            return CompareUtil.compareNullSafe(value1, value2);
        }

    }

    /**
     * Comparator to compare and sort based on the second value in the pair (as string)
     */
    public static class PairValuesComparator
        implements Comparator<Pair<String, String>>
    {
        @Override
        public int compare(Pair<String, String> o1, Pair<String, String> o2)
        {
            String value1 = (o1 == null ? null : o1.getSecond());
            String value2 = (o2 == null ? null : o2.getSecond());

            return CompareUtil.compareNullSafe(value1, value2);
        }

    }

    /**
     * Comparator to compare and sort based on the second value in the pair. For this to work, second
     * value in pair must be Double.
     */
    public static class PairValuesDoubleComparator
        implements Comparator<Pair<?, Double>>
    {
        /**
         * Defaults to ascending; true negates each comparison result.
         */
        private boolean inversed = false;


        /**
         * Constructor
         * @param inversed
         *          inversed order?
         */
        public PairValuesDoubleComparator(boolean inversed)
        {
            this.inversed = inversed;

        }

        /**
         * Default Constructor
         */
        public PairValuesDoubleComparator()
        {
            // nothing
        }


        @Override
        public int compare(Pair<?, Double> o1, Pair<?, Double> o2)
        {
            Double value1 = (o1 == null ? null : o1.getSecond());
            Double value2 = (o2 == null ? null : o2.getSecond());

            int result = CompareUtil.compareDouble(value1, value2);
            if (inversed)
            {
                return -result;
            }
            else
            {
                return result;
            }
        }

    }

    /**
     * Sort a list of values based on a reference list of sorted keys. Pairs must have keys that
     * are defined in the sort order list.
     *
     * @param <T>
     *            Pair list type
     * @param list
     *            List to sort
     * @param keyOrder
     *            Order of keys to sort to
     */
    public static <T> void sortKeys(List<Pair<String, T>> list, List<String> keyOrder)
    {
        // Collections.sort is stable, so pairs of equal rank keep their input order. The list must
        // be modifiable.
        Collections.sort(list, new PairKeysComparator<T>(keyOrder));
    }

    /**
     * Sort a list of values based on keys.
     *
     * @param <T>
     *            Pair list type
     * @param list
     *            List to sort
     */
    public static <T> void sortKeys(List<Pair<String, T>> list)
    {
        // Sorts in place; equal keys keep their input order.
        Collections.sort(list, new PairKeysStringComparator<T>());
    }

    public static void sortValues(List<Pair<String, String>> list)
    {
        // Orders by second value; first values are ignored, and equal values keep their input
        // order.
        Collections.sort(list, new PairValuesComparator());
    }

    /**
     * Get a set of all keys from the list of pairs.
     *
     * @param <T>
     *            Pair list type
     * @param list
     *            List of pairs
     * @return Set of keys from pairs
     */
    public static <T> Set<String> getKeys(List<Pair<String, T>> list)
    {
        // A HashSet: duplicate keys collapse and the list order is lost; getKeysAsList keeps both.
        Set<String> keys = new HashSet<String>();
        for (Pair<String, T> pair : list)
        {
            keys.add(pair.getFirst());
        }
        return keys;
    }

    /**
     * Get a list of all keys from the list of pairs.
     *
     * @param <T>
     *            Pair list type
     * @param list
     *            List of pairs
     * @return List of keys from pairs
     */
    public static <T> List<String> getKeysAsList(List<Pair<String, T>> list)
    {
        List<String> keys = new LinkedList<String>();
        for (Pair<String, T> pair : list)
        {
            keys.add(pair.getFirst());
        }
        return keys;
    }

    /**
     * Get the pair stored in the list based on the given key.
     *
     * @param list
     *            List of pairs
     * @param key
     *            Key to search for.
     * @return Pair found for key, null if none found.
     */
    public static Pair<String, String> getByKey(List<Pair<String, String>> list, String key)
    {
        // With repeated keys, the first pair in list order is returned.
        for (Pair<String, String> pair : list)
        {
            if (EqualsUtil.equalsNullSafe(key, pair.getFirst()))
            {
                return pair;
            }
        }
        return null;
    }

    /**
     * Get the value stored in a pair based on the given key.
     *
     * @param list
     *            List of pairs
     * @param key
     *            Key to search for.
     * @return Value found for key, null if none found.
     */
    public static String getValueByKey(List<Pair<String, String>> list, String key)
    {
        // A null result can mean no matching key or a matching pair whose value is null.
        for (Pair<String, String> pair : list)
        {
            if (EqualsUtil.equalsNullSafe(key, pair.getFirst()))
            {
                return pair.getSecond();
            }
        }
        return null;
    }

    /**
     * Helper method to convert a single value into a pair in a list.
     *
     * @param values
     *            Values to be converted.
     * @return List of pairs created.
     */
    public static List<Pair<String, String>> getInPairList(Collection<String> values)
    {
        List<Pair<String, String>> result = new LinkedList<Pair<String, String>>();
        for (String value : values)
        {
            // Each value becomes both key and value, so "x" gives ("x", "x") and works with
            // getValueByKey.
            result.add(Pair.get(value, value));
        }
        return result;
    }

}
