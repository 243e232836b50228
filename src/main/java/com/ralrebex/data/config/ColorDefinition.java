/*
 * Holds one color rule for a field of a type: the color, a comment, a full-row flag and the set of
 * field values the rule applies to. hasValueOrEmpty decides whether a given field value matches
 * the rule. getColorRgb returns the color either as stored or, when addTransparency is set, as an
 * rgba string. The values set starts empty, and setValues only ever adds to it.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.misc.HtmlUtils;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Color definition for a field.
 */
public class ColorDefinition {

  private Long id;
  private String forType;
  private String fieldName;
  private String color;
  private String comment;

  // values as content, boolean values as 'true' and 'false'
  private Set<String> values;

  /**
   * Stays false when the constructor receives null for fullRow.
   */
  private boolean fullRow = false;
  private boolean addTransparency = false;

  public ColorDefinition(Long id, String forType, String fieldName, String color, String comment,
      Boolean fullRow) {
    super();

    this.values = new HashSet<String>();

    this.id = id;
    this.forType = forType;
    this.fieldName = fieldName;
    this.color = color;
    this.comment = comment;

    if (fullRow != null) {
      this.fullRow = fullRow;
    }
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getColor() {
    return color;
  }

  /**
   * With transparency the hex color goes through HtmlUtils.hex2Rgb, and a fixed alpha of 0.9 is
   * added. For example, if it yields red 255, green 0 and blue 0, the result is "rgba(255, 0, 0,
   * 0.9)".
   */
  public String getColorRgb() {
    if (color == null) {
      return null;
    }
    if (addTransparency) {
      Color rgb = HtmlUtils.hex2Rgb(color);
      StringBuilder buffer = new StringBuilder();
      buffer.append("rgba(").append(rgb.getRed()).append(", ").append(rgb.getGreen()).append(", ").append(rgb.getBlue())
          .append(", ").append("0.9").append(")");
      return buffer.toString();
    } else {
      return color;
    }
  }

  public boolean getFullRow() {
    return fullRow;
  }

  /**
   * Adds to the existing set instead of replacing it, so repeated calls accumulate values and
   * duplicates collapse.
   */
  public void setValues(List<String> valuesNew) {
    this.values.addAll(valuesNew);
  }

  /**
   * An empty set matches only a null value. Otherwise the value must be in the set, and the
   * checkbox strings "[x]" and "[ ]" fall back to the stored "true" and "false". For example, with
   * values {"true"}, "[x]" returns true.
   */
  public boolean hasValueOrEmpty(String value) {
    if (values.isEmpty() && (value == null)) {
      return true;
    } else {
      boolean contains = values.contains(value);
      
      if (!contains) {
        if ("[x]".equals(value)) {
          contains = values.contains("true");
        }
        if ("[ ]".equals(value)) {
          contains = values.contains("false");
        }
      }
      
      return contains;
    }
  }

  public void setAddTransparency(boolean addTransparency) {
    this.addTransparency = addTransparency;
  }

  public boolean getAddTransparency() {
    return addTransparency;
  }

  public Long getId() {
    return id;
  }

  public String getForType() {
    return forType;
  }

  /**
   * Returns the field itself, so changes to the returned set change this definition.
   */
  public Set<String> getValues() {
    return values;
  }

  public String getComment() {
    return comment;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ColorDefinition [id=");
    builder.append(id);
    builder.append("\n forType=");
    builder.append(forType);
    builder.append("\n fieldName=");
    builder.append(fieldName);
    builder.append("\n color=");
    builder.append(color);
    builder.append("\n comment=");
    builder.append(comment);
    builder.append("\n values=");
    builder.append(values);
    builder.append("\n fullRow=");
    builder.append(fullRow);
    builder.append("\n addTransparency=");
    builder.append(addTransparency);
    builder.append("]");
    return builder.toString();
  }

}
