/*
 * Tells whether a string is non-null and non-empty; " " still counts as a value.
 */
package com.ralrebex.common.misc;

public class Check {

	public static boolean isValue(String value) {
		if (value == null || value.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
}
