/*
 * Applies edits that a user makes to a module's configuration in the HTML client: it changes the
 * module's type records and display-setting records and writes them back to the configuration
 * files. handle is the entry point. It picks a branch from the command's action, subject
 * extension, path or trigger values, then calls private helpers that read form values through the
 * JS bridge. The helpers find the edited type, attribute or section through the command data keys
 * "typeNameEdited" and "attributeNameEdited". Many helpers set followingCommand, which
 * getFollowingCommand returns so the caller can open the next screen. It must be read after handle
 * runs on the same command.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.edit.FilterHtml;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Handler called when the user made edits to a configuration.
 */
@Deprecated
public class OperationHandlerConfig extends AbstractOperationHandler {

    /**
     * Supplies the session parameters, the request data and the factory for the follow-up commands
     * built after a save or delete.
     */
    private ContextHandler contextHandler;
    /**
     * Bridge to the client page. Its getValues takes the names to read, a list of names whose
     * values come back as lists (they are later cast to List), and a third list of names. getArray
     * and getFunctionResultList read arrays and raw name/value pairs.
     */
    private IJsBridge browser;

    /**
     * The next command to run, exposed by getFollowingCommand. It is reset in handle, so a branch
     * that sets nothing leaves it null rather than keeping an older value.
     */
    private Command followingCommand;

    /**
     * The kind of layout entry described by the section form. saveSectionSettings chooses it from
     * the "type_section" and "type_table" flags and uses it to name the record and choose which
     * fields to store.
     */
    private enum SectionType {
        SECTION, TABLE;
    }

    /**
     * @param contextHandler
     * @param browser
     */
    public OperationHandlerConfig(ContextHandler contextHandler, IJsBridge browser) {
        // Both collaborators are kept for the handler's lifetime. Every read of form values and
        // every follow-up command goes through them.
        this.contextHandler = contextHandler;
        this.browser = browser;
    }

    /**
     * Returns success when a branch changed configuration and no-operation when nothing matched.
     * The caller then looks at getFollowingCommand for navigation.
     */
    @Override
    public ExecutionResult handle(Command command) throws Exception {
        // Commands for other subjects, or calls with no open project, leave without work. This
        // return happens before the reset below, so followingCommand still holds whatever the
        // previous call set.
        if (command.getSubject() != CommandConstants.Subject.module || ProjectsManager.getCurrentInstance() == null) {
            return ExecutionResult.getNoOperation();
        }
        // Cleared before any branch runs. Each branch that wants navigation must set it again.
        followingCommand = null;

        // read request values
        contextHandler.readParametersFromSession();
        // Session parameters are loaded first, so the "module" request value can come from the
        // session as well as from the current request.
        String moduleName = contextHandler.getRequestData().getValue("module");

        // Every helper below works on this module's type and display-setting records.
        ContentInst module = ProjectsManager.getCurrentInstance().getModule(moduleName);

        // when "save" action of the link is clicked
        if (CommandConstants.isEditCommand(command.getAction())) {

            // save of basics inline edit of a type
            if (command.getSubjectExt() == CommandConstants.SubjectExt.module_basics) {
                // A save of the basics inline edit is reported as a success without changing any
                // record.
                if (command.getAction() == CommandConstants.Action.save) {
                    return ExecutionResult.getSuccess();
                }
            }

            // save of types edit
            if (command.getSubjectExt() == CommandConstants.SubjectExt.module_types) {
                if (command.getAction() == CommandConstants.Action.save) {
                    // Type save reads the whole type form. It also sets the follow-up command back
                    // to the configure screen.
                    saveType(module, command);
                    return ExecutionResult.getSuccess();
                } else if (command.getAction() == CommandConstants.Action.delete) {
                    // The presence of "attribute_to_delete" decides the case: with it only one
                    // attribute is removed, without it the whole type named by "typeNameEdited" is
                    // deleted.
                    String attributeNameToDelete = command.getValue("attribute_to_delete");
                    if (attributeNameToDelete != null) {
                        deleteTypeAttribute(module, command, attributeNameToDelete);
                    } else {
                        deleteType(module, command);
                    }
                    return ExecutionResult.getSuccess();
                }
            }

            // save of display settings edit
            if (command.getSubjectExt() == CommandConstants.SubjectExt.module_displaysettings) {
                // Display settings use "displaySettingEdited" rather than the type keys, so they
                // need their own save and delete helpers.
                if (command.getAction() == CommandConstants.Action.save) {
                    saveDisplaySetting(module, command);
                    return ExecutionResult.getSuccess();
                } else if (command.getAction() == CommandConstants.Action.delete) {
                    deleteDisplaySetting(module, command);
                    return ExecutionResult.getSuccess();
                }
            }

            // save of the view edit form
            if (command.equalsPath(CommandPath.SAVE_MODULE_VIEW)) {
                // The view form is matched by its full command path instead of subject extension
                // and action.
                saveView(module, command);
                return ExecutionResult.getSuccess();
            }

            // save from type details
            if (command.getSubjectExt() == CommandConstants.SubjectExt.edit_details) {
                if (command.getAction() == CommandConstants.Action.save) {
                    // Creates a new type from the "typename" field with one default attribute and
                    // generated display settings.
                    saveTypeSimple(module, command);
                    return ExecutionResult.getSuccess();
                }
            }
        }

        // add section
        String addSection = command.getValue("add_section");
        // The add-section trigger is honored for any action, not only edit commands. It adds a new
        // attribute before the edited one and a new layout section that shows it.
        if (addSection != null) {
            String sectionIndexStr = command.getValue("sectionIndex");
            @SuppressWarnings("unused")
            Integer sectionIndex = Integer.valueOf(Integer.parseInt(sectionIndexStr));

            // The name is picked before the insert, so it is unused at that moment, for example
            // "field3" when "field1" and "field2" exist.
            String newAttributeName = getUnusedAttributeName(module, command);
            addTypeAttribute(module, command, true, newAttributeName);
            // The section is appended after the attribute exists in the type, so the section's
            // left column names a real attribute.
            addSection(module, command, newAttributeName);

            // remove command trigger to not execute again
            command.removeData("add_section");
        }

        // if the changed subject is type_attributes
        if (command.getSubjectExt() == CommandConstants.SubjectExt.type_attributes) {

            // if the attribute save button pressed
            if ("yes".equals(command.getValue("save"))) {
                // Saves the attribute form and ends the request, so none of the later triggers run
                // on the same command.
                saveTypeAttribute(module, command);

                // remove command trigger to not execute again
                command.removeData("save");

                return ExecutionResult.getSuccess();
            }

            // if the remove item button pressed
            if ("yes".equals(command.getValue("remove"))) {
                // The type must keep at least one attribute, so removal only happens when more
                // than one exists. With a single attribute the trigger is left in place and
                // nothing changes.
                Record typeRecord = getTypeRecordEdited(module, command);
                if (typeRecord.getSubRecords("attribute").size() > 1) {
                    // The type attribute is removed before the display setting.
                    // removeAttributeDisplaySetting then falls back to the first remaining
                    // attribute when the section's column becomes empty, which needs the removal
                    // done first.
                    deleteTypeAttribute(module, command);
                    removeAttributeDisplaySetting(module, command);

                    // remove command trigger to not execute again
                    command.removeData("remove");
                }
            }

            // if the attribute save and continue button pressed
            if ("yes".equals(command.getValue("save_and_continue"))) {
                // Unlike plain save, this does not return. The add-attribute check below still
                // runs, and if it is absent the request ends as no-operation.
                saveTypeAttribute(module, command);

                // remove command trigger to not execute again
                command.removeData("save_and_continue");
            }

            // if the add attribute (item) button pressed
            String add = command.getValue("add_attribute");
            // The value "before" or "after" places the new attribute relative to the edited one.
            // Any other value still saves, picks a name and builds the follow-up, but inserts
            // nothing.
            if (add != null) {
                // The current attribute is saved first. Its returned name is the possibly renamed
                // one, which the display-setting insert then finds in the already updated section.
                String savedAttributeName = saveTypeAttribute(module, command);
                // The name is chosen after the save, so a rename to "fieldN" in the same request
                // cannot collide with the new name.
                String newAttributeName = getUnusedAttributeName(module, command);
                if ("before".equals(add)) {
                    addTypeAttribute(module, command, true, newAttributeName);
                    addAttributeDisplaySetting(module, command, true, savedAttributeName, newAttributeName);
                } else if ("after".equals(add)) {
                    addTypeAttribute(module, command, false, newAttributeName);
                    addAttributeDisplaySetting(module, command, false, savedAttributeName, newAttributeName);
                }

                // The follow-up is a copy, so the original command stays unchanged. The follow-up
                // points the editor at the new attribute and drops the trigger, so running it will
                // not add another attribute.
                Command commandEdit = command.cloneCommand();
                commandEdit.setData("attributeNameEdited", newAttributeName);
                commandEdit.removeData("add_attribute");
                followingCommand = commandEdit;

                return ExecutionResult.getSuccess();
            }
        }

        // Reached when no trigger matched, and also after add_section, remove or
        // save_and_continue, which change records but report no-operation.
        return ExecutionResult.getNoOperation();
    }

