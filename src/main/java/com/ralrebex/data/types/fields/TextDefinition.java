/*
 * Describes a static text element built from a FieldDetailTextDefinition, keeping its text, bold
 * flag and size. getStyleString turns the size and bold flag into an inline CSS style string.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextDefinition;

public class TextDefinition extends FieldDefinition {

   private String text;
   private boolean bold;
   private long textSize;

   /**
    * fieldConfig must not be null, because it is dereferenced at once.
    */
   public TextDefinition(String name, FieldDetailTextDefinition fieldConfig) {
      super(name);
      this.text = fieldConfig.getText();
      this.bold = fieldConfig.isBold();
      this.textSize = fieldConfig.getTextSize();
   }

   public String getText() {
      return text;
   }

   public long getTextSize() {
      return textSize;
   }

   public boolean isBold() {
      return bold;
   }

   /**
    * For a positive size, larger text gets less top padding. For example, 30 gives "padding-top:
    * 0.7em; font-size:30px;". A size of zero or less adds nothing, and bold appends font-weight,
    * so the result is empty when neither applies.
    */
   public String getStyleString() {
      StringBuilder sb = new StringBuilder();
      if (textSize > 0) {
         if (textSize > 40) {
            sb.append("padding-top: 0.5em; ");
         } else if (textSize > 25) {
            sb.append("padding-top: 0.7em; ");
         } else {
            sb.append("padding-top: 1.2em; ");
         }
         sb.append("font-size:" + textSize + "px;");
      }
      if (bold) {
         sb.append("font-weight: bold;");
      }
      return sb.toString();
   }

   @Override
   public String getType() {
      return "Text";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.Text;
   }

}
