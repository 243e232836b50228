/*
 * Base class for per-field configuration read from a config Record, together with the enum of
 * field kinds and a factory. createFromConfig picks a subclass from the names in the record. Each
 * subclass constructor calls the base constructor, reads its own keys and then overwrites
 * fieldType. Callers learn the chosen kind through getFieldType.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.system.FieldDetailLabelConfigDefinition;

/**
 * Configuration of field detail
 *
 */
public class FieldDetailDefinition {

   /**
    * Type and control of the field
    *
    */
   public static enum FieldTypeEnum {
      /**
       * Enum names do not always match the config names that createFromConfig accepts. For
       * example, the enum has Textarea and Reference, while the config uses TextArea and
       * ReferenceField.
       */
      TextField,
      Textarea,
      SelectionList,
      RadioButtonsSelection,
      ButtonsSelection,
      PointsSelection,
      Slider,
      ImageSelect,
      LabelSelect,
      ColorSelect,
      DateField,
      TimeField,
      DateTimeField,
      NumberField,
      Checkbox,
      MultiSelectionList,
      MultiSelectionCheckboxes,
      MultiSelectionListCompact,
      ValueListField,
      Reference,
      Link,
      File,
      FileList,
      IconField,
      InsertDate,
      UpdateDate,
      DeleteDate,
      IDField,
      IDDisplayField,
      Text,
      TextPattern,
      Comments,
      ChangeHistory,
      Externals,
      TextList,
      HiddenField,
      ValuesControl,
      RearrangeControl,
      LabelConfig;
   }

   /**
    * Starts as TextField. Subclass constructors overwrite it after super returns, so a subclass
    * that never sets it reports TextField.
    */
   protected FieldTypeEnum fieldType = FieldTypeEnum.TextField;

   /**
    * Reads nothing from the record. It only gives subclasses a constructor to pass the record up
    * to.
    */
   public FieldDetailDefinition(Record baseRecord) {
   }

   public FieldTypeEnum getFieldType() {
      return this.fieldType;
   }

