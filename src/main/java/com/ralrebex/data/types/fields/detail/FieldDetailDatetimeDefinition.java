/*
 * Config for date-time-based fields whose exact type is passed in by the caller instead of read
 * from the record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailDatetimeDefinition extends FieldDetailDefinition {

   @SuppressWarnings("hiding")
   public FieldDetailDatetimeDefinition(Record baseRecord, FieldTypeEnum type) {
      super(baseRecord);
      this.fieldType = type;
   }

}
