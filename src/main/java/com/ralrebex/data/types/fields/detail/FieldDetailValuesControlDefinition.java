/*
 * Describes a values control tagged ValuesControl with one flag, whether it has stored values. The
 * flag is parsed from the string entry "has_stored_values", with false as the fallback.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailValuesControlDefinition extends FieldDetailDefinition {

    private boolean hasStoredValues = false;

    public FieldDetailValuesControlDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.ValuesControl;

        this.hasStoredValues = baseRecord.getStringAsBooleanValue("has_stored_values", false);
    }


    public boolean getHasStoredValues() {
        return hasStoredValues;
    }

}
