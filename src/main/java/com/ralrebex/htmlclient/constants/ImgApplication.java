/*
 * Holds resource paths of application icons, each built as DIR plus a file name. For example,
 * SAVE_AS is "resources/img/application/save_as.svg".
 */
package com.ralrebex.htmlclient.constants;

public class ImgApplication {

  /**
   * Ends with a slash so that file names can be appended directly.
   */
  public static final String DIR = "resources/img/application/";

  public static final String ADD_NEW = DIR + "add_new.svg";
  public static final String DISK = DIR + "disk.png";
  public static final String ITEM = DIR + "item.svg";
  public static final String ITEMS2 = DIR + "items2.svg";
  public static final String ITEMS3 = DIR + "items3.svg";
  public static final String RENAME_TYPE = DIR + "rename_type.svg";
  public static final String SAVE_AS = DIR + "save_as.svg";
  public static final String TOP_HEADING = DIR + "top_heading.png";

}
