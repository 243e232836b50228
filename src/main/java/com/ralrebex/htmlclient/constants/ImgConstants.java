/*
 * Maps marker display types ("stars" and the "points" variants) to icon file names for the
 * selected and unselected states, filled once in a static block. It also builds app image paths
 * under resources/img/. getFilename returns bare file names without a directory, unlike the full
 * paths in the other Img classes.
 */
package com.ralrebex.htmlclient.constants;

import com.ralrebex.common.interfaces.IConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants for icons
 */
public class ImgConstants implements IConstants {

  public static final String ICONS_ROOT_DIR = "resources/";


  /**
   * These are the keys that getFilename recognises; any other key yields null.
   */
  private final static String TYPE_STARS = "stars";
  private final static String TYPE_POINTS = "points";
  private final static String TYPE_POINTS_YELLOW = "points_yellow";
  private final static String TYPE_POINTS_RED = "points_red";
  private final static String TYPE_POINTS_GREEN = "points_green";
  private final static String TYPE_POINTS_BLUE = "points_blue";

  private final static String BOX_EMPTY = "icon-box-grey.svg";
  private final static String POINT_EMPTY = "icon-dot-grey.svg";

  /**
   * Both maps are filled only in the static initializer and are read only by getFilename.
   */
  private static Map<String, String> type2Selected = new HashMap<String, String>();
  private static Map<String, String> type2Unselected = new HashMap<String, String>();
  static {
    // stars
    type2Unselected.put(TYPE_STARS, "icon-star-grey.svg");
    type2Selected.put(TYPE_STARS, "icon-star-yellow.svg");

    // points
    type2Unselected.put(TYPE_POINTS, "icon-box-grey.svg");
    // "points" uses box icons, while each coloured points type uses the grey dot when unselected
    // and a coloured dot when selected.
    type2Selected.put(TYPE_POINTS, "icon-box-dark.svg");

    // points_yellow
    type2Unselected.put(TYPE_POINTS_YELLOW, "icon-dot-grey.svg");
    type2Selected.put(TYPE_POINTS_YELLOW, "icon-dot-yellow.svg");

    // points_red
    type2Unselected.put(TYPE_POINTS_RED, "icon-dot-grey.svg");
    type2Selected.put(TYPE_POINTS_RED, "icon-dot-red.svg");

    // points_green
    type2Unselected.put(TYPE_POINTS_GREEN, "icon-dot-grey.svg");
    type2Selected.put(TYPE_POINTS_GREEN, "icon-dot-green.svg");

    // points_blue
    type2Unselected.put(TYPE_POINTS_BLUE, "icon-dot-grey.svg");
    type2Selected.put(TYPE_POINTS_BLUE, "icon-dot-blue.svg");
  }


  /**
   * For example, getFilename("points_red", true) gives "icon-dot-red.svg" and getFilename("stars",
   * false) gives "icon-star-grey.svg". An unknown type, or null, returns null.
   */
  public static String getFilename(String type, boolean selected) {
    if (selected) {
      return type2Selected.get(type);
    } else {
      return type2Unselected.get(type);
    }
  }

  /**
   * Get the image filename with path from images icons directory
   */
  public static String getAppImage(String path) {
    // For example, getAppImage("application/disk.png") gives "resources/img/application/disk.png",
    // the same value as ImgApplication.DISK.
    return ICONS_ROOT_DIR + "img/" + path;
  }


}
