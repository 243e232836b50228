/*
 * Holds relative paths to dot, box, star and bar images under resources/img/points/, each joining
 * DIR with a file name. The same icon names appear twice: as SVG files directly under DIR and as
 * PNG files in the export/ subfolder.
 */
package com.ralrebex.htmlclient.constants;

public class ImgPoints {

	public static final String DIR = "resources/img/points/";

	/**
	 * The EXPORT_ prefix marks the export/ subfolder, so EXPORT_ICON_DOT_RED resolves to
	 * resources/img/points/export/icon-dot-red.png while ICON_DOT_RED resolves to
	 * resources/img/points/icon-dot-red.svg. The two green bar images have only export PNG
	 * constants here.
	 */
	public static final String EXPORT_BAR_GREEN_EMPTY = DIR + "export/bar_green_empty.png";
	public static final String EXPORT_BAR_GREEN_FILLED = DIR + "export/bar_green_filled.png";
	public static final String EXPORT_ICON_BOX_DARK = DIR + "export/icon-box-dark.png";
	public static final String EXPORT_ICON_BOX_GREY = DIR + "export/icon-box-grey.png";
	public static final String EXPORT_ICON_DOT_BLUE = DIR + "export/icon-dot-blue.png";
	public static final String EXPORT_ICON_DOT_GREEN = DIR + "export/icon-dot-green.png";
	public static final String EXPORT_ICON_DOT_GREY = DIR + "export/icon-dot-grey.png";
	public static final String EXPORT_ICON_DOT_RED = DIR + "export/icon-dot-red.png";
	public static final String EXPORT_ICON_DOT_YELLOW = DIR + "export/icon-dot-yellow.png";
	public static final String EXPORT_ICON_STAR_GREY = DIR + "export/icon-star-grey.png";
	public static final String EXPORT_ICON_STAR_YELLOW = DIR + "export/icon-star-yellow.png";
	public static final String ICON_BOX_DARK = DIR + "icon-box-dark.svg";
	public static final String ICON_BOX_GREY = DIR + "icon-box-grey.svg";
	public static final String ICON_DOT_BLUE = DIR + "icon-dot-blue.svg";
	public static final String ICON_DOT_GREEN = DIR + "icon-dot-green.svg";
	public static final String ICON_DOT_GREY = DIR + "icon-dot-grey.svg";
	public static final String ICON_DOT_RED = DIR + "icon-dot-red.svg";
	public static final String ICON_DOT_YELLOW = DIR + "icon-dot-yellow.svg";
	public static final String ICON_STAR_GREY = DIR + "icon-star-grey.svg";
	public static final String ICON_STAR_YELLOW = DIR + "icon-star-yellow.svg";
}
