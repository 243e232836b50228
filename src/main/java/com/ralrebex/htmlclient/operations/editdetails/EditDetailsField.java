/*
 * Adds a new field to a type's details form, or edits an existing one, from a details-editor
 * command. handleField drives the work: inside a project-config DataHandle it first changes the
 * shared DisplayConfig through updateDisplayConfig, which places or updates a FieldConfig and
 * saves it. It then rewrites the type's attribute record through applyTypeSettings and
 * applyAttributeValues, and stores the path to select next. After the handle closes, a newly added
 * renderable field on a root type is appended to the list column configs. The project is then
 * reopened, and the type definitions from before and after the change are passed to
 * DataSourceHighLevelUtil. The old definition must be copied before the types are written, and the
 * new one read only after the reopen.
 */
package com.ralrebex.htmlclient.operations.editdetails;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.custom.ViewSpecific;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.configclasses.util.FormSteps;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.config.persistence.ShowListPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.htmlclient.operations.edit.OperationHandlerEditDetails;

import java.util.List;
import java.util.Map;

/**
 * Handle editing of a field in detail configuration
 *
 */
public class EditDetailsField
{
	/**
	 * Every return hands back the same reload command for the type's details editor, so errors
	 * surface only in the log. The edit flag comes from the command, but a root path always forces
	 * add mode.
	 */
	public static Command handleField(Command command, final String type, IDataContext typeContext,
		UserState userState)
	{
		String fieldName = command.getValue("name");
		String fieldType = command.getValue("field_type");
		String path = command.getValue("path");
		// The clicked path, parsed into steps, names the component the user picked. It is the
		// insertion point in add mode and the component to change in edit mode.
		FormSteps stepsClicked = new FormSteps(path);

		// This DisplayConfig object is mutated in place by updateDisplayConfig. It is then read
		// again for the selection index and the list configs, so all three steps see the new
		// field.
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(type);
		Command reloadCommand = new Command(CommandPath.EDIT_DETAILS).setType(type);

		TypeDefinition oldTypeDefinition = null;

		boolean hasError = false;
		boolean edit = BooleanUtil.parseBooleanDefaultFalse(command.getValue("edit"));
		// A root path names no field to edit, so the request is treated as adding a field.
		if (stepsClicked.isRoot())
		{
			edit = false;
		}

		// The handle wraps both the display and the type changes. It is closed by
		// try-with-resources before the project is reopened below.
		try (DataHandle handle = DataHandle.createForChangeProjectConfig())
		{
			// update display configuration
			boolean addBefore = command.getValueAsBoolean("add_before");
			// addBefore matters only when the clicked component is a field. Otherwise the new
			// field is simply appended to its section.
			FieldConfig fieldConfig = updateDisplayConfig(type, displayConfig, command, edit, addBefore);
			// A null result means that in add mode no section could be found or created, or that
			// in edit mode the clicked part was not a FieldConfig. In both cases the type settings
			// and selection are skipped.
			if (fieldConfig == null)
			{
				Log.error("Failed to update display configuration", type, command);
				hasError = true;
			}

			// update type settings
			if (! hasError)
			{
				// The deep copy is taken before applyTypeSettings writes the types. It therefore
				// holds the pre-change definition for the comparison in updateTypeDefinition.
				oldTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(type).copyDeep();
				// If the types file cannot be written, applyTypeSettings throws an
				// IllegalStateException, which the catch below turns into hasError.
				applyTypeSettings(type, edit, fieldName, command.getData());
				// This must run after updateDisplayConfig, because it reads the new field's index
				// in its parent from the same displayConfig.
				applyNewSelection(displayConfig, stepsClicked, edit, fieldConfig, userState);
			}
		}
		catch (Exception e)
		{
			Log.error("Failed to edit field", e);

			hasError = true;
		}

		if (! hasError)
		{
			// List columns are extended only for newly added fields; edits leave existing list
			// layouts alone.
			if (! edit)
			{
				TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(type);

				DisplayConfigList displayConfigLists = displayConfig.getListConfig();
				ViewSpecific<ShowList> listConfigs = displayConfigLists.getListConfigs();

				// Only root types get the list column update. Child types got a parent table
				// column earlier, in updateDisplayConfigList.
				if (typeDefinition.isRootType())
				{
					FieldTypeEnum fieldTypeEnum = FieldTypeInfo.getFieldType(fieldType);
					// Only renderable field types become columns. Display-only entries such as
					// text blocks are not added.
					boolean isRenderable = FieldDefinitionInfo.isRenderableValue(fieldTypeEnum);
					if (isRenderable)
					{
						addFieldToColumns(typeContext, listConfigs, type, fieldName);
					}
				}
			}
		}


		// reload project, to be done regardless of above try/catch
		ProjectsManager.reopenCurrentProject(true);

		// The project has already been reopened at this point. On error the data source update is
		// skipped, because oldTypeDefinition may still be null.
		if (hasError)
		{
			return reloadCommand;
		}

		// new type definition
		TypeDefinition newTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(type);

		// The definition read just above comes from the reopened project, so it reflects the
		// written types. A failure here is logged and the reload command is still returned.
		try
		{
			DataSourceHighLevelUtil.updateTypeDefinition(oldTypeDefinition, newTypeDefinition);
		}
		catch (Exception e)
		{
			Log.error("Error updating type definition", newTypeDefinition, e);
		}

		return reloadCommand;
	}

