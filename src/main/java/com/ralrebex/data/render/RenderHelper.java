/*
 * Supplies two rendering helpers: one finds or builds the field definition that describes an
 * attribute, the other escapes angle brackets for HTML while optionally keeping line-break tags.
 */
package com.ralrebex.data.render;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;

public class RenderHelper {

    /**
     * Get a field definition for this field.
     * 
     * @param typeDefinition
     * @param attributeName
     * @return A field definition
     */
    public static FieldDefinition getFieldDefinition (L.Ln ln, TypeDefinition typeDefinition, com.ralrebex.common.data.Record dataRecord, String attributeName) throws Exception {
        // The search covers user, special and system attributes, so system fields also get a
        // definition; an unknown name is logged and thrown as an exception rather than returned as
        // null.
        TypeAttribute attribute = typeDefinition.getAttributeUserSpecialSystem(attributeName);
        if (attribute == null) {
            // attribute does not exist
            Log.critical("Attribute for type not found", attributeName, typeDefinition.getName());
            throw new Exception("Attribute for type not found: " + attributeName + " (" + typeDefinition.getName() + ")");
        }
        FieldDefinition fieldDefinition = attribute.getFieldDefinition();
        // An attribute without a configured definition gets a date definition for DATE data and a
        // plain text definition otherwise, so the method never returns null.
        if (fieldDefinition == null) {
            DateConstants.AttributeDataType dataType = attribute.getDataType();
            if (dataType == DateConstants.AttributeDataType.DATE) {
                fieldDefinition = new DateFieldDefinition(attributeName, null);
            } else {
                fieldDefinition = new TextFieldDefinition(attributeName);
            }
        }
        fieldDefinition.setMandatory(attribute.isMandatory());

        return fieldDefinition;
    }


    public static String escapeHtmlBrackets(String string, boolean replaceBrForLineBreak) {
        final String BR_DUMMY = "#####BR#####";
        if (replaceBrForLineBreak) {
            // The placeholder shields each "<br />" from the escaping below and is swapped back
            // afterwards, so "a<br />b<c>" becomes "a<br />b&lt;c&gt;".
            string = string.replaceAll("<br />", BR_DUMMY);
        }
        string = string.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        if (replaceBrForLineBreak) {
            string = string.replaceAll(BR_DUMMY, "<br />");
        }
        return string;
    }

}
