package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

public class BooleanUtil implements IUtil {

	/**
	 * "true" or "false" (any case, surrounding spaces ignored); null for null or any other text.
	 */
	public static Boolean parseBoolean(String str) {
		if (str == null) {
			return null;
		}
		String trimmed = str.trim();
		if ("true".equalsIgnoreCase(trimmed)) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(trimmed)) {
			return Boolean.FALSE;
		}
		return null;
	}

	public static boolean parseBoolean(String str, boolean defaultValue) {
		Boolean result = parseBoolean(str);
		if (result == null) {
			return defaultValue;
		}
		return result.booleanValue();
	}

	public static boolean parseBooleanDefaultFalse(String str) {
		return parseBoolean(str, false);
	}
}
