package com.ralrebex.common.misc;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for Integers
 * 
 */
public class IntegerUtil {

	/**
	 * Parse a string to an Integer
	 * 
	 * @param value
	 * @return Integer, or null, if value was null, or could not parse
	 */
	public static Integer parseInteger(String value) {
		// Parsing is done as a long and then narrowed with intValue when it fits in the int range.
		// For example, 4294967297 gives null.
		Long result = LongUtil.parseLong(value);
		if (result != null && result >= Integer.MIN_VALUE && result <= Integer.MAX_VALUE) {
			return result.intValue();
		}
		return null;
	}

	/**
	 * Check if given string can be parsed to an Integer
	 * 
	 * @param value
	 * @return boolean
	 */
	public static boolean isInteger(String value) {
		// True for anything parseable as a long that lies within the int range.
		Long result = LongUtil.parseLong(value);
		return result != null && result >= Integer.MIN_VALUE && result <= Integer.MAX_VALUE;
	}

	/**
	 * Parse a string to an Integer and use a default value if it cannot be parsed
	 * 
	 * @param value a string value
	 * @param defaultValue the default value to use if the string cannot be parsed
	 * @return the integer value, never null
	 */
	public static Integer parseInteger(String value, int defaultValue) {
		Integer result = parseInteger(value);
		if (result == null) {
			return defaultValue;
		}
		return result;
	}

	/**
	 * Parse the values of a list to a list of integers, skipping any items that are not numbers
	 * 
	 * @param values
	 * @return
	 */
	public static List<Integer> parseAll(List<String> values) {
		List<Integer> list = new ArrayList<>();
		// A null list throws. Unparseable entries are dropped and the order of the rest is kept.
		for (String value : values) {
			Integer parsed = parseInteger(value);
			if (parsed != null) {
				list.add(parsed);
			}
		}
		return list;
	}
}
