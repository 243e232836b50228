/*
 * Supplies (key, label) choice pairs for dynamic selection fields, chosen by a lookup key. Only
 * keys that start with the system-types prefix produce entries; any other key yields an empty
 * list. The entries come from stored type definitions and their display titles, from the
 * attributes of the type being edited in the page context, or from user-role records.
 */
package com.ralrebex.htmlclient.fields.create;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Central place to provide contents for dynamic fields
 * 
 */
public class FieldValuesUtil {

    /**
     * The key must not be null, since startsWith is called on it at once. Each call returns a new
     * list.
     */
    public static List<Pair<String, String>> getContentValues(String key, PageContext pageContext, L.Ln ln) {

        List<Pair<String, String>> result = new ArrayList<>();

        // The type being edited is read once here; the attribute branches below depend on it.
        if (key.startsWith(SystemConstants.SYSTEM_TYPES_PREFIX)) {
            String typeEdited = pageContext.getTypeName();
            if (key.equals("_usertypes_all")) {
                addUserTypes(result, true);
            }
            else if (key.equals("_usertypes_root")) {
                addUserTypes(result, false);
            }
            else if (key.equals("_types_for_references")) {
                // The list starts with a "_users" entry, followed by one entry per type labelled
                // with the "DataType" prefix and the type's display title.
                List<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance()
                    .getTypeDefinitions(null, false);

                result.add(new Pair<>("_users", L.get(ln, "Users")));

                for (TypeDefinition definition : typeDefinitions) {
                    DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(
                        definition.getName(), true);
                    String displayText = L.getColSp(ln, "DataType") + displayConfig.getTitle();
                    result.add(new Pair<>(definition.getName(), displayText));
                }
            }
            else if (key.equals("_user_roles_all")) {
                List<Record> roles = new ArrayList<>();
                // A read failure is logged and leaves the list empty, so the caller gets no role
                // entries rather than an exception.
                try {
                    roles = DataHandle.readRecords(DataContext.createAppUsersConfig(),
                        "_user-role", null);
                }
                catch (Exception e) {
                    Log.error("Error reading user roles", e);
                }

                for (Record role : roles) {
                    result.add(new Pair<>(role.getStringValue("role-name"), role
                        .getStringValue("role-display-name")));
                }
            }
            else if (key.equals("_type_attributes_dynamic_support") && typeEdited != null) {
                TypeDefinition definition = MiscDataAccess.getInstance()
                    .getTypeDefinition(typeEdited);

                for (TypeAttribute attribute : definition.getAttributes()) {
                    if (attribute.isSelectionList()) {
                        result.add(new Pair<>(attribute.getName(), attribute.getDisplayName()));
                    }
                }
            }
            // This check stands outside the else-if chain, but since its keys differ from those
            // above, at most one branch adds entries for a given key.
            if (key.equals("_type_attributes_with_empty") || key.equals("_type_attributes")) {
                if (key.equals("_type_attributes_with_empty")) {
                    // Adds a one-argument pair first, so the "_with_empty" variant has this entry
                    // before the attributes.
                    result.add(new Pair<>(""));
                }
                addTypeAttributes(typeEdited, result);
            }
        }

        return result;
    }

    private static void addUserTypes(List<Pair<String, String>> result, boolean includeSubtypes) {
        List<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance().getTypeDefinitions(null, false);

        for (TypeDefinition definition : typeDefinitions) {
            // With includeSubtypes false, every type that is not a root type is skipped.
            boolean isSubtype = !definition.isRootType();
            if (isSubtype && !includeSubtypes) {
                continue;
            }

            DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(
                definition.getName(), true);

            result.add(new Pair<>(definition.getName(), displayConfig.getTitle()));
        }
    }

    private static void addTypeAttributes(String typeEdited, List<Pair<String, String>> result) {
        // Adds nothing when no type is being edited. Otherwise it adds the type's attributes in
        // sorted order, skipping those that are read-only for the user.
        if (typeEdited != null) {
            TypeDefinition definition = MiscDataAccess.getInstance().getTypeDefinition(typeEdited);

            for (TypeAttribute attribute : TypeDefinitionInfo.getAttributesSorted(definition)) {
                if (attribute.isReadonlyForUser()) {
                    continue;
                }
                result.add(new Pair<>(attribute.getName(), attribute.getDisplayName()));
            }
        }
    }

}
