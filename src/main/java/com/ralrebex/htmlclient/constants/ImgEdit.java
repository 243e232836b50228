/*
 * Holds resource paths of SVG editing icons, each formed as DIR plus a file name: add actions,
 * arrow directions, and one-, two- and three-column layouts.
 */
package com.ralrebex.htmlclient.constants;

public class ImgEdit {

  public static final String DIR = "resources/img/edit/";

  public static final String ADD_SUBTYPE = DIR + "add_subtype.svg";
  public static final String ADD_TABS = DIR + "add_tabs.svg";
  public static final String EDIT = DIR + "edit.svg";

  public static final String ICON_ADD_BEFORE = DIR + "icon-add-before.svg";
  public static final String ICON_ADD_SECTION = DIR + "icon-add-section.svg";
  public static final String ICON_ADD = DIR + "icon-add.svg";
  public static final String ICON_ARROW_DOWN = DIR + "icon-arrow-down.svg";
  /**
   * This has the same file name as ImgCommon.ICON_ARROW_DOWN_SMALLER but resolves under
   * resources/img/edit/, so the two constants name different files.
   */
  public static final String ICON_ARROW_DOWN_SMALLER = DIR + "icon-arrow-down_smaller.svg";
  public static final String ICON_ARROW_LEFT = DIR + "icon-arrow-left.svg";
  public static final String ICON_ARROW_RIGHT = DIR + "icon-arrow-right.svg";
  public static final String ICON_ARROW_UP = DIR + "icon-arrow-up.svg";

  /**
   * The constants are sorted alphabetically by file name, which gives the order ONE, THREE, TWO.
   */
  public static final String ICON_COLUMN_ONE = DIR + "icon-column-one.svg";
  public static final String ICON_COLUMN_THREE = DIR + "icon-column-three.svg";
  public static final String ICON_COLUMN_TWO = DIR + "icon-column-two.svg";

}
