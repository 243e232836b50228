/*
 * Holds resource paths of arrow images, each formed as DIR plus a file name. Most are SVG; only
 * ARROW_DOWN_SIMPLE and ARROW_UP_SIMPLE are GIF. For example, ARROW_UP_SIMPLE is
 * "resources/img/arrows/arrow_up_simple.gif".
 */
package com.ralrebex.htmlclient.constants;

public class ImgArrows {

  /**
   * The trailing slash lets each constant append its file name without a separator.
   */
  public static final String DIR = "resources/img/arrows/";

  public static final String ARROW_BACK = DIR + "arrow_back.svg";
  public static final String ARROW_BACK_WHITE = DIR + "arrow_back_white.svg";
  public static final String ARROW_DOWN = DIR + "arrow_down.svg";
  public static final String ARROW_DOWN_GRAY = DIR + "arrow_down_gray.svg";
  public static final String ARROW_DOWN_SIMPLE = DIR + "arrow_down_simple.gif";
  public static final String ARROW_FORWARD = DIR + "arrow_forward.svg";
  public static final String ARROW_INTO = DIR + "arrow_into.svg";
  /**
   * The file names mix hyphens and underscores ("arrow_left-inverse.svg"), so a constant's name
   * does not map mechanically to its file.
   */
  public static final String ARROW_LEFT_INVERSE = DIR + "arrow_left-inverse.svg";
  public static final String ARROW_LEFT = DIR + "arrow_left.svg";
  public static final String ARROW_RIGHT_INVERSE = DIR + "arrow_right-inverse.svg";
  public static final String ARROW_RIGHT = DIR + "arrow_right.svg";
  public static final String ARROW_SIMPLE_BOTTOM = DIR + "arrow_simple_bottom.svg";
  public static final String ARROW_SIMPLE_LEFT = DIR + "arrow_simple_left.svg";
  public static final String ARROW_SIMPLE_RIGHT = DIR + "arrow_simple_right.svg";
  public static final String ARROW_SIMPLE_TOP = DIR + "arrow_simple_top.svg";
  public static final String ARROW_UP = DIR + "arrow_up.svg";
  public static final String ARROW_UP_SIMPLE = DIR + "arrow_up_simple.gif";

}
