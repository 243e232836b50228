/*
 * Describes a values-control field whose only setting, whether it has stored values, is read from
 * its detail config. Its type string is ValuesList, while its enum value is ValuesControl.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailValuesControlDefinition;

public class ValuesControlDefinition extends FieldDefinition {

   private boolean hasStoredValues = false;

   public ValuesControlDefinition(String name, FieldDetailValuesControlDefinition fieldConfig) {
      super(name);

      // fieldConfig must not be null. The false default is always overwritten here.
      this.hasStoredValues = fieldConfig.getHasStoredValues();
   }

   @Override
   public String getType() {
      return "ValuesList";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.ValuesControl;
   }

   public boolean getHasStoredValues() {
      return hasStoredValues;
   }

}
