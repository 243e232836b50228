/*
 * Renders a divider for icon strips as an empty div; its look comes entirely from the
 * icon_container_separator class.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class IconContainerSeparator
implements IHasElement {

  @Override
  public XElement getElement() {

    Div div = new Div();
    div.setClassName("icon_container_separator");

    return div;
  }

}
