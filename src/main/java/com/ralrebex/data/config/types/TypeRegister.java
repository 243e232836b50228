package com.ralrebex.data.config.types;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Types register
 */
public class TypeRegister {

    /** Type definitions by type name */
    private final Map<String, TypeDefinition> typeDefinitions;

    /** Name of the register */
    private String name;

    /**
     * Constructor
     */
    public TypeRegister() {
        // HashMap iteration order is unspecified. Every method that returns the "first" match, or
        // a list, follows that order rather than insertion order.
        this.typeDefinitions = new HashMap<String, TypeDefinition>();
        this.name = null;
    }

    /**
     * Constructor
     * 
     * @param name
     *        Name of the register
     */
    public TypeRegister(String name) {
        this.typeDefinitions = new HashMap<String, TypeDefinition>();
        this.name = name;
    }

    public void initTypes(File file) {
        // All types from the file are registered as system types.
        Record tablesConfig = Record.readFromXML(file);
        for (Record typeConfig : tablesConfig.getSubRecords("type")) {
            addType(typeConfig, true, true);
        }
    }

    /**
     * Add a type definition
     * 
     * @param typeConfig
     *        Configuration for the type
     * @param isSystemType
     *        Whether it is a system type
     * @param logActivated
     *        Whether adding a user type is logged
     * @return Created type definition, null if the type has no name
     */
    public TypeDefinition addType(Record typeConfig, boolean isSystemType, boolean logActivated) {
        // The definition is built before the name check, so a nameless config is rejected only
        // after construction. Null is then returned and nothing is stored.
        TypeDefinition definition = new TypeDefinition(typeConfig, isSystemType);

        String typeName = definition.getName();
        if (typeName == null) {
            Log.warning("Type without type name", typeConfig);
            return null;
        }

        // A duplicate name only logs a warning; the put below replaces the earlier definition.
        if (hasTypeDefinition(typeName)) {
            Log.warning("Type definition exists", typeName);
        }

        // Only user types are logged, and only when logActivated is set.
        if (!isSystemType && logActivated) {
            Log.run("Data table", definition.getName());
        }

        this.typeDefinitions.put(definition.getName(), definition);

        return definition;
    }

    /**
     * Add a type definition
     * 
     * @param newTypeDefinition
     *        Type definition to add
     */
    public void addType(TypeDefinition newTypeDefinition) {
        // A duplicate replaces the existing definition after the warning.
        if (hasTypeDefinition(newTypeDefinition.getName())) {
            Log.warning("Type definition exists", newTypeDefinition.getName());
        }

        this.typeDefinitions.put(newTypeDefinition.getName(), newTypeDefinition);
    }

    /**
     * @param name
     *        Type name
     * @return The type definition with the given name, null if none
     */
    public TypeDefinition getTypeDefinition(String name) {
        // Matches on each definition's own name rather than the map key, using a linear scan. A
        // null name returns null.
        for (TypeDefinition definition : this.typeDefinitions.values()) {
            if (definition.getName().equals(name)) {
                return definition;
            }
        }

        return null;
    }

    /**
     * @return The first defined type definition, if any
     */
    public TypeDefinition getTypeDefinitionFirst() {
        if (this.typeDefinitions.isEmpty()) {
            return null;
        }

        // Which definition is returned depends on HashMap order, not on the order types were
        // added.
        return this.typeDefinitions.entrySet().iterator().next().getValue();
    }

    /**
     * @param name
     *        Type name
     * @return True if a type definition by given name exists
     */
    public boolean hasTypeDefinition(String name) {
        // A null name is treated as absent without scanning.
        if (name == null) {
            return false;
        }

        return getTypeDefinition(name) != null;
    }

    /**
     * @param types
     *        Type names
     * @return Type definitions of types of given names
     */
    public List<TypeDefinition> getTypeDefinitions(List<String> types) {
        List<TypeDefinition> definitions = new ArrayList<TypeDefinition>();

        // The result follows map order, not the order of the given names. Names without a
        // definition are skipped.
        for (TypeDefinition definition : this.typeDefinitions.values()) {
            if (types.contains(definition.getName())) {
                definitions.add(definition);
            }
        }

        return definitions;
    }

