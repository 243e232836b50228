package com.ralrebex.config.type.merge;

import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.List;

/**
 * Merges the attribute changes of a target type into a copy of an old type.
 */
public class TypeDefinitionMergeCopy {

	private TypeDefinition oldTypeDefinition;
	private TypeDefinition targetTypeDefinition;

	public TypeDefinitionMergeCopy(TypeDefinition oldTypeDefinition, TypeDefinition targetTypeDefinition) {
		this.oldTypeDefinition = oldTypeDefinition;
		this.targetTypeDefinition = targetTypeDefinition;
	}

	/**
	 * The result starts from a deep copy, so the old definition is never modified. Attributes
	 * removed in the target stay in the result.
	 */
	public TypeDefinition applyAttributeChanges() {
		if (oldTypeDefinition == null) {
			// if no old type given, simply return target
			return targetTypeDefinition;
		}

		TypeDefinitionDiffForTable diff = new TypeDefinitionDiffForTable(oldTypeDefinition,
				targetTypeDefinition);

		TypeDefinition typeDefinitionMerged = oldTypeDefinition.copyDeep();

		// The name always comes from the target, so a rename is carried over.
		typeDefinitionMerged.setName(targetTypeDefinition.getName());

		List<TypeAttributeDiffForTable> attributeDiffs = diff.getAttributeDiffs();
		for (TypeAttributeDiffForTable attributeDiff : attributeDiffs) {
			String name = attributeDiff.getAttrName();

			if (attributeDiff.isChanged()) {
				// The diff names the old attribute, which is matched in the target by key or name.
				String keyOrName = oldTypeDefinition.getAttributeUser(name).getKeyOrName();
				TypeAttribute newAttribute = TypeDefinitionInfo.getAttributeWithKeyOrName(targetTypeDefinition, keyOrName);
				// Changed attributes are copied before being replaced. New attributes below are
				// added as the target's own instance.
				typeDefinitionMerged.replaceAttribute(newAttribute.copyDeep());
			} else if (attributeDiff.isNew()) {
				TypeAttribute newAttribute = targetTypeDefinition.getAttributeUser(name);
				typeDefinitionMerged.addUserAttribute(newAttribute);
			}
		}

		return typeDefinitionMerged;
	}
}
