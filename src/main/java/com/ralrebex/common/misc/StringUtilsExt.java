/*
 * Offers three ways to apply a key-to-replacement map to a text. replaceOptimized scans the text
 * once. replaceNotOptimized and replaceIsSlow apply the keys one after another in map order, so a
 * later key can match text produced by an earlier replacement. The array overloads first build an
 * ordered map with toMap.
 */
package com.ralrebex.common.misc;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ralrebex.common.interfaces.IUtil;

/**
 * Replacing many placeholders in a text. The array forms take alternating key and replacement.
 */
public class StringUtilsExt implements IUtil {

	/**
	 * Replaces all keys in one pass over the text: at each position the longest key found there
	 * is replaced, replaced text is not searched again.
	 */
	public static String replaceOptimized(String text, Map<String, String> replacements) {
		// Only positions whose character starts some key are tried. Lengths are kept in descending
		// order, so the longest key wins: with keys "a" and "ab", the text "abc" tries length 2
		// first and replaces "ab".
		Set<Character> firstChars = new HashSet<>();
		TreeSet<Integer> lengths = new TreeSet<>(Collections.reverseOrder());
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
			String key = entry.getKey();
			// Null or empty keys and null values are left out. An empty key would match without
			// moving i forward.
			if (key != null && !key.isEmpty() && entry.getValue() != null) {
				firstChars.add(key.charAt(0));
				lengths.add(key.length());
			}
		}

		StringBuilder sb = new StringBuilder(text.length());
		int length = text.length();
		int i = 0;
		while (i < length) {
			char c = text.charAt(i);
			String replacement = null;
			if (firstChars.contains(c)) {
				for (int keyLength : lengths) {
					if (i + keyLength <= length) {
						// A null result means no key of this length starts here, so the next
						// shorter length is tried.
						replacement = replacements.get(text.substring(i, i + keyLength));
						if (replacement != null) {
							sb.append(replacement);
							i += keyLength;
							break;
						}
					}
				}
			}
			// When no key matched, one character is copied unchanged and the scan moves on by one.
			if (replacement == null) {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	public static String replaceOptimized(String text, String[] keysAndValues) {
		return replaceOptimized(text, toMap(keysAndValues));
	}

	/**
	 * One String.replace for each key.
	 */
	public static String replaceNotOptimized(String text, Map<String, String> replacements) {
		String result = text;
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
			// String.replace works on literal text; a null key or value throws
			// NullPointerException.
			result = result.replace(entry.getKey(), entry.getValue());
		}
		return result;
	}

	public static String replaceNotOptimized(String text, String[] keysAndValues) {
		return replaceNotOptimized(text, toMap(keysAndValues));
	}

	/**
	 * One regular expression replacement for each key.
	 */
	public static String replaceIsSlow(String text, Map<String, String> replacements) {
		String result = text;
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
			// Quoting keeps regex characters in the key, and "$" or "\" in the value, literal.
			result = result.replaceAll(Pattern.quote(entry.getKey()), Matcher.quoteReplacement(entry.getValue()));
		}
		return result;
	}

	public static String replaceIsSlow(String text, String[] keysAndValues) {
		return replaceIsSlow(text, toMap(keysAndValues));
	}

	private static Map<String, String> toMap(String[] keysAndValues) {
		Map<String, String> map = new java.util.LinkedHashMap<>();
		// An unpaired last element is dropped: {"a","1","b"} gives only a to 1. A repeated key
		// takes the later value but keeps its first position.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
