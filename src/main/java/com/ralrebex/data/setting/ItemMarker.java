package com.ralrebex.data.setting;

import com.ralrebex.common.misc.HtmlUtils;

import java.awt.Color;

/**
 * A marker that identifies an item or field due to some logic. A marker refers to a color.
 */
public class ItemMarker {

	private String attributeName;
	private String color;
	private boolean addTransparency;

	/**
	 * @param color
	 * @param attributeName
	 * @param addTransparency
	 */
	public ItemMarker(String color, String attributeName, boolean addTransparency) {
		this.color = color;
		this.attributeName = attributeName;
		this.addTransparency = addTransparency;
	}

	/**
	 * The raw color, never with the transparency added by getColorRgb.
	 */
	public String getBackgroundColor() {
		return color;
	}

	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * Returns null for no color and the color unchanged without transparency; otherwise a hex
	 * value for pure red becomes "rgba(255, 0, 0, 0.9)".
	 */
	public String getColorRgb() {
		if (color == null) {
			return null;
		}
		if (addTransparency) {
			// make a little transparent
			Color rgb = HtmlUtils.hex2Rgb(color);
			return "rgba(" + rgb.getRed() + ", " + rgb.getGreen() + ", " + rgb.getBlue() + ", 0.9)";
		} else {
			return color;
		}

	}

}
