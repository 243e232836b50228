package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

/**
 * Parent reference definition that reads nothing beyond the base class.
 */
public class FieldDetailParentReferenceDefinition extends FieldDetailDefinition {

    public FieldDetailParentReferenceDefinition(Record baseRecord) {
        super(baseRecord);

        // fieldType is left unset for this definition
    }

}
