/*
 * Holds resource paths of common UI icons, each formed as DIR plus a file name: add, delete, edit,
 * small icon-* images, info, and copy/paste. All are SVG except the two copy/paste images, which
 * are PNG.
 */
package com.ralrebex.htmlclient.constants;

public class ImgCommon {

  public static final String DIR = "resources/img/common/";

  public static final String ADD_BLACK = DIR + "add-black.svg";

  public static final String DELETE_BLACK_SMALLER = DIR + "delete-black-smaller.svg";
  public static final String DELETE_BLACK = DIR + "delete-black.svg";
  public static final String DELETE_GRAY_SMALLER = DIR + "delete-gray-smaller.svg";
  public static final String DELETE_X_LIGHT = DIR + "delete-x-light.svg";
  public static final String DELETE_X_WHITE = DIR + "delete-x-white.svg";

  public static final String EDIT_BLACK = DIR + "edit-black.svg";

  /**
   * ICON_ARROW_DOWN_SMALLER has the same file name as ImgEdit.ICON_ARROW_DOWN_SMALLER but resolves
   * under resources/img/common/, so the two name different files.
   */
  public static final String ICON_ARROW_DOWN_SMALLER = DIR + "icon-arrow-down_smaller.svg";
  public static final String ICON_ARROW_UP_SMALLER = DIR + "icon-arrow-up_smaller.svg";
  public static final String ICON_ASTERISK = DIR + "icon-asterisk.svg";
  public static final String ICON_REARRANGE = DIR + "icon-rearrange.svg";
  public static final String ICON_TICK_WHITE = DIR + "icon-tick-white.svg";

  public static final String INFO = DIR + "info.svg";

  public static final String PAGE_WHITE_COPY = DIR + "page_white_copy.png";
  public static final String PASTE_PLAIN = DIR + "paste_plain.png";

}
