/*
 * Maps attribute names to their prerendered values for a single record. A later add for the same
 * name overwrites the earlier value.
 */
package com.ralrebex.htmlclient.render;

import com.ralrebex.common.dom.XElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrerenderedValues {

  private Map<String, PrerenderedValue> map;

  public PrerenderedValues() {
    this.map = new HashMap<>();
  }

  public void add(String attributeName, List<XElement> value) {
    map.put(attributeName, new PrerenderedValue(value));
  }

  public PrerenderedValue getValue(String attributeName) {
    // Returns null for an attribute that was never added.
    return map.get(attributeName);
  }


}
