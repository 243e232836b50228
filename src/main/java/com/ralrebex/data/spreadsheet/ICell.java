/*
 * Defines a typed view of one spreadsheet cell: setters that store a value of a given kind, type
 * checks, and getters that read it back as number, text, date or boolean.
 */
package com.ralrebex.data.spreadsheet;

import java.util.Date;

public interface ICell {

    public void setStringValue(String value);

    public void setLongValue(Long value);

    public void setDoubleValue(Double value);

    public void setBooleanValue(Boolean value);

    public void setDateValue(Date value);

    public boolean isNumeric();

    public boolean isString();

    public boolean isBoolean();

    public double getNumericValue();

    public Long getLongValue();

    public Double getDoubleValue();

    public Date getDateValue();

    public String getStringValue();

    public Boolean getBooleanValue();

    public Object getValue();

}
