/*
 * Describes a field built from a pattern string, with flags for whether replacements are made and
 * whether it is shown as a link. All three values are copied from a
 * FieldDetailTextPatternFieldDefinition.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextPatternFieldDefinition;

public class TextPatternDefinition extends FieldDefinition {

   private String pattern;
   /**
    * Both true defaults are overwritten, since the only constructor reads both flags from details.
    */
   private boolean performReplacements = true;
   private boolean asLink = true;

   /**
    * details must not be null.
    */
   public TextPatternDefinition(String name, FieldDetailTextPatternFieldDefinition details) {
      super(name);
      this.pattern = details.getPattern();
      this.performReplacements = details.getPerformReplacements();
      this.asLink = details.getAsLink();
   }

   @Override
   public String getType() {
      return "TextPattern";
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.TextPattern;
   }

   public String getPattern() {
      return pattern;
   }

   public boolean getPerformReplacements() {
      return performReplacements;
   }

   public boolean getAsLink() {
      return asLink;
   }

}
