package com.ralrebex.common.misc;

import java.util.Comparator;

/**
 * Comparator for a pair of two values, comparing on first value.
 *
 * @param <T>
 *            Type of comparable
 *
 * @deprecated Use variant in PairUtil instead
 */
@Deprecated
public class PairComparator<T, S>
    implements Comparator<Pair<T, S>>
{

    public static PairComparator<String, Integer> INT_STRING_REVERSE = new PairComparator<String, Integer>(
            true);

    private boolean reverse = false;

    /**
     * Comparator for sorting
     *
     * @param reverse
     *            Use reverse order?
     */
    public PairComparator(boolean reverse)
    {
        this.reverse = reverse;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public int compare(Pair<T, S> o1, Pair<T, S> o2)
    {
        T first = o1.getFirst();
        T second = o2.getFirst();
        // First values are cast to raw Comparable, so they must be mutually comparable or a
        // ClassCastException is thrown. reverse flips the sign of the result.
        return (reverse ? -1 : 1) * CompareUtil.compareNullSafe((Comparable) first, (Comparable) second);
    }

}
