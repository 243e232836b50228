/*
 * Holds one node of a tree of layout configuration, where each node keeps its child nodes in
 * order, a width, a new-row flag and a parent link. Children are added through addComponent, which
 * flattens ContainerComponentConfig wrappers into their children and lets each subclass reject
 * unwanted types through acceptSubcomponent. getPartForPath walks the tree with a list of
 * "name:index" path steps, skipping containers when counting positions. The static getIndexOf does
 * a depth-first search from a root to find a node's position among its siblings. The parent link
 * is only changed through setParent.
 */
package com.ralrebex.configclasses.details;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.IntegerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract representation of config components, possibly including their sub-components.
 */
public abstract class AbstractComponentConfig {

  /**
   * Number of layout columns the component spans; EditSectionConfig uses it as its column count.
   */
  protected int width = 1;

  protected boolean inNewRow;

  private AbstractComponentConfig parent;

  /**
   * Child components in display order; the move, index and path methods all work on positions in
   * this list.
   */
  protected List<AbstractComponentConfig> components = new ArrayList<>();


  public abstract String getTypeIdentifier();


  /**
   * Inserts directly at the position, with no container flattening and no acceptSubcomponent
   * check.
   */
  public void addComponent(int index, AbstractComponentConfig component) {
    components.add(index, component);
  }


  /**
   * A container is never added itself: each of its children is added in turn, recursively, so
   * nested containers are flattened into this list.
   */
  public void addComponent(AbstractComponentConfig component) {
    if (component instanceof ContainerComponentConfig) {
      ContainerComponentConfig container = (ContainerComponentConfig)component;
      List<AbstractComponentConfig> containerComponents = container.getComponents();
      for (AbstractComponentConfig containerComponent : containerComponents) {
        addComponent(containerComponent);
      }
      return;
    }
    // Rejected components are logged and dropped, so the call never fails.
    if (acceptSubcomponent(component)) {
      components.add(component);
    }
    else { // not accepted
      Log.warning("Cannot accept component", component);
    }
  }


  /**
   * Swaps the component with its next sibling and returns its new index. For example, with [a, b,
   * c], moving a gives [b, a, c] and returns 1, while moving c leaves the list unchanged and
   * returns 2.
   */
  public int moveDown(AbstractComponentConfig component) {
    int index = components.indexOf(component);
    if (index == components.size() - 1) { // is last
      return index;
    }
    AbstractComponentConfig other = components.get(index + 1);
    components.set(index + 1, component);
    components.set(index, other);
    return index + 1;
  }


  /**
   * Mirrors moveDown: with [a, b, c], moving c gives [a, c, b] and returns 1, while moving a
   * returns 0 and changes nothing.
   */
  public int moveUp(AbstractComponentConfig component) {
    int index = components.indexOf(component);
    if (index == 0) { // is first
      return 0;
    }
    AbstractComponentConfig other = components.get(index - 1);
    components.set(index - 1, component);
    components.set(index, other);
    return index - 1;
  }


  public AbstractComponentConfig addComponents(List<AbstractComponentConfig> list) {
    for (AbstractComponentConfig component : list) {
      addComponent(component);
    }
    return this;
  }


  public void removeComponent(AbstractComponentConfig component) {
    components.remove(component);
  }


  public int getWidth() {
    return width;
  }


  public void setWidth(int width) {
    // -1 means "no width given" and leaves the current value, which starts at 1.
    if (width != -1) {
      this.width = width;
    }
  }


  public boolean getInNewRow() {
    return inNewRow;
  }


  public AbstractComponentConfig setInNewRow(boolean inNewRow) {
    this.inNewRow = inNewRow;
    return this;
  }


  public int getIndexOf(AbstractComponentConfig child) {
    return components.indexOf(child);
  }


  public boolean hasContent() {
    return !components.isEmpty();
  }


  /**
   * @return TRUE if component or one of it's nested children contains a FieldConfig.
   */
  public boolean hasAnyField() {
    // Depth-first search that stops at the first FieldConfig found, at any nesting depth.
    for (AbstractComponentConfig component : components) {
      if (component instanceof FieldConfig) {
        return true;
      }
      else {
        boolean hasField = component.hasAnyField();
        if (hasField) {
          return true;
        }
      }
    }
    return false;
  }


  @Deprecated
  public static boolean isPartConfig(com.ralrebex.common.data.Record config) {
    String name = config.getTypeName();
    if ("section".equals(name) ||
        "table".equals(name) ||
        "tabs".equals(name) ||
        "tab".equals(name)
        ) {
      return true;
    }
    return false;
  }