    /**
     * @param module
     * @param command
     * @param newAttributeName
     */
    private void addSection(ContentInst module, Command command, String newAttributeName) {
        // The new section goes at the end of the layout of the type's display setting. Its left
        // column holds only the new attribute, and it has no right column.
        String typeNameEdited = command.getData().get("typeNameEdited");
        Record displaySettingRecord = module.getDisplaySetting(typeNameEdited);

        Record layoutRecord = displaySettingRecord.getSubRecord("layout");
        Record newSection = layoutRecord.addSubRecord("section");
        Record left = newSection.addSubRecord("left");
        left.setStringValue(newAttributeName);
    }

    /**
     * @param module
     * @param command
     * @return
     */
    private String getUnusedAttributeName(ContentInst module, Command command) {
        // Tries "field1", "field2", ... and returns the first name the edited type does not use.
        // Gaps are filled, so with "field1" and "field3" present the result is "field2".
        Record typeRecord = getTypeRecordEdited(module, command);

        String prefix = "field";
        int i = 1;
        while (getAttributeRecord(typeRecord, prefix + i) != null) {
            i++;
        }

        return prefix + i;
    }

    /**
     * @param typeRecord
     * @param attributeName
     * @return
     */
    private Record getAttributeRecord(Record typeRecord, String attributeName) {
        // Linear scan over the type's attribute subrecords. The first one whose "name" equals the
        // argument wins, and null means the name is free.
        for (Record attributeRecord : typeRecord.getSubRecords("attribute")) {
            if (attributeRecord.getStringValueEquals("name", attributeName)) {
                return attributeRecord;
            }
        }

        return null;
    }

