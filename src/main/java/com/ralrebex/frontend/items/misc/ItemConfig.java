package com.ralrebex.frontend.items.misc;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.data.config.ItemInfo;

/**
 * The configuration of one item.
 */
public class ItemConfig {

	private ItemType itemType;
	private ItemZoom itemZoom;
	private boolean showImage;
	/**
	 * Items use the fixed default size unless this is set to false.
	 */
	private boolean fixedSize = true;
	private String titlePattern;
	private String textPattern;
	private String imageName;
	private ItemInfo info;

	/**
	 * Stays null until setItemParameters is called; only then can items get absolute positions.
	 */
	private ItemParameters itemParameters = null;

	/**
	 * @param itemType
	 * @param zoom
	 * @param showImage
	 * @param titlePattern
	 * @param textPattern
	 * @param imageName
	 * @param info
	 */
	public ItemConfig(ItemType itemType, ItemZoom zoom, boolean showImage, String titlePattern, String textPattern,
			String imageName, ItemInfo info) {

		this.itemType = itemType;
		this.itemZoom = zoom;
		this.showImage = showImage;
		this.titlePattern = titlePattern;
		this.textPattern = textPattern;
		this.imageName = imageName;
		this.info = info;
	}


	/**
	 * @return true if the default item size should be used
	 */
	public boolean getFixedSize() {
		return fixedSize;
	}


	/**
	 * Flag that default fixed item size should be used.
	 * 
	 * @param fixedSize
	 */
	public void setFixedSize(boolean fixedSize) {
		this.fixedSize = fixedSize;
	}


	/**
	 * @param itemParameters
	 */
	public void setItemParameters(ItemParameters itemParameters) {
		this.itemParameters = itemParameters;
	}


	public ItemType getLayoutType() {
		return itemType;
	}


	public boolean getShowImage() {
		// True only when an image is requested and an image field name is set.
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


	/**
	 * @return true if there is a configured image field, false otherwise
	 */
	public boolean hasImageConfiguration() {
		return StringUtils.isValue(imageName);
	}


	public ItemZoom getItemZoom() {
		return itemZoom;
	}


	public ItemInfo getInfo() {
		return info;
	}


	/**
	 * The info getters dereference info, so info must be non-null whenever info rows are rendered.
	 */
	public String getInfo1() {
		return info.getValue1();
	}


	public String getInfo2() {
		return info.getValue2();
	}


	public String getInfo3() {
		return info.getValue3();
	}


	/**
	 * The renderer checks this before getInfo1, so an absent value adds no section.
	 */
	public boolean hasInfo1() {
		return info.hasValue1();
	}


	public boolean hasInfo2() {
		return info.hasValue2();
	}


	public boolean hasInfo3() {
		return info.hasValue3();
	}


	public ItemParameters getItemParameters() {
		return itemParameters;
	}

}
