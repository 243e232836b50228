/*
 * Collects child elements in the order they are added and renders them into a new span on each
 * getElement call. The span gets an optional id, a no-wrap style that is on by default, and an
 * optional custom style.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon container that renders as span element
 */
public class IconContainer
implements IHasElement {

  private String id = null;

  /**
   * Children are kept in insertion order, and duplicates are not filtered out.
   */
  private List<XElement> contents;

  private boolean nowrap = true;

  private String style = null;

  public IconContainer() {
    this.contents = new ArrayList<XElement>();
  }

  public void addContent(XElement content) {
    this.contents.add(content);
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setNowrap(boolean nowrap) {
    this.nowrap = nowrap;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  @Override
  public XElement getElement() {

    Span span = new Span();

    if (id != null) {
      span.setAttribute("id", id);
    }

    if (nowrap) {
      span.setStyle("white-space: nowrap;");
    }

    // The custom style is applied after the no-wrap style, so how the two combine depends on
    // Span.setStyle.
    if (style != null) {
      span.setStyle(style);
    }

    for (XElement content : contents) {
      span.addElement(content);
    }

    return span;
  }

}
