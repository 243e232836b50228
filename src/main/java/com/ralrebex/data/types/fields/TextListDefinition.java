/*
 * Describes a text-list field that keeps only its name. The constructor does not read its detail
 * config, so the type methods carry all its behaviour.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextListDefinition;

public class TextListDefinition extends FieldDefinition {

   public TextListDefinition(String name, FieldDetailTextListDefinition fieldConfig) {
      super(name);
   }

   @Override
   public String getType() {
      return "TextList";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.TextList;
   }

}
