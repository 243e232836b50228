package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Utility class for strings and text handling
 */
public class StringUtils implements IUtil {

	/**
	 * @param value
	 * @return True if value is not null and not empty
	 */
	public static boolean isValue(String value) {
		return (value != null) && !value.isEmpty();
	}

	/**
	 * @param value
	 * @return True if value is null or empty
	 */
	public static boolean isNotAValue(String value) {
		return !isValue(value);
	}

	/**
	 * @param value
	 * @return value if it is a value, otherwise null
	 */
	public static String nullIfNotAValue(String value) {
		boolean isValue = isValue(value);
		if (!isValue) {
			return null;
		}
		return value;
	}

	/**
	 * Convert a list of lines to pair-list, for example ["a=2"] as "a" -> "2"
	 * (trims all values)
	 *
	 * @param arr
	 * @return Converted list
	 */
	public static List<Pair<String, String>> toPairList(String[] arr) {
		List<Pair<String, String>> result = new ArrayList<>();

		// Only the whole line is trimmed, not key and value separately: " a = 2 " gives "a " and "
		// 2". The line is split at the first "=", so "a=b=c" gives "a" -> "b=c". A line without
		// "=" becomes both its own key and value.
		for (String line : arr) {
			line = line.trim();
			int index = line.indexOf("=");
			String key = null;
			String value = null;
			if (index == -1) {
				key = line;
			    value = line;
			}
			else {
				key = line.substring(0, index);
				value = line.substring(index + 1);
			}
			result.add(new Pair<String, String>(key, value));
		}
		return result;
	}

	/**
	 * Convert a single-line comma-separated list to key-list (split by comma and
	 * newlines)
	 *
	 * @param str
	 * @return Converted list
	 */
	public static List<String> toKeyList(String str) {
		// Only keys are kept: "a=1\nb=2" gives [a, b], and "x,y" gives [x, y] through the comma
		// fallback. Null gives an empty list.
		List<Pair<String, String>> items = toPairListFromLinesOrComma(str);
		List<String> result = new ArrayList<>();
		for (Pair<String, String> item : items) {
			result.add(item.getFirst());
		}
		return result;
	}

	/**
	 * @param value
	 * @param displayValue
	 * @return Corrected key-value-pair with displayValue not containing newline signs but paragraphs \u00b6 signs
	 */
	public static Pair<String, String> getWithParagraphSigns(String value, String displayValue) {
		String groupName = getWithParagraphSigns(value);
		// The display value keeps no line breaks at all: newlines become spaces, not ¶.
		// displayValue must not be null.
		String groupDisplayName = displayValue.replaceAll("\n", " ");
		return Pair.get(groupName, groupDisplayName);
	}

	/**
	 * @param value
	 * @return Corrected value which has newline signs replaced with paragraphs \u00b6 signs
	 */
	public static String getWithParagraphSigns(String value) {
		if (value == null) {
			return null; // leave as is
		}
		// Existing ¶ signs are removed first so that restoring later turns back only former
		// newlines. Only "\n" is converted, and a "\r" stays in place.
		value = value.replaceAll(PARAGRAPH, "");
		return value.replaceAll("\n", PARAGRAPH);
	}

	/**
	 * Restore newline signs in a list of values that contain paragraphs \u00b6 signs (convert them to newlines)
	 *
	 * @param values
	 */
	public static void restoreParagraphSigns(List<String> values) {
		for (int i = 0; i < values.size(); i++) {
			String value = values.get(i);
			String newValue = restoreParagraphSigns(value);
			values.set(i, newValue);
		}
	}

	/**
	 * Convert a list of lines to name-value-hash, for example ["a=2"] as
	 * "a" -> "2" (trims all values)
	 *
	 * @param arr
	 * @return Converted hash
	 */
	public static Map<String, String> toPairHash(String[] arr) {
		Map<String, String> map = new HashMap<>();
		for (String line : arr) {
			line = line.trim();
			int index = line.indexOf("=");
			String key = null;
			String value = null;
			if (index == -1) {
				key = line;
			    value = line;
			}
			else {
				key = line.substring(0, index);
				value = line.substring(index + 1);
			}
			// With duplicate keys the later line overwrites the earlier one.
			map.put(key, value);
		}

		return map;
	}

	/**
	 *
	 * @param str
	 * @return Result of toPairList of lines
	 */
	public static List<Pair<String, String>> toPairListFromLines(String str) {
		if (str == null) {
			return new ArrayList<>();
		}
		return toPairList(str.split("\n"));
	}

	/**
	 *
	 * @param str
	 * @return Result of toPairList of lines or with comma, but checking first
	 */
	public static List<Pair<String, String>> toPairListFromLinesOrComma(String str) {
		if (str == null) {
			return new ArrayList<>();
		}
		else if (!str.contains("=") && !str.contains("\n") && str.contains(",")) {
			Log.warning("Value format invalid", str);
			return toPairList(str.split(","));
		}
		return toPairList(str.split("\n"));
	}

	/**
	 * Convert a string to pair-list, splitting it by the given separator (trims all
	 * values)
	 *
	 * @param str
	 * @param separator
	 * @return Converted list
	 */
	public static List<Pair<String, String>> toPairList(String str, String separator) {
		return toPairList(str.split(separator));
	}

	/**
	 * Convert a string to name-value-hash, splitting it by the given separator (trims all
	 * values)
	 *
	 * @param str
	 * @param separator
	 * @return Converted hash
	 */
	public static Map<String, String> toPairHash(String str, String separator) {
		return toPairHash(str.split(separator));
	}

