/*
 * Holds two relative SVG paths under resources/img/menuext/, sharing both file and constant names
 * with entries in ImgMenu.
 */
package com.ralrebex.htmlclient.constants;

public class ImgMenuext {

	public static final String DIR = "resources/img/menuext/";

	public static final String ICON_IMPORT_EXPORT = DIR + "icon-import-export.svg";
	public static final String ICON_UPLOADS = DIR + "icon-uploads.svg";

}
