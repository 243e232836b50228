/*
 * Records an image file name with its width and height in points; the values are fixed at
 * construction and read through getters and toString.
 */
package com.ralrebex.application.export.definitions;

/**
 * Image file with its size in points
 */
public class ExportImageDef {

	private String filename;
	private int width;
	private int height;

	/**
	 * Sizes are stored as given; nothing rejects zero or negative values.
	 */
	public ExportImageDef(String filename, int width, int height) {
		this.filename = filename;
		this.width = width;
		this.height = height;
	}

	public String getFilename() {
		return filename;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "ExportImageDef [filename=" + filename + ", width=" + width + ", height=" + height + "]";
	}

}