    /**
     * @return name of the saved attribute
     */
    private String saveTypeAttribute(ContentInst module, Command command) throws Exception {
        // The attribute form uses the fixed prefix "field." instead of the type name.
        // "field.old_name" identifies the record as it was before this save, so a rename can still
        // find it.
        String typeNameEdited = command.getData().get("typeNameEdited");

        String prefix = "field";

        List<String> list = new ArrayList<String>();
        list.add(prefix + ".old_name");
        list.add(prefix + ".name");
        list.add(prefix + ".type");
        list.add(prefix + ".mandatory");
        list.add(prefix + ".display_name");
        list.add(prefix + ".none");
        list.add(prefix + ".area");
        list.add(prefix + ".list");
        list.add(prefix + ".multi");
        list.add(prefix + ".width");
        list.add(prefix + ".height");
        list.add(prefix + ".values");
        list.add(prefix + ".db_values");
        list.add(prefix + ".infotext");

        // No value is requested as a list here. The type and mandatory fields are passed in the
        // third argument.
        Map<String, Object> hashedValues = browser.getValues(list, new ArrayList<String>(),
                Arrays.asList(new String[] { prefix + ".type", prefix + ".mandatory" }));

        String nameOld = (String) hashedValues.get(prefix + ".old_name");

        Record typeRecord = module.getTypeRecord(typeNameEdited);
        // Looked up by the old name, because the new name is only applied inside
        // applyAttributeValues.
        Record attributeRecord = typeRecord.getSubRecordWithName("attribute", nameOld);

        // The prefix is passed where applyAttributeValues expects the key prefix, so it reads the
        // "field." values.
        applyAttributeValues(attributeRecord, hashedValues, prefix);

        // The display layout and infotext are updated and written before the types file, both
        // keyed by the old and new names.
        applyAttributeDisplaySettingsValues(module, typeNameEdited, nameOld, hashedValues, prefix);

        // write changes to config file
        module.writeTypesConfiguration();

        // The new name is returned, so callers can find the attribute in the renamed layout.
        return (String) hashedValues.get(prefix + ".name");
    }

    /**
     * @param module
     * @param command
     * @param addBefore
     * @param newAttributeName
     * @throws Exception
     */
    private void addTypeAttribute(ContentInst module, Command command, boolean addBefore, String newAttributeName)
            throws Exception {
        // The reference is the attribute named by "attributeNameEdited". When none is found, the
        // new attribute is appended at the end of the type.
        Record typeRecord = getTypeRecordEdited(module, command);
        Record referenceRecord = getAttributeRecordEdited(module, command);

        // New attributes always start as type "string" with no display name or edit field. Later
        // saves fill them in.
        Record newTypeAttribute = new Record("attribute");
        newTypeAttribute.setStringValue("name", newAttributeName);
        newTypeAttribute.setStringValue("type", "string");

        if (referenceRecord == null) {
            typeRecord.addSubrecord(newTypeAttribute);
        } else {
            if (addBefore) {
                typeRecord.addSubRecordBefore(referenceRecord, newTypeAttribute);
            } else {
                typeRecord.addSubRecordAfter(referenceRecord, newTypeAttribute);
            }
        }

        // write changes to config file
        module.writeTypesConfiguration();
    }

    /**
     * @param module
     * @param command
     * @throws Exception
     */
    private void deleteTypeAttribute(ContentInst module, Command command) throws Exception {
        // Removes the attribute named by "attributeNameEdited" from the edited type and writes the
        // types file. The display layout is updated separately by removeAttributeDisplaySetting.
        Record typeRecord = getTypeRecordEdited(module, command);
        Record referenceRecord = getAttributeRecordEdited(module, command);

        typeRecord.removeSubrecord(referenceRecord);

        // write changes to config file
        module.writeTypesConfiguration();
    }

    /**
     * @param module
     * @param command
     * @param addBefore
     * @param currentAttributeName
     * @param newAttributeName
     * @throws Exception
     */
    private void addAttributeDisplaySetting(ContentInst module, Command command, boolean addBefore,
            String currentAttributeName, String newAttributeName) throws Exception {
        // Only the section whose left column lists the current attribute is changed. The right
        // column is never touched here.
        String typeNameEdited = command.getData().get("typeNameEdited");
        Record displaySettingRecord = module.getDisplaySetting(typeNameEdited);
        // currentAttributeName is the name after saveTypeAttribute, which has already replaced the
        // old name in this section.
        Record sectionRecord = findSectionWithAttribute(displaySettingRecord, currentAttributeName);

        String left = sectionRecord.getStringValue("left");
        List<String> leftAttributes = StringUtils.splitByComma(left);

        // Worked numbers for left "a,b,c" with current "b" (index 1): after gives 2, so
        // "a,b,new,c"; before keeps 1, so "a,new,b,c". With current "a", before gives 0. If
        // current is not in the list, indexOf gives -1, so both directions insert at the front.
        int index = leftAttributes.indexOf(currentAttributeName);
        if (addBefore) {
            if (index < 0) {
                index = 0;
            }
        } else {
            index++;
        }

        // The list is written back joined by commas, so the section keeps its order with the new
        // name in place.
        leftAttributes.add(index, newAttributeName);
        sectionRecord.setStringValue("left", StringUtils.joinWithComma(leftAttributes));

        // write changes to config file
        module.writeDisplaySettingsConfiguration();
    }

    /**
     * @param module
     * @param command
     * @throws Exception
     */
    private void removeAttributeDisplaySetting(ContentInst module, Command command) throws Exception {
        // Read before any update, because this is the attribute being removed. It is replaced in
        // the command data further down.
        String attributeNameEdited = command.getData().get("attributeNameEdited");

        // Uses the still unchanged "attributeNameEdited" to find the section that lists the
        // removed attribute.
        Record sectionRecord = getSectionRecordEdited(module, command);

        String left = sectionRecord.getStringValue("left");
        List<String> leftAttributes = StringUtils.splitByComma(left);

        // The index is taken before the removal and stepped back one, so it points at the
        // preceding entry in the shortened list. Example: "a,b,c" without "b" has index 1→0 and
        // leaves "a,c", so "a" becomes the edited attribute. Without "a" the index is clamped 0
        // and "b" is next. If the list becomes empty, the type's first remaining attribute
        // becomes the edited one.
        int index = leftAttributes.indexOf(attributeNameEdited);
        index--;
        if (index < 0) {
            index = 0;
        }

        // Removes by value, so only the first occurrence in the left column goes.
        leftAttributes.remove(attributeNameEdited);
        sectionRecord.setStringValue("left", StringUtils.joinWithComma(leftAttributes));
        // Setting "attributeNameEdited" here decides which attribute the editor shows after the
        // removal.
        if (leftAttributes.isEmpty()) {
            command.setData("attributeNameEdited", getTypeRecordEdited(module, command).getSubRecords("attribute")
                    .get(0).getStringValue("name"));
        } else {
            command.setData("attributeNameEdited", leftAttributes.get(index));
        }

        // write changes to config file
        module.writeDisplaySettingsConfiguration();
    }