   /**
    * Chooses the detail class in three steps: an explicit field type name, then the data type,
    * then a text-field fallback. For example, a record with type date and no fieldType or
    * editField gives a FieldDetailDateDefinition. A record with type datetime and fieldType
    * UpdateDate finds no match in the first group and then gives a date-time detail tagged
    * UpdateDate.
    */
   public static FieldDetailDefinition createFromConfig(Record baseRecord) {
      Record subrecord = baseRecord.getSubRecord("editField");
      // In the outer record the type key names the data type, such as date or time. In an
      // editField sub-record the same key names the field type.
      String dataType = baseRecord.getStringValue("type");

      String fieldType = baseRecord.getStringValue("fieldType");

      Record configRecord = baseRecord;
      // When an editField sub-record exists it takes precedence: its type key replaces the outer
      // fieldType, and the first group of details is built from the sub-record.
      if (subrecord != null) {
         configRecord = subrecord;
         fieldType = configRecord.getStringValue("type");
      }

      // These names are config names matched exactly and case-sensitively. For example,
      // SingleSelectionList maps to the selection-list detail and IDField to the ID display
      // detail. An unknown name falls through to the data type checks.
      if (fieldType != null) {
         if (fieldType.equals("SingleSelectionList")) {
            return new FieldDetailSelectionListDefinition(configRecord);
         } else if (fieldType.equals("SingleSelectionRadioButtons")) {
            return new FieldDetailRadioButtonSelectionDefinition(configRecord);
         } else if (fieldType.equals("SingleSelectionButtons")) {
            return new FieldDetailButtonsSelectionDefinition(configRecord);
         } else if (fieldType.equals("SingleSelectionPoints")) {
            return new FieldDetailPointsSelectionDefinition(configRecord);

         } else if (fieldType.equals("MultiSelectionList")) {
            return new FieldDetailMultiSelectionListDefinition(configRecord);
         } else if (fieldType.equals("MultiSelectionListCompact")) {
            return new FieldDetailMultiSelectionListCompactDefinition(configRecord);
         } else if (fieldType.equals("MultiSelectionCheckboxes")) {
            return new FieldDetailMultiSelectionCheckboxesDefinition(configRecord);

         } else if (fieldType.equals("TextArea")) {
            return new FieldDetailTextareaDefinition(configRecord);

         } else if (fieldType.equals("ValueList")) {
            return new FieldDetailValueListDefinition(configRecord);
         } else if (fieldType.equals("TextList")) {
            return new FieldDetailTextListDefinition(configRecord);
         } else if (fieldType.equals("ReferenceField")) {
            return new FieldDetailReferenceDefinition(configRecord);
         } else if (fieldType.equals("File")) {
            return new FieldDetailFileDefinition(configRecord);
         } else if (fieldType.equals("FileList")) {
            return new FieldDetailFileListDefinition(configRecord);
         } else if (fieldType.equals("LinkField")) {
            return new FieldDetailLinkDefinition(configRecord);
         } else if (fieldType.equals("HiddenField")) {
            return new FieldDetailHiddenDefinition(configRecord);
         } else if (fieldType.equals("IDField")) {
            return new FieldDetailIDDisplayDefinition(configRecord);
         } else if (fieldType.equals("Text")) {
            return new FieldDetailTextDefinition(configRecord);
         } else if (fieldType.equals("Comments")) {
            return new FieldDetailCommentsDefinition(configRecord);
         } else if (fieldType.equals("ChangeHistory")) {
            return new FieldDetailChangeHistoryDefinition(configRecord);
         } else if (fieldType.equals("Externals")) {
            return new FieldDetailExternalsDefinition(configRecord);

         } else if (fieldType.equals("ValuesList")) {
            return new FieldDetailValuesControlDefinition(configRecord);
         } else if (fieldType.equals("RearrangeValues")) {
            return new FieldDetailRearrangeControlDefinition(configRecord);

         } else if (fieldType.equals("IconField")) {
            return new FieldDetailIconFieldDefinition(configRecord);

         } else if (fieldType.equals("TextPattern")) {
            return new FieldDetailTextPatternFieldDefinition(configRecord);
         } else if (fieldType.equals("Slider")) {
            return new FieldDetailSliderDefinition(configRecord);
         } else if (fieldType.equals("ImageSelect")) {
            return new FieldDetailImageSelectDefinition(configRecord);
         } else if (fieldType.equals("LabelSelect")) {
            return new FieldDetailLabelSelectDefinition(configRecord);
         } else if (fieldType.equals("ColorSelect")) {
            return new FieldDetailColorSelectDefinition(configRecord);

         } else if (fieldType.equals("NumberField")) {
            return new FieldDetailNumberDefinition(configRecord);

         } else if (fieldType.equals("LabelConfig")) {
            return new FieldDetailLabelConfigDefinition(configRecord);
         }
      }

      // check for more general properties (without 'fieldType')
      if (dataType != null) {
         // Reached whenever no field type name matched, including when a sub-record's type was
         // unknown.
         if (dataType.equals("datetime")) { // this will be the data type
            // of some special field types
            fieldType = configRecord.getStringValue("fieldType");
            if (fieldType != null) {
               if (fieldType.equals("InsertDate")) {
                  return new FieldDetailDatetimeDefinition(baseRecord, FieldTypeEnum.InsertDate);
               } else if (fieldType.equals("UpdateDate")) {
                  return new FieldDetailDatetimeDefinition(baseRecord, FieldTypeEnum.UpdateDate);
               } else if (fieldType.equals("DeleteDate")) {
                  return new FieldDetailDatetimeDefinition(baseRecord, FieldTypeEnum.DeleteDate);
               }
            }
            // Any other or missing fieldType under datetime falls back to a plain DateTimeField.
            return new FieldDetailDatetimeDefinition(baseRecord, FieldTypeEnum.DateTimeField);

         } else if (dataType.equals("date")) {
            // These branches build from the outer record even when an editField sub-record exists.
            return new FieldDetailDateDefinition(baseRecord);
         } else if (dataType.equals("time")) {
            return new FieldDetailTimeDefinition(baseRecord);
         } else if (dataType.equals("boolean")) {
            return new FieldDetailBooleanDefinition(baseRecord);
         }
      }

      // default (not explicitly checked for fieldType)
      return new FieldDetailTextFieldDefinition(baseRecord);
   }

   /**
    * @param fieldType
    *     A type of field
    * @return True if the field is only shown to the user, and not input by the
    *         user
    */
   public static boolean isDisplayOnlyField(FieldTypeEnum fieldType) {
      // Only Reference counts as display-only. Every other value, including null, gives false.
      if (fieldType == FieldTypeEnum.Reference) {
         return true;
      }
      return false;
   }
}
