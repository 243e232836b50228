/*
 * Shared base for icon containers. It holds the context handler that subclasses read for the
 * command, language, design and script collector, and it offers helpers for icon image paths and
 * localized flyout subtitles.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.html.flyout.CmdItem;

public abstract class AbstractIconContainer
  implements IHasElement {

  protected ContextHandler contextBean;

  protected static final String CLS_ICON_LABEL = "icon_container_label";
  protected static final String CLS_ICON_LABEL_MIN = "icon_container_label_min";

  protected AbstractIconContainer(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Designs listed in CUSTOM_ICON_CONTAINER_ICONS_DESIGNS take icons from their own folder. For
   * example, "items_mode.png" under design X resolves to "menu/X/items_mode.png", while any other
   * design uses "menu/items_mode.png".
   */
  protected String getIcon(String name) {

    String userDesign = contextBean.getCurrentDesign();

    if (DesignConstants.CUSTOM_ICON_CONTAINER_ICONS_DESIGNS.contains(userDesign)) {
      return ImgConstants.getAppImage("menu/" + userDesign + "/" + name);
    }

    return ImgConstants.getAppImage("menu/" + name);
  }

  /**
   * The subtitle is a CmdItem built from the localized text alone, with no command attached.
   */
  protected CmdItem getSubtitle(String textKey) {

    L.Ln ln = contextBean.getLn();

    return new CmdItem(L.get(ln, textKey));
  }
}
