/*
 * Holds two relative image paths under resources/img/organize/, one SVG and one PNG.
 */
package com.ralrebex.htmlclient.constants;

public class ImgOrganize {

	public static final String DIR = "resources/img/organize/";

	public static final String FOLDER_NAVITEM = DIR + "folder_navitem.svg";
	public static final String VIEW_ITEM = DIR + "view_item.png";

}
