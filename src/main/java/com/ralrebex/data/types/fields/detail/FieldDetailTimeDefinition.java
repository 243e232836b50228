/*
 * Describes a time field tagged TimeField with a time format string read from the camel-case key
 * "timeFormat".
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTimeDefinition extends FieldDetailDefinition {

    private String timeformat;

    public FieldDetailTimeDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.TimeField;

        this.timeformat = baseRecord.getStringValue("timeFormat");
    }

    public String getTimeformat() {
        return timeformat;
    }

}
