/*
 * Configures an editable section that lays out fields in a grid whose column count is the
 * inherited width. Fields are added or inserted next to existing ones. getRows then packs the
 * children into EditSectionRow objects, each keyed by start column, honoring each child's width
 * and new-row flag.
 */
package com.ralrebex.configclasses.details;

import java.util.ArrayList;
import java.util.List;

public class EditSectionConfig extends AbstractComponentConfig {

  private String heading;


  public EditSectionConfig() {
  }


  /**
   * A null colCount keeps the default width of 1. The path argument is not stored.
   */
  public EditSectionConfig(String heading, String path, Integer colCount) {
    this.heading = heading;
    if (colCount != null) {
      width = colCount;
    }
  }


  /**
   * Adds directly to the list, bypassing addComponent's container flattening and
   * acceptSubcomponent.
   */
  public void addFields(List<String> columns) {
    for (String column : columns) {
      components.add(new FieldConfig(column));
    }
  }


  public void addField(String attributeName) {
    components.add(new FieldConfig(attributeName));
  }


  public void addField(FieldConfig config) {
    components.add(config);
  }


  public void addFieldAfter(FieldConfig config, FieldConfig refField) {
    // If refField is absent, indexOf gives -1, so the new field is inserted at the front.
    int index = components.indexOf(refField) + 1;
    int maxIndex = components.size();
    if (index > maxIndex) {
      index = maxIndex;
    }
    components.add(index, config);
  }


  public void addFieldBefore(FieldConfig config, FieldConfig refField) {
    // If refField is absent, the index is -1 and List.add throws IndexOutOfBoundsException.
    int index = components.indexOf(refField);
    components.add(index, config);
  }


  public String getHeading() {
    return heading;
  }


  public List<FieldConfig> getFieldsOfSection() {
    List<FieldConfig> list = new ArrayList<>();
    for (AbstractComponentConfig component : components) {
      if (component instanceof FieldConfig) {
        list.add((FieldConfig)component);
      }
    }
    return list;
  }


  public List<String> getAttributeNames() {
    List<String> list = new ArrayList<>();
    for (AbstractComponentConfig component : components) {
      if (component instanceof FieldConfig) {
        FieldConfig field = (FieldConfig)component;
        list.add(field.getName());
      }
    }
    return list;
  }


  /**
   * Fills rows left to right, starting a row when a child has the new-row flag or the column count
   * reaches the section width. Example with width 2 and fields a, b and c of widths 1, 1 and 2: a
   * sits at column 0 and b at column 1, which closes the row; c sits at column 0 and, with 0 + 2 ≥
   * 2, gets its own row.
   */
  public List<EditSectionRow> getRows() {
    List<EditSectionRow> rows = new ArrayList<>();

    EditSectionRow row = new EditSectionRow();
    int currColIndex = 0;

    for (AbstractComponentConfig component : components) {

      if (component.getInNewRow()) {
        currColIndex = 0;
        // Empty rows are never emitted, so consecutive row breaks do not create blank rows.
        if (!row.isEmpty()) {
          rows.add(row);
        }
        row = new EditSectionRow();
      }

      // Non-field children are not placed, but their width still advances the column counter.
      if (component instanceof FieldConfig) {
        FieldConfig field = (FieldConfig)component;
        row.addComponent(currColIndex, field);
      }

      currColIndex = currColIndex + component.getWidth();

      if (currColIndex >= width) { // row is filled
        currColIndex = 0;
        if (!row.isEmpty()) {
          rows.add(row);
        }
        row = new EditSectionRow();
      }
    }

    // Flushes the last, partially filled row.
    if (!row.isEmpty()) {
      rows.add(row);
    }

    return rows;
  }


  public void setHeading(String heading) {
    this.heading = heading;
  }


  @Override
  public String getTypeIdentifier() {
    return "section";
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("EditSectionConfig [heading=");
    builder.append(heading);
    builder.append(", parent=" + getParent());
    builder.append("]");
    return builder.toString();
  }


  /**
   * With one column, every field of width 1 ends up on its own row in getRows.
   */
  public static EditSectionConfig getEditSection(List<String> columns) {
    EditSectionConfig config = new EditSectionConfig(null, null, 1);
    config.addFields(columns);
    return config;
  }
}