	/**
	 * Convert a string of lines to name-value-hash (trims all values)
	 *
	 * @param str
	 * @return Converted hash
	 */
	public static Map<String, String> toPairHashLines(String str) {
		return toPairHash(str.split("\n"));
	}

	/**
	 * Convert a string to a pair (first/second), splitted by the given separator.
	 * Takes only the first occurrence of the separator.
	 *
	 * @param text
	 * @param separator
	 * @return Converted pair
	 */
	public static Pair<String, String> toPair(String text, String separator) {
		if (text == null) {
			return null;
		}
		int index = text.indexOf(separator);
		if (index == -1) {
			// Without a separator the second value is null, and a null text returns null.
			return new Pair<>(text, null);
		}
	    return new Pair<String, String>(text.substring(0, index), text.substring(index + separator.length()));
	}

	public static List<String> split(String text, String separator) {
		return split(text, separator, false, false);
	}

	public static List<String> splitByCommaTrimmed(String text) {
		return split(text, ",", true, false);
	}

	public static List<String> splitByLineKeepEmpty(String text) {
		return split(text, "\n", false, true);
	}

	/**
	 * Split a string into a list by the separator
	 *
	 * @param text
	 * @param separator
	 * @return Result
	 */
	public static List<String> split(String text, String separator, boolean trimmed, boolean keepEmptyStrings) {
		List<String> result = new ArrayList<>();
		if (text == null) {
			return result;
		}
		// Empty text gives an empty list rather than the single empty entry String.split would
		// return.
		if (text.isEmpty()) {
			return result;
		}

		// A limit of -1 keeps trailing empty strings ("a,," gives [a, "", ""]), and 0 drops them
		// ("a,," gives [a]). Leading empty strings are kept either way. The separator is a regular
		// expression, which is why the vertical line is split with VERT_LINE_REGEX.
		String[] splitted = text.split(separator, keepEmptyStrings ? -1 : 0);
		for (String curr : splitted) {
			if (trimmed && (curr != null)) {
				result.add(curr.trim());
			}
			else {
				result.add(curr);
			}
		}
		return result;
	}

	public static List<String> splitWithEmpty(String text, String separator) {
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove. Trailing empty
		// strings are kept, and text must not be null.
		return Arrays.asList(text.split(separator, -1));
	}

	public static List<String> splitByComma(String text) {
		return split(text, ",");
	}

	public static List<String> splitByVertLine(String text) {
		return split(text, VERT_LINE_REGEX);
	}

	public static List<String> splitBySemicolon(String text) {
		return split(text, ";");
	}

	public static List<String> splitByLine(String text) {
		return split(text, NEWLINE);
	}

	/**
	 * Split a string into a list by all the separations
	 *
	 * @param text
	 * @param separators
	 * @return Result
	 */
	public static List<String> split(String text, String... separators) {
		if (separators.length == 0) {
			return splitByComma(text);
		}

		List<String> result = new ArrayList<>();
		if (text == null) {
			return result;
		}
		if (text.isEmpty()) {
			return result;
		}
		result.add(text);

		// Each separator is a regular expression and is applied in turn to every part produced so
		// far. A part that splits is removed and its pieces are appended at the end, so "a,b;c"
		// with "," then ";" gives [a, b, c]. Looping over a copy lets the result list change
		// inside the loop.
		for	(String separator : separators) {
			List<String> tmp = new ArrayList<>(result);
			for (String entry : tmp) {
				String[] splitted = entry.split(separator);
				if (splitted.length > 1) {
					result.remove(entry);
					for (String part : splitted) {
						result.add(part);
					}
				}
			}
		}

		return result;
	}

	/**
	 * @param maxLength of the randomly generated string
	 * @return Random string of letters and digits
	 */
	public static String getRandomString(int maxLength) {
		if (maxLength > 26) {
			throw new IllegalArgumentException("Invalid len: " + maxLength);
		}

		// 156 random bits give at most 31 base-36 digits, since 36^31 exceeds 2^156, so the cut
		// below normally applies. Digits come out as 0-9 and lowercase a-z. A small random number
		// yields fewer digits, so the result can be shorter than maxLength.
		int numBits = 156;
		int radix = 36; // 26 letters + 10 digits
		Random random = new Random();
		String result = new BigInteger(numBits, random).toString(radix);

		if (result.length() > maxLength) {
			result = result.substring(0, maxLength);
		}
		return result;
	}

	/**
	 * @param length of the randomly generated string
	 * @return Random string, filled up to the given length by repeating
	 */
	public static String getRandomStringFill(int length) {
		StringBuilder sb = new StringBuilder();

		int currentLength = 0;
		String random = getRandomString(26);
		// The same random string is repeated: length 60 with a 26-character string gives it twice
		// followed by its first 8 characters. A length of 0 or less gives "".
		while(currentLength < length) {
			if (length - currentLength < random.length()) {
				sb.append(random.substring(0, length - currentLength));
			}
			else {
				sb.append(random);
			}
			currentLength = currentLength + random.length();
		}

		return sb.toString();
	}

	/**
	 * @param values
	 * @return Values joined as comma string
	 */
	public static String joinComma(String... values) {
		return joinWithComma(Arrays.asList(values));
	}

	/**
	 * @param values
	 * @return Values joined as comma string, visually friendly (with specific spaces)
	 */
	public static String joinCommaVisual(List<String> values) {
		return join(values, ", ", -1, null, null, false);
	}

