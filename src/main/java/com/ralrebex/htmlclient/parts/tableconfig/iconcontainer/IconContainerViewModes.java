/*
 * Builds the icon strip that lets a user choose how the current view is laid out and how its items
 * are shown. getElement adds two icons, but only when the current command shows a view. Each icon
 * is a button placed in a span next to its flyout. A binding registered on the context's top
 * script collector connects the button to the flyout by their names. The item-mode flyout holds
 * CONFIGURE_VIEW commands that set the item type, grouped under subtitles. It ends with an image
 * toggle whose command and label depend on the view's stored item image mode.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Get view mode configuration icon container
 */
@Deprecated
public class IconContainerViewModes
  extends AbstractIconContainer {

  /**
   * Button and flyout names come in pairs. Each name is given both to its element and to
   * bindButtonToFloat, which links the two by name, so both places must use the same constant.
   */
  private static final String BUTTON_NAME_BASIC = "_icon_basic_view_mode";

  private static final String FLOAT_NAME_BASIC = "_float_basic_view_mode";

  private static final String BUTTON_NAME_ITEM_MODE = "_icon_item_mode";

  private static final String FLOAT_NAME_ITEM_MODE = "_float_item_mode";

  public IconContainerViewModes(ContextHandler contextBean) {
    super(contextBean);
  }

  @Override
  public XElement getElement() {

    IconContainer container = new IconContainer();

    Command command = contextBean.getCommand();

    // When the command does not show a view, nothing is added and the container renders as a span
    // with no children.
    boolean showList = CmdInfo.isShowingView(command);

    if (showList) {
      container.addContent(getBasicViewMode(contextBean));
      container.addContent(getItemMode(contextBean));
    }

    return container.getElement();
  }

  /**
   * Returns the page-layout button with its flyout beside it, and also registers the
   * button-to-flyout binding on the shared top script collector.
   */
  private Span getBasicViewMode(ContextHandler contextBean) {

    Span span = new Span();

    L.Ln ln = contextBean.getLn();

    ButtonDef icon =
        new ButtonDef(0, BUTTON_NAME_BASIC, getIcon("basic_view_mode.png"), L.get(ln, "PageLayout"));
    icon.setClassname("icon_container_icon");
    span.addElement(icon.getElement());
    span.addElement(getFloatBasicViewMode(contextBean));

    // The binding refers to the button and the flyout only by name, and places the flyout at the
    // bottom left of the button.
    contextBean.getJsCollectorTop()
        .addBinding()
        .bindButtonToFloat(
            BUTTON_NAME_BASIC, FLOAT_NAME_BASIC, null, JsConstants.Position.BOTTOM_LEFT, true);

    return span;
  }

  private Span getItemMode(ContextHandler contextBean) {

    Span span = new Span();

    L.Ln ln = contextBean.getLn();

    ButtonDef icon =
        new ButtonDef(0, BUTTON_NAME_ITEM_MODE, getIcon("items_mode.png"), L.get(ln, "ItemType"));
    icon.setClassname("icon_container_icon");
    span.addElement(icon.getElement());
    span.addElement(getFloatItemMode());

    contextBean.getJsCollectorTop()
        .addBinding()
        .bindButtonToFloat(
            BUTTON_NAME_ITEM_MODE,
            FLOAT_NAME_ITEM_MODE,
            null,
            JsConstants.Position.BOTTOM_LEFT,
            true);

    return span;
  }

  private Flyout getFloatBasicViewMode(ContextHandler contextBean) {

    L.Ln ln = contextBean.getLn();

    return new Flyout(L.get(ln, "PageLayout"), FLOAT_NAME_BASIC);
  }

  /**
   * Items keep the order they are added in: the table-row type, a subtitle with the medium task
   * item, a subtitle with two block types, and a subtitle with the image toggle. Each type entry
   * sends CONFIGURE_VIEW with its mode as the item type, for example "tiles_image".
   */
  private Flyout getFloatItemMode() {

    L.Ln ln = contextBean.getLn();

    Flyout flyout = new Flyout(L.get(ln, "ItemType"), FLOAT_NAME_ITEM_MODE);

    flyout.addItem(getItemModeButton("table_row", "TableView"));

    CmdItem subtitle = getSubtitle("BlockViewTaskItem");
    flyout.addItem(subtitle);

    flyout.addItem(getItemModeButton("task_item_medium", "ItemSizeMedium"));

    subtitle = getSubtitle("ItemTypeBlocks");
    flyout.addItem(subtitle);

    flyout.addItem(getItemModeButton("tiles_image", "BlockViewTileWithImage"));
    flyout.addItem(getItemModeButton("vertical_rectangle", "BlockViewVerticalRect"));

    subtitle = getSubtitle("ItemTypeImage");
    flyout.addItem(subtitle);

    CmdItem button = getImageSwitchButton();
    flyout.addItem(button);

    return flyout;
  }

  /**
   * Works as a toggle on the item_image_mode value read from the basics record of the current
   * view. An absent or "default" value yields a command that sets the image parameter to
   * "disabled", labelled with the hide text. Any other value yields a command that sets it back to
   * "default", labelled with the show text.
   */
  private CmdItem getImageSwitchButton() {

    L.Ln ln = contextBean.getLn();

    UserState userState = contextBean.getUserState();
    Record viewStateRecord = userState.getBasics(contextBean.getCurrentViewName());
    String itemImageMode = viewStateRecord.getStringValue("item_image_mode");

    Command command = new Command(CommandPath.CONFIGURE_VIEW);

    String text = null;
    if ((itemImageMode == null) || "default".equals(itemImageMode)) {
      command.setData(ViewConstants.ITEM_IMAGE_PARAMETER, "disabled");
      text = L.get(ln, "ItemImageHide");
    } else {
      command.setData(ViewConstants.ITEM_IMAGE_PARAMETER, "default");
      text = L.get(ln, "ItemImageShow");
    }

    return new CmdItem(text, text, null, null, command);
  }

  private CmdItem getBasicModeButton(String mode, String textKey) {

    L.Ln ln = contextBean.getLn();

    Command command = new Command(CommandPath.CONFIGURE_VIEW);

    String text = L.get(ln, textKey);

    return new CmdItem(text, text, null, null, command);
  }

  /**
   * The mode becomes the command's item type parameter. The localized text key is used for both
   * text arguments of the CmdItem.
   */
  private CmdItem getItemModeButton(String mode, String textKey) {

    L.Ln ln = contextBean.getLn();

    Command command = new Command(CommandPath.CONFIGURE_VIEW);
    command.setData(ViewConstants.ITEM_TYPE_PARAMETER, mode);

    String text = L.get(ln, textKey);

    return new CmdItem(text, text, null, null, command);
  }

}
