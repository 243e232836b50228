package com.ralrebex.web.beans;

import java.util.Map;

/**
 * getFullPage may return null when the request was forwarded instead of rendered.
 */
public interface IPageHandler {

  public void setParams(Map<String, String> parameters);

  public String getFullPage() throws Exception;

  /**
   * @return URL to forward to
   */
  public String getForwardUrl();

}
