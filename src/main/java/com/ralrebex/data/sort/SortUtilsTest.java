/*
 * Checks that SortUtils.sortToFront moves the listed values to the front of a list.
 */
package com.ralrebex.data.sort;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class SortUtilsTest {

	@Test
	public void testSortToFront() {
		List<String> values = new ArrayList<String>();
		values.add("AA");
		values.add("BB");
		values.add("CC");
		values.add("D");
		values.add("EE");
		values.add("FF");
		values.add("G");
		values.add("HH");

		List<String> atFront = new ArrayList<String>();
		atFront.add("D");
		atFront.add("G");

		// The list is changed in place. D and G lead in atFront order, then the rest keep their
		// original order; only indexes 0 to 5 are asserted.
		SortUtils.sortToFront(values, atFront);

		Assert.assertEquals("D", values.get(0));
		Assert.assertEquals("G", values.get(1));
		Assert.assertEquals("AA", values.get(2));
		Assert.assertEquals("BB", values.get(3));
		Assert.assertEquals("CC", values.get(4));
		Assert.assertEquals("EE", values.get(5));
	}

}
