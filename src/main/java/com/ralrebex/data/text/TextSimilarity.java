/*
 * Measures how far apart two lists of strings are by joining each with single spaces and taking
 * the Levenshtein edit distance, either raw or divided by the longer joined length.
 */
package com.ralrebex.data.text;

import com.ralrebex.common.misc.StringUtils;

import java.util.List;

import org.apache.xmlbeans.impl.common.Levenshtein;

public class TextSimilarity {

	public static int getDistance(List<String> first, List<String> second) {

		String string1 = StringUtils.joinSpace(first);
		String string2 = StringUtils.joinSpace(second);

		return Levenshtein.distance(string1, string2);
	}

	public static double getDistanceNormalized(List<String> first, List<String> second) {

		String string1 = StringUtils.joinSpace(first);
		String string2 = StringUtils.joinSpace(second);

		int maxLength = Math.max(string1.length(), string2.length());

		double distance = Levenshtein.distance(string1, string2);

		// The result runs from 0 to 1, and two empty inputs count as identical; for example "ab"
		// against "xy" gives 2 / 2 = 1.0.
		return maxLength == 0 ? 0 : distance / maxLength;
	}
}
