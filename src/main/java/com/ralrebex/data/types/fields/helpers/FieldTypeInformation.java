/*
 * Holds a per-instance mapping from field names to their FieldTypeEnum, filled by setFieldType,
 * and uses it with FieldTypeInfo to rename date-stamp fields to their short system names.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class FieldTypeInformation {

    private Map<String, FieldTypeEnum> fieldTypes;

    public FieldTypeInformation() {
        fieldTypes = new HashMap<String, FieldTypeEnum>();
    }

    public void setFieldType(String name, FieldTypeEnum type) {
        this.fieldTypes.put(name, type);
    }

    public FieldTypeEnum getFieldType(String name) {
        return this.fieldTypes.get(name);
    }

    /**
     * For example a name mapped to UpdateDate returns "upd"; a name mapped to TextField, or not
     * mapped at all, returns the name itself when defaultOrgName is true and null otherwise.
     */
    public String getFieldName(String name, boolean defaultOrgName) {
        FieldTypeEnum fieldType = this.fieldTypes.get(name);
        if (fieldType == null) {
            return (defaultOrgName ? name : null);
        } else {
            String systemFieldName = FieldTypeInfo.getSystemFieldName(fieldType);
            if (systemFieldName != null) {
                return systemFieldName;
            } else {
                return (defaultOrgName ? name : null);
            }
        }
    }
}
