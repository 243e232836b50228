/*
 * Builds a compact zoom control for the current view: a wrapper div around an icon container. The
 * container holds a plus/minus control only while the command shows a view. The control's two
 * onclick handlers send CONFIGURE_VIEW commands carrying the next lower and next higher zoom
 * level, both worked out from the view's effective zoom.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.controls.PlusMinusFlatHtml;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Get zoom configuration icon container
 * 
 * This is a zoom icon container without any dropdown or flyout. All options can be clicked directly
 */
@Deprecated
public class IconContainerZoom
  extends AbstractViewIconContainer {

  public IconContainerZoom(ContextHandler contextBean) {
    super(contextBean);
  }

  @Override
  public XElement getElement() {

    Div wrapper = new Div();
    wrapper.setClassName("icon_container_compact");

    IconContainer container = new IconContainer();

    Command command = contextBean.getCommand();

    boolean showView = CmdInfo.isShowingView(command);

    if (showView) {
      addPlusMinusControl(container);
    }

    wrapper.addElement(container);

    return wrapper.getElement();
  }

  private void addPlusMinusControl(IconContainer container) {

    String zoom = ViewExtendedUtil.getEffectiveViewZoomString(contextBean);

    // A missing effective zoom is treated as level 0.
    if (zoom == null) {
      zoom = "0";
    }

    int zoomParsed = IntegerUtil.parseInteger(zoom, 0);

    // Minus never goes below 0. Plus steps up by one while the zoom is 3 or less, and any higher
    // zoom jumps to ItemZoom.ZOOM_MAX. For zoom 2 the commands carry 1 and 3; for zoom 0 they
    // carry 0 and 1.
    int minusValue = zoomParsed > 0 ? zoomParsed - 1 : 0;
    int plusValue = zoomParsed <= 3 ? zoomParsed + 1 : ItemZoom.ZOOM_MAX;

    Command minus = new Command(CommandPath.CONFIGURE_VIEW);
    minus.setData(ViewConstants.ITEM_ZOOM_PARAMETER, "" + minusValue);

    Command plus = new Command(CommandPath.CONFIGURE_VIEW);
    plus.setData(ViewConstants.ITEM_ZOOM_PARAMETER, "" + plusValue);

    // The control is given zoomParsed + 1, so a stored level of 0 is handed over as 1. The context
    // turns each command into onclick script.
    PlusMinusFlatHtml plusMinus = new PlusMinusFlatHtml(zoomParsed + 1,
        contextBean.writeCommandOnclick(minus), contextBean.writeCommandOnclick(plus));
    container.addContent(plusMinus.getElement());
  }

}
