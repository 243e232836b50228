/*
 * Holds relative paths to file-type icons, each joining DIR, which ends in a slash, with an SVG
 * file name.
 */
package com.ralrebex.htmlclient.constants;

public class ImgIcons {

	public static final String DIR = "resources/img/icons/";

	public static final String BINARY = DIR + "binary.svg";
	public static final String PDF = DIR + "pdf.svg";
	public static final String TXT = DIR + "txt.svg";
	public static final String ZIP = DIR + "zip.svg";

}
