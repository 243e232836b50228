/*
 * Compares a type definition before and after a change and records the outcome as flags plus a
 * list of per-attribute diffs. The before/after constructor runs the analysis immediately: a null
 * before marks a new type, a null after a deleted one, and otherwise names are compared and user
 * attributes are matched by key-or-name in both directions. The before-side pass records
 * deletions, renames and type changes; the after-side pass then records additions. The name-only
 * constructor skips analysis and relies on addAttributeDiff and the explicit target type name
 * instead. getDiffsCreate builds creation diffs for whole new types, and getDump serialises the
 * result through a Record.
 */
package com.ralrebex.datamanagement.diff;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes between old and new TypeDefinition.
 */
public class TypeDefinitionDiff {

    /**
     * Label of this diff; getDiffsCreate builds it from an action name and a generated key.
     */
    private String diffName;
    // TypeDefinition values before change
    private TypeDefinition before;
    // TypeDefinition values after change
    private TypeDefinition after;

    // type name used instead of after, if set
    private String typeNameAfter;

    // if true, stops when type exists
    private boolean abortOnExisting = false;

    // is the type name changed
    private boolean nameChanged = false;

    // is it a new type
    private boolean isNew = false;

    // is it a deleted type
    private boolean isDeleted = false;

    // is it a unique diff
    private boolean isUnique = false;

    // modified attributes
    private List<TypeAttributeDiff> attributeDiffs = new ArrayList<>();

    /**
     * No analysis runs here, so every flag stays false and hasChange becomes true only once an
     * attribute diff is added; getOldName returns null and getNewName returns the given type name.
     */
    public TypeDefinitionDiff(String diffName, String typeNameAfter) {
        super();

        this.diffName = diffName;
        this.typeNameAfter = typeNameAfter;
    }

    /**
     * Analysis happens once, here; changing before or after later would not update the flags or
     * the attribute list.
     */
    public TypeDefinitionDiff(String diffName, TypeDefinition before, TypeDefinition after) {
        super();

        this.diffName = diffName;
        this.before = before;
        this.after = after;

        analyse();
    }

    /**
     * Unlike the analysis passes, this appends without a duplicate check.
     */
    public void addAttributeDiff(TypeAttributeDiff attributeDiff) {
        attributeDiffs.add(attributeDiff);
    }

    private void analyse() {
        // Returning early means a new type gets no attribute diffs, even when after has
        // attributes; this check also wins when both sides are null.
        if (before == null) {
            isNew = true;
            return;
        }

        // A deleted type likewise carries no attribute diffs.
        if (after == null) {
            isDeleted = true;
            return;
        }

        String name1 = before.getName();
        String name2 = after.getName();
        // A renamed type is still compared attribute by attribute below.
        if (!name1.equals(name2)) {
            nameChanged = true;
        }

        // The before pass runs first, so removals, renames and type changes are already in the
        // list when additions are appended.
        for(TypeAttribute attribute : before.getUserAttributes()) {
            analyseAttributeOfBefore(attribute);
        }

        for(TypeAttribute attribute : after.getUserAttributes()) {
            analyseAttributeOfAfter(attribute);
        }

    }

    /**
     * Looks the attribute up in after by key-or-name, so an attribute whose key stays the same
     * keeps its identity across a rename. For example, key k named a before and b after yields one
     * diff (a, b, typeBefore, typeAfter) instead of a delete plus an add.
     */
    private void analyseAttributeOfBefore(TypeAttribute attributeBefore) {

        String keyOrName = attributeBefore.getKeyOrName();
        TypeAttribute attributeAfter = TypeDefinitionInfo.getAttributeWithKeyOrName(after, keyOrName);

        // No match in after means the attribute was removed; the diff carries only the old name.
        if (attributeAfter == null) {
            // attribute not existing anymore
            TypeAttributeDiff diff = new TypeAttributeDiff(attributeBefore.getName(), null, null, null);

            // add only if not already existing
            if (!attributeDiffs.contains(diff)) {
                attributeDiffs.add(diff);
            }
            return;
        }

        String nameBefore = attributeBefore.getName();
        String nameAfter = attributeAfter.getName();

        DateConstants.AttributeDataType typeBefore = attributeBefore.getDataType();
        DateConstants.AttributeDataType typeAfter = attributeAfter.getDataType();

        // A name change takes precedence: a rename that also changes the type becomes a single
        // diff holding both types, and the type check below runs only when the names are equal.
        if (!nameBefore.equals(nameAfter)) {

            TypeAttributeDiff diff = new TypeAttributeDiff(nameBefore, nameAfter, typeBefore, typeAfter);

            if (!attributeDiffs.contains(diff)) {
                attributeDiffs.add(diff);
            }

        } else if (!typeBefore.equals(typeAfter)) {

            // Uses the name-only constructor, so old name is null and only the type change is
            // recorded.
            TypeAttributeDiff diff = new TypeAttributeDiff(nameAfter, typeBefore, typeAfter);

            if (!attributeDiffs.contains(diff)) {
                attributeDiffs.add(diff);
            }
        }

    }

