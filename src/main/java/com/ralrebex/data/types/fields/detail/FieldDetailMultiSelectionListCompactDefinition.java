/*
 * Describes a compact multi-selection list whose options are held as a list of string pairs. The
 * pairs are parsed from the text of the "values" sub-record or from a string passed in directly.
 * Further options can be appended with addValue. The sorting and top-position flags are read only
 * when the definition is built from a record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FieldDetailMultiSelectionListCompactDefinition extends FieldDetailDefinition {

    private String key = null;

    private List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();

    private boolean valuesSorted;

    private boolean positionTop;


    public FieldDetailMultiSelectionListCompactDefinition(Record baseRecord) {
        super(baseRecord);

        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            this.key = valuesRecord.getStringValue("key");

            String valuesStr = valuesRecord.getStringValue();
            // A missing sub-record or blank text leaves values as the empty list from field
            // initialization; key is read only when the sub-record exists.
            if (valuesStr != null && !valuesStr.trim().isEmpty()) {
                this.values = StringUtils.toPairListFromLinesOrComma(valuesRecord.getStringValue());
            }
        }

        this.valuesSorted = baseRecord.getBooleanValueParsed("values_sorted", false);

        this.positionTop = baseRecord.getBooleanValueParsed("position_top", false);

        this.fieldType = FieldTypeEnum.MultiSelectionListCompact;
    }

    /**
     * Used without a stored record, so key stays null and both flags stay false.
     */
    public FieldDetailMultiSelectionListCompactDefinition(String valuesPairs) {
        super(null);

        values = StringUtils.toPairListFromLinesOrComma(valuesPairs);

        this.fieldType = FieldTypeEnum.MultiSelectionListCompact;
    }

    /**
     * Stores the pair as (text, key), the reverse of the argument order, so addValue("a", "Apple")
     * adds the pair ("Apple", "a").
     */
    public void addValue(String key, String text) {
        values.add(new Pair<String, String>(text, key));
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

    public boolean getPositionTop() {
        return positionTop;
    }

}
