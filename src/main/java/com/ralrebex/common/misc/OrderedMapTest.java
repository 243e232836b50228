/*
 * Checks that OrderedMap returns its keys in insertion order, not sorted order. It also checks
 * that getFirstKey and getFirst report the entry added first.
 */
package com.ralrebex.common.misc;

import java.util.Iterator;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class OrderedMapTest {

    @Test
    public void testKeyOrder() {
        OrderedMap<Long> map = new OrderedMap<Long>();
        map.add("33", 3L);
        map.add("11", 1L);
        map.add("22", 2L);
        // The non-numeric key "aa" and the repeated value 0 under "aa" and "00" show that the
        // order follows insertion, not key or value.
        map.add("aa", 0L);
        map.add("44", 4L);
        map.add("00", 0L);

        Set<String> keys = map.getKeys();
        Iterator<String> it = keys.iterator();

        Assert.assertEquals("33", it.next());
        Assert.assertEquals("11", it.next());
        Assert.assertEquals("22", it.next());
        Assert.assertEquals("aa", it.next());
        Assert.assertEquals("44", it.next());
        Assert.assertEquals("00", it.next());

        Assert.assertEquals("33", map.getFirstKey());
        Assert.assertEquals(Long.valueOf(3), map.getFirst());
    }
}