    /**
     * @param types
     *        Type names
     * @return Type definitions of types of given names
     */
    public List<TypeDefinition> getTypeDefinitions(Set<String> types) {
        List<TypeDefinition> definitions = new ArrayList<TypeDefinition>();

        for (TypeDefinition definition : this.typeDefinitions.values()) {
            if (types.contains(definition.getName())) {
                definitions.add(definition);
            }
        }

        return definitions;
    }

    /**
     * @return All type definitions
     */
    public List<TypeDefinition> getTypeDefinitions() {
        return new ArrayList<TypeDefinition>(this.typeDefinitions.values());
    }

    public List<TypeDefinition> getTypeDefinitionsRootOfModul(String module) {
        List<TypeDefinition> result = new ArrayList<>();

        TypeDefinition current;
        for (Iterator<TypeDefinition> iterator = typeDefinitions.values().iterator(); iterator.hasNext();) {
            current = iterator.next();

            if (current.isSystemType()) {
                continue;
            }

            if (!current.isRootType()) {
                continue;
            }

            String moduleOfType = current.getModule();
            if (EqualsUtil.isEqual(moduleOfType, module)) {
                result.add(current);
            }
        }

        return result;
    }

    /**
     * Module names of user types only, each listed once; system types are skipped.
     */
    public List<String> getModulNames() {
        List<String> result = new ArrayList<>();

        TypeDefinition current;
        for (Iterator<TypeDefinition> iterator = typeDefinitions.values().iterator(); iterator.hasNext();) {
            current = iterator.next();

            if (current.isSystemType()) {
                continue;
            }

            String moduleOfType = current.getModule();
            // The contains check keeps names distinct. This costs a list scan per type.
            if (result.contains(moduleOfType)) {
                continue;
            }

            result.add(moduleOfType);
        }

        return result;
    }

    /**
     * @return Type definition that contains as subtype the given name
     */
    public TypeDefinition getParentTypeFirst(String subtypeName) {
        // When several types list this subtype, only one is returned, depending on map order.
        for (TypeDefinition typeDefinition : this.typeDefinitions.values()) {
            if (typeDefinition.getSubtypes().contains(subtypeName)) {
                return typeDefinition;
            }
        }

        return null;
    }

    /**
     * @return Type definitions, only main types (no subtypes)
     */
    public List<TypeDefinition> getTypeDefinitionsRootOnly() {
        List<TypeDefinition> found = new ArrayList<TypeDefinition>();
        TypeDefinition typeDefinition;

        for (Iterator<TypeDefinition> iterator = this.typeDefinitions.values().iterator(); iterator.hasNext();) {
            typeDefinition = iterator.next();
            if (!typeDefinition.isRootType()) {
                continue;
            }
            found.add(typeDefinition);
        }

        return found;
    }

    /**
     * @return Type definitions, only user types
     */
    public List<TypeDefinition> getTypeDefinitionsUserOnly() {
        List<TypeDefinition> found = new ArrayList<TypeDefinition>();
        TypeDefinition definition;

        for (Iterator<TypeDefinition> iterator = this.typeDefinitions.values().iterator(); iterator.hasNext();) {
            definition = iterator.next();

            if (definition.isSystemType()) {
                continue;
            }

            found.add(definition);
        }

        return found;
    }

    /**
     * @return Type definitions, only main types (no subtypes) and user types (no system types)
     */
    public List<TypeDefinition> getTypeDefinitionsUserAndRootOnly() {
        List<TypeDefinition> found = new ArrayList<TypeDefinition>();
        TypeDefinition definition;

        for (Iterator<TypeDefinition> iterator = this.typeDefinitions.values().iterator(); iterator.hasNext();) {
            definition = iterator.next();

            if (definition.isSystemType()) {
                continue;
            }

            if (!definition.isRootType()) {
                continue;
            }

            found.add(definition);
        }

        return found;
    }

