/*
 * Holds one attribute's field definitions before and after as found by the type diff: a null
 * before with a non-null after marks an added attribute, and two non-null definitions mark a
 * changed one. Equality compares the name and both definitions null-safely, so the diff can skip
 * entries it already holds.
 */
package com.ralrebex.config.type.merge;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.types.fields.FieldDefinition;

/**
 * Contains difference of a single attribute between Type Definitions
 * 
 */
public class TypeAttributeDiffForTable {

	private String attrName;

	private FieldDefinition fieldDefBefore;
	private FieldDefinition fieldDefAfter;

	public TypeAttributeDiffForTable(String attrName, FieldDefinition fieldDefBefore,
			FieldDefinition fieldDefAfter) {
		this.attrName = attrName;
		this.fieldDefBefore = fieldDefBefore;
		this.fieldDefAfter = fieldDefAfter;
	}

	public String getAttrName() {
		return attrName;
	}

	public boolean isChanged() {
		// The diff creates entries with both definitions only when the attribute's field type
		// differs between the two types.
		return fieldDefBefore != null && fieldDefAfter != null;
	}

	public boolean isNew() {
		return fieldDefBefore == null && fieldDefAfter != null;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal;

		TypeAttributeDiffForTable other = (TypeAttributeDiffForTable) obj;

		equal = EqualsUtil.equalsNullSafe(attrName, other.attrName)
				&& EqualsUtil.equalsNullSafe(fieldDefBefore, other.fieldDefBefore)
				&& EqualsUtil.equalsNullSafe(fieldDefAfter, other.fieldDefAfter);
		if (!equal) {
			return false;
		}

		return true;
	}

}
