/*
 * Checks filenames and object names against fixed character patterns, and repairs any text into a
 * name that passes isValidName.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.interfaces.IUtil;

public class ValidationUtil implements IUtil {

	/**
	 * The star lets an empty string count as a valid filename.
	 */
	private final static String VALID_FILENAME_REGEX = "[a-zA-Z0-9_\\.-]*";
	private final static String INVALID_NAME_REGEX = "[^a-zA-Z0-9_]";
	private final static String VALID_NAME_REGEX = "[a-zA-Z].*";

	public static boolean isValidFilename(String text) {
		if (text == null) {
			return false;
		}
		return text.matches(VALID_FILENAME_REGEX);
	}

	public static boolean isValidName(String text) {
		if (text == null) {
			return false;
		}
		return text.matches(VALID_NAME_REGEX);
	}

	/**
	 * For example, "_1 my-name" becomes "_1_my_name", then loses its leading underscore to give
	 * "1_my_name", and is finally prefixed to "a1_my_name"; empty text gives "a".
	 */
	public static String makeValidObjectName(String text) {
		text = text.replaceAll(INVALID_NAME_REGEX, "_");

		while (!text.isEmpty() && text.startsWith("_")) {
			text = text.substring(1);
		}

		if (!isValidName(text)){
			text = "a" + text;
		}

		return text;
	}

}