	/**
	 * @param orgValue
	 * @param newValue
	 * @return List appended with value, with it removed in original if present
	 */
	public static String addToCommaList(String orgValue, String newValue) {
		// splitByComma returns a new modifiable list, so removing is allowed. An existing entry
		// moves to the end: "a,b,c" plus "a" gives "b,c,a". A null or empty orgValue gives just
		// newValue.
		List<String> values = splitByComma(orgValue);
		// avoid duplicate order entries
		values.remove(newValue);

		values.add(newValue);
		return joinWithComma(values);
	}

	/**
	 * @param values
	 * @return Values joined as comma string
	 */
	public static String joinWithComma(List<String> values) {
		return join(values, ",", -1, null, null, false);
	}

	/**
	 * @param values
	 * @return Values joined as comma string
	 */
	public static String joinWithComma(Set<String> values) {
		// The order follows the set's iteration order.
		return joinWithComma(Arrays.asList(values.toArray(new String[0])));
	}

	/**
	 * @param values
	 * @param prefix
	 * @return Values joined with comma, each with prefix
	 */
	public static String joinIncludePrefix(List<String> values, String prefix) {
		return join(values, ",", -1, prefix, null, false);
	}

	/**
	 * @param values
	 * @param suffix
	 * @return Values joined with comma, each with suffix
	 */
	public static String joinIncludeSuffix(List<String> values, String suffix) {
		return join(values, ",", -1, null, suffix, false);
	}

	/**
	 * @param values
	 * @param separator
	 * @return Values joined with separator
	 */
	public static String join(List<String> values, String separator) {
		return join(values, separator, -1, null, null, false);
	}

	/**
	 * @param values
	 * @return Values joined with newlines
	 */
	public static String joinNewline(List<String> values) {
		return join(values, NEWLINE, -1, null, null, false);
	}

	/**
	 * @param valuesSet
	 * @return Values joined with newlines.
	 *
	 * Note: The order is not deterministic since set was passed
	 */
	public static String joinNewlineFromSet(Set<String> valuesSet) {
		List<String> values = new ArrayList<>();
		values.addAll(valuesSet);
		return join(values, NEWLINE, -1, null, null, false);
	}

	/**
	 * @param values
	 * @return Values joined with vertical line ("|" signs)
	 */
	public static String joinVertLine(List<String> values) {
		return join(values, "|", -1, null, null, false);
	}

