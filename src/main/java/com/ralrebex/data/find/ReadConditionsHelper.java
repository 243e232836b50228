/*
 * Builds a flat set of equality conditions describing one record by walking the user attributes of
 * its type definition. String-typed attributes become trimmed string is-conditions, and date,
 * date-time and time attributes become EQUALS date conditions. Id display attributes are skipped,
 * and any other data type is only logged and left out.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Helper methods around a ReadConditions object
 */
public class ReadConditionsHelper {

    /**
     * Create a "finding" condition object for the given record data
     */
    public static ReadConditions createForRecord(TypeDefinition typeDefinition, com.ralrebex.common.data.Record record) {

        ReadConditions conditions = new ReadConditions();
        for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {

            // Skipped entirely, so these attributes never take part in the match.
            if (attribute.isIdDisplayAttribute()) {
                continue;
            }

            if (DataConstants.isStringType(attribute.getDataType())) {
                String value = StringUtils.getTrimmed(record.getStringValue(attribute.getName()));
                conditions.addStringIsCondition(attribute.getName(), value);

            } else if (attribute.getDataType() == DateConstants.AttributeDataType.DATE
                    || attribute.getDataType() == DateConstants.AttributeDataType.DATETIME) {
                conditions
                        .addDateCondition(new DateCondition(ReadConditions.ConditionType.EQUALS, attribute.getName(),
                                record.getDateValue(attribute.getName())));

            } else if (attribute.getDataType() == DateConstants.AttributeDataType.TIME) {
                // TIME is handled the same way as DATE and DATETIME, with the value read through
                // getDateValue.
                conditions
                        .addDateCondition(new DateCondition(ReadConditions.ConditionType.EQUALS, attribute.getName(),
                                record.getDateValue(attribute.getName())));

            } else {
                // The attribute is left out, so records that differ only in it also match.
                Log.warning("No condition created for value", attribute.getName());
            }
        }
        return conditions;
    }

}
