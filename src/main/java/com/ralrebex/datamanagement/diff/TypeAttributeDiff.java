/*
 * Holds one attribute-level change as an old and new name plus an old and new data type, where a
 * null side means that side is absent. The is* predicates classify the change only by which of the
 * four fields are null. Equality and hash code cover exactly those four fields, so list lookups
 * such as contains treat diffs with the same names and types as duplicates, while the precondition
 * flag is ignored.
 */
package com.ralrebex.datamanagement.diff;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.misc.EqualsUtil;

import java.util.Objects;

/**
 * Changes which are done for one attribute.
 */
public class TypeAttributeDiff {

    private String oldName;
    private String newName;

    private DateConstants.AttributeDataType oldType;
    private DateConstants.AttributeDataType newType;

    /**
     * Carried alongside the change but excluded from equals and hashCode, so two diffs differing
     * only in this flag count as the same entry.
     */
    private boolean addNotExistingPrecondition = false;

    /**
     * Passes null as the old name, so the result is never a rename or delete; with a null old type
     * it reports a new attribute, with both types set it reports a type change.
     */
    public TypeAttributeDiff(String name, DateConstants.AttributeDataType oldType, DateConstants.AttributeDataType newType) {
        this(null, name, oldType, newType);
    }

    public TypeAttributeDiff(String oldName, String newName, DateConstants.AttributeDataType oldType, DateConstants.AttributeDataType newType) {
        super();

        this.oldName = oldName;
        this.newName = newName;
        this.oldType = oldType;
        this.newType = newType;
    }

    public boolean isRenamed() {
        return (oldName != null && newName != null);
    }

    public boolean isNewAttribute() {
        boolean nameIsNew = oldName == null && newName != null;
        boolean typeIsNew = oldType == null && newType != null;
        return nameIsNew && typeIsNew;
    }

    /**
     * Checks only that both types are set, not that they differ, so a rename built with both types
     * also returns true here.
     */
    public boolean isTypeChanged() {
        return oldType != null && newType != null;
    }

    /**
     * Only the delete form, built with a name and three nulls by the type diff, satisfies this.
     */
    public boolean isDeleteAttribute() {
        return (oldName != null && newName == null);
    }

    public String getOldName() {
        return oldName;
    }

    public DateConstants.AttributeDataType getOldType() {
        return oldType;
    }

    public String getNewName() {
        return newName;
    }

    public DateConstants.AttributeDataType getNewType() {
        return newType;
    }

    public boolean getAddNotExistingPrecondition() {
        return addNotExistingPrecondition;
    }

    public void setAddNotExistingPrecondition(boolean addNotExistingPrecondition) {
        this.addNotExistingPrecondition = addNotExistingPrecondition;
    }

    @Override
    public boolean equals(Object obj) {
         if (!(obj instanceof TypeAttributeDiff)) {
             return false;
         }
         TypeAttributeDiff other = (TypeAttributeDiff) obj;

         // Null-safe comparisons let delete and add entries, which carry null fields, still be
         // matched against each other.
         boolean equal = EqualsUtil.equalsNullSafe(oldType, other.oldType);
         if (!equal) {
             return false;
         }

         equal = EqualsUtil.equalsNullSafe(newType, other.newType);
         if (!equal) {
             return false;
         }

         equal = EqualsUtil.equalsNullSafe(oldName, other.oldName);
         if (!equal) {
             return false;
         }

         equal = EqualsUtil.equalsNullSafe(newName, other.newName);
         if (!equal) {
             return false;
         }

        return true;
    }

    /**
     * Hashes the same four fields that equals compares, keeping both consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(oldName, newName, oldType, newType);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TypeAttributeDiff [oldName=");
        builder.append(oldName);
        builder.append(", newName=");
        builder.append(newName);
        builder.append(", oldType=");
        builder.append(oldType);
        builder.append(", newType=");
        builder.append(newType);
        builder.append("]");
        return builder.toString();
    }
}