	/**
	 * Visits every list config of every view that has getNewAttributesAsColumn set. The field name
	 * is appended only if missing, then the list is stored again under its view names. A list with
	 * an empty column list is neither changed nor stored.
	 */
	private static void addFieldToColumns(IDataContext typeContext, ViewSpecific<ShowList> listConfigs,
		String type, String fieldName)
	{
		for (ShowList listConfig : listConfigs.getList())
		{
			if (! listConfig.getNewAttributesAsColumn())
			{
				continue;
			}

			String viewNames = listConfig.getViewNames();
			List<String> listColumns = listConfig.getColumns();
			if (! listColumns.isEmpty())
			{
				if (! listColumns.contains(fieldName))
				{
					listColumns.add(fieldName);
				}

				ShowListPersistence.storeExistingShowListConfig(typeContext, listConfig, type, viewNames);
			}
		}
	}

	/**
	 * Builds the path that the editor selects after the change and stores it in the user state.
	 * Work is done on a copy so the caller's steps stay untouched. In edit mode the clicked path
	 * is kept as is.
	 */
	private static void applyNewSelection(DisplayConfig displayConfig, FormSteps stepsClicked, boolean edit,
		FieldConfig fieldConfigNew, UserState userState)
	{
		FormSteps steps = stepsClicked.getCopy();

		if (steps.isRoot())
		{
			// A root click has no section step, so the first section is assumed as the parent of
			// the new field's step.
			steps.applySingleStep("section:0");
		}

		if (! edit)
		{
			// The clicked part is resolved again from the updated config. If it was a field, its
			// step is dropped so the new field's step sits beside it. Example: steps section:0
			// then field:2, new field inserted after it at index 3, gives section:0 then field:3.
			AbstractComponentConfig pathClicked = displayConfig.getDetailsConfig().getPartForPath(steps);
			if (pathClicked instanceof FieldConfig)
			{
				// clear last element, was the field above
				steps.removeLastStep();
			}

			// The index is read after insertion, so it counts any fields placed before the new
			// one.
			int indexInParent = displayConfig.getDetailsConfig().getIndexInParent(fieldConfigNew);
			steps.add("field:" + indexInParent);
		}

		String pathToSelect = steps.getCommaSeparated();
		OperationHandlerEditDetails.storePathSelected(userState, pathToSelect);
	}