    /**
     * Only additions are recorded here; attributes found on both sides were already handled by the
     * before pass.
     */
    private void analyseAttributeOfAfter(TypeAttribute attributeAfter) {

        String key = attributeAfter.getKeyOrName();
        TypeAttribute attributeBefore = TypeDefinitionInfo.getAttributeWithKeyOrName(before, key);

        if (attributeBefore == null) {
            // attribute was added
            TypeAttributeDiff diff = new TypeAttributeDiff(attributeAfter.getName(), null, attributeAfter.getDataType());

            // add only if not already existing
            if (!attributeDiffs.contains(diff)) {
                attributeDiffs.add(diff);
            }
        }

    }

    public String getOldName() {
        if (before == null) {
            return null;
        }
        return before.getName();
    }

    public String getNewName() {
        // An explicitly given target name overrides the name of after.
        if (this.typeNameAfter != null) {
            return this.typeNameAfter;
        }
        if (after == null) {
            return null;
        }
        return after.getName();
    }

    public String getDiffName() {
        return diffName;
    }

    public boolean isNameChanged() {
        return nameChanged;
    }

    public List<TypeAttributeDiff> getAttributeDiffs() {
        return attributeDiffs;
    }

    public boolean hasChange() {
        // abortOnExisting and isUnique do not count as changes.
        return (nameChanged || !attributeDiffs.isEmpty() || isNew || isDeleted);
    }

    public boolean getAbortOnExisting() {
        return abortOnExisting;
    }

    public void setAbortOnExisting(boolean abortOnExisting) {
        this.abortOnExisting = abortOnExisting;
    }

    /**
     * Each attribute diff becomes an attribute child with four children; types are turned into
     * text by concatenation, so a missing type appears as the string null.
     */
    public String getDump() {

        Record record = new Record("TypeDefinitionDiff");

        record.addAttribute("diffName", getDiffName());

        record.addAttribute("nameChanged", nameChanged + "");

        for (TypeAttributeDiff attribute : attributeDiffs) {

            Record attributeRecord = record.addChild("attribute");
            attributeRecord.addChild("oldName", attribute.getOldName());
            attributeRecord.addChild("newName", attribute.getNewName());
            attributeRecord.addChild("oldType", attribute.getOldType() + "");
            attributeRecord.addChild("newType", attribute.getNewType() + "");
        }

        return RecordUtils.createDump(record);
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isNew() {
        return isNew;
    }

    public TypeDefinition getBefore() {
        return before;
    }

    public TypeDefinition getAfter() {
        return after;
    }

    public void setIsUnique(boolean isUnique) {
        this.isUnique = isUnique;
    }

    public boolean isUnique() {
        return isUnique;
    }

    /**
     * Wraps each new type in a diff with no before side, so every result is marked new and has no
     * attribute diffs. One generated key is shared by all diffs of a call; an empty input list
     * gives an empty result.
     */
    public static List<TypeDefinitionDiff> getDiffsCreate(List<TypeDefinition> newDiffs, String actionName, boolean abortOnExisting, boolean isUnique) {

        List<TypeDefinitionDiff> result = new ArrayList<>();

        String key = TypeDefinitionPersistence.generateDateKey();

        int diffCounter = 1;
        for (TypeDefinition newTypeDef : newDiffs) {

            String diffName = null;
            if (isUnique) {
                // With isUnique every diff gets the bare action name, so several types in one call
                // share the same name.
                diffName = actionName;
            } else {
                // For example, action create with key K gives create K_1, create K_2 and so on in
                // list order.
                diffName = actionName + " "+ key+"_"+diffCounter;
            }

            TypeDefinitionDiff diff = new TypeDefinitionDiff(diffName, null, newTypeDef);
            diff.setAbortOnExisting(abortOnExisting);
            if (isUnique) {
                diff.setIsUnique(true);
            }
            result.add(diff);

            diffCounter++;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TypeDefinitionDiff [diffName=");
        builder.append(diffName);
        builder.append("\n before=");
        builder.append(before);
        builder.append("\n after=");
        builder.append(after);
        builder.append("\n nameChanged=");
        builder.append(nameChanged);
        builder.append("\n isDeleted=");
        builder.append(isDeleted);
        builder.append("\n isNew=");
        builder.append(isNew);
        builder.append("\n attributeDiffs=");
        builder.append(attributeDiffs);
        builder.append("]");
        return builder.toString();
    }

}
