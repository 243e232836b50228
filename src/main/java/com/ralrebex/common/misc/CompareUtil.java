package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

/**
 * Comparisons where null sorts before every value.
 */
public class CompareUtil implements IUtil {

	/**
	 * Result of compareNullOnly when neither value is null.
	 */
	private static final int NO_RESULT = Integer.MIN_VALUE;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static int compareNullSafe(Comparable obj1, Comparable obj2) {
		int result = compareNullOnly(obj1, obj2);
		if (result != NO_RESULT) {
			return result;
		}
		return obj1.compareTo(obj2);
	}

	public static int compareDouble(Double value1, Double value2) {
		return compareNullSafe(value1, value2);
	}

	public static int compareInt(int value1, int value2) {
		return Integer.compare(value1, value2);
	}

	/**
	 * Compares only where a null is involved; for two non-null values the result is not valid
	 * (see isValidResult).
	 */
	public static int compareNullOnly(Object obj1, Object obj2) {
		if (obj1 == null) {
			return (obj2 == null) ? 0 : -1;
		}
		if (obj2 == null) {
			return 1;
		}
		return NO_RESULT;
	}

	public static boolean isValidResult(int result) {
		return result != NO_RESULT;
	}
}
