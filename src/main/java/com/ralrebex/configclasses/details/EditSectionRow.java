/*
 * Holds one row of a section's grid, mapping each start column to the component placed there. The
 * rows are built by EditSectionConfig.getRows.
 */
package com.ralrebex.configclasses.details;

import java.util.Map;
import java.util.TreeMap;

public class EditSectionRow {

  /**
   * The TreeMap keeps iteration in ascending column order, whatever the insertion order.
   */
  private Map<Integer, AbstractComponentConfig> components;

  public EditSectionRow() {
    components = new TreeMap<>();
  }

  /**
   * A second component at the same column replaces the first.
   */
  public void addComponent(int index, AbstractComponentConfig component) {
    components.put(index, component);
  }

  public Map<Integer, AbstractComponentConfig> getComponents() {
    return components;
  }

  public boolean isEmpty() {
    return components.isEmpty();
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nRow [components " + components.size() + "x:");
    for (Map.Entry<Integer, AbstractComponentConfig> entry : components.entrySet()) {
      builder.append(", ");
      builder.append(entry);
    }
    builder.append("]");
    return builder.toString();
  }
}
