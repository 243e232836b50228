/*
 * Checks three ListUtils helpers (getSublistFrom, spaceToNull and getSublistOfEnd) on small fixed
 * lists. The expected sizes pin down how each one handles a missing marker, blank strings and a
 * count larger than the list.
 */
package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ListUtilsTest {

    @Test
    public void testGetSublistFrom() {
        Assert.assertEquals(1, ListUtils.getSublistFrom(Arrays.asList("AA", "BB"), "BB").size());
        Assert.assertEquals(2, ListUtils.getSublistFrom(Arrays.asList("AA", "BB", "CC"), "BB").size());
        // An absent marker returns the whole list (3 elements for "ZZZ"). "BB" in AA,BB,CC gives
        // 2, so the sublist starts at the match and includes it.
        Assert.assertEquals(3, ListUtils.getSublistFrom(Arrays.asList("AA", "BB", "CC"), "ZZZ").size());
    }

    @Test
    public void testSpaceToNull() {
        List<String> input = new ArrayList<String>();
        input.add(" ");
        input.add("aaa");
        // A non-breaking space (U+00A0) is expected to be blanked just like an ordinary space.
        input.add("\u00A0");
        input.add("bbb");
        input.add("ccc");
        input.add(" ");

        // The list is changed in place, and the assertions read the same list afterwards.
        ListUtils.spaceToNull(input);

        Assert.assertEquals(null, input.get(0));
        Assert.assertEquals(null, input.get(2));
        Assert.assertEquals(null, input.get(5));
    }

    @Test
    public void testGetSublistOfEnd() {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            list.add(i + 1);
        }

        List<Integer> result1 = ListUtils.getSublistOfEnd(list, 1);
        List<Integer> result9 = ListUtils.getSublistOfEnd(list, 9);
        List<Integer> result10 = ListUtils.getSublistOfEnd(list, 10);
        // Asking for 11 elements from a 10-element list is expected to return all 10 rather than
        // fail.
        List<Integer> result11 = ListUtils.getSublistOfEnd(list, 11);

        Assert.assertEquals(1, result1.size());
        Assert.assertEquals(9, result9.size());
        Assert.assertEquals(10, result10.size());
        Assert.assertEquals(10, result11.size());
    }

}
