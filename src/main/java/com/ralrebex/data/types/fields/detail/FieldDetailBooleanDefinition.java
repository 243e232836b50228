/*
 * Reads checkbox settings from a config record: the display variant and whether the box starts
 * selected. It then tags the type as Checkbox.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;

public class FieldDetailBooleanDefinition extends FieldDetailDefinition {

   private BooleanFieldDefinition.Variant variant = BooleanFieldDefinition.Variant.NORMAL;
   private boolean defaultSelected;

   @SuppressWarnings("hiding")
   public FieldDetailBooleanDefinition(Record baseRecord) {
      super(baseRecord);
      String variantStr = baseRecord.getStringValue("variant");
      // Only the exact string green_check changes the variant. Any other value, or none, keeps
      // NORMAL.
      if ("green_check".equals(variantStr)) {
         this.variant = BooleanFieldDefinition.Variant.GREEN_CHECK;
      }
      // Falls back to false when default_selected is not given.
      this.defaultSelected = baseRecord.getStringAsBooleanValue("default_selected", false);

      this.fieldType = FieldTypeEnum.Checkbox;
   }

   public boolean getDefaultSelected() {
      return defaultSelected;
   }

   public BooleanFieldDefinition.Variant getVariant() {
      return variant;
   }

}