    /**
     * @return System type definitions
     */
    public List<TypeDefinition> getSystemTypesOnly() {
        List<TypeDefinition> found = new ArrayList<TypeDefinition>();
        TypeDefinition definition;

        for (Iterator<TypeDefinition> iterator = this.typeDefinitions.values().iterator(); iterator.hasNext();) {
            definition = iterator.next();

            if (!definition.isSystemType()) {
                continue;
            }

            found.add(definition);
        }

        return found;
    }

    /**
     * Clear all type definitions
     */
    public void removeAllTypes() {
        this.typeDefinitions.clear();
    }

    /**
     * Clear all non system types
     */
    public void removeAllNonSystemTypes() {
        // Removal goes through the iterator so the map can be changed while it is iterated.
        Iterator<TypeDefinition> it = this.typeDefinitions.values().iterator();
        while (it.hasNext()) {
            TypeDefinition definition = it.next();
            if (definition.isSystemType()) {
                continue;
            }

            it.remove();
        }
    }

    /**
     * @return Type names (without system types)
     */
    public List<String> getTypeNames() {
        // System types are excluded, so callers that use this to pick root types never see system
        // types.
        List<String> names = new ArrayList<String>();

        TypeDefinition definition;
        for (Iterator<TypeDefinition> iterator = typeDefinitions.values().iterator(); iterator.hasNext();) {
            definition = iterator.next();

            if (definition.isSystemType()) {
                continue;
            }

            names.add(definition.getName());
        }

        return names;
    }

    /**
     * Add type definitions to this register
     * 
     * @param other
     *        Register with type definitions to add to this register
     */
    public void addTypes(TypeRegister other) {
        // Same-named entries are replaced without a warning. Definitions are shared, not copied.
        this.typeDefinitions.putAll(other.typeDefinitions);
    }

    /**
     * Add type definitions to this register
     * 
     * @param typeDefinitions
     *        Type definitions to add to this register
     * @return This register
     */
    public TypeRegister addTypes(List<TypeDefinition> typeDefinitions) {
        for (TypeDefinition definition : typeDefinitions) {
            // Same-named definitions are replaced silently, unlike addType, which warns.
            this.typeDefinitions.put(definition.getName(), definition);
        }

        return this;
    }

    /**
     * @return A new register with only the persisted type definitions of this register.
     *         The type definitions are the same instances, not copied
     */
    public TypeRegister getPersistedTypesCopy() {
        TypeRegister register = new TypeRegister("persisted-types");
        for (TypeDefinition definition : this.typeDefinitions.values()) {
            if (!definition.isPersisted()) {
                continue;
            }
            // The same instances are added, so changes to them show in both registers.
            register.addType(definition);
        }

        return register;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        Map.Entry<String, TypeDefinition> typeDefinitionEntry;
        TypeDefinition typeDefinition;

        // User types are printed first, then a separator, then system types.
        for (Iterator<Map.Entry<String, TypeDefinition>> iterator = this.typeDefinitions.entrySet().iterator(); iterator
                .hasNext();) {

            typeDefinitionEntry = iterator.next();
            typeDefinition = typeDefinitionEntry.getValue();

            if (typeDefinition.isSystemType()) {
                continue;
            }

            sb.append("  Type: " + typeDefinitionEntry.getKey() + "=" + typeDefinition + "\n");
        }

        sb.append("  -----------------------\n");

        for (Iterator<Map.Entry<String, TypeDefinition>> iterator = this.typeDefinitions.entrySet().iterator(); iterator
                .hasNext();) {

            typeDefinitionEntry = iterator.next();
            typeDefinition = typeDefinitionEntry.getValue();

            if (!typeDefinition.isSystemType()) {
                continue;
            }

            sb.append("  SystemType: " + typeDefinitionEntry.getKey() + "=" + typeDefinition + "\n");
        }

        String nameStr = "";
        if (this.name != null) {
            nameStr = " \"" + this.name + "\"";
        }

        // For example, a register named "x" holding 3 types starts with: TypeRegister "x" 3x.
        return "TypeRegister" + nameStr + " " + this.typeDefinitions.size() + "x\n" + sb.toString();
    }

    public static TypeRegister get(String name, List<TypeDefinition> definitions) {
        TypeRegister register = new TypeRegister(name);
        register.addTypes(definitions);
        return register;
    }

}
