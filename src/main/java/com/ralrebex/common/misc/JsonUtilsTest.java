/*
 * Checks that getValuesFromJson with nulls disallowed drops a name together with its null value.
 */
package com.ralrebex.common.misc;

import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test class
 */
public class JsonUtilsTest {

	@Test
	public void testGetValuesFromJsonSkipsNullPair() {

		Map<String, String> values = JsonUtils.getValuesFromJson("[\"title\",null,\"field_name\",\"bugs\"]", false);

		// Because "title" is discarded with its null, the next two elements pair up as
		// field_name=bugs.
		Assert.assertEquals(1, values.size());
		Assert.assertEquals("bugs", values.get("field_name"));
	}
}
