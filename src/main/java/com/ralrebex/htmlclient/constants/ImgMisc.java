/*
 * Holds relative paths to miscellaneous images under resources/img/misc/, each a constant joining
 * DIR with a file name; ATTACH is the only PNG and the rest are SVG.
 */
package com.ralrebex.htmlclient.constants;

public class ImgMisc {

	public static final String DIR = "resources/img/misc/";

	public static final String ATTACH = DIR + "attach.png";
	public static final String COLORS = DIR + "colors.svg";
	public static final String DOTS_MORE = DIR + "dots_more.svg";
	public static final String ICON_ARROW_LEFT = DIR + "icon-arrow-left.svg";
	public static final String ICON_ARROW_RIGHT = DIR + "icon-arrow-right.svg";
	public static final String PERSON = DIR + "person.svg";
	public static final String REDO = DIR + "redo.svg";

}
