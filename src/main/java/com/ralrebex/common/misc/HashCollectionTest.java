/*
 * Checks that LinkedHashMapUnique returns values in insertion order and looks each one up by its
 * IIdentifier name. HashValue is a minimal IIdentifier whose name is both the lookup key and the
 * value checked.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IIdentifier;

import org.junit.Assert;
import org.junit.Test;

public class HashCollectionTest {

	/*
	 * check get works
	 */
	@Test
	public void testListAddGet() {
		LinkedHashMapUnique<HashValue> list = new LinkedHashMapUnique<HashValue>();
		list.add(HashValue.get("1"));
		list.add(HashValue.get("2"));
		list.add(HashValue.get("3"));
		
		// Position i must hold the name i+1, which shows that getValues keeps insertion order.
		int i = 0;
		for (HashValue value : list.getValues()) {
			Assert.assertEquals(""+(i+1), value.name);
			i++;
		}

		// Lookup uses the identifier string, in an order different from insertion.
		Assert.assertEquals("3", list.get("3").name);
		Assert.assertEquals("1", list.get("1").name);
	}

	private static class HashValue implements IIdentifier {

		private String name;

		@Override
		public String getIdentifierName() {
			return name;
		}
		
		/**
		 * The factory sets the private name directly, because HashValue has only the default
		 * constructor.
		 */
		public static HashValue get(String name) {
			HashValue value = new HashValue();
			value.name = name;
			return value;
		}

	}
	
}
