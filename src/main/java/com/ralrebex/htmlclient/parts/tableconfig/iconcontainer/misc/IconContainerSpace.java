/*
 * Renders an empty spacer div. The default width of 100 uses the icon_container_space class, while
 * any other width is written as an inline style.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class IconContainerSpace
implements IHasElement {

  private int width = 100;

  public IconContainerSpace() {
    // empty constructor
  }

  public IconContainerSpace(int width) {
    this.width = width;
  }

  @Override
  public XElement getElement() {

    Div div = new Div();

    // Passing 100 explicitly also takes the class branch. A width of 40 gives the inline style
    // "width: 40px; height: 30px;".
    if (width == 100) {
      div.setClassName("icon_container_space");
    } else {
      div.setStyle("width: " + width + "px; height: 30px;");
    }

    return div;
  }

}
