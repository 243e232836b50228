/*
 * Holds the paths of three PNG document icons, each formed as DIR plus a file name.
 */
package com.ralrebex.htmlclient.constants;

public class ImgDocuments {

  public static final String DIR = "resources/img/documents/";

  public static final String BELL = DIR + "bell.png";
  public static final String COG = DIR + "cog.png";
  public static final String INFORMATION = DIR + "information.png";

}
