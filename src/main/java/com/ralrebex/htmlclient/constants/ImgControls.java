/*
 * Holds resource paths of editor control images, each formed as DIR plus a file name. All are PNG
 * except CHECK and LINK_SYMBOL, which are SVG.
 */
package com.ralrebex.htmlclient.constants;

public class ImgControls {

  public static final String DIR = "resources/img/controls/";

  public static final String CHECK = DIR + "check.svg";
  public static final String COLORPICKER = DIR + "colorpicker.png";
  public static final String CONNECT = DIR + "connect.png";
  public static final String CROSS = DIR + "cross.png";
  /**
   * LINK_SYMBOL ("link-symbol.svg") and LINK ("link.png") are separate images in different
   * formats.
   */
  public static final String LINK_SYMBOL = DIR + "link-symbol.svg";
  public static final String LINK = DIR + "link.png";
  public static final String PICTURE_ADD = DIR + "picture_add.png";
  public static final String TAG_PURPLE = DIR + "tag_purple.png";
  public static final String TEXT_ALIGN_LEFT = DIR + "text_align_left.png";
  public static final String TEXT_COLUMNS = DIR + "text_columns.png";
  public static final String TEXT_HEADING = DIR + "text_heading.png";
  public static final String TEXT_HORIZONTALRULE = DIR + "text_horizontalrule.png";
  public static final String TEXT_LIST_BULLETS = DIR + "text_list_bullets.png";

}
