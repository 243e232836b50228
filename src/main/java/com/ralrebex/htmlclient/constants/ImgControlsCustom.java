/*
 * Holds the paths of the checked and unchecked checkbox SVGs under resources/img/controls_custom/.
 */
package com.ralrebex.htmlclient.constants;

public class ImgControlsCustom {

  public static final String DIR = "resources/img/controls_custom/";

  public static final String CHECK_CHECKED = DIR + "check_checked.svg";
  public static final String CHECK_UNCHECKED = DIR + "check_unchecked.svg";

}