    /**
     * @throws Exception
     */
    @Deprecated
    private void saveType(ContentInst module, Command command) throws Exception {
        // Reads every type form field prefixed with the edited type's name, applies it to the type
        // record and persists it through the configuration updater rather than ContentInst.
        IModuleConfigurationUpdater configUpdater = module.getConfigurationUpdater();

        String typeNameEdited = command.getData().get("typeNameEdited");
        // A non-null "add_attribute" in the command data makes applyValuesToType append a new
        // attribute that receives the form values.
        boolean isAddAttribute = command.getData().get("add_attribute") != null;

        // read request values
        List<String> list = new ArrayList<String>();
        list.add("name");
        list.add("subtypes.list");
        list.add(typeNameEdited + ".attributeEdited");
        list.add(typeNameEdited + ".name");
        list.add(typeNameEdited + ".type");
        list.add(typeNameEdited + ".mandatory");
        list.add(typeNameEdited + ".display_name");
        list.add(typeNameEdited + ".none");
        list.add(typeNameEdited + ".area");
        list.add(typeNameEdited + ".list");
        list.add(typeNameEdited + ".width");
        list.add(typeNameEdited + ".height");
        list.add(typeNameEdited + ".values");
        list.add(typeNameEdited + ".db_values");

        // "subtypes.list" is read as a list, so each selected subtype later becomes its own
        // subrecord.
        Map<String, Object> hashedValues = browser.getValues(list, Arrays.asList(new String[] { "subtypes.list" }),
                Arrays.asList(new String[] { typeNameEdited + ".type", typeNameEdited + ".mandatory" }));

        // check if a type should be edited (name of type is known)
        Record typeRecord = configUpdater.getTypeConfiguration(typeNameEdited);

        boolean isNewType = false;
        // No edited type name means the form created a new type. A fresh record replaces the
        // lookup result and is later added instead of rewritten.
        if (typeNameEdited == null) {
            // prepare new type record
            typeRecord = new Record("type");
            isNewType = true;
        }

        // Renames the type, updates or adds one attribute and replaces all subtype entries from
        // the form.
        applyValuesToType(typeRecord, hashedValues, typeNameEdited, isAddAttribute);

        // write changes to config file
        if (isNewType) {
            // New types are added through the updater. Existing ones were changed in place and
            // only need the type configurations written again.
            configUpdater.addTypeConfiguration(typeRecord);
        } else {
            configUpdater.writeTypeConfigurations();
        }

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand("module").setAction(
                CommandConstants.Action.configure);
        // The follow-up carries the type's name as stored after the save, so a renamed type is
        // reopened under its new name.
        followingCommand.setData("typeNameEdited", typeRecord.getStringValue("name"));

        // The attribute name from the form is kept so the configure screen reopens on the
        // attribute just saved. An empty name gives null and is not set.
        String attributeName = getAttributeSaved(hashedValues, typeNameEdited);
        if (attributeName != null) {
            followingCommand.setData(typeNameEdited + ".attributeEdited", attributeName);
        }
    }

    /**
     * @throws Exception
     */
    private void saveDisplaySetting(ContentInst module, Command command) throws Exception {
        // A present "displaySettingEdited" means edit that setting; otherwise a new one is
        // created.
        String nameEdited = command.getData().get("displaySettingEdited");
        boolean isSave = (nameEdited != null);

        // read request values
        List<String> list = new ArrayList<String>();
        list.add("name");
        list.add("title");
        list.add("display_pattern");
        list.add("icon");
        list.add("texts");
        list.add("column_names");
        list.add("linked_columns");
        list.add("searched_columns");
        list.add("table_width");
        list.add("column_widths");
        list.add("sectionEdited");

        // The linked and searched column selections come back as lists and are joined with commas
        // in saveListDisplaySettings.
        Map<String, Object> hashedValues = browser.getValues(list, Arrays.asList(new String[] { "linked_columns",
                "searched_columns" }), Arrays.asList(new String[] { "name" }));

        // The "name" field is the type name the setting applies to. It becomes the setting's name
        // and the key prefix for the table fields of the section.
        String typeName = (String) hashedValues.get("name");

        // check if a display setting should be edited (name is known)
        Record record = module.getDisplaySettingsRoot();
        Record settingRecord = null;
        if (isSave) {
            // The existing setting is found by its old name, so changing "name" on the form
            // renames it in place.
            settingRecord = record.getSubRecordWithValue("config", "name", nameEdited);
        } else {
            // add new
            settingRecord = new Record("config");
            settingRecord.addSubrecord(new Record("list"));
            settingRecord.addSubrecord(new Record("layout"));

            record.addSubrecord(settingRecord);
        }

        // apply settings to configuration
        settingRecord.setStringValue("name", typeName);
        settingRecord.setStringValue("title", (String) hashedValues.get("title"));
        settingRecord.setStringValue("displayPattern", (String) hashedValues.get("display_pattern"));
        settingRecord.setStringValue("icon", (String) hashedValues.get("icon"));

        // The list columns and widths are overwritten on every save, not merged.
        saveListDisplaySettings(settingRecord.getSubRecord("list"), hashedValues);

        String sectionEdited = (String) hashedValues.get("sectionEdited");

        // Section settings are saved only when the form names an edited section.
        if (sectionEdited != null) {
            saveSectionSettings(settingRecord, typeName, sectionEdited);
        }

        // The display settings are written once, after the list and section changes.
        module.writeDisplaySettingsConfiguration();

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand();
        // The follow-up command reopens the display settings screen of the module configuration.
        followingCommand.setAction(CommandConstants.Action.configure);
        followingCommand.setSubject(CommandConstants.Subject.module);
        followingCommand.setSubjectExt(CommandConstants.SubjectExt.module_displaysettings);
    }