  /**
   * Each path step has the form "name:index", and only the part after the colon is used.
   * Containers are searched with the same step and do not raise the position count. A
   * TableSectionConfig matches when its type name equals that part. Any other child matches when
   * its position among non-container children equals the parsed number. For example, for path
   * ["s:1"] at index 0, with children [container, x, y], the result is y unless the container
   * holds a match.
   */
  public AbstractComponentConfig getPartForPath(List<String> path, int index) {
    if (path.isEmpty()) { // is the searched part in this component
      return this;
    }

    String partComponent = path.get(index);
    if (partComponent.equals("root")) {
      return this;
    }

    // A step without a colon throws ArrayIndexOutOfBoundsException here.
    String indexSearchedStr = partComponent.split(":")[1];
    Integer indexSearched = IntegerUtil.parseInteger(indexSearchedStr);

    int indexFound = 0;

    for (AbstractComponentConfig part : components) {

      if (part instanceof ContainerComponentConfig) {
        AbstractComponentConfig found = part.getPartForPath(path, index);
        if (found != null) { // found searched part
          return found;
        }
        // containers are transparent and do not count for the index
        continue;
      }
      if (part instanceof TableSectionConfig) {
        TableSectionConfig tableSection = (TableSectionConfig)part;
        if (tableSection.getTypeName().equals(indexSearchedStr)) {
          // found searched table section
          return part;
        }
      }
      // A non-numeric index yields null from parseInteger, so only the table-name match can
      // succeed for that step.
      if ((indexSearched != null) && (indexSearched == indexFound)) {
        // found the parent component of the searched part

        if (index == path.size() - 1) { // last path element
          return part;
        }

        AbstractComponentConfig found = part.getPartForPath(path, index + 1);
        if (found != null) { // found searched part
          return found;
        }
      }

      indexFound++;
    }

    return null; // not found
  }


  public AbstractComponentConfig getParent() {
    return parent;
  }


  /**
   * @return the root component of whole tree.
   */
  public AbstractComponentConfig getRoot() {
    // Follows parent links upward, so the result is only the real root if every node on the way
    // had setParent called.
    if (parent == null) {
      return this;
    }
    return parent.getRoot();
  }


  public List<AbstractComponentConfig> getComponents() {
    return components;
  }


  public EditSectionConfig getFirstSection() {
    for (AbstractComponentConfig component : components) {
      if (component instanceof EditSectionConfig) {
        return (EditSectionConfig)component;
      }
    }
    return null;
  }


  public void setParent(AbstractComponentConfig parent) {
    this.parent = parent;
  }


  /** Override methods do not need to call this. */
  protected boolean acceptSubcomponent(AbstractComponentConfig newComponent) {
    // Only null is refused here. Subclasses narrow this, as TabsConfig does.
    if (newComponent == null) {
      return false;
    }
    return true;
  }


  /**
   * Returns the component's position among its parent's children, or -1 when it is not found under
   * rootComponent. Matching uses equals, not identity.
   */
  public static int getIndexOf(ContainerComponentConfig rootComponent, AbstractComponentConfig componentToFind) {
    AbstractComponentConfig parent = getComponentParentRec(rootComponent, componentToFind);
    if (parent == null) {
      return -1;
    }
    List<AbstractComponentConfig> children = parent.getComponents();
    int counter = 0;
    for (AbstractComponentConfig child : children) {
      if (child.equals(componentToFind)) {
        return counter;
      }
      counter++;
    }
    return -1;
  }


  /**
   * Depth-first search that returns the node whose direct children contain componentToFind. The
   * root itself is never checked against componentToFind.
   */
  private static AbstractComponentConfig getComponentParentRec(AbstractComponentConfig parent,
    AbstractComponentConfig componentToFind) {
    List<AbstractComponentConfig> components = parent.getComponents();
    for (AbstractComponentConfig abstractComponentConfig : components) {
      if (abstractComponentConfig.equals(componentToFind)) {
        return parent;
      }

      AbstractComponentConfig found = getComponentParentRec(abstractComponentConfig, componentToFind);
      if (found != null) {
        return found;
      }
    }
    return null;
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AbstractComponentConfig [width=");
    builder.append(width);
    builder.append(",\n inNewRow=");
    builder.append(inNewRow);
    builder.append(",\n parent=");
    builder.append(parent);
    builder.append(",\n components=");
    builder.append(components);
    builder.append("]");
    return builder.toString();
  }
}