	/**
	 * Changes the details layout for the request and saves the whole display configuration of the
	 * type. Returns the edited or new FieldConfig, or null when there is none. In edit mode the
	 * save still happens when the clicked part is not a field.
	 */
	private static FieldConfig updateDisplayConfig(String type, DisplayConfig displayConfig, Command command,
		boolean edit, boolean addBefore)
	{
		String fieldName = command.getValue("name");
		String path = command.getValue("path");
		String displayName = command.getValue("display_name");
		String infotext = command.getValue("infotext");

		FieldTypeEnum fieldType = FieldTypeInfo.getFieldType(command.getValue("field_type"));

		FormSteps stepsClicked = new FormSteps(path);

		ContentInst module = ProjectsManager.getContentOfType(type);
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(type);

		FieldConfig fieldConfig = null;

		// Display-only fields carry their field type and display name in the FieldConfig itself.
		// Other fields are created with only their name.
		boolean isDisplayOnlyField = FieldDetailDefinition.isDisplayOnlyField(fieldType);
		if (edit)
		{
			// edit existing field
			AbstractComponentConfig partClicked = displayConfig.getDetailsConfig().getPartForPath(stepsClicked);
			// Width and new-row settings are applied to whatever part was clicked, which may be a
			// section or tab. Only a FieldConfig is returned to the caller.
			applyFieldConfigSettings(partClicked, command, fieldType, displayName);

			if (partClicked instanceof FieldConfig)
			{
				fieldConfig = (FieldConfig) partClicked;
			}
		}
		else
		{
			// add new field
			AbstractComponentConfig pathClicked = displayConfig.getDetailsConfig().getPartForPath(stepsClicked);

			// The target section is chosen in order. First comes the section found from the click:
			// the section itself, a field's parent or a tab's first section. For a root click it
			// is the root's first section. Failing both, a newly created section is used.
			EditSectionConfig targetSection = findTargetSection(pathClicked);
			if (targetSection == null && stepsClicked.isRoot())
			{
				targetSection = pathClicked.getFirstSection();
			}
			if (targetSection == null)
			{
				targetSection = createNewTargetSection(pathClicked);
			}
			// Neither an existing nor a new section is available, so nothing is added and nothing
			// is saved.
			if (targetSection == null)
			{
				return null;
			}

			FieldConfig refFieldClicked = null;
			if (pathClicked instanceof FieldConfig)
			{
				refFieldClicked = ((FieldConfig) pathClicked);
			}

			if (isDisplayOnlyField)
			{
				fieldConfig = new FieldConfig(fieldName, fieldType, displayName);
			}
			else
			{
				fieldConfig = new FieldConfig(fieldName);
			}
			applyFieldConfigSettings(fieldConfig, command, fieldType, displayName);

			// With a clicked field the new field goes directly before or after it. Otherwise it is
			// appended to the end of the target section.
			if (refFieldClicked != null)
			{
				if (addBefore)
				{
					targetSection.addFieldBefore(fieldConfig, refFieldClicked);
				}
				else
				{
					targetSection.addFieldAfter(fieldConfig, refFieldClicked);
				}
			}
			else
			{
				targetSection.addField(fieldConfig);
			}

			// Runs only in add mode, after the field is placed. For child types it also adds the
			// field as a column of the parent's table.
			updateDisplayConfigList(module, typeDefinition, fieldName, fieldType);
		}

		// The info text is set in both modes, keyed by field name, just before the save so it is
		// stored together with the layout change.
		displayConfig.getInfotexts().setValue(fieldName, infotext);

		// update, display config
		module.getConfigurationUpdater().saveDisplayConfiguration(type, DisplayConfigPersistence.asRecord(displayConfig));

		return fieldConfig;
	}

	/**
	 * Does nothing for non-renderable field types or for types without a parent. Otherwise it
	 * appends the field name to the columns of the table section that shows this type inside its
	 * parent's display config, and saves that parent config separately.
	 */
	private static void updateDisplayConfigList(ContentInst module, TypeDefinition typeDefinition, String fieldName,
		FieldTypeEnum fieldType)
	{
		if (! FieldDefinitionInfo.isRenderableValue(fieldType))
		{
			return;
		}

		String typeName = typeDefinition.getName();
		if (typeDefinition.hasParent())
		{
			// All type definitions are loaded only to collect every display config. The parent
			// config is then searched for among them by this type's name.
			List<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance().getTypeDefinitions(null, false);
			List<DisplayConfig> displayConfigs = ConfigAccess.getInstance().getDisplayConfigs(
				TypeDefinitionInfo.getTypeNames(typeDefinitions));

			DisplayConfig parentDisplayConfig = DisplayConfigInfo.getParentDisplayConfig(displayConfigs, typeName);
			TableSectionConfig tableConfig = DisplayConfigInfo.getTableConfig(parentDisplayConfig, typeName);
			tableConfig.getColumns().add(fieldName);

			module.getConfigurationUpdater().saveDisplayConfiguration(parentDisplayConfig.getTypeName(),
				DisplayConfigPersistence.asRecord(parentDisplayConfig));
		}
	}

