/*
 * Reads a multi-selection list field from a Record. An optional "values" sub-record gives a key
 * and, if its text is non-blank, causes the SelectionValuesSet to load from the base record. A
 * sort flag follows, with false as the fallback.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailMultiSelectionListDefinition extends FieldDetailDefinition {

    private String key = null;

    private SelectionValuesSet valuesSet = new SelectionValuesSet();

    private boolean valuesSorted;

    public FieldDetailMultiSelectionListDefinition(Record baseRecord) {
        super(baseRecord);

        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            this.key = valuesRecord.getStringValue("key");

            // If the sub-record is missing, key stays null; if it exists but its text is blank,
            // key is read but the values set stays empty.
            String valuesStr = valuesRecord.getStringValue();
            if (valuesStr != null && !valuesStr.trim().isEmpty()) {
                this.valuesSet.readFromConfig(baseRecord);
            }
        }

        this.valuesSorted = baseRecord.getBooleanValueParsed("values_sorted", false);

        this.fieldType = FieldTypeEnum.MultiSelectionList;
    }

    public SelectionValuesSet getValuesSet() {
        return valuesSet;
    }

    public String getKey() {
        return key;
    }

    public boolean getValuesSorted() {
        return valuesSorted;
    }

}
