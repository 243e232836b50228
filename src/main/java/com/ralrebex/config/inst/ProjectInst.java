/*
 * Pairs one project configuration with a single ContentInst and answers type and display lookups
 * for the project. Many methods loop over getUserModules, but that list always holds just the one
 * content, so each loop checks only it. Module names come from grouping the content's type
 * register by module with TypeRegisterTool, while the project keeps a separate TypeRegister that
 * getTypeRegister returns. Content is null after either constructor, so setConfiguration or
 * setContent has to run before the content-based methods.
 */
package com.ralrebex.config.inst;

import com.ralrebex.common.misc.OrderedListMap;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectInst {

    private ProjectConfig configuration;


    /**
     * Set only by setConfiguration or setContent.
     */
    private ContentInst content = null;

    /** Current type register */
    private TypeRegister typeRegister = new TypeRegister("Project");

    /**
     * Only stored and returned by this class; defaults to true.
     */
    private boolean performClosing = true;

    public ProjectInst() {
    }

    /**
     * configuration must not be null, since its name relabels the register; a project named "Demo"
     * gives the register name "Project: Demo".
     */
    public ProjectInst(ProjectConfig configuration) {
        this.configuration = configuration;
        this.typeRegister.setName("Project: " + configuration.getName());
    }

    /**
     * Replaces content with a fresh ContentInst that keeps the USER default config (null is
     * passed) and reads and writes through a ContentReadWrite built on storageCenter; the given
     * register replaces the project's own and the previous content is dropped.
     */
    public void setConfiguration(StorageCenter storageCenter, ProjectConfig configuration, TypeRegister typeRegister)
            throws Exception {
        ContentInst content = new ContentInst(null, new ContentReadWrite(storageCenter));
        this.content = content;
        this.configuration = configuration;
        this.typeRegister = typeRegister;
    }

    public void setContent(ContentInst content) {
        this.content = content;
    }

    public void setPerformClosing(boolean performClosing) {
        this.performClosing = performClosing;
    }

    @Deprecated
    public List<ContentInst> getUserModules() {
        // A new one-element list on each call; if content is still null, that element is null.
        List<ContentInst> result = new ArrayList<ContentInst>();
        result.add(content);
        return result;
    }

    /**
     * @return all names of root level modules
     */
    public Set<String> getUserModuleNames() {
        // Groups the root-level type definitions of the content's register by module, so the key
        // set is the module names.
        OrderedListMap<TypeDefinition> typesInModulesRootOnly = TypeRegisterTool.getTypesInModulesRootOnly(
                content.getTypeRegister());
        return typesInModulesRootOnly.getKeys();
    }

    /**
     * @deprecated Use other method (does not check for name)
     */
    @Deprecated
    public ContentInst getModule(String name) {
        return content;
    }

    /**
     * @deprecated Use other methods.
     */
    @Deprecated
    public ContentInst getFirstModule() {
        // Returns on the first loop pass; the trailing null is reached only for an empty list,
        // which getUserModules never produces.
        for (ContentInst module : getUserModules()) {
            return module;
        }
        return null;
    }

    @Deprecated
    public ContentInst getModuleOfType(String typeName) {
        for (ContentInst module : getUserModules()) {
            boolean hasType = module.hasType(typeName);
            if (hasType) {
                return module;
            }
        }
        return null;
    }

    /**
     * Checks the content's register only, not the project-level register held in typeRegister.
     */
    public boolean hasTypeInProject(String typeName) {
        for (ContentInst module : getUserModules()) {
            boolean hasType = module.hasType(typeName);
            if (hasType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Find the name of the module where the type belongs
     */
    public String getModuleNameOfType(String typeName) {
        // Walks the modules in the map's order and returns the key of the first whose root type
        // list yields a definition for typeName; e.g. if module "Sales" holds root type "Order",
        // asking for "Order" gives "Sales", and no match gives null.
        OrderedListMap<TypeDefinition> typesInModulesRootOnly = TypeRegisterTool.getTypesInModulesRootOnly(
                content.getTypeRegister());

        Set<Map.Entry<String, List<TypeDefinition>>> entrySet = typesInModulesRootOnly.getEntrySet();
        for (Map.Entry<String, List<TypeDefinition>> entry : entrySet) {
            TypeDefinition found = TypeDefinitionInfo.getTypeDefinition(entry.getValue(), typeName);
            if (found != null) {
                return entry.getKey();
            }
        }

        return null;
    }

    public List<String> getTypenames() {
        return content.getTypeRegister().getTypeNames();
    }

    public ContentInst getContent() {
        return content;
    }

    public String getName() {
        return configuration.getName();
    }

    public ProjectConfig getConfiguration() {
        return this.configuration;
    }

    public TypeRegister getTypeRegister() {
        return typeRegister;
    }

    public DisplayConfigRegister getDisplayRegisterOfType(String typeName) {
        for (ContentInst module : getUserModules()) {
            boolean hasType = module.hasType(typeName);
            if (hasType) {
                return module.getDisplayConfigRegister();
            }
        }
        return null;
    }

    /**
     * Two steps: find the display register of the content that has the type, then ask that
     * register for the type's display config.
     */
    public DisplayConfig getDisplayConfigOfType(String typeName) {
        DisplayConfigRegister register = getDisplayRegisterOfType(typeName);
        return register.getDisplayConfigForType(typeName);
    }

    public boolean isDefaultProject() {
        // Decided by name alone: only a project named exactly "Default", case included, counts.
        return "Default".equals(getName());
    }

    public boolean getPerformClosing() {
        return performClosing;
    }

    public boolean isProjectConfigurationEditable() {
        return true;
    }

    public boolean isSqliteDataSource() {
        // Maps the configured database provider to an SqlProvider enum constant and compares it
        // with SQLite.
        DataSourceBasicConstants.SqlProvider sqlProvider = DataSourceConfigConstants.getSqlProviderFromProvider(
                configuration.getProjectDataSourceConfig().getConfigValues().getDatabaseProvider());
        return sqlProvider == DataSourceBasicConstants.SqlProvider.SQLite;
    }

    public boolean hasUserConfiguration() {
        // getUserModules yields exactly one entry, so both size checks fall through and the answer
        // is that content's display register result.
        List<ContentInst> userModules = getUserModules();
        if (userModules.size() > 1) {
            return true;
        }

        if (userModules.isEmpty()) {
            return false;
        }

        ContentInst module = userModules.get(0);
        return module.getDisplayConfigRegister().hasUserConfiguration();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the project's own register, not the content's.
        builder.append("ProjectInst [configuration=");
        builder.append(configuration);
        builder.append(",\n typeRegister=");
        builder.append(typeRegister);
        builder.append("]");
        return builder.toString();
    }

}
