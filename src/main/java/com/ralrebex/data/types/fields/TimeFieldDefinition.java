/*
 * Describes a time field with an optional format string read from its detail config.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTimeDefinition;

public class TimeFieldDefinition extends FieldDefinition {

   private String timeformat;

   public TimeFieldDefinition(String name, FieldDetailTimeDefinition details) {
      super(name);
      // A null details object leaves timeformat null instead of failing.
      if (details != null) {
         this.timeformat = details.getTimeformat();
      }
   }

   @Override
   public String getType() {
      return "TimeField";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.TimeField;
   }

   public String getTimeformat() {
      return timeformat;
   }

}
