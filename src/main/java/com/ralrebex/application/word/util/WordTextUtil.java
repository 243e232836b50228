/*
 * Estimates the rendered width of text in Times at a given size. FontMetrics are cached per size.
 * Text with newlines is measured as its widest line. If metrics can't be obtained, the width
 * becomes 8 per character instead.
 */
package com.ralrebex.application.word.util;

import com.ralrebex.common.misc.StringUtils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

/**
 * Helper to check text size
 */
public class WordTextUtil {

	/**
	 * The key is the font size. Sizes whose metrics could not be obtained are never stored.
	 */
	private static Map<Integer, FontMetrics> fontMetricsTimes = new HashMap<Integer, FontMetrics>();

	/**
	 * Once set, this stays true for every later call and every size.
	 */
	private static boolean fontMetricsUseFallback = false;

	private static final String FONT_NAME = "Times";

	private static final int PIXEL_FACTOR = 8;

	/**
	 * Get stringWidth, use fallback if the given font is not supported by system.
	 */
	public static int getStringWidth(int size, String text) {
		FontMetrics fontMetrics = fontMetricsTimes.get(size);

		if (fontMetrics == null) {
			Font font = new Font(FONT_NAME, Font.PLAIN, size);

			JLabel component = new JLabel();
			try {
				fontMetrics = component.getFontMetrics(font);
			} catch (Exception e) {
				// ignore
			}
			if (fontMetrics == null) {
				fontMetricsUseFallback = true;
			} else {
				fontMetricsTimes.put(size, fontMetrics);
			}
		}

		if (text == null) {
			return 0;
		} else if (StringUtils.containsNewlines(text)) {
			return getMaxStringWidth(size, StringUtils.splitByLine(text));
		} else if (fontMetricsUseFallback) {
			// For example, "Hello" gives 5 × 8 = 40.
			return text.length() * PIXEL_FACTOR;
		} else {
			return fontMetrics.stringWidth(text);
		}
	}

	private static int getMaxStringWidth(int size, List<String> texts) {
		int max = 0;

		for (String text : texts) {
			int width = getStringWidth(size, text);

			max = Math.max(width, max);
		}

		return max;
	}

}
