/*
 * Describes one label option: its stored value, display text, shape key and two colours, set once
 * in the constructor and only read afterwards. LabelConfigPersistence builds and serialises these,
 * and LabelConfigInfo maps the shape to a size tier.
 */
package com.ralrebex.data.types.fields.helpers;

public class LabelConfig {

	/**
	 * Size tiers returned by LabelConfigInfo.getSizeLevel; each tier has one rounded and one flat
	 * shape constant below.
	 */
	public static enum SizeLevel {
		compact, medium, big1, big2
	}
	
	public static final String SHAPE_ROUNDED_COMPACT = "rounded_compact";

	/**
	 * The medium shapes carry no size suffix, so "rounded" and "flat" are the medium tier.
	 */
	public static final String SHAPE_ROUNDED_MEDIUM = "rounded";

	public static final String SHAPE_ROUNDED_BIG1 = "rounded_big1";

	public static final String SHAPE_ROUNDED_BIG2 = "rounded_big2";

	public static final String SHAPE_FLAT_COMPACT = "flat_compact";

	public static final String SHAPE_FLAT_MEDIUM = "flat";

	public static final String SHAPE_FLAT_BIG1 = "flat_big1";

	public static final String SHAPE_FLAT_BIG2 = "flat_big2";

	private String value;
	private String display;

	/**
	 * Meant to hold one of the SHAPE_ constants; any other string is kept as is but maps to no
	 * size level.
	 */
	private String shape;

	private String color;
	private String textColor;
	
	public LabelConfig(String value, String display, String shape, String color, String textColor) {
		super();
		this.value = value;
		this.display = display;
		this.shape = shape;
		this.color = color;
		this.textColor = textColor;
	}

	public String getValue() {
		return value;
	}

	public String getDisplay() {
		return display;
	}
	
	public String getShape() {
		return shape;
	}

	public String getColor() {
		return color;
	}

	public String getTextColor() {
		return textColor;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LabelConfig [value=");
		builder.append(this.value);
		builder.append("\n display=");
		builder.append(this.display);
		builder.append("\n shape=");
		builder.append(this.shape);
		builder.append("\n color=");
		builder.append(this.color);
		builder.append("\n textColor=");
		builder.append(this.textColor);
		builder.append("]");
		return builder.toString();
	}
}
