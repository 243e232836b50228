/*
 * Holds string keys for language and zoom settings.
 */
package com.ralrebex.config;

public class AppConfig {

  // misc settings
  public static final String KEY_CONFIG_LANGUAGE = "language";
  public static final String KEY_CONFIG_ZOOM     = "zoom";

}
