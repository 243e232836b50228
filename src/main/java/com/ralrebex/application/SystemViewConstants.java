/*
 * Holds one public string constant, the key of the e-mail list.
 */
package com.ralrebex.application;

import com.ralrebex.common.interfaces.IConstants;

public class SystemViewConstants implements IConstants
{
  /** the list of e-mails */
  public static String LIST_EMAILS = "_email_list";
}
