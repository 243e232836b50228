package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

/**
 * Utility methods for byte operations
 */
public class ByteUtils implements IUtil {

	/**
	 * Writes one line per byte as "index: value" with signed values, e.g. {0, -1} gives "0: 0\n1:
	 * -1". An empty array gives "".
	 */
	public static String dump(byte[] content) {
		StringBuilder stringBuilder = new StringBuilder();
		int index = 0;
		for (byte oneByte : content) {
			if (index != 0) {
				stringBuilder.append("\n");
			}
			stringBuilder.append(index + ": " + oneByte);
			index++;
		}

		return stringBuilder.toString();
	}

	/**
	 * Replace all occurrence of null bytes (0) by replacement values (95), in place.
	 */
	public static void byteReplace(byte[] content) {
		int index = 0;
		for (byte oneByte : content) {
			if (oneByte == 0) {
				content[index] = 95;
			}
			index++;
		}
	}

}
