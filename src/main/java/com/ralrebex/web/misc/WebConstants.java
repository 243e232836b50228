/*
 * Holds the file names of the two print pages as mutable static strings.
 */
package com.ralrebex.web.misc;

import com.ralrebex.common.interfaces.IConstants;

public class WebConstants implements IConstants {

  public static String PRINT_DETAILS_PAGE = "PrintPage.xhtml";

  public static String PRINT_LIST_PAGE = "PrintListPage.xhtml";

}
