/*
 * Handles a request to edit or create a subtype of the current type. If a type definition with the
 * requested subtype name already exists, it retitles that subtype's display configuration and the
 * matching table section in the parent's details view, then saves both display configurations.
 * Otherwise it creates the type definition, adds it as a "subtype" child of the parent's type
 * configuration, writes a minimal display configuration, appends a table section to the parent and
 * records the name in the session. All changes run inside a DataHandle opened for project
 * configuration changes. Every path returns a command that leads back to the edit-details view of
 * the parent type.
 */
package com.ralrebex.htmlclient.operations.editdetails;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.FrontendConfiguration;

import java.util.ArrayList;
import java.util.List;

public class EditDetailsSubtype {

    /**
     * The parent type comes from currentType, not from the command; only subtype_name and
     * subtype_title are read from the command.
     */
    public static Command handleEditSubtype(Command command, String currentType, SessionData sessionData) {

        String typeName = currentType;
        String subtypeName = command.getValue("subtype_name");
        String subtypeTitle = command.getValue("subtype_title");

        // Only the two names are required, so subtypeTitle may be null and is then written as the
        // title and heading as is.
        if (typeName == null || subtypeName == null) {

            Log.warning("Invalid request to edit subtype", typeName, subtypeName, command);

            // This early return also skips reopening the project, because nothing has been changed
            // yet.
            return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
        }

        // The handle is closed when the block ends, and any exception inside is caught below and
        // only logged, so the caller still receives the edit-details command.
        try (DataHandle dataHandle = DataHandle.createForChangeProjectConfig()) {
            ContentInst module = ProjectsManager.getContentOfType(typeName);

            TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
            DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

            // The branch depends only on whether MiscDataAccess knows a type definition by this
            // name; it does not check that the name is already listed as a subtype of typeName.
            boolean subtypeExists = MiscDataAccess.getInstance().hasTypeDefinition(subtypeName);

            if (subtypeExists) {

                DisplayConfig displayConfigSubtype = FrontendConfiguration.getDisplayConfigOfType(subtypeName);
                displayConfigSubtype.setTitle(subtypeTitle);

                // update title
                List<TableSectionConfig> tableSections = displayConfig.getDetailsConfig().getTableSections();
                // Only the first section whose type name equals the subtype gets the new heading.
                // If no section matches, the parent configuration is still saved, unchanged.
                for (TableSectionConfig tableSection : tableSections) {
                    if (tableSection.getTypeName().equals(subtypeName)) {
                        tableSection.setHeading(subtypeTitle);
                        break;
                    }
                }

                // Both saves are needed because the parent holds the section heading and the
                // subtype holds its own title.
                module.getConfigurationUpdater().saveDisplayConfiguration(
                        typeName, DisplayConfigPersistence.asRecord(displayConfig));

                module.getConfigurationUpdater().saveDisplayConfiguration(
                        subtypeName, DisplayConfigPersistence.asRecord(displayConfigSubtype));

            } else {

                // create a new subtype

                TypeDefinition typeDefinitionSubtype = new TypeDefinition(subtypeName, true);

                // If the new type definition cannot be stored, the flag stops the configuration
                // steps below, so no configuration refers to a type that was never created.
                boolean hasError = false;
                try {
                    DataSourceHighLevelUtil.updateTypeDefinition(null, typeDefinitionSubtype);

                } catch (Exception e) {
                    Log.error("Error creating type definition", typeDefinitionSubtype, e);
                    hasError = true;
                }

                if (!hasError) {

                    // create type configuration

                    Record typeRecord = module.getConfigurationUpdater().getTypeConfiguration(typeName);
                    // The parent's type configuration gets a child record "subtype" whose "type"
                    // value names the new subtype.
                    Record subtypeRecord = typeRecord.addChild("subtype");
                    subtypeRecord.setStringValue("type", subtypeName);

                    // The in-memory parent definition is updated as well, alongside the stored
                    // configuration record.
                    typeDefinition.addSubtypeName(subtypeName);

                    module.getConfigurationUpdater().addTypeConfiguration(
                            TypeDefinitionPersistence.getAsRecord(typeDefinitionSubtype));

                    // create minimal configuration for subtype
                    DisplayConfig newConfig = new DisplayConfig(subtypeName, new ArrayList<>());
                    newConfig.setTitle(subtypeTitle);

                    module.getConfigurationUpdater().setDisplayConfiguration(
                            DisplayConfigPersistence.asRecord(newConfig));

                    // add subtype in main table

                    TableSectionConfig section = new TableSectionConfig(subtypeName, subtypeTitle);
                    // The new section is appended after the existing components of the parent's
                    // details view.
                    displayConfig.getDetailsConfig().addComponent(section);

                    module.getConfigurationUpdater().saveDisplayConfiguration(typeName,
                            DisplayConfigPersistence.asRecord(displayConfig));

                    // store that the type has been created in the session
                    sessionData
                            .setValue("_types_created_in_session",
                                    StringUtils.addToCommaList(sessionData.getValue("_types_created_in_session"),
                                            subtypeName));
                }
            }

        } catch (Exception e) {
            Log.error("Failed to edit subtype", e);
        }
        // This runs after success and after a logged failure alike, so the open project reloads
        // whatever configuration was actually saved.
        ProjectsManager.reopenCurrentProject(true);

        return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
    }
}
