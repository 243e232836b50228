package com.ralrebex.common.misc;

import java.util.Comparator;

/**
 * Pair of two values. This can be used as value if a value is needed for key.
 *
 * @param <T>
 *            Type of first value in pair
 * @param <S>
 *            Type of second value in pair
 */
public class Pair<T, S>
{
    public static PairValuesComparator PAIR_VALUES_COMPARATOR = new PairValuesComparator();

    public T firstvalue;

    public S secondvalue;

    public Pair()
    {
        // nothing
    }

    /**
     * The cast is unchecked: if the argument is not an S, the ClassCastException comes only where
     * secondvalue is used as S.
     */
    @SuppressWarnings("unchecked")
    public Pair(T firstAndSecond)
    {
        this.firstvalue = firstAndSecond;
        this.secondvalue = (S) firstAndSecond;
    }

    public Pair(T first, S second)
    {
        this.firstvalue = first;
        this.secondvalue = second;
    }

    public T getFirst()
    {
        return firstvalue;
    }

    public void setFirst(T first)
    {
        this.firstvalue = first;
    }

    public S getSecond()
    {
        return secondvalue;
    }

    /**
     * @param second
     *            New second value
     */
    public void setSecond(S second)
    {
        this.secondvalue = second;
    }

    @Override
    public String toString()
    {
        return firstvalue + ": " + secondvalue;
    }

    /**
     * hashCode and equals use both fields, which are public and mutable; changing a pair while it
     * is a key in a hash map or set makes it unfindable there.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((firstvalue == null) ? 0 : firstvalue.hashCode());
        result = prime * result + ((secondvalue == null) ? 0 : secondvalue.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain Pair.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        // Generic types are erased at runtime, so pairs with equal values are equal whatever their
        // declared type parameters.
        @SuppressWarnings("unchecked")
        Pair<T, S> other = (Pair<T, S>) obj;
        if (firstvalue == null)
        {
            if (other.firstvalue != null)
            {
                return false;
            }
        }
        else if (!firstvalue.equals(other.firstvalue))
        {
            return false;
        }
        if (secondvalue == null)
        {
            if (other.secondvalue != null)
            {
                return false;
            }
        }
        else if (!secondvalue.equals(other.secondvalue))
        {
            return false;
        }
        return true;
    }

    /**
     * Get instance of a new pair.
     *
     * @param first
     *            First value
     * @param second
     *            Second value
     * @return Pair created.
     */
    public static Pair<String, String> get(String first, String second)
    {
        Pair<String, String> newPair = new Pair<String, String>();
        newPair.firstvalue = first;
        newPair.secondvalue = second;
        return newPair;
    }

    /**
     * Get instance of a new pair.
     *
     * @param first
     *            First String value
     * @param second
     *            Second numeric value
     * @return Pair created.
     */
    public static Pair<String, Integer> get(String first, Integer second)
    {
        Pair<String, Integer> newPair = new Pair<String, Integer>();
        newPair.firstvalue = first;
        newPair.secondvalue = second;
        return newPair;
    }

    /**
     * Get instance of a new pair.
     *
     * @param first
     *            First numeric value
     * @param second
     *            Second String value
     * @return Pair created.
     */
    public static Pair<Integer, String> get(Integer first, String second)
    {
        Pair<Integer, String> newPair = new Pair<Integer, String>();
        newPair.firstvalue = first;
        newPair.secondvalue = second;
        return newPair;
    }

    /**
     * Get instance of a new pair.
     *
     * @param first
     *            First value
     * @param second
     *            Second value
     * @return Pair created.
     */
    public static <T, S> Pair<T, S> get(T first, S second)
    {
        Pair<T, S> newPair = new Pair<T, S>();
        newPair.firstvalue = first;
        newPair.secondvalue = second;
        return newPair;
    }

    public static Pair<String, String> createStringSplitted(String full, String separator)
    {
        Pair<String, String> newPair = new Pair<String, String>();

        // A null input gives null, not an empty pair.
        if (full == null)
        {
            return null;
        }

        // separator is a regular expression, so "." or "|" must be escaped. There must be at least
        // two parts, else ArrayIndexOutOfBoundsException; parts after the second are dropped:
        // "a:b:c" with ":" gives a and b.
        String[] splitted = full.split(separator);

        newPair.firstvalue = splitted[0];
        newPair.secondvalue = splitted[1];

        return newPair;
    }

    /**
     * Orders by the second value only; first values are ignored.
     */
    private static class PairValuesComparator
        implements
        Comparator<Pair<String, String>>
    {
        @Override
        public int compare(Pair<String, String> o1, Pair<String, String> o2)
        {
            String value1 = (o1 == null ? null : o1.getSecond());
            String value2 = (o2 == null ? null : o2.getSecond());

            return CompareUtil.compareNullSafe(value1, value2);
        }

    }

}
