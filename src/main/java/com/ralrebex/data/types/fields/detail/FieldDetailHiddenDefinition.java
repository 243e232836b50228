/*
 * Config for a hidden field, which keeps the record's key value and sets the HiddenField type.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailHiddenDefinition extends FieldDetailDefinition {

   private String key;

   public FieldDetailHiddenDefinition(Record baseRecord) {
      super(baseRecord);

      this.fieldType = FieldTypeEnum.HiddenField;

      this.key = baseRecord.getStringValue("key");
   }

   public String getKey() {
      return key;
   }

}
