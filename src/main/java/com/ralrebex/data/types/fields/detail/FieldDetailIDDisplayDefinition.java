/*
 * Config built for the IDField name, which reads nothing and sets the IDDisplayField type.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailIDDisplayDefinition extends FieldDetailDefinition {

   public FieldDetailIDDisplayDefinition(Record baseRecord) {
      super(baseRecord);

      this.fieldType = FieldTypeEnum.IDDisplayField;
   }

}
