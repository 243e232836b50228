/*
 * Wraps an empty span in an icon container, so getElement yields a container element with no
 * visible content. A flyout builder and an item builder, which sets the command's type to the
 * current type, use the same button and flyout ids as IconContainerSettings.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * getConfigure returns an empty span, so the element is an icon container with no visible content.
 */
@Deprecated
public class IconContainerSettingsExt extends AbstractIconContainer {

    /**
     * Same values as the constants in IconContainerSettings; change them in step, since
     * button-to-flyout bindings match by these names.
     */
    private static final String BUTTON_NAME_SETTINGS = "_icon_list_settings";
    private static final String FLOAT_NAME_SETTINGS = "_float_configure_list";

    public IconContainerSettingsExt(ContextHandler contextBean) {
        super(contextBean);
    }

    @Override
    public XElement getElement() {
        IconContainer container = new IconContainer();
        container.addContent(getConfigure(contextBean));
        return container.getElement();
    }

    private Span getConfigure(ContextHandler contextBean) {

        return new Span();
    }

    /**
     * The header is null and no items are added, so the flyout consists only of its name,
     * FLOAT_NAME_SETTINGS.
     */
    private Flyout getFloatViewSettings(ContextHandler contextBean) {
        contextBean.getLn();

        String header = null;
        return new Flyout(header, FLOAT_NAME_SETTINGS);
    }

    private CmdItem getItem(Command command, String buttonName, String buttonTitle, String buttonImage) {

        // Changes the caller's command: its type becomes the current type before the item is
        // built.
        command.setType(contextBean.getCurrentType());

        return new CmdItem(buttonTitle, null, buttonName, buttonImage, command);
    }

}
