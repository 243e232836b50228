/*
 * Describes a single attribute field in a section, identified by its name. It can also carry a
 * special field type and text, which mark it as something other than a plain attribute field.
 */
package com.ralrebex.configclasses.details;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

public class FieldConfig extends AbstractComponentConfig {

  private String name;

  private String text;

  /**
   * A null value means a plain attribute field, which is what isSpecialField tests.
   */
  private FieldDetailDefinition.FieldTypeEnum fieldTypeSpecial;

  public FieldConfig(String name) {
    this.name = name;
  }


  public FieldConfig(String name, FieldDetailDefinition.FieldTypeEnum fieldTypeSpecial, String text) {
    this.name = name;
    this.fieldTypeSpecial = fieldTypeSpecial;
    this.text = text;
  }


  public String getName() {
    return name;
  }


  public String getText() {
    return text;
  }


  /**
   * Sets both values together, so the text is overwritten even when only the type matters.
   */
  public void setSpecialInfo(FieldDetailDefinition.FieldTypeEnum fieldTypeSpecial, String text) {
    this.fieldTypeSpecial = fieldTypeSpecial;
    this.text = text;
  }


  public boolean isSpecialField() {
    return fieldTypeSpecial != null;
  }


  public FieldDetailDefinition.FieldTypeEnum getFieldTypeSpecial() {
    return fieldTypeSpecial;
  }

  @Override
  public String getTypeIdentifier() {
    return "field";
  }


  @Override
  public String toString() {
    return "FieldConfig [name=" + name + ", text=" + text + ", fieldTypeSpecial=" + fieldTypeSpecial + "]";
  }
}
