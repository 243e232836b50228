/*
 * Holds relative paths to info images under resources/img/info/, each formed by appending a file
 * name to DIR.
 */
package com.ralrebex.htmlclient.constants;

public class ImgInfo {

	public static final String DIR = "resources/img/info/";

	/**
	 * The DE_ and EN_ constants point into the de/ and en/ subfolders with the same file names, so
	 * DE_START1A and EN_START1A differ only in that folder; start1 to start3 each come as an a and
	 * a b image.
	 */
	public static final String DE_START1A = DIR + "de/start1a.png";
	public static final String DE_START1B = DIR + "de/start1b.png";
	public static final String DE_START2A = DIR + "de/start2a.png";
	public static final String DE_START2B = DIR + "de/start2b.png";
	public static final String DE_START3A = DIR + "de/start3a.png";
	public static final String DE_START3B = DIR + "de/start3b.png";
	public static final String EN_START1A = DIR + "en/start1a.png";
	public static final String EN_START1B = DIR + "en/start1b.png";
	public static final String EN_START2A = DIR + "en/start2a.png";
	public static final String EN_START2B = DIR + "en/start2b.png";
	public static final String EN_START3A = DIR + "en/start3a.png";
	public static final String EN_START3B = DIR + "en/start3b.png";
	public static final String EXAMPLE_TABLE = DIR + "example_table.png";
	public static final String INFO_EXAMPLE_FORM = DIR + "info_example_form.png";
	public static final String SELECTED = DIR + "selected.svg";
	public static final String UNSELECTED = DIR + "unselected.svg";
}
