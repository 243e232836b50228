/*
 * Describes a radio button selection field whose options are loaded into a SelectionValuesSet from
 * the whole record on every construction, with no gate on a "values" sub-record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailRadioButtonSelectionDefinition extends FieldDetailDefinition {

    private SelectionValuesSet valuesSet = new SelectionValuesSet();

    public FieldDetailRadioButtonSelectionDefinition(Record baseRecord) {
        super(baseRecord);

        this.valuesSet.readFromConfig(baseRecord);

        this.fieldType = FieldTypeEnum.RadioButtonsSelection;
    }


    public SelectionValuesSet getValuesSet() {
        return valuesSet;
    }

}
