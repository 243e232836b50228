/*
 * Reads date field settings from a config record, a display format and a date format, and tags the
 * type as DateField.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailDateDefinition extends FieldDetailDefinition {

   private String displayformat;
   private String dateformat;

   @SuppressWarnings("hiding")
   public FieldDetailDateDefinition(Record baseRecord) {
      super(baseRecord);

      this.displayformat = baseRecord.getStringValue("displayFormat");
      this.dateformat = baseRecord.getStringValue("dateFormat");
      // An empty date format is turned into null, so callers need to check only for null. An empty
      // display format is kept as it is.
      if (this.dateformat != null && this.dateformat.isEmpty()) {
         this.dateformat = null;
      }

      this.fieldType = FieldTypeEnum.DateField;
   }

   public String getDisplayformat() {
      return displayformat;
   }

   public String getDateformat() {
      return dateformat;
   }

}
