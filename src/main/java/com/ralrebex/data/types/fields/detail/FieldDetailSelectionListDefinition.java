/*
 * Reads a single selection list from a Record, taking the key and a translation flag directly from
 * the base record. Its options are loaded into a SelectionValuesSet from that same record, with no
 * check on a "values" sub-record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailSelectionListDefinition extends FieldDetailDefinition {

    private String key = null;

    private boolean translated = false;

    private SelectionValuesSet valuesSet = new SelectionValuesSet();

    public FieldDetailSelectionListDefinition(Record baseRecord) {
        super(baseRecord);

        // Unlike the multi-selection definitions, the key comes from the base record and not from
        // a "values" sub-record.
        this.key = baseRecord.getStringValue("key");

        this.translated = baseRecord.getBooleanValueParsed("translated", false);

        // selection values

        this.valuesSet.readFromConfig(baseRecord);

        this.fieldType = FieldTypeEnum.SelectionList;
    }


    public SelectionValuesSet getValuesSet() {
        return valuesSet;
    }

    public String getKey() {
        return key;
    }

    public boolean isTranslated() {
        return translated;
    }

}
