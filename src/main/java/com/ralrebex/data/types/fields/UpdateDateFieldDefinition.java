/*
 * Describes a field that has only a name and reports the UpdateDate type, both as a string and as
 * the enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

public class UpdateDateFieldDefinition extends FieldDefinition {

   public UpdateDateFieldDefinition(String name) {
      super(name);
   }

   @Override
   public String getType() {
      return "UpdateDate";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.UpdateDate;
   }

}
