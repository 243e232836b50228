/*
 * Builds a one-line debug string such as "name [a=1, b=2]" from alternating name and value
 * arguments, writing nulls as empty text.
 */
package com.ralrebex.common.misc;

public class DebugUtils {

	public static String getValueString(String name, Object... values) {
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append(" [");
		// Steps by two, so values must come in pairs: an odd count makes values[i+1] read past the
		// end of the array.
		for (int i = 0; i < values.length; i=i+2) {
			Object nameObj = values[i];
			Object valueObj = values[i+1];
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(nameObj == null ? "" : nameObj);
			sb.append("=");
			sb.append(valueObj == null ? "" : valueObj);
		}
		sb.append("]");
		return sb.toString();
	}

}
