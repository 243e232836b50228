/*
 * Holds a button's image settings. ButtonDef stores them here and calls the has methods, each of
 * which only tests its field for null, to decide which img attributes to write.
 */
package com.ralrebex.htmlclient.button.base;

public class ButtonImageInfo {

	private String image;
	private String disabledImage;
	/**
	 * False puts a line break between the image and the text; true floats the image left so the
	 * text sits beside it.
	 */
	private boolean textInRowWithImage = false;
	private String imageClassName = null;
	private String imageStyle = null;

	public boolean hasImage() {
		return image != null;
	}

	public boolean hasDisabledImage() {
		return disabledImage != null;
	}

	public boolean hasImageClassName() {
		return imageClassName != null;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDisabledImage() {
		return disabledImage;
	}

	public void setDisabledImage(String disabledImage) {
		this.disabledImage = disabledImage;
	}

	public boolean isTextInRowWithImage() {
		return textInRowWithImage;
	}

	public void setTextInRowWithImage(boolean textInRowWithImage) {
		this.textInRowWithImage = textInRowWithImage;
	}

	public String getImageClassName() {
		return imageClassName;
	}

	public void setImageClassName(String imageClassName) {
		this.imageClassName = imageClassName;
	}

	public void setImageStyle(String imageStyle) {
		this.imageStyle = imageStyle;
	}

	public String getImageStyle() {
		return this.imageStyle;
	}

	public boolean hasImageStyle() {
		return imageStyle != null;
	}

}
