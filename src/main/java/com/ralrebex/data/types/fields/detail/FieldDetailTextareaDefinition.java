/*
 * Describes a text area whose height and width come either from string entries in a record or from
 * a constructor that takes them directly.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTextareaDefinition extends FieldDetailDefinition {

    private Integer height;

    private Integer width;

    public FieldDetailTextareaDefinition(Record baseRecord) {
        super(baseRecord);

        Long heightLong = baseRecord.getStringAsLongValue("height");
        Long widthLong = baseRecord.getStringAsLongValue("width");

        // Each dimension stays null when its entry is absent; a value outside the int range would
        // wrap under intValue.
        if (heightLong != null) {
            this.height = heightLong.intValue();
        }
        if (widthLong != null) {
            this.width = widthLong.intValue();
        }

        this.fieldType = FieldTypeEnum.Textarea;
    }

    /**
     * Constructor for programmatic definition of text-area (without stored record)
     */
    public FieldDetailTextareaDefinition(Integer width, Integer height) {
        super(null);

        // Both values may be passed as null, which matches the record path when the entries are
        // absent.
        this.width = width;
        this.height = height;
        
        this.fieldType = FieldTypeEnum.Textarea;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

}
