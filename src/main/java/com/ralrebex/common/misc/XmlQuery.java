package com.ralrebex.common.misc;

import java.util.List;

import org.jdom2.Element;

public class XmlQuery {

  /**
   * Finds the first element (depth-first, starting with the given one) whose class attribute equals the given name.
   *
   * @return the element (may be null)
   */
  public static Element findElementWithClass(Element element, String className) {

    String classString = element.getAttributeValue("class");
    if (EqualsUtil.isEqual(classString, className)) {
      return element;
    }

    List<Element> children = element.getChildren();

    for (Element child : children) {
      Element found = findElementWithClass(child, className);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
