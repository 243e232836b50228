package com.ralrebex.data.config.types;

import com.ralrebex.common.misc.OrderedListMap;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool for additions, manipulation for TypeRegister
 */
public class TypeRegisterTool {

    /**
     * Add type definitions also for subtypes
     * 
     * @param typesAll
     *            All types
     * @param rootTypes
     *            Root-types
     */
    public static void addSubtypes(TypeRegister typesAll, TypeRegister rootTypes) {
        // Root names come from getTypeNames, so system root types in rootTypes are ignored.
        // Subtype definitions are looked up in typesAll.
        List<String> typeNames = rootTypes.getTypeNames();
        List<TypeDefinition> subtypes = getSubtypesForRootTypes(typesAll, typeNames);
        rootTypes.addTypes(subtypes);
    }

    /**
     * @param typeRegister
     * @param rootTypes
     * @return List of type definitions for subtypes of each of given root-types
     */
    public static List<TypeDefinition> getSubtypesForRootTypes(TypeRegister typeRegister, List<String> rootTypes) {
        // Only subtypes that have a definition in typeRegister are returned. The result follows
        // the register's order.
        List<String> subtypes = getSubtypeNamesForRootTypes(typeRegister, rootTypes);
        List<TypeDefinition> found = new ArrayList<>();
        for (TypeDefinition definition : typeRegister.getTypeDefinitions()) {
            if (subtypes.contains(definition.getName())) {
                found.add(definition);
            }
        }

        return found;
    }

    /**
     * @param typeRegister
     * @param rootTypes
     * @return List of names for type definitions for subtypes of each of given root-types
     */
    public static List<String> getSubtypeNamesForRootTypes(TypeRegister typeRegister, List<String> rootTypes) {
        // The result can contain duplicates when two root types list the same subtype.
        List<String> found = new ArrayList<>();

        for (TypeDefinition definition : typeRegister.getTypeDefinitions()) {
            String typeName = definition.getName();
            // Names in rootTypes that are not root types contribute nothing.
            if (definition.isRootType() && rootTypes.contains(typeName)) {
                found.addAll(definition.getSubtypes());
            }
        }

        return found;
    }

    /**
     * @param typeRegister
     * @param subtype
     * @return List of names for type definitions of root types that contain the given subtype
     */
    public static List<String> getTypesHavingSubtypes(TypeRegister typeRegister, String subtype) {
        List<String> found = new ArrayList<>();

        for (TypeDefinition definition : typeRegister.getTypeDefinitions()) {
            String typeName = definition.getName();
            // Only root types are considered, even if a subtype itself lists subtypes.
            if (definition.isRootType() && definition.getSubtypes().contains(subtype)) {
                found.add(typeName);
            }
        }

        return found;
    }

    /**
     * @param typeDefinitions
     * @return List of type names of given typeDefinitions
     */
    public static List<String> getTypeNames(List<TypeDefinition> typeDefinitions) {
        List<String> list = new ArrayList<String>();

        for (TypeDefinition type : typeDefinitions) {
            list.add(type.getName());
        }

        return list;
    }

    /**
     * @param typeRegister
     * @return New TypeRegistry with only main-types (root-types) of given typeRegistry
     */
    public static TypeRegister getRootTypes(TypeRegister typeRegister) {
        // The root definitions are shared with the source register, not copied.
        TypeRegister target = new TypeRegister("root-types");

        for (TypeDefinition type : typeRegister.getTypeDefinitions()) {
            if (type.isRootType()) {
                target.addType(type);
            }
        }

        return target;
    }

    /**
     * @param typeRegister
     * @return Root-types, grouped by module
     */
    public static OrderedListMap<TypeDefinition> getTypesInModulesRootOnly(TypeRegister typeRegister) {
        return getTypesInModules(typeRegister.getTypeDefinitionsRootOnly());
    }

    /**
     * @param typeDefinitions Type definitions
     * @return Types grouped by module
     */
    public static OrderedListMap<TypeDefinition> getTypesInModules(List<TypeDefinition> typeDefinitions) {
        // Types are grouped by getModule. Order within a module follows the input list.
        OrderedListMap<TypeDefinition> typesInModules = new OrderedListMap<>();

        for (TypeDefinition typeDefinition : typeDefinitions) {
            String module = typeDefinition.getModule();
            typesInModules.add(module, typeDefinition);
        }

        return typesInModules;
    }
}
