/*
 * Reads a single-selection-buttons config. The selectable values are loaded into a
 * SelectionValuesSet from the record, and the variant is kept as a raw string.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailButtonsSelectionDefinition extends FieldDetailDefinition {

   private SelectionValuesSet values = new SelectionValuesSet();
   private String variant;

   @SuppressWarnings("hiding")
   public FieldDetailButtonsSelectionDefinition(Record baseRecord) {
      super(baseRecord);

      this.values.readFromConfig(baseRecord);
      this.variant = baseRecord.getStringValue("variant");

      // Set after the parent constructor, replacing the TextField default.
      this.fieldType = FieldTypeEnum.ButtonsSelection;
   }

   public SelectionValuesSet getValues() {
      return values;
   }

   public String getVariant() {
      return variant;
   }

}
