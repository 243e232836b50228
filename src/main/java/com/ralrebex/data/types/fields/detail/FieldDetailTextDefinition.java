/*
 * Reads a static text element from a Record: its text, a size starting at 12 and a bold flag.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTextDefinition extends FieldDetailDefinition {

    private String text;

    private boolean bold = false;

    private long textSize = 12;

    public FieldDetailTextDefinition(Record baseRecord) {
        super(baseRecord);

        this.text = baseRecord.getStringValue("text");

        Long textSizeValue = baseRecord.getStringAsLongValue("text_size");
        // A null result leaves the initial 12, so an entry "18" gives size 18 and a missing entry
        // gives 12.
        if (textSizeValue != null) {
            this.textSize = textSizeValue;
        }

        this.bold = baseRecord.getStringAsBooleanValue("text_bold", false);

        this.fieldType = FieldTypeEnum.Text;
    }

    public String getText() {
        return text;
    }

    public long getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

}
