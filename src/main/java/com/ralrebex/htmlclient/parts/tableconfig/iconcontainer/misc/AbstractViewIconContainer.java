/*
 * Base for icon containers tied to a view. It adds a ViewDiff that callers supply after
 * construction, and a helper that marks whether a setting was changed.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.view.ViewDiff;

public abstract class AbstractViewIconContainer
  extends AbstractIconContainer {

  /**
   * Stays null until setViewDiff is called, so subclasses that read it must cope with null.
   */
  protected ViewDiff viewDiff;

  public AbstractViewIconContainer(ContextHandler contextBean) {
    super(contextBean);
  }

  public void setViewDiff(ViewDiff viewDiff) {
    this.viewDiff = viewDiff;
  }

  /**
   * Gives "*" when changed and a non-breaking space otherwise, so the marker is never an empty
   * string.
   */
  protected String getChangedIndicator(boolean changed) {
    return changed ? "*" : "\u00A0";
  }

}
