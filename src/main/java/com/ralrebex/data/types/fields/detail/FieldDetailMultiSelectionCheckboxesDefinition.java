/*
 * Describes a multi-selection checkbox field read from a Record. An optional "values" sub-record
 * supplies a key and, when it carries text, triggers loading of the selection values. The sorting
 * and placeholder flags come from the base record with false as fallback. A second constructor
 * makes an empty definition with no record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailMultiSelectionCheckboxesDefinition extends FieldDetailDefinition {

    private String key = null;

    private SelectionValuesSet valuesSet = new SelectionValuesSet();

    private boolean valuesSorted;
    private boolean placeholderIfNoEntries;

    public FieldDetailMultiSelectionCheckboxesDefinition(Record baseRecord) {
        super(baseRecord);

        // values

        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            this.key = valuesRecord.getStringValue("key");

            // Only non-blank text of the sub-record enables loading; readFromConfig is then given
            // the base record rather than the sub-record.
            String valuesStr = valuesRecord.getStringValue();
            if (valuesStr != null && !valuesStr.trim().isEmpty()) {
                this.valuesSet.readFromConfig(baseRecord);
            }
        }

        this.valuesSorted = baseRecord.getBooleanValueParsed("values_sorted", false);

        this.placeholderIfNoEntries = baseRecord.getBooleanValueParsed("use_placeholder", false);

        this.fieldType = FieldTypeEnum.MultiSelectionCheckboxes;
    }

    /**
     * Without a record, key stays null, the values set stays empty, and both flags are false until
     * setValuesSorted is called.
     */
    public FieldDetailMultiSelectionCheckboxesDefinition() {
        super(null);

        this.fieldType = FieldTypeEnum.MultiSelectionCheckboxes;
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

    public boolean getPlaceholderIfNoEntries() {
        return placeholderIfNoEntries;
    }


    public void setValuesSorted(boolean valuesSorted) {
        this.valuesSorted = valuesSorted;
    }

}
