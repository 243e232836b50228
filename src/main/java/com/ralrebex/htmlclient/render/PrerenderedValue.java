/*
 * Holds one prerendered list of elements, keeping the list reference it was given.
 */
package com.ralrebex.htmlclient.render;

import com.ralrebex.common.dom.XElement;

import java.util.List;

public class PrerenderedValue {

  private List<XElement> value;

  public PrerenderedValue(List<XElement> value) {
    this.value = value;
  }

  public List<XElement> getValue() {
    return value;
  }
}
