package com.ralrebex.data.types;

import com.ralrebex.common.date.DateConstants;

/**
 * Serializable interface for Type attributes
 */
public interface ITypeAttributeSerializable
{
    public String getName();


    /**
     * Set name
     * 
     * @param name
     */
    public void setName(String name);


    public String getKey();


    /**
     * Returns the concrete TypeAttribute rather than void so that calls can be chained.
     */
    public TypeAttribute setKey(String key);
    
    /**
     * Whether this attribute holds the record identifier.
     */
    public boolean isIdAttribute();


    public DateConstants.AttributeDataType getDataType();


    /**
     * Set data type
     * 
     * @param dataType
     */
    public void setDataType(DateConstants.AttributeDataType dataType);

}
