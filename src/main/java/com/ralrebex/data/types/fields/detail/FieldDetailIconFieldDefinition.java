/*
 * Holds an icon field definition tagged IconField whose icon directory is fixed at "icons";
 * create() builds one from an empty Record.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailIconFieldDefinition extends FieldDetailDefinition {

    /**
     * This value is not read from the record and has no setter, so every instance reports "icons".
     */
    private String icondir = "icons";

    public FieldDetailIconFieldDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.IconField;

    }

    public String getIcondir() {
        return icondir;
    }

    public static FieldDetailIconFieldDefinition create() {
        return new FieldDetailIconFieldDefinition(new Record());
    }

}
