package com.ralrebex.application.util;

public class RequestUtil {

  /**
   * @param userAgent user agent in lower case
   * @return true if the agent carries the "mobile" token
   */
  public static boolean isUserAgentMobile(String userAgent) {
    return userAgent != null && userAgent.contains("mobile");
  }

}
