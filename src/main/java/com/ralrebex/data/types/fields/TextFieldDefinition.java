/*
 * Describes a single-line text input whose width, row height and selection settings come from a
 * name alone, a name and width, or a FieldDetailTextFieldDefinition. The selection key and values
 * can be replaced later through setters. getType and getTypeEnum identify it as a text field.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextFieldDefinition;

public class TextFieldDefinition extends FieldDefinition {

   private Integer width;
   /**
    * Stays -1 unless the details-based constructor sets it.
    */
   private int rowHeight = -1;
   private String withSelectionValues;
   private String withSelectionKey;
   private boolean appendSelection = false;

   public TextFieldDefinition(String name) {
      super(name);
   }

   public TextFieldDefinition(String name, Integer width) {
      super(name);
      this.width = width;
   }

   /**
    * details must not be null. Every setting is copied from it, replacing the field defaults,
    * including the false default of appendSelection.
    */
   public TextFieldDefinition(String name, FieldDetailTextFieldDefinition details) {
      super(name);
      this.width = details.getWidth();
      this.rowHeight = details.getRowHeight();
      this.withSelectionKey = details.getWithSelectionKey();
      this.withSelectionValues = details.getWithSelectionValues();
      this.appendSelection = details.getAppendSelection();
   }

   @Override
   public String getType() {
      return "TextField";
   }

   public Integer getWidth() {
      return width;
   }

   public int getRowHeight() {
      return rowHeight;
   }

   public String getWithSelectionValues() {
      return withSelectionValues;
   }

   public String getWithSelectionKey() {
      return withSelectionKey;
   }

   public void setWithSelectionValues(String withSelectionValues) {
      this.withSelectionValues = withSelectionValues;
   }
   public void setWithSelectionKey(String withSelectionKey) {
      this.withSelectionKey = withSelectionKey;
   }

   public boolean getAppendSelection() {
      return appendSelection;
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.TextField;
   }
}
