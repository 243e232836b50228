/*
 * Holds the display settings of one item type: title and text patterns, an optional image name, a
 * fixed-size flag and an ItemInfo whose three values the info accessors pass through.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.misc.StringUtils;

/**
 * type view configuration for items
 *
 */
public class ShowItem {

	private String typeName;
	/**
	 * Holds the flag as given, and getShowImage also checks the image name.
	 */
	private boolean showImage;
	private boolean fixedSize;

	private String titlePattern;
	private String textPattern;
	private String imageName;

	private ItemInfo info;

	/**
	 * @param typeName
	 * @param showImage
	 * @param titlePattern
	 * @param textPattern
	 * @param imageName
	 * @param info
	 */
	public ShowItem(String typeName, boolean showImage, String titlePattern, String textPattern, String imageName,
			ItemInfo info) {
		// Items start fixed size, and only setFixedSize changes it.
		this.fixedSize = true;

		this.typeName = typeName;
		this.showImage = showImage;
		this.titlePattern = titlePattern;
		this.textPattern = textPattern;
		this.imageName = imageName;
		this.info = info;
	}

	public boolean getFixedSize() {
		return fixedSize;
	}

	public void setFixedSize(boolean fixedSize) {
		this.fixedSize = fixedSize;
	}

	public boolean getShowImage() {
		// Both conditions are needed: with showImage true but an imageName that fails
		// StringUtils.isValue, no image is shown.
		return showImage && hasImageConfiguration();
	}

	public String getTitlePattern() {
		return titlePattern;
	}

	public String getTextPattern() {
		return textPattern;
	}

	public String getImageName() {
		return imageName;
	}

	public boolean hasImageConfiguration() {
		// Image configuration is judged by the image name alone.
		return StringUtils.isValue(imageName);
	}

	public ItemInfo getInfo() {
		return info;
	}

	public String getInfo1() {
		// These accessors call info directly, so an item built with a null info throws
		// NullPointerException here and in the hasInfo methods.
		return info.getValue1();
	}

	public String getInfo2() {
		return info.getValue2();
	}

	public String getInfo3() {
		return info.getValue3();
	}

	public boolean hasInfo1() {
		return info.hasValue1();
	}

	public boolean hasInfo2() {
		return info.hasValue2();
	}

	public boolean hasInfo3() {
		return info.hasValue3();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ShowItem [");
		builder.append("typeName=").append(this.typeName);
		builder.append("\n showImage=").append(this.showImage);
		builder.append("\n fixedSize=").append(this.fixedSize);
		builder.append("\n titlePattern=").append(this.titlePattern);
		builder.append("\n textPattern=").append(this.textPattern);
		builder.append("\n imageName=").append(this.imageName);
		builder.append("\n info=").append(this.info);
		builder.append("]");
		return builder.toString();
	}

}
