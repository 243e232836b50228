/*
 * Acts as a transparent grouping node: addComponent and getPartForPath in the base class see
 * through it, and its type identifier is null. It can collect every EditSectionConfig under it at
 * any depth.
 */
package com.ralrebex.configclasses.details;

import java.util.ArrayList;
import java.util.List;

public class ContainerComponentConfig extends AbstractComponentConfig {

  @Override
  public String getTypeIdentifier() {
    return null;
  }


  /**
   * Sections come back in depth-first, pre-order order.
   */
  public List<EditSectionConfig> getEditSectionsRecursive() {
    List<EditSectionConfig> result = new ArrayList<>();

    addEditSectionsRecursive(this, result);

    return result;
  }


  private void addEditSectionsRecursive(AbstractComponentConfig part, List<EditSectionConfig> result) {
    List<AbstractComponentConfig> subcomponents = part.getComponents();
    for (AbstractComponentConfig component : subcomponents) {

      if (component instanceof EditSectionConfig) {
        EditSectionConfig section = (EditSectionConfig)component;
        result.add(section);
      }

      // Recursion goes on inside a section too, so sections nested within sections are also
      // collected, after their parent.
      addEditSectionsRecursive(component, result);
    }
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ContainerComponentConfig:\n");
    builder.append(super.toString());
    return builder.toString();
  }
}
