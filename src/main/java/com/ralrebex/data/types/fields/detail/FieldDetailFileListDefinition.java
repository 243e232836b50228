/*
 * Config for a file-list field, which reads nothing from the record and only sets its type.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailFileListDefinition extends FieldDetailDefinition {

   public FieldDetailFileListDefinition(Record baseRecord) {
      super(baseRecord);

      this.fieldType = FieldTypeEnum.FileList;
   }
}
