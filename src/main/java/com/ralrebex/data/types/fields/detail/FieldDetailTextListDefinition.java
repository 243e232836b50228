/*
 * Describes a text list field; the constructor only sets the TextList type tag and reads no
 * entries. The class also declares an EnumerationMode type with none, bullets and numbers.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTextListDefinition extends FieldDetailDefinition {

    private boolean hasTitle;

    private int fieldWidth;

    private int fieldHeight;
    
    public enum EnumerationMode {
        NONE,
        BULLETS,
        NUMBERS
    };


    public FieldDetailTextListDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.TextList;

    }
    

    public boolean getHasTitle() {
        return hasTitle;
    }

    public int getFieldWidth() {
        return fieldWidth;
    }
    
    public int getFieldHeight() {
        return fieldHeight;
    }

}
