/*
 * Renders one icon button and an empty flyout, and binds the two together. getElement wraps the
 * span from getConfigure in an IconContainer. getConfigure creates the button under
 * BUTTON_NAME_SETTINGS and appends a flyout named FLOAT_NAME_SETTINGS that has no header and no
 * items. It then registers a binding between the two names, with a refresh script that calls
 * toolbarUpdateSelection.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Class for the container, meant to contain the table settings.
 */
@Deprecated
public class IconContainerSettings extends AbstractIconContainer {

    /**
     * Button id and flyout name are both passed to bindButtonToFloat; they must match the ids used
     * on the elements for the flyout to open from this button.
     */
    private static final String BUTTON_NAME_SETTINGS = "_icon_list_settings";
    private static final String FLOAT_NAME_SETTINGS = "_float_configure_list";

    public IconContainerSettings(ContextHandler contextBean) {
        super(contextBean);
    }

    @Override
    public XElement getElement() {
        IconContainer container = new IconContainer();
        container.addContent(getConfigure(contextBean));
        return container.getElement();
    }

    private Span getConfigure(ContextHandler contextBean) {
        Span span = new Span();

        L.Ln ln = contextBean.getLn();

        // Always the multi-select icon, whatever the list's selection setting is.
        String imagePath = getIcon("icon-multiselect.svg");

        ButtonDef icon = new ButtonDef(0, BUTTON_NAME_SETTINGS, imagePath, L.get(ln, "ViewSelection"));
        icon.setClassname("icon_container_icon");
        span.addElement(icon.getElement());

        Flyout flyout = getFloatViewSettings(contextBean);
        span.addElement(flyout);

        String jsRefresh = Js.getCall("toolbarUpdateSelection");

        contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_SETTINGS, FLOAT_NAME_SETTINGS,
            jsRefresh, JsConstants.Position.BOTTOM_LEFT, true);

        return span;
    }

    private Flyout getFloatViewSettings(ContextHandler contextBean) {

        return new Flyout(null, FLOAT_NAME_SETTINGS);
    }

}
