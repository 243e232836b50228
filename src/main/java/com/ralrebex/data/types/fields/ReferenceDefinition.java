package com.ralrebex.data.types.fields;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailReferenceDefinition;

import java.util.HashSet;
import java.util.Set;

/**
 * Definition for a field that holds a reference to another record.<br>
 * The reference types and the selection mode are taken from the field configuration.
 *
 */
public class ReferenceDefinition extends FieldDefinition {

	private Set<String> referenceTypes;

	private String selectionMode;

	/**
	 * fieldConfig must not be null, and neither may the reference type set it returns, since the
	 * other methods use it without checks.
	 */
	public ReferenceDefinition(String name, FieldDetailReferenceDefinition fieldConfig) {
		super(name);

		this.referenceTypes = fieldConfig.getReferenceTypes();
		this.selectionMode = fieldConfig.getSelectionMode();
	}

	/**
	 * "_users" sits in referenceTypes alongside ordinary type names.
	 */
	public boolean isReferenceTypeUser() {
		return referenceTypes.contains("_users");
	}

	/**
	 * @return Set of type names that can be selected.
	 */
	public Set<String> getTypeNamesSelectable() {
		// Works on a copy, so removing "_users" leaves referenceTypes unchanged.
		Set<String> result = new HashSet<>();
		result.addAll(referenceTypes);

		// remove User type, as this is also included in the referenceTypes set
		// (but it is handled by "isReferenceTypeUser" above)
		result.remove("_users");
		return result;
	}

	/**
	 * Unlike getTypeNamesSelectable, this includes "_users" when present.
	 */
	public String getTypeNamesString() {
		return StringUtils.joinWithComma(referenceTypes);
	}

	public String getSelectionMode() {
		return selectionMode;
	}

	@Override
	public String getType() {
		return "ReferenceField";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Reference;
	}

}
