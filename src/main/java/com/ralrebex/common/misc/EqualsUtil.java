package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

/**
 * Null-safe equality checks: two nulls are equal, null and a value are not.
 */
public class EqualsUtil implements IUtil {

	public static boolean equalsNullSafe(Object obj1, Object obj2) {
		if (obj1 == null) {
			return obj2 == null;
		}
		return obj1.equals(obj2);
	}

	public static boolean isEqual(Object obj1, Object obj2) {
		return equalsNullSafe(obj1, obj2);
	}

	public static boolean isDifferent(Object obj1, Object obj2) {
		return !equalsNullSafe(obj1, obj2);
	}
}
