/*
 * Compares two type definitions once, at construction, and keeps the result as flags and a list of
 * attribute diffs. analyse first walks the old type's user attributes to find those whose field
 * type changed, then the new type's to find those with no counterpart, matching by key or name in
 * both passes. Attributes that exist only in the old type are not listed. Callers read the flags
 * and the list afterwards, and hasChange combines all of them.
 */
package com.ralrebex.config.type.merge;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains difference in header data of Type Definitions
 * 
 */
public class TypeDefinitionDiffForTable {

	private TypeDefinition before;
	private TypeDefinition after;

	private boolean nameChanged = false;

	private boolean isDeleted = false;
	private boolean isNew = false;

	private List<TypeAttributeDiffForTable> attributeDiffs = new ArrayList<>();

	public TypeDefinitionDiffForTable(TypeDefinition before, TypeDefinition after) {
		this.before = before;
		this.after = after;

		analyse();
	}

	private void analyse() {
		// A missing old type means the whole type is new, and attribute analysis is skipped, so
		// the list stays empty; a missing new type likewise only sets isDeleted.
		if (before == null) {
			isNew = true;
			return;
		}
		if (after == null) {
			isDeleted = true;
			return;
		}

		String name1 = before.getName();
		String name2 = after.getName();

		// The old type's name must not be null, since equals is called on it directly.
		if (!name1.equals(name2)) {
			nameChanged = true;
		}

		List<TypeAttribute> attributes = before.getUserAttributes();
		for (TypeAttribute attribute : attributes) {
			analyseAttributeOfBefore(attribute);
		}

		attributes = after.getUserAttributes();
		for (TypeAttribute attribute : attributes) {
			analyseAttributeOfAfter(attribute);
		}
	}

	private void analyseAttributeOfBefore(TypeAttribute attributeBefore) {
		String keyOrName = attributeBefore.getKeyOrName();
		// Attributes are matched by key or name rather than by position, so a renamed attribute
		// with the same key still pairs with its old self.
		TypeAttribute attributeAfter = TypeDefinitionInfo.getAttributeWithKeyOrName(after, keyOrName);

		if (attributeAfter == null) {
			// removed attributes are not recorded
			return;
		}

		FieldDefinition fieldDefBefore = attributeBefore.getFieldDefinition();
		FieldDefinition fieldDefAfter = attributeAfter.getFieldDefinition();

		// Only a change of the field's type enum counts; other differences between the two field
		// definitions are not recorded.
		if (fieldDefBefore.getTypeEnum() != fieldDefAfter.getTypeEnum()) {
			TypeAttributeDiffForTable diff = new TypeAttributeDiffForTable(attributeBefore.getName(),
					fieldDefBefore, fieldDefAfter);
			// contains relies on TypeAttributeDiffForTable.equals, so an identical name, before
			// and after triple is added once, for example when two attributes resolve to the same
			// counterpart.
			if (!attributeDiffs.contains(diff)) {
				attributeDiffs.add(diff);
			}
		}
	}

	private void analyseAttributeOfAfter(TypeAttribute attributeAfter) {
		String key = attributeAfter.getKeyOrName();
		TypeAttribute attributeBefore = TypeDefinitionInfo.getAttributeWithKeyOrName(before, key);

		// No match in the old type makes this an added attribute, recorded with a null before
		// definition, which is what makes isNew true on the entry.
		if (attributeBefore == null) {
			TypeAttributeDiffForTable diff = new TypeAttributeDiffForTable(attributeAfter.getName(), null,
					attributeAfter.getFieldDefinition());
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
		if (after == null) {
			return null;
		}

		return after.getName();
	}

	public boolean isNameChanged() {
		return nameChanged;
	}

	public List<TypeAttributeDiffForTable> getAttributeDiffs() {
		// Returns the internal list itself, so changes made by the caller alter this diff.
		return attributeDiffs;
	}

	public boolean hasChange() {
		// True for any of the four outcomes; a new or deleted type counts as a change even though
		// its attribute list is empty.
		return nameChanged || !attributeDiffs.isEmpty() || isNew || isDeleted;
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

	public String getDump() {
		Record record = new Record("TypeDefinitionDiffForTable");

		// The dump holds only the name flag and the changed attribute names, not the new or
		// deleted flags or the field definitions.
		record.addAttribute("nameChanged", "" + nameChanged);
		for (TypeAttributeDiffForTable attribute : attributeDiffs) {
			Record attributeRecord = record.addChild("attribute");
			attributeRecord.addChild("AttrName", attribute.getAttrName());
		}

		return RecordUtils.createDump(record);
	}
}