	/**
	 * Maps a clicked component to the section a new field should go into. A field's parent is
	 * cast, so it must be an EditSectionConfig. Any other kind, such as the root container, yields
	 * null.
	 */
	private static EditSectionConfig findTargetSection(AbstractComponentConfig pathClicked)
	{
		if (pathClicked instanceof EditSectionConfig)
		{
			return ((EditSectionConfig) pathClicked);
		}
		else if (pathClicked instanceof FieldConfig)
		{
			return ((EditSectionConfig)((FieldConfig) pathClicked).getParent());
		}
		else if (pathClicked instanceof TabConfig)
		{
			return pathClicked.getFirstSection();
		}

		return null;
	}

	/**
	 * @param pathClicked
	 * @return new section
	 */
	private static EditSectionConfig createNewTargetSection(AbstractComponentConfig pathClicked)
	{
		// On a tab click the new section is attached to that tab. Otherwise it is attached to the
		// root of the clicked part, which must be a container. In both cases the parent link and
		// the child entry are set together, so the tree stays consistent in both directions.
		EditSectionConfig newSection = new EditSectionConfig();
		if (pathClicked instanceof TabConfig)
		{
			newSection.setParent(pathClicked);
			pathClicked.addComponent(newSection);

			return newSection;
		}

		AbstractComponentConfig root = pathClicked.getRoot();

		ContainerComponentConfig container = null;
		if (root instanceof ContainerComponentConfig)
		{
			container = ((ContainerComponentConfig) root);
		}
		// The root is not a container, so no section can be attached. The caller then treats the
		// add as failed.
		if (container == null)
		{
			Log.warning("Cannot create section", pathClicked, root);
			return null;
		}

		newSection.setParent(container);
		container.addComponent(newSection);

		return newSection;
	}

	private static void applyFieldConfigSettings(AbstractComponentConfig fieldConfig, Command command,
		FieldTypeEnum fieldType, String displayName)
	{
		String columnsStr = command.getValue("columns");
		// The column count defaults to 1, and the null check below also guarantees a width of 1 if
		// parsing yields null.
		Integer columns = IntegerUtil.parseInteger(columnsStr, 1);

		boolean inNewRow = BooleanUtil.parseBooleanDefaultFalse(command.getValue("in_new_row"));

		fieldConfig.setInNewRow(inNewRow);
		fieldConfig.setWidth((columns != null ? columns : 1));

		// Only real fields carry special info. Sections or tabs reached in edit mode get just the
		// width and row settings.
		if (fieldConfig instanceof FieldConfig)
		{
			FieldConfig fieldConfigCasted = (FieldConfig) fieldConfig;
			if (FieldDetailDefinition.isDisplayOnlyField(fieldType))
			{
				fieldConfigCasted.setSpecialInfo(fieldType, displayName);
			}
			else
			{
				// Clearing the special info means a field switched from a display-only type to a
				// normal one loses its old type and display name.
				fieldConfigCasted.setSpecialInfo(null, null);
			}
		}
	}

	/**
	 * In edit mode the existing attribute record whose name equals the field name is updated. In
	 * add mode a new attribute child is appended. The whole types configuration is then written,
	 * and a write failure is rethrown so handleField marks the request as failed.
	 */
	private static void applyTypeSettings(String typeName, boolean edit, String fieldName,
		Map<String, String> requestData)
	{
		ContentInst module = ProjectsManager.getContentOfType(typeName);

		// The field type is read from the request data again rather than from the command. Both
		// come from the same submitted values.
		String fieldTypeStr = requestData.get("field_type");
		FieldTypeEnum fieldType = FieldTypeInfo.getFieldType(fieldTypeStr);

		Record typeRecord = module.getTypeRecord(typeName);
		Record attributeRecord = null;
		if (edit)
		{
			attributeRecord = typeRecord.getSubRecordWithValue("attribute",
				"name", fieldName);
		}
		else
		{
			attributeRecord = typeRecord.addChild("attribute");
		}
		applyAttributeValues(fieldType, attributeRecord, requestData);

		try
		{
			module.writeTypesConfiguration();
		}
		catch (Exception e)
		{
			Log.error("Error writing types", e);
			throw new IllegalStateException("Error writing types", e);
		}
	}

