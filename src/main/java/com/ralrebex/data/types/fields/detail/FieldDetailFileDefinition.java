/*
 * Config for a file field that sets the File type and keeps the maximum width and height read from
 * the record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailFileDefinition extends FieldDetailDefinition {

   private String maxWidth;
   private String maxHeight;

   public FieldDetailFileDefinition(Record baseRecord) {
      super(baseRecord);

      this.fieldType = FieldTypeEnum.File;

      // Both limits are stored as unparsed strings, so any numeric handling is left to the reader.
      this.maxWidth = baseRecord.getStringValue("max_width");
      this.maxHeight = baseRecord.getStringValue("max_height");
   }

   public String getMaxWidth() {
      return maxWidth;
   }

   public String getMaxHeight() {
      return maxHeight;
   }

}