    /**
     * @param listRecord
     * @param hashedValues
     */
    @SuppressWarnings("unchecked")
    private void saveListDisplaySettings(Record listRecord, Map<String, Object> hashedValues) {
        // The visible columns come from the client array "selectedModels"/"columns", not from
        // hashedValues. Lists are joined by commas, so ["a","b"] is stored as "a,b".
        List<String> columns = browser.getArray("selectedModels", "columns");
        List<String> asLinks = (List<String>) hashedValues.get("linked_columns");
        List<String> searchColumns = (List<String>) hashedValues.get("searched_columns");

        listRecord.setStringValue("columns", Utils.join(columns, ","));
        listRecord.setStringValue("columnNames", (String) hashedValues.get("column_names"));
        listRecord.setStringValue("asLinks", Utils.join(asLinks, ","));
        listRecord.setStringValue("searchColumns", Utils.join(searchColumns, ","));
        listRecord.setStringValue("tableWidth", (String) hashedValues.get("table_width"));
        listRecord.setStringValue("columnWidths", (String) hashedValues.get("column_widths"));
    }

    /**
     * @param parentRecord
     * @param prefix
     * @param sectionEdited
     */
    @SuppressWarnings("unchecked")
    private void saveSectionSettings(Record parentRecord, String prefix, String sectionEdited) {
        // prefix is the type name, so the table fields are read as "<type>.table_type" and so on.
        // The left and right section fields have fixed names.
        String sectionLeftName = "section_left";
        String sectionRightName = "section_right";
        String tableTypeName = prefix + ".table_type";
        String columnsName = prefix + ".table_columns";

        // A missing layout is created, so a setting without one can still take sections.
        Record layoutRecord = parentRecord.getSubRecord("layout");
        if (layoutRecord == null) {
            layoutRecord = parentRecord.addSubRecord("layout");
        }

        List<String> list = new ArrayList<String>();
        list.add("type_section");
        list.add("type_table");
        list.add("section_title");
        list.add(sectionLeftName);
        list.add(sectionRightName);
        list.add(tableTypeName);
        list.add(prefix + ".table_title");
        list.add(columnsName);
        list.add(prefix + ".table_column_names");
        // The left and right columns come back as lists. The table type is passed in the third
        // argument.
        Map<String, Object> values = browser.getValues(list, Arrays.asList(new String[] { sectionLeftName,
                sectionRightName }), Arrays.asList(new String[] { tableTypeName }));

        // The two radio values are compared to "true". When "type_section" is "true" it takes
        // precedence, and if neither is "true" the type stays null and no fields are stored.
        String typeSection = (String) values.get("type_section");
        String typeTable = (String) values.get("type_table");

        Record sectionRecord = null;
        SectionType type = null;
        if (typeSection.equals("true")) {
            type = SectionType.SECTION;
        } else if (typeTable.equals("true")) {
            type = SectionType.TABLE;
        }

        // "#" as the edited section means a new layout entry. It is added with a placeholder name
        // that is replaced just below once the type is known.
        if (sectionEdited.equals("#")) {
            // add new
            sectionRecord = new Record("dummy");
            layoutRecord.addSubrecord(sectionRecord);
        }

        // The record name decides the kind of layout entry: "section" for a section and "Table"
        // for a table.
        if (type == SectionType.SECTION) {
            sectionRecord.setName("section");
        } else if (type == SectionType.TABLE) {
            sectionRecord.setName("Table");
        }

        if (type == SectionType.SECTION) {
            // Section columns are stored comma-joined, so left ["a","b"] becomes "a,b".
            List<String> left = (List<String>) values.get(sectionLeftName);
            List<String> right = (List<String>) values.get(sectionRightName);

            sectionRecord.setStringValue("name", (String) values.get("section_title"));
            sectionRecord.setStringValue("left", Utils.join(left, ","));
            sectionRecord.setStringValue("right", Utils.join(right, ","));
        } else if (type == SectionType.TABLE) {
            // A table stores its container type, title, column list and column names instead of
            // left and right columns.
            List<String> columns = (List<String>) values.get(columnsName);

            sectionRecord.setStringValue("container", (String) values.get(tableTypeName));
            sectionRecord.setStringValue("title", (String) values.get(prefix + ".table_title"));
            sectionRecord.setStringValue("columns", Utils.join(columns, ","));
            sectionRecord.setStringValue("columnNames", (String) values.get(prefix + ".table_column_names"));
        }
    }

