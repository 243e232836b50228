/*
 * Describes one sort key: an attribute name, a direction held as a nullable Boolean, the Java data
 * type used for comparing, and a flag for sorting by id. A null direction means unset. getMode and
 * isAsc both read it as ascending, while isEqual compares the raw value, so null and true count as
 * different.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.DataConstants;

import java.io.Serializable;

public class SortSetting implements Serializable {

    private static final long serialVersionUID = -3411632638735452434L;

    /**
     * Set by SortSettings.applyDataTypes for id attributes; no constructor sets it.
     */
    private boolean sortById = false;

    private String attributeName;
    private Boolean ascending;

    private DataConstants.JavaDataType javaDataType;

    public SortSetting() {
    }

    /**
     * A mode other than "asc" or "desc", including null, leaves ascending null, which later reads
     * as ascending.
     */
    public SortSetting(String attributeName, String mode) {
        this.attributeName = attributeName;
        if (SortConstants.ASCENDING.equals(mode)) {
            this.ascending = true;
        }
        else if (SortConstants.DESCENDING.equals(mode)) {
            this.ascending = false;
        }
    }

    public SortSetting(String attributeName, boolean ascending, DataConstants.JavaDataType javaDataType) {
        this.attributeName = attributeName;
        this.ascending = ascending;
        this.javaDataType = javaDataType;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getMode() {
        if (ascending != null) {
            if (!ascending) {
                return SortConstants.DESCENDING;
            }
        }

        return SortConstants.ASCENDING;
    }

    public Boolean getAscending() {
        return ascending;
    }

    public void setAscending(Boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Overload for primitive values; a Boolean argument selects the other setter, which also
     * accepts null.
     */
    public void setAscending(boolean asc) {
        this.ascending = asc;
    }

    public DataConstants.JavaDataType getJavaDataType() {
        return javaDataType;
    }

    public boolean isAsc() {
        if (ascending == null) {
            return true;
        }
        return ascending;
    }

    /** @return True if should sort by ID. */
    public boolean isSortById() {
        return sortById;
    }

    /**
     * Compares all four fields, including the raw nullable direction; other must not be null.
     */
    public boolean isEqual(SortSetting other) {
        if(this.sortById != other.sortById) {
            return false;
        }
        if(EqualsUtil.isDifferent(this.attributeName, other.attributeName)) {
            return false;
        }
        if(EqualsUtil.isDifferent(this.ascending, other.ascending)) {
            return false;
        }
        if(EqualsUtil.isDifferent(this.javaDataType, other.javaDataType)) {
            return false;
        }
        return true;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setJavaDataType(DataConstants.JavaDataType javaDataType) {
        this.javaDataType = javaDataType;
    }

    /**
     * Returns this so the call can be chained.
     */
    public SortSetting setSortById(boolean sortById) {
        this.sortById = sortById;
        return this;
    }

    /**
     * ascending is copied through the Boolean setter, so an unset direction stays null in the
     * clone instead of keeping the true passed to the constructor.
     */
    public SortSetting cloneObj() {
        SortSetting result = new SortSetting(attributeName, true, javaDataType);
        result.setAscending(ascending);
        return result;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SortSetting [sortById=");
        builder.append(sortById);
        builder.append(", attributeName=");
        builder.append(attributeName);
        builder.append(", ascending=");
        builder.append(ascending);
        builder.append(", javaDataType=");
        builder.append(javaDataType);
        builder.append("]");
        return builder.toString();
    }

}
