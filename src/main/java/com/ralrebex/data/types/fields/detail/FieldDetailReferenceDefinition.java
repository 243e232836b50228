/*
 * Describes a reference field in which a comma-separated "referenceTypes" string becomes a set of
 * type names. The selection mode is kept as a raw string.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FieldDetailReferenceDefinition extends FieldDetailDefinition {

    private Set<String> referenceTypes = new HashSet<>();

    private String selectionMode;

    private String displayPattern; // not set

    public FieldDetailReferenceDefinition(Record baseRecord) {
        super(baseRecord);

        String referenceTypesStr = baseRecord.getStringValue("referenceTypes");
        // When the entry is absent the set stays empty; because it is a HashSet, a type listed
        // twice is stored once and the listed order is not kept.
        if (referenceTypesStr != null) {
            List<String> refTypes = StringUtils.splitByComma(referenceTypesStr);
            this.referenceTypes.addAll(refTypes);
        }

        this.selectionMode = baseRecord.getStringValue("selection_mode");

        this.fieldType = FieldTypeEnum.Reference;
    }

    public Set<String> getReferenceTypes() {
        return referenceTypes;
    }

    public String getSelectionMode() {
        return selectionMode;
    }

    public String getDisplayPattern() {
        return displayPattern;
    }

}
