/*
 * Marks a link field; it adds no settings of its own beyond the Link type tag on the base
 * definition.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailLinkDefinition extends FieldDetailDefinition {

    public FieldDetailLinkDefinition(Record baseRecord) {
        super(baseRecord);

        this.fieldType = FieldTypeEnum.Link;
    }

}
