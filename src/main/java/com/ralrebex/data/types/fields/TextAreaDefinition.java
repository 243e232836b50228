/*
 * Describes a multi-line text field with an optional height and width, given directly or read from
 * a FieldDetailTextareaDefinition. setMaximumSize can only shrink the stored sizes, or fill them
 * when they are unset. createClone rebuilds a copy through the config-based constructor.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextareaDefinition;

public class TextAreaDefinition extends FieldDefinition {

   private Integer height;
   private Integer width;

   public TextAreaDefinition(String name, Integer height, Integer width) {
      super(name);
      this.height = height;
      this.width = width;
   }

   /**
    * A null config leaves both height and width null, so the field has no size set.
    */
   public TextAreaDefinition(String name, FieldDetailTextareaDefinition fieldConfig) {
      super(name);

      if (fieldConfig != null) {
         this.height = fieldConfig.getHeight();
         this.width = fieldConfig.getWidth();
      }
   }

   @Override
   public String getType() {
      return "TextArea";
   }

   public Integer getHeight() {
      return height;
   }

   public Integer getWidth() {
      return width;
   }

   /**
    * Caps each dimension separately: a null or larger value is replaced by the limit and a smaller
    * one is kept. For example, with a limit of 60, a width of 80 becomes 60 and a width of 40
    * stays 40.
    */
   public void setMaximumSize(int width, int height) {
      if (this.width == null || this.width.intValue() > width) {
         this.width = width;
      }
      if (this.height == null || this.height.intValue() > height) {
         this.height = height;
      }
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.Textarea;
   }

   public TextAreaDefinition createClone() {
      FieldDetailTextareaDefinition config= new FieldDetailTextareaDefinition(this.width, this.height);
      TextAreaDefinition result = new TextAreaDefinition(this.name, config);
      // The constructor takes only the name and sizes, so mandatory has to be copied here.
      result.mandatory = this.mandatory;
      return result;
   }

}
