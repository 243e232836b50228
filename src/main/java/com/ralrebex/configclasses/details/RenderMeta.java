/*
 * Carries a single has-content flag, false until set.
 */
package com.ralrebex.configclasses.details;

public class RenderMeta {

  private boolean hasContent = false;


  public void setHasContent(boolean hasContent) {
    this.hasContent = hasContent;
  }


  public boolean getHasContent() {
    return hasContent;
  }
}
