/*
 * Translates between the string names of field types and FieldTypeEnum constants through one
 * static map filled once when the class loads, and supplies short fixed names for the three
 * date-stamp types. getFieldType looks a string up directly, while getFieldTypeString scans the
 * same map backwards, so both directions agree as long as entries are only added in the static
 * block. Lookups are case-sensitive and return null for anything not registered.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class FieldTypeInfo {

    /**
     * Keys are the external type names; several differ from the constant they map to, so
     * "BooleanField" yields Checkbox and "IDField" yields IDDisplayField.
     */
    private static Map<String, FieldTypeEnum> FIELD_TYPES = new HashMap<String, FieldTypeEnum>();

    static {
        // Each constant appears under exactly one key here, which is what lets getFieldTypeString
        // return a single unambiguous name.
        FIELD_TYPES.put("TextField", FieldTypeEnum.TextField);
        FIELD_TYPES.put("TextArea", FieldTypeEnum.Textarea);
        FIELD_TYPES.put("SingleSelectionList", FieldTypeEnum.SelectionList);
        FIELD_TYPES.put("SingleSelectionRadioButtons", FieldTypeEnum.RadioButtonsSelection);
        FIELD_TYPES.put("SingleSelectionButtons", FieldTypeEnum.ButtonsSelection);
        FIELD_TYPES.put("SingleSelectionPoints", FieldTypeEnum.PointsSelection);
        FIELD_TYPES.put("Slider", FieldTypeEnum.Slider);
        FIELD_TYPES.put("ImageSelect", FieldTypeEnum.ImageSelect);
        FIELD_TYPES.put("LabelSelect", FieldTypeEnum.LabelSelect);
        FIELD_TYPES.put("ColorSelect", FieldTypeEnum.ColorSelect);
        FIELD_TYPES.put("NumberField", FieldTypeEnum.NumberField);
        FIELD_TYPES.put("DateField", FieldTypeEnum.DateField);
        FIELD_TYPES.put("TimeField", FieldTypeEnum.TimeField);
        FIELD_TYPES.put("BooleanField", FieldTypeEnum.Checkbox);
        FIELD_TYPES.put("MultiSelectionList", FieldTypeEnum.MultiSelectionList);
        FIELD_TYPES.put("MultiSelectionCheckboxes", FieldTypeEnum.MultiSelectionCheckboxes);

        FIELD_TYPES.put("ValueList", FieldTypeEnum.ValueListField);
        FIELD_TYPES.put("ReferenceField", FieldTypeEnum.Reference);
        FIELD_TYPES.put("LinkField", FieldTypeEnum.Link);
        FIELD_TYPES.put("File", FieldTypeEnum.File);
        FIELD_TYPES.put("FileList", FieldTypeEnum.FileList);
        FIELD_TYPES.put("IconField", FieldTypeEnum.IconField);
        FIELD_TYPES.put("InsertDate", FieldTypeEnum.InsertDate);
        FIELD_TYPES.put("UpdateDate", FieldTypeEnum.UpdateDate);
        FIELD_TYPES.put("DeleteDate", FieldTypeEnum.DeleteDate);
        FIELD_TYPES.put("IDField", FieldTypeEnum.IDDisplayField);
        FIELD_TYPES.put("Text", FieldTypeEnum.Text);
        FIELD_TYPES.put("TextPattern", FieldTypeEnum.TextPattern);
        FIELD_TYPES.put("Comments", FieldTypeEnum.Comments);
        FIELD_TYPES.put("ChangeHistory", FieldTypeEnum.ChangeHistory);
        FIELD_TYPES.put("Externals", FieldTypeEnum.Externals);
        FIELD_TYPES.put("TextList", FieldTypeEnum.TextList);
    }

    /**
     * Returns "cre", "upd" or "del" for InsertDate, UpdateDate and DeleteDate; every other type,
     * and null, gives null, which FieldTypeInformation.getFieldName reads as keeping the original
     * name.
     */
    public static String getSystemFieldName(FieldTypeEnum fieldType) {
        if (fieldType == FieldTypeEnum.InsertDate) {
            return "cre";
        } else if (fieldType == FieldTypeEnum.UpdateDate) {
            return "upd";
        } else if (fieldType == FieldTypeEnum.DeleteDate) {
            return "del";
        }
        return null;
    }

    public static FieldTypeEnum getFieldType(String fieldTypeString) {
        return FIELD_TYPES.get(fieldTypeString);
    }

    /**
     * Linear scan over all 32 entries comparing by identity; for example Textarea returns
     * "TextArea", and a constant with no entry returns null.
     */
    public static String getFieldTypeString(FieldTypeEnum fieldType) {
        for (Entry<String, FieldTypeEnum> entry : FIELD_TYPES.entrySet()) {
            if (entry.getValue() == fieldType) {
                return entry.getKey();
            }
        }

        return null;
    }
}
