/*
 * Holds export icon paths as DIR plus a file name. Excel and Word each have a toolbar variant and
 * a plain variant, all SVG; the other three icons are PNG.
 */
package com.ralrebex.htmlclient.constants;

public class ImgExport {

  public static final String DIR = "resources/img/export/";

  public static final String COMMENT = DIR + "comment.png";
  public static final String EXCEL_TOOLBAR = DIR + "excel_toolbar.svg";
  public static final String EXCEL = DIR + "excel.svg";
  public static final String PAGE_WHITE_TEXT = DIR + "page_white_text.png";
  public static final String TAG = DIR + "tag.png";
  public static final String WORD_TOOLBAR = DIR + "word_toolbar.svg";
  public static final String WORD = DIR + "word.svg";

}
