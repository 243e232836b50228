/*
 * Holds SVG icon paths for filter comparison operators, each formed by appending a file name to
 * DIR. For example, ICON_EQUAL is "resources/img/filter/icon-equal.svg".
 */
package com.ralrebex.htmlclient.constants;

public class ImgFilter {

  public static final String DIR = "resources/img/filter/";

  public static final String ICON_CONTAINS = DIR + "icon-contains.svg";
  public static final String ICON_EQUAL = DIR + "icon-equal.svg";
  public static final String ICON_GREATER_THAN = DIR + "icon-greater-than.svg";
  public static final String ICON_GREATER = DIR + "icon-greater.svg";
  public static final String ICON_LESS_THAN = DIR + "icon-less-than.svg";
  public static final String ICON_SMALLER = DIR + "icon-smaller.svg";
  public static final String ICON_UNEQUAL = DIR + "icon-unequal.svg";

}
