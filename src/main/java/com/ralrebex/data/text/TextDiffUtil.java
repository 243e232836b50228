/*
 * Stores text changes as unified diffs and rebuilds text from them. getPatchText normalises line
 * endings, splits both texts into lines keeping empty ones, diffs them and joins the unified diff
 * with zero context lines. restoreFromPatch parses such a diff and applies it to the earlier text.
 * getStartValue reads the original side of the first change. Both directions must split on the
 * same normalised newlines, or the diff's line positions will not fit the text.
 */
package com.ralrebex.data.text;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

import difflib.Delta;
import difflib.DiffUtils;
import difflib.Patch;

import java.util.List;

public class TextDiffUtil {

	public static String getPatchText(String before, String after) {

		before = StringUtils.replaceNewlinesToSimpleNewline(before);
		after = StringUtils.replaceNewlinesToSimpleNewline(after);

		List<String> beforeLines = StringUtils.splitByLineKeepEmpty(before);
		List<String> afterLines = StringUtils.splitByLineKeepEmpty(after);

		Patch patch = DiffUtils.diff(beforeLines, afterLines);

		// Zero context lines keeps only changed lines in each hunk; the empty strings are the file
		// names in the header.
		List<String> generateUnifiedDiff = DiffUtils.generateUnifiedDiff("", "", beforeLines, patch, 0);

		StringBuilder sb = new StringBuilder();
		for (String line : generateUnifiedDiff) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(line);
		}

		return sb.toString();
	}

	public static String restoreFromPatch(String before, String patchText) {

		patchText = StringUtils.replaceNewlinesToSimpleNewline(patchText);
		before = StringUtils.replaceNewlinesToSimpleNewline(before);

		List<String> beforeLines = StringUtils.splitByLineKeepEmpty(before);
		List<String> patchLines = StringUtils.splitByLineKeepEmpty(patchText);
		Patch parsedPatch = DiffUtils.parseUnifiedDiff(patchLines);

		List<?> result = null;
		try {
			// A patch that does not fit the given text throws here; the method then logs it and
			// returns a fixed marker string instead of propagating.
			result = DiffUtils.patch(beforeLines, parsedPatch);
		} catch (Exception e) {
			Log.warning("Error restoring from patch", beforeLines, parsedPatch.getDeltas(), e.getMessage());
			return "##Not readable##";
		}

		StringBuilder sb = new StringBuilder();
		for (Object line : result) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(line);
		}
		return sb.toString();
	}

	public static String getStartValue(String patchText) {

		List<String> patchLines = StringUtils.splitByLineKeepEmpty(patchText);
		Patch parsedPatch = DiffUtils.parseUnifiedDiff(patchLines);

		List<Delta> deltas = parsedPatch.getDeltas();
		if (!deltas.isEmpty()) {
			// For a patch made by getPatchText, with no context lines, this gives only the lines
			// removed or replaced by the first change, not the full earlier text.
			return StringUtils.joinNewline(deltas.get(0).getOriginal().getLines());
		}

		// Null when the patch contains no change.
		return null;
	}

}
