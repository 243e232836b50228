/*
 * Reads a field rendered from a pattern string, with flags for performing replacements and for
 * link support; both flags are read as string booleans.
 */
package com.ralrebex.data.types.fields.detail;

import com.ralrebex.common.data.Record;

public class FieldDetailTextPatternFieldDefinition extends FieldDetailDefinition {

    private String pattern;

    private boolean performReplacements = true;

    private boolean asLink = true;

    public FieldDetailTextPatternFieldDefinition(Record baseRecord) {
        super(baseRecord);

        this.pattern = baseRecord.getStringValue("pattern");

        // true is passed as the fallback here, matching the field initializers, so both flags are
        // on unless the record says otherwise.
        this.performReplacements = baseRecord.getStringAsBooleanValue("perform_replacements", true);

        this.asLink = baseRecord.getStringAsBooleanValue("link_support", true);

        this.fieldType = FieldTypeEnum.TextPattern;
    }


    public String getPattern() {
        return pattern;
    }

    public boolean getPerformReplacements() {
        return performReplacements;
    }

    public boolean getAsLink() {
        return asLink;
    }

}
