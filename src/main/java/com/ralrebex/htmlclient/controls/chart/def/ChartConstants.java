/*
 * Defines the string values shared by chart settings and JSON output, the chart type checks, and
 * the dataset color sequence. getColor serves the fixed palette by index. Past the palette's end
 * it serves random colors, each remembered per index for the lifetime of the class.
 */
package com.ralrebex.htmlclient.controls.chart.def;

import com.ralrebex.common.misc.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public class ChartConstants {

	public static final String LINE = "line";
	public static final String BAR = "bar";

	public static final String PIE = "pie";
	public static final String DOUGHNUT = "doughnut";

	public static final String SOURCE_MODE_COLUMN = "column";
	public static final String SOURCE_MODE_GROUPING = "grouping";

	public static final String PRESENTATION_NORMAL = "normal";
	public static final String PRESENTATION_STACKED = "stacked";
	public static final String PRESENTATION_PERCENTAGE = "percentage";

	public static final String LINE_STYLE_NORMAL = "normal";
	public static final String LINE_STYLE_ROUNDED = "rounded";
	public static final String LINE_STYLE_STEPS = "steps";
	public static final String LINE_STYLE_NONE = "none";

	public static final String POSITION_CENTER = "center";
	public static final String POSITION_TOP = "top";
	public static final String POSITION_LEFT = "left";
	public static final String POSITION_RIGHT = "right";
	public static final String POSITION_BOTTOM = "bottom";

	public static final String LEGEND_NONE = "none";

	public static final String DATA_COMBINE_GROUP = "group";
	public static final String DATA_COMBINE_GROUP_AND_VALUES = "group_and_values";

	public static final String DATA_LABELS_NONE = "none";

	public static final String DATA_FILL_MODE_NONE = "no_fill";
	public static final String DATA_FILL_MODE_ZERO = "fill_with_zero";
	public static final String DATA_FILL_MODE_INTERPOLATE = "interpolate";

	public static final String DATA_TABLE_MODE_NONE = "none";
	public static final String DATA_TABLE_MODE_RIGHT = "right";
	public static final String DATA_TABLE_MODE_BELOW = "below";

	/**
	 * Marker strings that Chart writes into callback slots of the options JSON.
	 */
	public static final String PERCENTAGE_CALLBACK = "PERCENTAGE_CALLBACK";
	public static final String TOOLTIP_CALLBACK = "TOOLTIP_LABEL_CALLBACK";

	public static final String ROW_SET_SIZE = "chart_row_set_size";
	public static final String ROW_FILL_MODE = "chart_row_fill_mode";

	// @formatter:off
	/**
	 * Default colors for datasets, in order of use
	 */
	private static String[] chartDefaultColors = {
			"#3366CC", "#DC3912", "#FF9900", "#109618",
			"#990099", "#3B3EAC", "#0099C6", "#DD4477",
			"#66AA00", "#B82E2E", "#316395", "#994499",
			"#22AA99", "#AAAA11", "#6633CC", "#E67300",
			"#8B0707", "#329262", "#5574A6", "#3B3EAC"
	};
	// @formatter:on

	private static Map<Integer, String> colorsGenerated = new HashMap<>();

	/**
	 * Get the color for provided index, a default one or a generated one.
	 */
	public static String getColor(int index) {
		// The palette holds 20 colors, so indices 0 to 19 use it; a negative index fails on the
		// array lookup.
		if (index < chartDefaultColors.length) {
			return chartDefaultColors[index];
		}

		// generate random color for dataset and cache
		synchronized (colorsGenerated) {
			// The static map is shared by all callers, hence the lock; once chosen, index 25
			// returns the same color on every later call.
			String color = colorsGenerated.get(index);
			if (color == null) {
				color = getRandomColor();
				colorsGenerated.put(index, color);
			}
			return color;
		}
	}

	/**
	 * Exact, case-sensitive comparison; null gives false.
	 */
	public static boolean isLine(String type) {
		return LINE.equals(type);
	}

	public static boolean isPieOrDoughnut(String type) {
		return PIE.equals(type) || DOUGHNUT.equals(type);
	}

	/**
	 * Create a new random color
	 */
	private static String getRandomColor() {
		// Each component is floor(random * 255), so it lies between 0 and 254 before rgb2Hex turns
		// the three into a color string.
		double r = Math.floor(Math.random() * 255);
		double g = Math.floor(Math.random() * 255);
		double b = Math.floor(Math.random() * 255);
		return HtmlUtils.rgb2Hex((int) r, (int) g, (int) b);
	}

}
