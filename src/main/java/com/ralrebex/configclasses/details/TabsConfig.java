/*
 * Holds a set of tabs whose children must be TabConfig instances, enforced through
 * acceptSubcomponent. It counts as having content only when some tab has children of its own.
 */
package com.ralrebex.configclasses.details;

import java.util.ArrayList;
import java.util.List;

public class TabsConfig extends AbstractComponentConfig {

  public TabsConfig() {
  }


  /**
   * Each child is cast to TabConfig. A non-tab child, which can only come in through
   * addComponent(int, ...) because that call skips the check, throws ClassCastException here.
   */
  public List<TabConfig> getTabs() {
    List<TabConfig> list = new ArrayList<>();
    for (AbstractComponentConfig component : components) {
      list.add((TabConfig)component);
    }
    return list;
  }


  @Override
  protected boolean acceptSubcomponent(AbstractComponentConfig newComponent) {
    // Anything else, including null, is rejected, and addComponent logs a warning.
    if (newComponent instanceof TabConfig) {
      return true;
    }
    return false;
  }


  public TabConfig getTabComponent(int index) {
    return (TabConfig)components.get(index);
  }


  @Override
  public boolean hasContent() {
    // Empty tabs do not count, so a set of only empty tabs reports no content.
    for (TabConfig tab : getTabs()) {
      if (!tab.getComponents().isEmpty()) {
        return true;
      }
    }
    return false;
  }


  @Override
  public String getTypeIdentifier() {
    return "tabs";
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TabsConfig:");
    builder.append(super.toString());
    return builder.toString();
  }
}
