/*
 * Returns the element of a new IconContainer with nothing added, so the view gets an empty icon
 * container. The constructor only hands the context handler to the superclass.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Class for an empty icon container of the view.
 */
@Deprecated
public class IconContainerState extends AbstractViewIconContainer {

    public IconContainerState(ContextHandler contextBean) {
        super(contextBean);
    }

    @Override
    public XElement getElement() {

        IconContainer container = new IconContainer();

        contextBean.getLn();

        return container.getElement();
    }

}
