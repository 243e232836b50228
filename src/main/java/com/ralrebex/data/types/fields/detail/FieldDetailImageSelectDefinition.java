/*
 * Reads an image selection field's settings from a Record. The selection mode, CSS, arrangement
 * and a system-field flag are kept as plain values. The selectable options go into a
 * SelectionValuesSet filled from the same record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.fields.helpers.SelectionValuesSet;

public class FieldDetailImageSelectDefinition extends FieldDetailDefinition {

    /**
     * Created empty when the object is built and filled by readFromConfig in the constructor; the
     * getter hands out this same instance.
     */
    private SelectionValuesSet valuesSet = new SelectionValuesSet();

    private String selectionMode;

    private String imageCss;

    private String arrangement;

    private boolean isSystemField;

    public FieldDetailImageSelectDefinition(Record baseRecord) {
        super(baseRecord);

        this.selectionMode = baseRecord.getStringValue("selection_mode");

        this.imageCss = baseRecord.getStringValue("css");

        this.arrangement = baseRecord.getStringValue("arrangement");

        // "system_field" is parsed as a boolean, with false passed as the fallback value.
        this.isSystemField = baseRecord.getBooleanValueParsed("system_field", false);

        // selection values

        this.valuesSet.readFromConfig(baseRecord);

        this.fieldType = FieldTypeEnum.ImageSelect;
    }


    public String getSelectionMode() {
        return selectionMode;
    }

    public String getArrangement() {
        return arrangement;
    }

    public String getImageCss() {
        return imageCss;
    }

    public SelectionValuesSet getValuesSet() {
        return valuesSet;
    }

    public boolean getIsSystemField() {
        return isSystemField;
    }

}