    /**
     * @throws Exception
     */
    private void saveView(ContentInst module, Command command) throws Exception {
        // A present "viewNameEdited" means edit that view; otherwise a new one is added.
        String viewNameEdited = command.getData().get("viewNameEdited");
        boolean isSave = (viewNameEdited != null);

        // read counter
        List<Pair<String, String>> listValues = browser.getFunctionResultList("getValues",
                Arrays.asList(new String[] { "criteriaCount" }));
        // The criteria count is read first, because it decides which filter element ids are
        // requested in the second read.
        Integer criteriaCount = Integer.parseInt(listValues.get(0).getSecond());

        // names of the values read as lists
        List<String> listValueNames = new ArrayList<String>();
        listValueNames.add("filterType");
        // These per-criterion ids come back as lists, like the other names added to
        // listValueNames.
        listValueNames.addAll(FilterHtml.getListElementIds(criteriaCount));
        listValueNames.add("view_mode");
        listValueNames.add("parent_item");
        listValueNames.add("link_mode");
        listValueNames.add("type");
        listValueNames.add("group-by-attribute");
        listValueNames.add("group-by-mode");

        // read request values
        List<String> list = new ArrayList<String>();
        list.add("label");
        list.add("group");
        list.add("name");
        list.add("view_mode");
        list.add("parent_item");
        list.add("link_mode");
        list.add("type");
        list.add("group-by-attribute");
        list.add("group-by-mode");
        list.add("view_description");
        list.addAll(FilterHtml.getElementIds(criteriaCount));
        list.addAll(listValueNames);

        listValues = browser.getFunctionResultList("getValues", list);
        // Turns the raw name/value pairs into a map, giving a List for each name in
        // listValueNames.
        Map<String, Object> hashedValues = ListUtils.getHashedValues(listValues, new ArrayList<String>(), listValueNames);

        // check if a view should be edited
        Record record = null;
        Record viewRecord = null;
        if (isSave) {
            viewRecord = record.getSubRecordWithValue("view", "name", viewNameEdited);
        } else {
            // add new
            viewRecord = new Record("view");
            record.addSubrecord(viewRecord);
        }

        // apply settings to configuration
        viewRecord.setStringValue("label", (String) hashedValues.get("label"));
        viewRecord.setStringValue("group", (String) hashedValues.get("group"));
        viewRecord.setStringValue("name", (String) hashedValues.get("name"));

        viewRecord.setStringValue("view_mode", (String) hashedValues.get("view_mode"));
        viewRecord.setStringValue("parent_item", (String) hashedValues.get("parent_item"));
        viewRecord.setStringValue("link_mode", (String) hashedValues.get("link_mode"));
        viewRecord.setStringValue("type", (String) hashedValues.get("type"));
        viewRecord.setStringValue("group-by-attribute", (String) hashedValues.get("group-by-attribute"));
        viewRecord.setStringValue("group-by-mode", (String) hashedValues.get("group-by-mode"));
        viewRecord.setStringValue("description", (String) hashedValues.get("view_description"));

        // The filter group is rebuilt from the criterion values for criteriaCount criteria.
        FilterGroupDef group = FilterUtils.createFromValues(hashedValues, criteriaCount);

        // Any old filter is removed before the new one is added, so a save replaces the filter.
        // When asRecord yields null, the view ends with no filter.
        viewRecord.removeSubrecord("filter");
        Record filterRecord = group.asRecord();
        if (filterRecord != null) {
            viewRecord.addSubrecord(filterRecord);
        }

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand();
        followingCommand.removeData("add");
        followingCommand.setPath(CommandPath.EDIT_MODULE_VIEWS);

    }

    /**
     * @throws Exception
     */
    @Deprecated
    private void saveTypeSimple(ContentInst module, Command command) throws Exception {
        // read request values
        Map<String, Object> hashedValues = browser.getValues(Arrays.asList(new String[] { "typename" }), Arrays
                .asList(new String[0]), Arrays.asList(new String[0]));

        // The single "typename" field is the only input. No lists are requested.
        String newTypeName = (String) hashedValues.get("typename");

        /* add type */
        TypeDefinition typeDefinition = new TypeDefinition(newTypeName, false);

        // Each new type starts with one text attribute, "field1", with data type STRING_500.
        TypeAttribute attribute = new TypeAttribute("field1", null, DateConstants.AttributeDataType.STRING_500,
                new TextFieldDefinition("field1"));
        typeDefinition.addUserAttribute(attribute);

        // apply to configuration
        module.getConfigurationUpdater().addTypeConfiguration(TypeDefinitionPersistence.getAsRecord(typeDefinition));

        /* add display settings */
        DisplayConfig displayConfig = DisplayConfig.createInstant(typeDefinition);
        // Display settings are generated from the new type definition, so the type has a layout
        // that lists its first attribute.
        module.getConfigurationUpdater().setDisplayConfiguration(DisplayConfigPersistence.asRecord(displayConfig));

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand();
        // The follow-up command reopens the details editor, with "add" removed so the new-type
        // form is not shown again.
        followingCommand.removeData("add");
        followingCommand.setAction(CommandConstants.Action.configure);
        followingCommand.setSubject(CommandConstants.Subject.module);
        followingCommand.setSubjectExt(CommandConstants.SubjectExt.edit_details);
    }

    /**
     * @throws Exception
     */
    private void deleteType(ContentInst module, Command command) throws Exception {
        // The type to delete is named by "typeNameEdited" in the command data.
        String nameEdited = command.getData().get("typeNameEdited");

        // find type by type name
        Record record = module.getTypesConfigurationRoot();
        Record viewRecord = record.getSubRecordWithValue("type", "name", nameEdited);

        // Only the type record is removed from the types root. Display settings that refer to it
        // are left in place.
        record.removeSubrecord(viewRecord);

        // write changes to config file
        module.writeTypesConfiguration();

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand()
                .setAction(CommandConstants.Action.configure).removeData("typeNameEdited");
    }

