/*
 * Reads a single-line text field from a Record. An optional width and selection height are parsed
 * from string entries. The field can be tied to selection values, a selection key and an append
 * flag.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTextFieldDefinition extends FieldDetailDefinition {

    private String withSelectionValues;

    private String withSelectionKey;

    private boolean appendSelection = false;

    /**
     * Null when "width" is absent, so callers can tell an unset width from a set one.
     */
    private Integer width;

    /**
     * -1 marks that "selection_height" was absent.
     */
    private int rowHeight = -1;

    public FieldDetailTextFieldDefinition(Record baseRecord) {
        super(baseRecord);

        Long widthLong = baseRecord.getStringAsLongValue("width");
        if (widthLong != null) {
            // intValue keeps only the low 32 bits, so a value beyond the int range would wrap.
            this.width = widthLong.intValue();
        }
        Long heightLong = baseRecord.getStringAsLongValue("selection_height");
        if (heightLong != null) {
            this.rowHeight = heightLong.intValue();
        }

        this.withSelectionValues = baseRecord.getStringValue("values_of_selection");

        this.withSelectionKey = baseRecord.getStringValue("key_of_selection");

        this.appendSelection = baseRecord.getStringAsBooleanValue("append_selection", false);

        this.fieldType = FieldTypeEnum.TextField;
    }


    public String getWithSelectionValues() {
        return withSelectionValues;
    }

    public String getWithSelectionKey() {
        return withSelectionKey;
    }

    public boolean getAppendSelection() {
        return appendSelection;
    }

    public Integer getWidth() {
        return width;
    }

    public int getRowHeight() {
        return rowHeight;
    }

}
