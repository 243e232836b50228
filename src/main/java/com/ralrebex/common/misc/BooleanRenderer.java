/*
 * Converts Booleans to checkbox-style text ("[x]" or "[ ]") or to raw "true"/"false", and parses
 * the checkbox text back. A null input renders as null.
 */
package com.ralrebex.common.misc;

/**
 * Represents booleans as string values.
 */
public class BooleanRenderer {

	public static final String BOOLEAN_TRUE = "[x]";
	public static final String BOOLEAN_FALSE = "[ ]";

	public static String renderBoolean(Boolean booleanValue) {
		if (booleanValue == null) {
			return null;
		} else {
			if (Boolean.TRUE.equals(booleanValue)) {
				return BOOLEAN_TRUE;
			} else {
				return BOOLEAN_FALSE;
			}
		}
	}

	public static String renderRaw(Boolean booleanValue) {
		if (booleanValue == null) {
			return null;
		} else {
			return booleanValue.toString();
		}
	}

	/**
	 * Anything other than exactly "[x]" gives false, including null, "[ ]" and unrelated text.
	 */
	public static boolean parseRenderedValue(String renderedValue) {
		if (BOOLEAN_TRUE.equals(renderedValue)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keeps three states: unrecognised text or null gives null instead of false.
	 */
	public static Boolean parseRenderedValueOrNull(String renderedValue) {
		if (BOOLEAN_TRUE.equals(renderedValue)) {
			return true;
		} else if (BOOLEAN_FALSE.equals(renderedValue)) {
			return false;
		} else {
			return null;
		}
	}

}
