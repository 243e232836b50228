/*
 * Collects ColorDefinition objects in insertion order and reports whether any of them colors a
 * full row.
 */
package com.ralrebex.data.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of color configurations.
 */
public class ColorDefinitions {

  private List<ColorDefinition> colorDefinitions = new ArrayList<ColorDefinition>();

  /**
   * Appends the other object's definitions after the current ones without clearing them, so
   * calling it twice duplicates entries.
   */
  public void set(ColorDefinitions colorDefinitions) {
    this.colorDefinitions.addAll(colorDefinitions.colorDefinitions);
  }

  public void add(ColorDefinition colorDefinition) {
    this.colorDefinitions.add(colorDefinition);
  }

  public boolean hasRowColorDefinition() {
    for (ColorDefinition colorDefinition : colorDefinitions) {
      if (colorDefinition.getFullRow()) {
        return true;
      }
    }
    return false;
  }

  public List<ColorDefinition> getColorDefinitions() {
    return colorDefinitions;
  }

}
