/*
 * Describes a value-list field whose entries come either from fixed pairs in its config or from a
 * configuration key. The constructor picks the source by whether the config has a key, and
 * getEntrySource reports which one was chosen.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailValueListDefinition;

import java.util.ArrayList;
import java.util.List;

public class ValueListDefinition extends FieldDefinition {

   private ENTRY_SOURCE entrySource;
   private String key;
   /**
    * Starts as an empty list, so it is never null unless setValues is given null.
    */
   private List<Pair<String, String>> fixedValues = new ArrayList<Pair<String, String>>();
   private boolean valuesSorted;

   public ValueListDefinition(String name, FieldDetailValueListDefinition fieldConfig) {
      super(name);

      String fieldKey = fieldConfig.getKey();
      // With no key, the inline values are copied into fixedValues. With a key, fixedValues stays
      // empty and only the key is stored.
      if (fieldKey == null) {
         this.entrySource = ENTRY_SOURCE.FIXED_VALUES;
         this.fixedValues.addAll(fieldConfig.getValues());
      } else {
         this.entrySource = ENTRY_SOURCE.CONFIGURATION;
         this.key = fieldKey;
      }
      this.valuesSorted = fieldConfig.getValuesSorted();
   }

   public List<Pair<String, String>> getFixedValues() {
      return fixedValues;
   }

   /**
    * Replaces the list reference itself, so later changes to the passed list show through this
    * field.
    */
   public void setValues(List<Pair<String, String>> values) {
      this.fixedValues = values;
   }

   public String getValuesString() {
      return StringUtils.join(this.fixedValues);
   }

   public String getKey() {
      return key;
   }

   @Override
   public String getType() {
      return "ValueList";
   }

   public ENTRY_SOURCE getEntrySource() {
      return entrySource;
   }

   public boolean getValuesSorted() {
      return valuesSorted;
   }

   @Override
   public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
      return FieldDetailDefinition.FieldTypeEnum.ValueListField;
   }
}
