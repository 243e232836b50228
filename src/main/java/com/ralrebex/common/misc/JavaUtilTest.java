/*
 * Checks how JavaUtil parses Java version strings into number lists and how it tests for Java 8
 * update 151 or newer.
 */
package com.ralrebex.common.misc;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test util code around Java, like version and specific setup
 */
public class JavaUtilTest {


	/**
	 * Test
	 */
	@Test
	public void testGetJavaVersionNumbers() {
		List<Integer> numbers = JavaUtil.getJavaVersionNumbers("9.0.4");
		Assert.assertEquals(3, numbers.size());
		Assert.assertEquals(9, (int) numbers.get(0));
		Assert.assertEquals(0, (int) numbers.get(1));
		Assert.assertEquals(4, (int) numbers.get(2));

		// The underscore also acts as a separator, so the update number becomes a fourth entry.
		numbers = JavaUtil.getJavaVersionNumbers("1.8.0_150");
		Assert.assertEquals(4, numbers.size());
		Assert.assertEquals(1, (int) numbers.get(0));
		Assert.assertEquals(8, (int) numbers.get(1));
		Assert.assertEquals(0, (int) numbers.get(2));
		Assert.assertEquals(150, (int) numbers.get(3));
	}

	/**
	 * Test
	 */
	@Test
	public void testIsJava8Update151OrHigher() {
		Assert.assertTrue(JavaUtil.isJava8Update151OrHigher("9.0.4"));

		Assert.assertTrue(JavaUtil.isJava8Update151OrHigher("1.8.0_161"));
		Assert.assertTrue(JavaUtil.isJava8Update151OrHigher("1.8.0_151"));
		Assert.assertFalse(JavaUtil.isJava8Update151OrHigher("1.8.0_150"));
		// Update 21 must fail, which only holds if updates are compared as numbers; as strings, 21
		// would sort after 151.
		Assert.assertFalse(JavaUtil.isJava8Update151OrHigher("1.8.0_21"));
	}
}
