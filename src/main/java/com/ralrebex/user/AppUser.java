/*
 * Shared string key constants for messages, license, license user and install information entries.
 */
package com.ralrebex.user;

public class AppUser {

  public static final String KEY_MESSAGES = "messages";

  public static final String KEY_LICENSE = "license";
  public static final String KEY_LICENSE_USER = "license_user";
  public static final String KEY_TRIAL = "install_info";

}
