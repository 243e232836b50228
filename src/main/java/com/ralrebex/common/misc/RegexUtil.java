package com.ralrebex.common.misc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ralrebex.common.interfaces.IUtil;

public class RegexUtil implements IUtil {

	public static Matcher getMatcher(String text, String regex) {
		return Pattern.compile(regex).matcher(text);
	}

	/**
	 * @return true if the regex is found in the text (use ^...$ for the whole text)
	 */
	public static boolean matches(String text, String regex) {
		return getMatcher(text, regex).find();
	}

	/**
	 * @return the first part of the text matching the regex, or null
	 */
	public static String getFromString(String text, String regex) {
		Matcher matcher = getMatcher(text, regex);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}
}