	public static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}

		return sb.toString();
	}

	public static String joinSpace(String ... parts) {
		// No parts returns null, matching join on an empty list.
		if (parts.length == 0) {
			return null;
		}
		return joinSpace(Arrays.asList(parts));
	}

	public static String joinSpaceVisual(String ... parts) {
		if (parts.length == 0) {
			return null;
		}
		return joinSpaceVisual(Arrays.asList(parts));
	}

	public static String joinSpace(List<String> parts) {
		return join(parts, SPACE_PRIM, -1, null, null, false);
	}

	public static String joinSpaceVisual(List<String> parts) {
		return join(parts, SPACE_PRIM, -1, null, null, true);
	}

	/**
	 * Join with separator
	 *
	 * @param parts
	 * @param separator
	 * @return Joined
	 */
	public static String join(String[] parts, String separator) {
		return join(Arrays.asList(parts), separator, -1, null, null, false);
	}

	/**
	 * Split first with given separator, join parts with second given separator
	 *
	 * @param text
	 * @param splitSeparator
	 * @param joinSeparator
	 * @return Joined
	 */
	public static String splitAndJoin(String text, String splitSeparator, String joinSeparator) {
		String[] parts = text.split(splitSeparator);
		return join(Arrays.asList(parts), joinSeparator, -1, null, null, false);
	}

	/**
	 * Join list with separator string
	 *
	 * @param values
	 * @param separator
	 * @return Joined
	 */
	private static String join(List<String> values, String separator, int colLimit, String prefixToAdd, String suffixToAdd, boolean ignoreEmptyStrings) {
		return join(null, values, separator, colLimit, prefixToAdd, suffixToAdd, ignoreEmptyStrings);
	}

	/**
	 * Join list with separator string. Optionally pass a string builder to append to.
	 *
	 * @param sb
	 * @param values
	 * @param separator
	 * @return Joined
	 */
	private static String join(StringBuilder sb, List<String> values, String separator, int colLimit, String prefixToAdd,
			String suffixToAdd, boolean ignoreEmptyStrings) {
		// Null or empty input returns null, not an empty string, and every public join variant
		// that delegates here inherits this.
		if ((values == null) || values.isEmpty()) {
			return null;
		}

		boolean hasBuilder = sb != null;
		if (sb == null) {
			sb = new StringBuilder();
		}
		int i = 0;
		for (String value : values) {
			// Null values are skipped without being counted, so no doubled separator appears and
			// colLimit counts only written values.
			if (value == null) {
				continue;
			}
			if (ignoreEmptyStrings && value.isEmpty()) {
				continue;
			}
			if ((i != 0) && (separator != null)) {
				sb.append(separator);
			}
			// A suffix takes precedence: when both suffix and prefix are given, only the suffix is
			// added.
			if (suffixToAdd != null) {
				sb.append(value + suffixToAdd);
			}
			else if (prefixToAdd != null) {
				sb.append(prefixToAdd + value);
			}
			else {
				sb.append(value);
			}
			i++;

			if ((colLimit != -1) && (i >= colLimit)) {
				break;
			}
		}

		// With a caller-supplied builder the text is appended there and null is returned.
		if (hasBuilder) {
			return null;
		}
		return sb.toString();
	}


	/**
	 * Join a list with key/value pairs where each entry of a key/value pair is connected by a equal sign
	 *
	 * @param values
	 * @return Joined
	 */
	public static String join(List<Pair<String, String>> values) {
		StringBuilder sb = new StringBuilder();

		for (Pair<String, String> value : values) {
			if (sb.length() > 0) {
				sb.append(NEWLINE);
			}
			sb.append(value.getFirst());
			sb.append("=");
			sb.append(value.getSecond());
		}

		return sb.toString();
	}

	public static String joinFirstWithComma(List<Pair<String, String>> values) {
		StringBuilder sb = new StringBuilder();

		for (Pair<String, String> value : values) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(value.getFirst());
		}

		return sb.toString();
	}

	/**
	 * @param text
	 * @return String with first letter converted to uppercase
	 */
	public static String startWithCapital(String text) {
		// Case is converted with the default locale.
		if (text == null) {
			return null;
		}
		if (text.isEmpty()) {
			return text;
		}
		if (text.length() == 1) {
			return text.toUpperCase();
		}
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	/**
	 * @param text
	 * @return String with first letter converted to lowercase
	 */
	public static String startWithLowercase(String text) {
		if (text == null) {
			return null;
		}
		if (text.isEmpty()) {
			return text;
		}
		if (text.length() == 1) {
			return text.toLowerCase();
		}
		return text.substring(0, 1).toLowerCase() + text.substring(1);
	}

	/**
	 * @param text
	 * @param needle
	 * @return True if text starts with needle
	 */
	public static boolean startWith(String text, String needle) {
		if ((text == null) || (needle == null)) {
			return false;
		}
		return text.startsWith(needle);
	}

	/**
	 * @param text
	 * @param needle
	 * @return True if text ends with needle
	 */
	public static boolean endsWith(Object text, String needle) {
		if ((text == null) || (needle == null)) {
			return false;
		}
		return ((String)text).endsWith(needle);
	}

	/**
	 * @param text
	 * @param needle
	 * @return True if text ends with needle, ignore case (of text, needle must be in lower case)
	 */
	public static boolean endsWithLower(String text, String needle) {
		if ((text == null) || (needle == null)) {
			return false;
		}
		// Only text is lowercased, so needle must already be lowercase to match.
		text = text.toLowerCase();
		return text.endsWith(needle);
	}

	/**
	 * @param text
	 * @param needle
	 * @return Text that is ensured that is ends with needle
	 */
	public static String ensureEndsWithLower(String text, String needle) {
		boolean endsWith = endsWithLower(text, needle);
		if (!endsWith) {
			return text + needle;
		}
		return text;
	}

	/**
	 * @param text
	 * @param endings
	 * @return Text without has endings
	 */
	public static String removeEndings(String text, String... endings) {
		if (text == null) {
			return text;
		}
		// Each ending is checked once, in the given order. "a.tar.gz" with ".gz", ".tar" gives
		// "a", but with ".tar", ".gz" it gives "a.tar".
		for (String ending : endings) {
			if (text.endsWith(ending)) {
				text = text.substring(0, text.length() - ending.length());
			}
		}

		return text;
	}

	/**
	 * @param text
	 * @param prefix
	 * @return Text with has prefixed the given prefix
	 */
	public static String asPrefix(String text, String prefix) {
		if (prefix == null) {
			return text;
		}
		return prefix + text;
	}

	/**
	 * @param text
	 * @return Text where comma has been replaced by newlines
	 */
	public static String commaToMultiline(String text) {
		if (text == null) {
			return null;
		}
		return text.replace(",", NEWLINE);
	}

	/**
	 * @param connection
	 * @param strings
	 * @return Strings joined with connection string in between
	 */
	public static String getStringsJoined(String connection, String ... strings) {
		StringBuilder sb = new StringBuilder();
		for (String curr : strings) {
			if (curr != null) {
				if (sb.length() > 0) {
					sb.append(connection);
				}
				sb.append(curr);
			}
		}
		return sb.toString();
	}

	/**
	 * @param pattern
	 * @return Names of placeholder patterns like %abc% inside the given pattern
	 */
	public static List<String> getPatternsContained(String pattern) {
		int startPosPattern = -1;
		List<String> result = new ArrayList<String>();
		if (pattern == null) {
			return result;
		}
		for (int i = 0; i < pattern.length(); i++) {
			char current = pattern.charAt(i);

			if (current != '%') {
				continue;
			}

			// Markers pair up in order: "%a% and %b%" gives [a, b]. "%%" gives an empty name, and
			// an unmatched last % is ignored.
			if (startPosPattern == -1) {
				startPosPattern = i + 1;
			}
			else {
				result.add(pattern.substring(startPosPattern, i));
				startPosPattern = -1;
			}
		}

		return result;
	}

	/**
	 * @param fullString
	 * @param needle
	 * @return True if fullString contains the needle string, in any case
	 */
	public static boolean containsIgnoreCase(String fullString, String needle) {
		return org.apache.commons.lang3.StringUtils.containsIgnoreCase(fullString, needle);
	}

	/**
	 * @param fullString
	 * @return True if string contains newlines
	 */
	public static boolean containsNewlines(String fullString) {
		if (fullString == null) {
			return false;
		}
		return fullString.contains(NEWLINE);
	}

	public static class TextLimit {
		private int characterCount;
		private int lineCount;

		public TextLimit(int characterCount, int lineCount) {
			this.characterCount = characterCount;
			this.lineCount = lineCount;
		}

		public int getCharacterCount() {
			return characterCount;
		}

		public void setCharacterCount(int characterCount) {
			this.characterCount = characterCount;
		}

		public int getLineCount() {
			return lineCount;
		}

		public void setLineCount(int lineCount) {
			this.lineCount = lineCount;
		}
	}

	/**
	 * @param text
	 * @param characterCount
	 * @param linesCount
	 * @return Limited text, append ... if right part was cut off
	 */
	public static String limitText(String text, int characterCount, int linesCount) {
		if (text == null) {
			return null;
		}
		// -1 disables the line limit, and likewise the character limit below.
		if (linesCount != -1) {
			String[] lines = text.split(NEWLINE);
			if (lines.length > linesCount) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < linesCount; i++) {
					String line = lines[i];
					if (sb.length() > 0) {
						sb.append(NEWLINE);
					}
					sb.append(line);
				}
				// When the kept lines still exceed characterCount, the cut is taken from the
				// original text.
				if ((characterCount != -1) && (characterCount < sb.length())) {
					return text.substring(0, characterCount) + "...";
				}
				sb.append("\n...");
				return sb.toString();
			}
		}
		if ((characterCount != -1) && (text.length() > characterCount)) {
			return text.substring(0, characterCount) + "...";
		}
		return text;
	}

	/**
	 * @param text
	 * @param characterCount
	 * @return Text broken into lines of at most characterCount characters
	 */
	public static String limitTextLineLength(String text, int characterCount) {
		// Empty text returns null, not an empty string.
		if ((text == null) || (text.length() == 0)) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		boolean stopHere = false;
		int pos = 0;
		// characterCount must be positive; with zero or less, pos never advances and the loop does
		// not end. Example: "abcdefg" with 3 gives "abc\ndef\ng".
		do {
			int endPos = pos + characterCount;
			if (sb.length() > 0) {
				sb.append(NEWLINE);
			}
			stopHere = false;
			if (endPos >= text.length()) {
				stopHere = true;
				endPos = text.length();
			}
			sb.append(text.substring(pos, endPos));
			pos = endPos;
		}
		while (!stopHere);

		return sb.toString();
	}

	/**
	 * @param text
	 * @param characterCount
	 * @return Limited text, cut off in middle
	 */
	public static String limitTextMiddle(String text, int characterCount) {
		return limitTextMiddle(text, characterCount, "...");
	}

	/**
	 * @param text
	 * @param characterCount
	 * @return Limited text, cut off in middle, replace with given replacement string
	 */
	public static String limitTextMiddle(String text, int characterCount, String replacementString) {
		if (text == null) {
			return null;
		}
		// With the default "..." this keeps characterCount/2 characters at each end: 20 characters
		// and a count of 10 give 5 + "..." + 5 = 13 characters. An odd count loses one character,
		// so 9 keeps 4 on each side. The check adds 3 for the length of "..." whatever replacement
		// is passed.
		if (text.length() > characterCount + 3) {
			int half = characterCount / 2;
			return text.substring(0, half) + replacementString + text.substring(text.length() - half);
		}
		return text;
	}

	/**
	 * @param text
	 * @return True if string is null or empty
	 */
	public static boolean isEmpty(String text) {
		return (text == null) || EMPTY.equals(text);
	}

	/**
	 * @param text
	 * @return True if string is empty
	 */
	public static boolean isEmptyText(String text) {
		return EMPTY.equals(text);
	}

	/**
	 * @param orgText
	 * @param textToAppend
	 * @return String with text appended
	 */
	public static String append(String orgText, String textToAppend) {
		if (textToAppend == null) {
			return orgText;
		}
		return orgText + textToAppend;
	}

	/**
	 * @param sb
	 * @param objectToAppend
	 */
	public static void append(StringBuilder sb, Object objectToAppend) {
		if (objectToAppend == null) {
			// A null becomes the ~ marker, which replaceForcedSpaces later turns into a
			// non-breaking space.
			sb.append(FORCED_SPACE);
			return;
		}
		sb.append(objectToAppend);
	}

	/**
	 * @param text
	 * @return Trimmed text
	 */
	public static String getTrimmed(String text) {
		if (text == null) {
			return null;
		}
		return text.trim();
	}

	/**
	 * Remove the starting text from the given text, if present, otherwise return fully
	 *
	 * @param text
	 * @param startsWithText
	 * @return Text without starting part if present
	 */
	public static String removeIfPresent(String text, String startsWithText) {
		if (text != null) {
			if (text.startsWith(startsWithText)) {
				text = text.substring(startsWithText.length());
			}
		}
		return text;
	}

	/**
	 * Remove the ending text from the given text, if present, otherwise return fully
	 *
	 * @param text
	 * @param endsWithText
	 * @return Text without trailing part if present
	 */
	public static String removeEnding(String text, String endsWithText) {
		if (text != null) {
			if (text.endsWith(endsWithText)) {
				text = text.substring(0, text.length() - endsWithText.length());
			}
		}
		return text;
	}

	/**
	 * @param text
	 * @param needle
	 * @return Count how often a needle occurs in the text
	 */
	public static int countMatches(String text, String needle) {
		return org.apache.commons.lang3.StringUtils.countMatches(text, needle);
	}

	/**
	 * @param texts
	 * @return First of the given texts that is not null and not empty
	 */
	public static String useFirstValue(String ... texts) {
		for (String text : texts) {
			if ((text != null) && !text.isEmpty()) {
				return text;
			}
		}
		return null;
	}

	/**
	 * @param existing
	 * @param baseName
	 * @return baseName or baseName extended with an unused number
	 */
	public static String getUnusedName(Collection<String> existing, String baseName) {
		// A null collection counts as empty and baseName is returned.
		if ((existing != null) && existing.contains(baseName)) {
			Pair<String, Integer> endNumber = getEndNumber(baseName);
			boolean hasNumber = endNumber.getSecond() != -1;
			int counter;
			if (hasNumber) {
				counter = endNumber.getSecond() + 1;
			}
			else {
				counter = 2;
			}

			// This ends because existing is finite. For {"item", "item2"} and "item" the result is
			// "item3". A name with a trailing number continues from it, so "v1" in {"v1"} gives
			// "v2".
			while (true) {
				String newName = null;
				if (hasNumber) {
					newName = endNumber.getFirst() + counter;
				}
				else {
					newName = baseName + counter;
				}
				if (!existing.contains(newName)) {
					return newName;
				}
				counter++;
			}
		}
		return baseName;
	}

	/**
	 * @param existing
	 * @param baseName
	 * @return baseName or baseName extended with "_" and an unused number
	 */
	public static String getUnusedNameAppend(Collection<String> existing, String baseName) {
		// existing must not be null here.
		if (!existing.contains(baseName)) {
			return baseName;
		}
		int counter = 2;
		while (true) {
			String newName = baseName + "_" + counter;
			if (!existing.contains(newName)) {
				return newName;
			}
			counter++;
		}
	}

	/**
	 * Makes sure the list of strings has no duplicates. This will append a count number if names would be duplicate
	 *
	 * @param existing
	 * @return Unique list of entries
	 */
	public static List<String> ensureUniqueEntries(List<String> existing) {
		List<String> result = new ArrayList<>();
		// Each value is checked only against the entries already emitted: ["a", "a", "a"] gives
		// ["a", "a_2", "a_3"].
		for (String value : existing) {
			String unusedValue = getUnusedNameAppend(result, value);
			result.add(unusedValue);
		}
		return result;
	}

	/**
	 * Extract number at the start of string and rest of string after the number
	 *
	 * @param name
	 * @return Extracted pair where first is the start number and second the string rest
	 */
	public static Pair<Integer, String> getStartNumber(String name) {
		// "12abc" gives (12, "abc"), and a name without leading digits gives (-1, name). name must
		// not be null.
		int separationPos = -1;
		for (int i = 0; i < name.length(); i++) {
			char charAt = name.charAt(i);
			boolean isDigit = isDigit(charAt);
			if (isDigit) {
				separationPos = i;
			}
			else {
				break;
			}
		}
		if (separationPos == -1) {
			return Pair.get(-1, name);
		}
		Integer number = IntegerUtil.parseInteger(name.substring(0, separationPos + 1), -1);
		return Pair.get(number, name.substring(separationPos + 1));
	}

	/**
	 * Extract number at the end of string and rest of string in front of number
	 *
	 * @param name
	 * @return Extracted pair where first is the string rest and second the number at the end of the string (-1 if none)
	 */
	public static Pair<String, Integer> getEndNumber(String name) {
		// "file12" gives ("file", 12) and "12" gives ("", 12). Without trailing digits the number
		// is -1.
		int separationPos = -1;
		for (int i = 0; i < name.length(); i++) {
			int index = name.length() - i - 1;
			char charAt = name.charAt(index);
			boolean isDigit = isDigit(charAt);
			if (isDigit) {
				separationPos = index;
			}
			else {
				break;
			}
		}
		if (separationPos == -1) {
			return Pair.get(name, -1);
		}
		Integer number = IntegerUtil.parseInteger(name.substring(separationPos), -1);
		return Pair.get(name.substring(0, separationPos), number);
	}

	/**
	 * Indent each following line with two spaces
	 *
	 * @param textMultiline
	 * @return Indented text
	 */
	public static String indent(String textMultiline) {
		StringBuilder sb = new StringBuilder();
		// splitByLine drops trailing empty lines, and the first line is not indented: "a\nb" gives
		// "a\n  b".
		List<String> lines = splitByLine(textMultiline);
		int i = 0;
		for (String line : lines) {
			if (i != 0) {
				sb.append(NEWLINE);
				sb.append("  ");
			}
			sb.append(line);
			i++;
		}
		return sb.toString();
	}

	/**
	 * @param text
	 * @return List of indices that correspond to empty lines in the text
	 */
	public static List<Integer> getEmptyLinesIndices(String text) {
		// Empty lines are kept so that indices match line positions, and whitespace-only lines
		// count as empty. "a\n\nb\n" gives [1, 3].
		List<String> lines = splitByLineKeepEmpty(text);
		List<Integer> result = new ArrayList<>();
		int i = 0;
		for (String line : lines) {
			if (line.trim().isEmpty()) {
				result.add(i);
			}
			i++;
		}
		return result;
	}

	/**
	 * @param text
	 * @return Trim only newline signs (leading and trailing newlines)
	 */
	public static String trimNewlinesOnly(String text) {
		if(text == null) {
			return null;
		}

		int start = 0;
		int end = text.length();

		// Only '\n' counts, so in a trailing "\r\n" the "\r" stays.
		while (start < text.length() && text.charAt(start) == '\n') {
			start++;
		}

		while (end > start && text.charAt(end - 1) == '\n') {
			end--;
		}

		return text.substring(start, end);
	}

	/**
	 * @param text
	 * @return Text where windows-style newlines have been convertd to unix style newlines
	 */
	public static String replaceNewlinesToSimpleNewline(String text) {
		if (text == null) {
			return null;
		}
		return text.replace(NEWLINE_WINDOWS, NEWLINE);
	}

	/**
	 * @param values
	 * @return List with carriage returns removed in each value
	 */
	public static List<String> removeCarriageReturns(List<String> values) {
		if (values == null) {
			return null;
		}
		List<String> result = new ArrayList<>();
		for (String value : values) {
			if (value == null) {
				continue;
			}
			result.add(value.replace(CARRIAGE_RETURN, EMPTY));
		}
		return result;
	}

	/**
	 * @param text
	 * @return Text with ending spaces/tabs/newlines removed
	 */
	public static String trimEnd(String text) {
		int end = text.length();
		if (end == 0) {
			return text;
		}
		char endChar = text.charAt(end - 1);
		// Only newline, tab and space are removed, and "\r" stays. text must not be null, and
		// all-whitespace input gives an empty string.
		while ((endChar == '\n') || (endChar == '\t') || (endChar == ' ')) {
			end--;
			if (end <= 0) {
				return EMPTY;
			}
			endChar = text.charAt(end - 1);
		}
		return text.substring(0, end);
	}

	/**
	 * @param text
	 * @return Text with multiple double spaces replaced by one
	 */
	public static String removeDoubleSpaces(String text) {
		if (text == null) {
			return text;
		}
		// One replace pass only halves a run of spaces (four spaces become two), so the loop
		// repeats until none remain.
		while (text.contains("  ")) {
			text = text.replace("  ", " ");
		}

		return text;
	}

	/**
	 * @param index
	 * @return String in capital letters for the given index
	 */
	public static String getStringForColumnIndex(int index) {
		// The index is 1-based: 1 gives "A", 26 gives "Z", 27 gives "AA", 28 gives "AB" and 53
		// gives "BA". The result has at most two letters, so the usable range is 1 to 702 ("ZZ").
		index--;
		int group = index / 26;
		int restwert = index % 26;

		String prefixLetter = EMPTY;
		if (group > 0) {
			prefixLetter = getCapitalLetterForIndex(group - 1);
		}
		prefixLetter += getCapitalLetterForIndex(restwert);

		return prefixLetter;
	}

	/**
	 * @param text
	 * @return Number of tabs at text begin
	 */
	public static int getTabsBefore(String text) {
		if (text == null) {
			return 0;
		}
		int i = 0;
		for (; i < text.length(); i++) {
			char curr = text.charAt(i);
			if (curr != '\t') {
				break;
			}
		}
		return i;
	}

	/**
	 * @param value
	 * @return ISO value converted to UTF8
	 * @throws UnsupportedEncodingException
	 */
	public static String convertIsoToUtf8(String value) throws UnsupportedEncodingException {
		// The ISO-8859-1 bytes are reread as UTF-8, so text whose UTF-8 bytes were decoded as
		// ISO-8859-1, such as "Ã¤", becomes "ä". Characters outside ISO-8859-1 turn into "?"
		// during encoding.
		return new String(value.getBytes("ISO-8859-1"), UTF8);
	}

	/**
	 * @param value
	 * @return String converted to UTF8
	 * @throws UnsupportedEncodingException
	 */
	public static String convertToUtf8(String value, String encoding) throws UnsupportedEncodingException {
		return new String(value.getBytes(encoding), UTF8);
	}

	/**
	 * @param value
	 * @return True, if the string contains UTF8 multibyte characters
	 * @throws UnsupportedEncodingException
	 */
	public static boolean hasUtf8MultibyteCharacters(String value) throws UnsupportedEncodingException {
		for (int i = 0; i < value.length(); i = value.offsetByCodePoints(i, 1)) {
			// One code point is checked at a time; any code point from U+0080 upward needs at least
			// two UTF-8 bytes.
			String substr = value.substring(i, value.offsetByCodePoints(i, 1));
			byte[] bytes = substr.getBytes(UTF8);
			if (bytes.length > 1) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @param value
	 * @param replaceWithSpace whether to replace the signs by a space instead of removing them
	 * @return String without carriage return/newline signs
	 */
	public static String removeNewlines(String value, boolean replaceWithSpace) {
		if (value.contains(NEWLINE) || value.contains(CARRIAGE_RETURN)) {
			String replacement = EMPTY;
			if (replaceWithSpace) {
				replacement = " ";
			}
			// With replaceWithSpace a "\r\n" turns into two spaces. value must not be null.
			value = value.replace(NEWLINE, replacement).replace(CARRIAGE_RETURN, replacement);
		}
		return value;
	}

	/**
	 * @param value
	 * @return String without invalid characters
	 */
	public static String removeInvalidCharacters(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char current = value.charAt(i);
			// all below 32 is an invalid character, except tab, newline, carriage return
			if ((current >= 32) || (current == '\t') || (current == '\n') || (current == '\r')) {
				sb.append(current);
			}
		}
		return sb.toString();
	}

	/**
	 * @param text
	 * @return Text where each space has been replaced by a NBSP, if the text consists of whitespace only
	 */
	public static String replaceSpacesIfTrimEmpty(String text) {
		if (text == null) {
			return null;
		}
		if (text.trim().isEmpty()) {
			// Only plain spaces are replaced, while tabs and newlines stay. SPACE holds a
			// non-breaking space, not " ".
			return text.replace(" ", StringUtils.SPACE);
		}
		return text;
	}

	/**
	 * @param text
	 * @param needles
	 * @return Pair with first index and first match
	 */
	public static Pair<Integer, String> getFirstIndexOf(String text, String... needles) {
		String found = null;
		Integer index = null;
		for (String needle : needles) {
			// text must not be null. On a tie the earlier needle wins, and no match gives (null,
			// null).
			int indexOf = text.indexOf(needle);
			if (indexOf != -1) {
				if (found == null) {
					found = needle;
					index = indexOf;
				}
				else {
					boolean isBefore = indexOf < index;
					if (isBefore) {
						found = needle;
						index = indexOf;
					}
				}
			}
		}
		return Pair.get(index, found);
	}

	/**
	 * @param text
	 * @return Remove colon character at end, if present
	 */
	public static String removeColonEnd(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();

		if (text.endsWith(":")) {
			text = text.substring(0, text.length()-1);
		}

		return text;
	}

	/**
	 * Replace ~ by NBSP, trims
	 *
	 * @param text
	 * @return Text where forced spaces have been replaced
	 */
	public static String replaceForcedSpaces(String text) {
		if (text == null) {
			return null;
		}
	    // Trimming first means a ~ at either end survives as a non-breaking space, which
	    // String.trim does not remove.
	    return text.trim().replace(FORCED_SPACE, NBSP_CHAR);
	}

	/**
	 * @param fullString
	 * @param startingText
	 * @return The rest of the string after a start, or null if the string does not start with the given text
	 */
	public static String getEnd(String fullString, String startingText) {
		if (fullString == null) {
			return null;
		}
		if (!fullString.startsWith(startingText)) {
			return null;
		}
		return fullString.substring(startingText.length());
	}

	/**
	 * @param fullString
	 * @param startingText
	 * @return The text after a substring
	 */
	public static String getTextAfter(String fullString, String startingText) {
		if (fullString == null) {
			return null;
		}
		int index = fullString.indexOf(startingText);
		if (index == -1) {
			return null;
		}
		return fullString.substring(index + startingText.length());
	}

	/**
	 * Remove all occurrences of a string from the start and end of a string
	 *
	 * @param fullString
	 * @param strings
	 * @return String without the prefixes and postfixes
	 */
	public static String removeFromStartAndEnd(String fullString, String ... strings) {
		if (fullString == null) {
			return null;
		}
		// Every string in strings must be non-empty, because an empty one always matches
		// startsWith and the loop would not end. All prefixes are stripped before any suffix, and
		// each string is stripped as often as it repeats, in the order given.
		for (String str : strings) {
			while (fullString.startsWith(str)) {
				fullString = fullString.substring(str.length());
			}
		}
		for (String str : strings) {
			while(fullString.endsWith(str)) {
				fullString = fullString.substring(0, fullString.length() - str.length());
			}
		}
		return fullString;
	}

	/**
	 * Remove all occurrences of a string from the start of a string
	 *
	 * @param fullString
	 * @param strings
	 * @return String without the prefixes
	 */
	public static String removeFromStart(String fullString, String ... strings) {
		if (fullString == null) {
			return null;
		}
		// Every string in strings must be non-empty, or the loop does not end.
		for (String str : strings) {
			while (fullString.startsWith(str)) {
				fullString = fullString.substring(str.length());
			}
		}
		return fullString;
	}

	private static String getCapitalLetterForIndex(int index) {
		return Character.valueOf((char)(65 + index)).toString();
	}

	/**
	 * Only ASCII 0-9 count, whereas Character.isDigit would also accept digits from other scripts.
	 */
	private static boolean isDigit(char c) {
		if ((c == '0') || (c == '1') || (c == '2') || (c == '3') || (c == '4') || (c == '5') || (c == '6')
				|| (c == '7') || (c == '8') || (c == '9')) {
			return true;
		}
		return false;
	}

	private static String restoreParagraphSigns(String value) {
		if (value == null) {
			return value;
		}
		return value.replaceAll(PARAGRAPH, NEWLINE);
	}

	public static final String EMPTY = "";

	public static final String NEWLINE = "\n";
	public static final String NEWLINE_WINDOWS = "\r\n";
	public static final String CARRIAGE_RETURN = "\r";
	public static final String SINGLE_QUOTE = "'";
	public static final String QUOTE = "\"";
	public static final String VERT_LINE_REGEX = "\\|";
	public static final String UTF8 = "UTF-8";

	public static final String openBoxSign = "\u2423"; //$NON-NLS-1$

	/**
	 * Sign used in place of newlines
	 */
	public static final String PARAGRAPH = "¶";
	public static final String PARAGRAPH_PLACEHOLDER = PARAGRAPH;

	public static final String NO_SPACE = "\uFEFF";
	public static final String SPACE = "\u00A0"; // non breaking space
	/**
	 * The plain space used by joinSpace, whereas SPACE is the non-breaking one.
	 */
	public static final String SPACE_PRIM = " ";
	public static final String SPACES_3 = SPACE + SPACE + SPACE;
	public static final String SPACES_4 = SPACES_3 + SPACE;
	public static final String SPACES_10 = SPACES_4 + SPACES_4 + SPACE + SPACE;
	public static final String SPACES_30 = SPACES_10 + SPACES_10 + SPACES_10;
	public static final String SPACES_50 = SPACES_30 + SPACES_10 + SPACES_10;

	// this can be used to ensure that text is intended to be a space
	private static final char FORCED_SPACE = '~';
	/**
	 * The single char of SPACE, so replaceForcedSpaces can replace char by char.
	 */
	private static final char NBSP_CHAR = SPACE.charAt(0);

}
