/*
 * Marks a rearrange control; it adds no settings beyond the RearrangeControl type tag on the base
 * definition.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailRearrangeControlDefinition extends FieldDetailDefinition {

    public FieldDetailRearrangeControlDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.RearrangeControl;
    }

}
