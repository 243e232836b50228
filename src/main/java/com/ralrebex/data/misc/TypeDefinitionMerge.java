package com.ralrebex.data.misc;

import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Merging an existing type with a new one (replace).
 */
public class TypeDefinitionMerge {

    public TypeDefinitionMerge() {
    }

    /**
     * From an existing type and a new variant, merge both (replacing all existing attributes).
     * 
     * @param oldDef
     * @param newDef
     * @return combined type
     */
    public TypeDefinition replaceWithNew(TypeDefinition oldDef, TypeDefinition newDef) {

        // The deep copy leaves oldDef unchanged; anything not set below is taken from the old
        // definition.
        TypeDefinition merged = oldDef.copyDeep();

        merged.setName(newDef.getName());
        merged.setModule(newDef.getModule());

        merged.addAttributesReplace(newDef.getAttributes());

        return merged;
    }

    /**
     * Get attribute names added in newDef
     * 
     * @param oldDef
     * @param newDef
     * @return
     */
    public List<String> getNewAttributes(TypeDefinition oldDef, TypeDefinition newDef) {

        List<String> newAttributes = new ArrayList<>();

        // Only user attribute names are compared; the result keeps newDef's order, and removed
        // attributes are not reported.
        List<String> oldAttributeNames = oldDef.getAttributeNamesUser();

        for (String name : newDef.getAttributeNamesUser()) {
            if (!oldAttributeNames.contains(name)) {
                newAttributes.add(name);
            }
        }

        return newAttributes;
    }

}
