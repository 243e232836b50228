/*
 * Describes a number field tagged NumberField that carries only a unit string read from "unit" in
 * the record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailNumberDefinition extends FieldDetailDefinition {

    private String unit;

    public FieldDetailNumberDefinition(Record baseRecord) {
        super(baseRecord);

        this.unit = baseRecord.getStringValue("unit");

        this.fieldType = FieldTypeEnum.NumberField;
    }

    public String getUnit() {
        return unit;
    }

}