    /**
     * @throws Exception
     */
    private void deleteTypeAttribute(ContentInst module, Command command, String attributeNameToDelete) throws Exception {
        // The attribute name is first read from the "<type>.attributeEdited" form field.
        String nameEdited = command.getData().get("typeNameEdited");
        String attributeEditedName = nameEdited + ".attributeEdited";

        // Only one value is read, and null is passed for both list arguments.
        Map<String, Object> hashedValues = browser.getValues(Arrays.asList(new String[] { attributeEditedName }),
                null, null);

        String attributeEdited = (String) hashedValues.get(attributeEditedName);
        // An empty or missing form value falls back to the command's "attribute_to_delete" value.
        if (attributeEdited == null || attributeEdited.isEmpty()) {
            attributeEdited = command.getValue("attribute_to_delete");
        }

        // find type by type name
        Record record = module.getTypesConfigurationRoot();
        Record viewRecord = record.getSubRecordWithValue("type", "name", nameEdited);
        // The attribute is matched by its "name" inside the type found above, and removed from
        // that type only.
        Record attributeRecord = viewRecord.getSubRecordWithValue("attribute", "name", attributeEdited);

        viewRecord.removeSubrecord(attributeRecord);

        // write changes to config file
        module.writeTypesConfiguration();

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand().setAction(CommandConstants.Action.configure);
    }

    /**
     * @throws Exception
     */
    private void deleteDisplaySetting(ContentInst module, Command command) throws Exception {
        // The display setting to delete is matched by its "name" against "displaySettingEdited".
        String nameEdited = command.getData().get("displaySettingEdited");

        // find display setting by name
        Record record = module.getDisplaySettingsRoot();
        Record viewRecord = record.getSubRecordWithValue("config", "name", nameEdited);

        record.removeSubrecord(viewRecord);

        // write changes to config file
        module.writeDisplaySettingsConfiguration();

        // set the edit return screen
        followingCommand = contextHandler.getRequestData().createCommand().setAction(CommandConstants.Action.configure)
                .removeData("displaySettingEdited");
    }

    /**
     * @param typeRecord
     * @param hashedValues
     */
    @SuppressWarnings("unchecked")
    private void applyValuesToType(Record typeRecord, Map<String, Object> hashedValues, String typeNameEdited,
            boolean isAddAttribute) {
        // The type name is always overwritten from the form, which is how a type is renamed.
        String typeName = (String) hashedValues.get("name");
        typeRecord.setStringValue("name", typeName);

        // find changed attribute
        String attributeName = getAttributeEdited(hashedValues, typeNameEdited);

        Record attributeRecord = null;
        // The attribute is matched by the name it had when the form opened, not by any new name
        // the form holds.
        if (attributeName != null) {

            // find attribute by attribute name
            for (Record record : typeRecord.getSubRecords("attribute")) {
                if (record.getStringValue("name").equals(attributeName)) {
                    attributeRecord = record;
                    break;
                }
            }
        }

        // When an attribute is being added, a new empty record replaces any match found above, so
        // the form values fill the new attribute and the edited one stays unchanged.
        if (isAddAttribute) {
            attributeRecord = new Record("attribute");
            typeRecord.addSubrecord(attributeRecord);
        }

        // With no edited attribute and no add, only the type name and subtypes change.
        if (attributeRecord != null) {
            applyAttributeValues(attributeRecord, hashedValues, typeNameEdited);
        }

        // The subtypes are replaced as a whole. A null list removes all of them, and ["a","b"]
        // gives two "subtype" records with type "a" and "b".
        List<String> subtypes = (List<String>) hashedValues.get("subtypes.list");
        typeRecord.removeSubrecords("subtype");
        if (subtypes != null) {
            for (String subtype : subtypes) {
                Record newRecord = new Record("subtype");
                newRecord.setStringValue("type", subtype);
                typeRecord.addSubrecord(newRecord);
            }
        }
    }

    /**
     * @return name of the attribute that was edited, null if no attribute was edited
     */
    private String getAttributeEdited(Map<String, Object> hashedValues, String typeNameEdited) {
        // An empty string from the form means no attribute is being edited, so it becomes null.
        String attributeName = (String) hashedValues.get(typeNameEdited + ".attributeEdited");
        if (attributeName != null && attributeName.isEmpty()) {
            attributeName = null;
        }

        return attributeName;
    }

    /**
     * @return name of the attribute that was saved, null if no attribute name was given
     */
    private String getAttributeSaved(Map<String, Object> hashedValues, String typeNameEdited) {
        // The "<type>.name" field, with an empty string treated as no name.
        String attributeName = (String) hashedValues.get(typeNameEdited + ".name");
        if (attributeName != null && attributeName.isEmpty()) {
            attributeName = null;
        }

        return attributeName;
    }

    /**
     * @return name of the section that was edited, null if no section was edited
     */
    private String getSectionEdited(Map<String, Object> hashedValues, String typeNameEdited) {
        // Reads "<type>.sectionEdited", with an empty string turned into null like the other name
        // readers.
        String sectionName = (String) hashedValues.get(typeNameEdited + ".sectionEdited");
        if (sectionName != null && sectionName.isEmpty()) {
            sectionName = null;
        }

        return sectionName;
    }

