package com.ralrebex.data;

import com.ralrebex.common.date.DateConstants;

/**
 * Data type for an attribute
 */
public class DataType {
    
    /**
     * Attribute data type - from the application meta-data
     */
    private DateConstants.AttributeDataType attributeDataType;

    /**
     * Coarse category of the attribute. TIME stays separate, while DATE and DATETIME share DATE.
     */
    private enum DataTypesAvailable {
        STRING, DATE, TIME, LONG, BOOLEAN, DOUBLE
    };

    /**
     * Caches the category once some is* check matches; null until then.
     */
    private DataTypesAvailable dataTypeFound = null;


    /**
     * @return - true if this is a string type
     */
    public boolean isString() {

        // The categories are exclusive, so at most one check ever sets the cache and call order
        // changes no result. If nothing matches, as with a null attribute type, the cache stays
        // null and each call recomputes and returns false.
        if (dataTypeFound == null) {
            if (DataConstants.isStringType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.STRING;
            }
        }
        
        return isValue(DataTypesAvailable.STRING);
    }

    /**
     * @return - true if this is a date type
     */
    public boolean isDate() {

        if (dataTypeFound == null) {
            // DATETIME also lands here, so isTime is false for it.
            if (DataConstants.isDateType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.DATE;
            }
        }

        return isValue(DataTypesAvailable.DATE);
    }

    /**
     * @return - true if this is a time type
     */
    public boolean isTime() {

        if (dataTypeFound == null) {
            if (DataConstants.isTimeType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.TIME;
            }
        }

        return isValue(DataTypesAvailable.TIME);
    }

    /**
     * @return - true if this is a long type
     */
    public boolean isLong() {

        if (dataTypeFound == null) {
            if (DataConstants.isLongType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.LONG;
            }
        }

        return isValue(DataTypesAvailable.LONG);
    }

    /**
     * @return - true if this is a boolean type
     */
    public boolean isBoolean() {

        if (dataTypeFound == null) {
            if (DataConstants.isBooleanType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.BOOLEAN;
            }
        }

        return isValue(DataTypesAvailable.BOOLEAN);
    }

    /**
     * @return - true if this is a double type
     */
    public boolean isDouble() {

        if (dataTypeFound == null) {
            if (DataConstants.isDoubleType(this.attributeDataType)) {
                dataTypeFound = DataTypesAvailable.DOUBLE;
            }
        }

        return isValue(DataTypesAvailable.DOUBLE);
    }

    /**
     * @return - true if this is any type
     */
    public boolean isAnyType() {
        // False only when no category matches, e.g. for a null attribute type.
        return isString() || isDate() || isTime() || isLong() || isBoolean() || isDouble();
    }
    
    private boolean isValue(DataTypesAvailable compareValue) {
        return dataTypeFound == compareValue;
    }
    
    /**
     * @param attributeDataType - the attribute data type
     * 
     * @return - DataType instance
     */
    public static DataType get(DateConstants.AttributeDataType attributeDataType) {
        // Always a new instance, so the cached category is never shared between callers.
        DataType dataType = new DataType();
        dataType.attributeDataType = attributeDataType;
        return dataType;
    }

}
