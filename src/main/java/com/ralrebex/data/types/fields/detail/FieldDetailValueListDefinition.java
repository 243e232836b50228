/*
 * Describes a value list field whose options are string pairs. The pairs are parsed from the text
 * of a "values" sub-record, or from a string given to the programmatic constructor. The record
 * path also reads a key and a sort flag, and addValue appends further pairs.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FieldDetailValueListDefinition extends FieldDetailDefinition {

    private String key = null;

    private List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();

    private boolean valuesSorted;

    public FieldDetailValueListDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.ValueListField;

        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            this.key = valuesRecord.getStringValue("key");

            String valuesStr = valuesRecord.getStringValue();
            // Missing or blank text leaves values as the empty list from field initialization; key
            // is set only when the sub-record exists.
            if (valuesStr != null && !valuesStr.trim().isEmpty()) {
                this.values = StringUtils.toPairListFromLinesOrComma(valuesRecord.getStringValue());
            }
        }

        this.valuesSorted = baseRecord.getBooleanValueParsed("values_sorted", false);
    }

    /**
     * Constructor for programmatic definition
     */
    public FieldDetailValueListDefinition(String valuesPairs) {
        // On this path key stays null and valuesSorted stays false.
        super(null);

        this.fieldType = FieldTypeEnum.ValueListField;

        this.values = StringUtils.toPairListFromLinesOrComma(valuesPairs);
    }

    /**
     * Pairs are stored as (text, key), so addValue("x", "Extra") adds ("Extra", "x").
     */
    public void addValue(String key, String text) {
        this.values.add(new Pair<String, String>(text, key));
    }

    public List<Pair<String, String>> getValues() {
        return values;
    }

    public String getKey() {
        return key;
    }

    public boolean getValuesSorted() {
        return valuesSorted;
    }

}
