/*
 * Holds relative paths to interaction images, one SVG and two PNG, each joining DIR with a file
 * name.
 */
package com.ralrebex.htmlclient.constants;

public class ImgInteraction {

	public static final String DIR = "resources/img/interaction/";

	public static final String DOWN_ARROW = DIR + "down-arrow.svg";
	public static final String DROP_NAV_LIGHT = DIR + "drop_nav_light.png";
	public static final String DROP_RECTANGLES = DIR + "drop_rectangles.png";

}