	/**
	 * Common values are set first. Then the old editField and fieldType subrecords are removed, so
	 * a change of field type leaves none of the previous type's settings behind. Each enum value
	 * matches at most one branch below. A type with no branch keeps the attribute's previous
	 * storage type when editing.
	 */
	private static void applyAttributeValues(FieldTypeEnum fieldType, Record attributeRecord,
		Map<String, String> values)
	{
		// set all attributes
		attributeRecord.setStringValue("name", values.get("name"));
		attributeRecord.setStringValue("mandatory", values.get("mandatory"));
		attributeRecord.setStringValue("displayName", values.get("display_name"));

		String fieldTypeStr = values.get("field_type");

		// remove existing definitions
		attributeRecord.removeSubrecord("editField");
		attributeRecord.removeSubrecord("fieldType");

		// A text field has no editField subrecord; its width and selection settings sit directly
		// on the attribute.
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.TextField)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");
			attributeRecord.setStringValue("width", values.get("width"));
			attributeRecord.setStringValue("values_of_selection",
				values.get("values_of_selection"));
			attributeRecord.setStringValue("selection_height",
				values.get("selection_height"));
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.Textarea)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"TextArea");
			subrecord.setStringValue("width", values.get("width"));
			subrecord.setStringValue("height", values.get("height"));

			attributeRecord.addSubrecord(subrecord);
		}

		// A single selection list stores values, db_values and sort order as plain values of its
		// editField subrecord. The radio, button and point variants below instead put the values
		// into a nested values subrecord.
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.SelectionList)
		{
			attributeRecord.setStringValue("type",
				"string");

			String valuesSorted = values.get("values_sorted");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"SingleSelectionList");
			subrecord.setStringValue("values", values.get("values"));
			subrecord.setStringValue("db_values", values.get("db_values"));
			subrecord.setStringValue("values_sorted", valuesSorted);

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.RadioButtonsSelection)
		{
			attributeRecord.setStringValue("type",
				"string");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"SingleSelectionRadioButtons");

			Record valuesRecord = subrecord.addSubRecord("values");
			valuesRecord.setStringValue(values.get("values"));

			subrecord.setStringValue("preselection", values.get("preselection"));
			subrecord.setStringValue("arrangement", values.get("arrangement"));

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.ButtonsSelection)
		{
			attributeRecord.setStringValue("type",
				"string");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"SingleSelectionButtons");

			Record valuesRecord = subrecord.addSubRecord("values");
			valuesRecord.setStringValue(values.get("values"));

			subrecord.setStringValue("preselection", values.get("preselection"));
			subrecord.setStringValue("variant", values.get("button_variant"));

			attributeRecord.addSubrecord(subrecord);
		}

		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.PointsSelection)
		{
			attributeRecord.setStringValue("type",
				"double");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"SingleSelectionPoints");

			Record valuesRecord = subrecord.addSubRecord("values");
			valuesRecord.setStringValue(values.get("values"));

			subrecord.setStringValue("point_type", values.get("point_type"));
			subrecord.setStringValue("from_value", values.get("from_value"));
			subrecord.setStringValue("to_value", values.get("to_value"));
			subrecord.setStringValue("step_size", values.get("step_size"));
			subrecord.setStringValue("show_all_points",
				values.get("show_all_points"));

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.Slider)
		{
			attributeRecord.setStringValue("type",
				"double");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"Slider");

			// The slider reuses the from_value and to_value request entries as its min and max.
			subrecord.setStringValue("min", values.get("from_value"));
			subrecord.setStringValue("max", values.get("to_value"));

			subrecord.setStringValue("preselection", values.get("preselection"));

			subrecord.setStringValue("unit", values.get("unit"));

			attributeRecord.addSubrecord(subrecord);
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.DateField)
		{
			attributeRecord.setStringValue("type",
				"date");

			String displayformatName = "displayFormat";
			String displayFormatSetting = values.get("date_displayformat");
			// normal clears the display format, and the two relative options store a combined
			// pattern. Any other or missing setting leaves the existing display format unchanged.
			if ("normal".equals(displayFormatSetting))
			{
				attributeRecord.setStringValue(displayformatName, null);
			}
			else if ("relative_brackets".equals(displayFormatSetting))
			{
				attributeRecord.setStringValue(displayformatName, "{DATE} ({DATE_RELATIVE})");
			}
			else if ("relative_comma".equals(displayFormatSetting))
			{
				attributeRecord.setStringValue(displayformatName, "{DATE}, {DATE_RELATIVE}");
			}

			attributeRecord.setStringValue("dateFormat",
				values.get("date_format"));
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.TimeField)
		{
			attributeRecord.setStringValue("type",
				"time");

			attributeRecord.setStringValue("timeFormat",
				values.get("time_format"));
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.NumberField)
		{
			// The helper sets the storage type to string, so the switch to double must come after
			// it.
			Record subrecord = addDefaultFieldTypeSetting(attributeRecord, "NumberField");

			attributeRecord.setStringValue("type", "double");

			subrecord.setStringValue("unit", values.get("unit"));
		}
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.Checkbox)
		{
			// Checkbox settings are stored directly on the attribute, with no editField subrecord.
			attributeRecord.setStringValue("type", "boolean");

			String variant = values.get("variant_checkbox");
			String defaultSelected = values.get("default_selected");

			attributeRecord.setStringValue("variant", variant);
			attributeRecord.setStringValue("default_selected", defaultSelected);
		}
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.MultiSelectionList)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"MultiSelectionList");

			String valuesInput = values.get("values");
			String dbValuesInput = values.get("db_values");
			String valuesSorted = values.get("values_sorted");

			Record valuesRecord = subrecord.addSubRecord("values");
			// Explicit values take precedence over db_values. If neither is sent, the values
			// subrecord stays empty. The checkbox and value list variants below follow the same
			// rule.
			if (valuesInput != null)
			{
				valuesRecord.setStringValue(valuesInput);
			}
			else if (dbValuesInput != null)
			{
				valuesRecord.setStringValue("db_values", dbValuesInput);
			}

			subrecord.setStringValue("values_sorted", valuesSorted);

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.MultiSelectionCheckboxes)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord = new Record("editField");
			subrecord.setStringValue("type",
				"MultiSelectionCheckboxes");

			String valuesInput = values.get("values");
			String dbValuesInput = values.get("db_values");
			String valuesSorted = values.get("values_sorted");

			Record valuesRecord = subrecord.addSubRecord("values");
			if (valuesInput != null)
			{
				valuesRecord.setStringValue(valuesInput);
			}
			else if (dbValuesInput != null)
			{
				valuesRecord.setStringValue("db_values", dbValuesInput);
			}

			subrecord.setStringValue("values_sorted", valuesSorted);

			attributeRecord.addSubrecord(subrecord);
		}
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.ValueListField)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"ValueList");

			String valuesInput = values.get("values");
			String dbValuesInput = values.get("db_values");
			String valuesSorted = values.get("values_sorted");

			Record valuesRecord = subrecord.addSubRecord("values");
			if (valuesInput != null)
			{
				valuesRecord.setStringValue(valuesInput);
			}
			else if (dbValuesInput != null)
			{
				valuesRecord.setStringValue("db_values", dbValuesInput);
			}

			subrecord.setStringValue("values_sorted", valuesSorted);

			attributeRecord.addSubrecord(subrecord);
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.Reference)
		{
			String referenceTypesStr = values.get("reference_types");
			String selectionMode = values.get("selection_mode");

			// Reference fields keep the string storage type set by the helper and store their
			// settings in its editField subrecord.
			Record subrecord = addDefaultFieldTypeSetting(attributeRecord, "ReferenceField");

			subrecord.setStringValue("referenceTypes", referenceTypesStr);
			subrecord.setStringValue("selection_mode", selectionMode);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.Link)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"LinkField");

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.File)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			String maxWidth = values.get("max_width");
			String maxHeight = values.get("max_height");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"File");

			subrecord.setStringValue("max_width", maxWidth);
			subrecord.setStringValue("max_height", maxHeight);

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.FileList)
		{
			attributeRecord.setStringValue("type",
				"stringMedium");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"FileList");

			attributeRecord.addSubrecord(subrecord);

		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.IconField)
		{
			// Unlike most branches, this one uses the submitted field_type text as the editField
			// type instead of a fixed name. TextPattern, Comments, ChangeHistory, Externals and
			// TextList do the same.
			addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.ImageSelect)
		{
			Record subrecord = addDefaultFieldTypeSetting(attributeRecord, "ImageSelect");

			String selectMode = values.get("selection_mode");
			String valuesInput = values.get("values");
			String css = values.get("css");
			String arrangement = values.get("arrangement");

			subrecord.setStringValue("selection_mode", selectMode);
			subrecord.setStringValue("css", css);
			subrecord.setStringValue("arrangement", arrangement);

			Record valuesRecord = subrecord.addSubRecord("values");
			valuesRecord.setStringValue(valuesInput);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.LabelSelect)
		{
			Record subrecord = addDefaultFieldTypeSetting(attributeRecord, "LabelSelect");

			String selectMode = values.get("selection_mode");
			String valuesInput = values.get("values");
			String css = values.get("css");
			String arrangement = values.get("arrangement");
			String config = values.get("label_config");

			subrecord.setStringValue("selection_mode", selectMode);
			subrecord.setStringValue("css", css);
			subrecord.setStringValue("arrangement", arrangement);
			subrecord.setStringValue("config", config);

			Record valuesRecord = subrecord.addSubRecord("values");
			valuesRecord.setStringValue(valuesInput);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.ColorSelect)
		{
			addDefaultFieldTypeSetting(attributeRecord, "ColorSelect");
		}

		// System fields such as the ID and the insert, update and delete dates set fieldType as a
		// plain value on the attribute and get no editField subrecord.
		if (fieldType == FieldDetailDefinition.FieldTypeEnum.IDDisplayField)
		{
			attributeRecord.setStringValue("type",
				"long");

			attributeRecord.setStringValue("fieldType",
				"IDField");
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.InsertDate)
		{
			attributeRecord.setStringValue("type",
				"datetime");
			attributeRecord.setStringValue("fieldType",
				"InsertDate");
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.UpdateDate)
		{
			attributeRecord.setStringValue("type",
				"datetime");
			attributeRecord.setStringValue("fieldType",
				"UpdateDate");
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.DeleteDate)
		{
			attributeRecord.setStringValue("type",
				"datetime");
			attributeRecord.setStringValue("fieldType",
				"DeleteDate");
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.Text)
		{
			attributeRecord.setStringValue("type",
				"string");

			Record subrecord =
				new Record("editField");
			subrecord.setStringValue("type",
				"Text");
			subrecord.setStringValue("text", values.get("text"));
			subrecord.setStringValue("text_bold",
				values.get("text_bold"));
			subrecord.setStringValue("text_size", values.get("text_size"));

			attributeRecord.addSubrecord(subrecord);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.TextPattern)
		{
			Record subrecord = addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);

			String performReplacements = values.get("perform_replacements");

			// A missing replacement flag is stored as false, so the subrecord always holds an
			// explicit value. Link support is handled the same way below.
			if (performReplacements == null)
			{
				performReplacements = "false";
			}

			String linkSupport = values.get("link_support");

			if (linkSupport == null)
			{
				linkSupport = "false";
			}

			subrecord.setStringValue("pattern", values.get("pattern"));
			subrecord.setStringValue("perform_replacements", performReplacements);
			subrecord.setStringValue("link_support", linkSupport);
		}

		if (fieldType == FieldDetailDefinition.FieldTypeEnum.Comments)
		{
			addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.ChangeHistory)
		{
			addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.Externals)
		{
			addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);
		}
		else if (fieldType == FieldDetailDefinition.FieldTypeEnum.TextList)
		{
			addDefaultFieldTypeSetting(attributeRecord, fieldTypeStr);

			// The helper sets string, so the text list's stringMedium storage type must be applied
			// after it.
			attributeRecord.setStringValue("type", "stringMedium");
		}

		// override if is not allowed
		if (! FieldDefinitionInfo.getFieldCanBeMandatory(fieldType))
		{
			attributeRecord.setStringValue("mandatory", "false");
		}
	}

	/**
	 * Sets the storage type to string and attaches a new editField subrecord of the given type.
	 * The subrecord is returned so callers can add their settings, and callers that need another
	 * storage type overwrite it afterwards.
	 */
	private static Record addDefaultFieldTypeSetting(Record attributeRecord, String fieldTypeString)
	{
		attributeRecord.setStringValue("type", "string");

		Record subrecord = new Record("editField");
		subrecord.setStringValue("type", fieldTypeString);
		attributeRecord.addSubrecord(subrecord);
		return subrecord;
	}
}