    /**
     * @param attributeRecord
     * @param hashedValues
     * @param typeNameEdited
     */
    @Deprecated
    private void applyAttributeValues(Record attributeRecord, Map<String, Object> hashedValues, String typeNameEdited) {
        // attribute edited
        attributeRecord.setStringValue("name", (String) hashedValues.get(typeNameEdited + ".name"));
        // The name, type, mandatory and display name are copied without checks. Missing values are
        // passed on as null.
        attributeRecord.setStringValue("type", (String) hashedValues.get(typeNameEdited + ".type"));
        attributeRecord.setStringValue("mandatory", (String) hashedValues.get(typeNameEdited + ".mandatory"));
        attributeRecord.setStringValue("displayName", (String) hashedValues.get(typeNameEdited + ".display_name"));

        // determine radio settings
        String radioNone = (String) hashedValues.get(typeNameEdited + ".none");
        String radioTextArea = (String) hashedValues.get(typeNameEdited + ".area");
        String radioSelectionList = (String) hashedValues.get(typeNameEdited + ".list");
        String radioMultiSelectionList = (String) hashedValues.get(typeNameEdited + ".multi");

        // The old edit field is removed first, so switching to another kind, or to none, leaves no
        // stale settings.
        attributeRecord.removeSubrecord("editField");

        // The radios are checked in a fixed order: none, text area, single list, multi list. The
        // first one that is "true" wins. When all are false, the attribute also gets no edit
        // field.
        if ("true".equals(radioNone)) {
            // no edit field settings
        } else if ("true".equals(radioTextArea)) {
            Record subrecord = new Record("editField");
            subrecord.setStringValue("type", "TextArea");
            subrecord.setStringValue("width", (String) hashedValues.get(typeNameEdited + ".width"));
            subrecord.setStringValue("height", (String) hashedValues.get(typeNameEdited + ".height"));
            attributeRecord.addSubrecord(subrecord);
        } else if ("true".equals(radioSelectionList)) {
            Record subrecord = new Record("editField");
            subrecord.setStringValue("type", "SingleSelectionList");
            subrecord.setStringValue("values", (String) hashedValues.get(typeNameEdited + ".values"));
            subrecord.setStringValue("db_values", (String) hashedValues.get(typeNameEdited + ".db_values"));
            attributeRecord.addSubrecord(subrecord);
        } else if ("true".equals(radioMultiSelectionList)) {
            Record subrecord = new Record("editField");
            subrecord.setStringValue("type", "MultiSelectionList");
            String valuesInput = (String) hashedValues.get(typeNameEdited + ".values");
            String dbValuesInput = (String) hashedValues.get(typeNameEdited + ".db_values");

            // A multi-selection list keeps values as a "values" subrecord. Plain values are stored
            // as its text, otherwise db_values go under "key". With neither, the subrecord stays
            // empty.
            Record valuesRecord = subrecord.addSubRecord("values");
            if (valuesInput != null) {
                valuesRecord.setStringValue(valuesInput);
            } else if (dbValuesInput != null) {
                valuesRecord.setStringValue("key", dbValuesInput);
            }
            attributeRecord.addSubrecord(subrecord);
        }
    }

    /**
     * @param module
     * @param typeNameEdited
     * @param nameOld
     * @param hashedValues
     * @param prefix
     * @throws Exception
     */
    private void applyAttributeDisplaySettingsValues(ContentInst module, String typeNameEdited, String nameOld,
            Map<String, Object> hashedValues, String prefix) throws Exception {
        // Both the rename and the infotext are applied to the display setting of the edited type,
        // in the section that lists the old name.
        Record displaySettingRecord = module.getDisplaySetting(typeNameEdited);
        Record sectionRecord = findSectionWithAttribute(displaySettingRecord, nameOld);

        String newName = (String) hashedValues.get(prefix + ".name");
        String left = sectionRecord.getStringValue("left");
        List<String> leftAttributes = StringUtils.splitByComma(left);

        // The old name is replaced in place, so its position is kept. For example "a,b,c" with b
        // renamed to x gives "a,x,c".
        int index = leftAttributes.indexOf(nameOld);
        leftAttributes.remove(index);
        leftAttributes.add(index, newName);
        sectionRecord.setStringValue("left", StringUtils.joinWithComma(leftAttributes));

        String infotext = (String) hashedValues.get(prefix + ".infotext");
        // An empty infotext becomes null, so the element for this attribute is cleared rather than
        // set to an empty text.
        if (infotext.isEmpty()) {
            infotext = null;
        }

        // On rename, the infotext under the old name is cleared first, so only the new name keeps
        // one.
        if (!newName.equals(nameOld)) {
            RecordUtils.setValueForElementWithMatchingAttribute(displaySettingRecord, "infotext", "for", nameOld, null);
        }
        RecordUtils.setValueForElementWithMatchingAttribute(displaySettingRecord, "infotext", "for", newName, infotext);

        // write changes to config file
        module.writeDisplaySettingsConfiguration();
    }

    /**
     * @param displaySettingRoot
     * @param attributeName
     * @return
     */
    private Record findSectionWithAttribute(Record displaySettingRoot, String attributeName) {
        // Returns the first layout section whose comma-separated left column contains the name.
        // Right columns and table entries are not searched, and null means no match.
        Record layoutRecord = displaySettingRoot.getSubRecord("layout");

        for (Record section : layoutRecord.getSubRecords("section")) {
            String left = section.getStringValue("left");
            List<String> leftAttributes = StringUtils.split(left, ",");

            if (leftAttributes.contains(attributeName)) {
                return section;
            }
        }

        return null;
    }

    /**
     * @param module
     * @param command
     * @return
     */
    private Record getSectionRecordEdited(ContentInst module, Command command) {
        // The edited type and attribute names both come from the command data, which other
        // handlers can change between calls.
        String typeNameEdited = command.getData().get("typeNameEdited");
        String attributeNameEdited = command.getData().get("attributeNameEdited");

        Record displaySettingRecord = module.getDisplaySetting(typeNameEdited);
        return findSectionWithAttribute(displaySettingRecord, attributeNameEdited);
    }

    /**
     * @param module
     * @param command
     * @return
     */
    private Record getTypeRecordEdited(ContentInst module, Command command) {
        // All type lookups go through "typeNameEdited" in the command data.
        String typeNameEdited = command.getData().get("typeNameEdited");

        return module.getTypeRecord(typeNameEdited);
    }

    /**
     * @param module
     * @param command
     * @return
     */
    private Record getAttributeRecordEdited(ContentInst module, Command command) {
        // Looked up by name within the edited type, so the same attribute name in another type is
        // never matched.
        String attributeNameEdited = command.getData().get("attributeNameEdited");

        Record typeRecord = getTypeRecordEdited(module, command);

        return typeRecord.getSubRecordWithName("attribute", attributeNameEdited);
    }

    @Override
    public Command getFollowingCommand() {
        // Null when the last handle call set no next command.
        return followingCommand;
    }

}
