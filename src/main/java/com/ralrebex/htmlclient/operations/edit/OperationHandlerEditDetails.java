/*
 * Applies edits from the details-form designer to a type's stored form layout: sections, tabs,
 * fields, subtype tables, widths, ordering and cut-and-paste moves. handle matches the command
 * path and, for EDIT_DETAILS, the dialog_action value, runs one private handler and stores the
 * command it returns in followingCommand, which the caller reads afterwards through
 * getFollowingCommand. Most handlers open a project-config DataHandle, load the type's
 * DisplayConfig, locate a component by its path string, change that tree, save it through the
 * module's configuration updater, then reopen the current project and return an EDIT_DETAILS
 * command for the type. The path of the element to select next is written into the user state's
 * edit details record.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.module.ModifyTypeSettings;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.perform.DoneResult;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.custom.ViewSpecific;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.TabsConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.config.persistence.ShowListPersistence;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.DeleteAttributeSet;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.editdetails.EditDetailsField;
import com.ralrebex.htmlclient.operations.editdetails.EditDetailsSubtype;
import com.ralrebex.htmlclient.operations.operators.type.DisplayConfigUpdate;
import com.ralrebex.htmlclient.operations.operators.type.ViewsUpdate;
import com.ralrebex.htmlclient.support.DetailsPath;
import com.ralrebex.htmlclient.support.DetailsStep;
import com.ralrebex.htmlclient.tasks.delete.DeleteTypeTask;

import java.util.List;
import java.util.Map;

/**
 * Handling commands for view of edit details form
 *
 */
public class OperationHandlerEditDetails extends AbstractOperationHandler {

	/**
	 * Supplies the current type, user name, user state, session data and data contexts used by the
	 * handlers.
	 */
	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Overwritten by each matched branch of handle and never cleared, so after a no-operation
	 * result, or after the EDIT_DETAILS_ADD_TYPE branch, getFollowingCommand still returns the
	 * command from an earlier call.
	 */
	private Command followingCommand;

	public OperationHandlerEditDetails(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	/**
	 * Handle command, sets the following command if applicable
	 *
	 * @param command
	 * @return The result, returns a no-operation result if no operation was performed for this command.
	 */
	@Override
	public ExecutionResult handle(Command command) {
		// With internal-type-name present this branch reports success without setting
		// followingCommand; without it, control falls through to the remaining path checks.
		if (command.equalsPath(CommandPath.EDIT_DETAILS_ADD_TYPE)) {
			String typeName = command.getValue("internal-type-name");
			if (typeName != null) {
				// get from dialog
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.CREATE_FORM)) {
			followingCommand = handleAddForm(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
			// Only one dialog_action is acted on per command; remove_tabs and remove_section share
			// handleRemoveContainer, whose rules depend on the component type found at the path.
			String action = command.getValue("dialog_action");
			if (action != null) {
				if ("configure_title".equals(action)) {
					followingCommand = handleConfigureTitle(command);
					return ExecutionResult.getSuccess();
				}

				if ("configure_subtype".equals(action)) {
					followingCommand = handleConfigureSubtype(command);
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_tabs".equals(action)) {
					followingCommand = handleEditTabs(command);
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_tab".equals(action)) {
					followingCommand = handleEditTab(command);
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_section".equals(action)) {
					followingCommand = handleSection(command);
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_field".equals(action)) {
					// Field editing is delegated with a data context created for the current type.
					String type = contextBean.getCurrentType();
					IDataContext typeContext = contextBean.createContext(type);
					UserState userState = contextBean.getUserState();
					followingCommand = EditDetailsField.handleField(command, type, typeContext, userState);
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_subtype".equals(action)) {
					followingCommand = EditDetailsSubtype.handleEditSubtype(command, this.getCurrentType(), contextBean.getSessionBean().getSessionData());
					return ExecutionResult.getSuccess();
				}

				if ("details_edit_subtype_columns".equals(action)) {
					followingCommand = handleEditSubtypeColumns(command);
					return ExecutionResult.getSuccess();
				}

				if ("remove_tabs".equals(action)) {
					followingCommand = handleRemoveContainer(command);
					return ExecutionResult.getSuccess();
				}

				if ("remove_tab".equals(action)) {
					followingCommand = handleRemoveTab(command);
					return ExecutionResult.getSuccess();
				}

				if ("remove_section".equals(action)) {
					followingCommand = handleRemoveContainer(command);
					return ExecutionResult.getSuccess();
				}

				if ("remove_subtype".equals(action)) {
					followingCommand = handleRemoveSubtype(command);
					return ExecutionResult.getSuccess();
				}
			}

			// Reached only when dialog_action is absent or matches none of the names above; any
			// non-null value starts a field removal, and only the value "yes" also deletes the
			// attribute's stored data and definition.
			String deleteTypeChoice = command.getValue("delete_type_attribute");
			if (deleteTypeChoice != null) {
				followingCommand = handleDeleteField(command);
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.MOVE_FIELD)) {
			followingCommand = handleMoveUpDown(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.MOVE_SUBTYPE)) {
			followingCommand = handleMoveSubtype(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.CONFIGURE_WIDTH)) {
			followingCommand = handleConfigureWidth(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.PASTE_FORM_ELEMENT)) {
			followingCommand = handlePasteFormElement(command);
			return ExecutionResult.getSuccess();
		}

		// Tells the caller this handler did nothing, so another handler can take the command.
		return ExecutionResult.getNoOperation();
	}

	/**
	 * Writes the dialog's title and display pattern into the current type's display config and
	 * saves it. A failure is only logged; the project is still reopened and the details view shown
	 * again with the unchanged settings.
	 */
	private Command handleConfigureTitle(Command command) {
		String typeTitle = command.getValue("typeTitle");
		String displayPattern = command.getValue("displayPattern");
		String type = this.getCurrentType();

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(type);
			displayConfig.setTitle(typeTitle);
			displayConfig.setDisplayPattern(displayPattern);

			ContentInst module = ProjectsManager.getContentOfType(type);
			module.getConfigurationUpdater().saveDisplayConfiguration(type, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Failed to configure title", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(type);
	}

	private Command handleConfigureSubtype(Command command) {
		String multilineColumns = command.getValue("multiline_columns");
		String imageHeight = command.getValue("image_height");

		// The client can send the literal text "null" for an unset column choice; it is turned
		// into a real null before being stored.
		if (EqualsUtil.isEqual("null", multilineColumns)) {
			multilineColumns = null;
		}

		// The subtype being edited is the current type, while the owning type comes from the
		// command; both, with the user name, key the stored show-details settings.
		String type = command.getParentTypeName();
		String subtype = this.getCurrentType();

		ConfigUpdateAccess.getInstance().setShowDetails(contextBean.getUsername(), type, subtype, multilineColumns, imageHeight);

		// The parenttype data keeps the parent context when the subtype's details are shown again.
		return new Command(CommandPath.EDIT_DETAILS).setType(subtype).addData("parenttype", type);
	}

	/**
	 * Handle command edit section
	 *
	 * @param command
	 * @return
	 */
	private Command handleSection(Command command) {
		String sectionTitle = command.getValue("section_title");
		String columnsCount = command.getValue("columns_count");
		String type = this.getCurrentType();

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			// A missing or unparsable column count is handled by IntegerUtil, with 1 given as the
			// default.
			int width = IntegerUtil.parseInteger(columnsCount, 1);
			boolean edit = BooleanUtil.parseBooleanDefaultFalse(command.getValue("edit"));
			String path = command.getValue("path");
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(type);

			// relativePosition is null here, so a new section is inserted after the clicked part,
			// or appended at top level.
			EditSectionConfig section = applySectionValues(displayConfig, sectionTitle, edit, width, path, null);

			ContentInst module = ProjectsManager.getContentOfType(type);
			module.getConfigurationUpdater().saveDisplayConfiguration(type, DisplayConfigPersistence.asRecord(displayConfig));

			// A new section's selection path is rebuilt from its position in its parent, e.g.
			// index 2 gives "section:2"; an edited section keeps the path it was reached by.
			if (!edit) {
				int indexInParent = displayConfig.getDetailsConfig().getIndexInParent(section);
				path = "section:" + indexInParent;
			}

			storePathSelected(path);
		}
		catch(Exception e) {
			Log.error("Failed to save section", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(type);
	}

	/**
	 * Finds or creates the section and applies heading and width. In edit mode the part at path
	 * must be an EditSectionConfig, otherwise the cast throws and the caller's catch logs it. In
	 * create mode the new section is placed next to the clicked part: relativePosition "above"
	 * inserts before it, any other value after it.
	 */
	private EditSectionConfig applySectionValues(DisplayConfig displayConfig, String sectionTitle, boolean edit, int width, String path, String relativePosition) {
		EditSectionConfig section;
		if (edit) {
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);
			section = (EditSectionConfig) part;
		}
		else {
			section = new EditSectionConfig();

			AbstractComponentConfig partClicked = displayConfig.getDetailsConfig().getPartForPath(path);
			AbstractComponentConfig parentComponent = partClicked.getParent();
			// A clicked tab is itself the container, so the new section goes inside it rather than
			// beside it.
			if (partClicked instanceof TabConfig) {
				parentComponent = partClicked;
			}

			if (parentComponent != null) {
				// When a field inside a section was clicked, both references climb one level so
				// the new section becomes a sibling of that section; e.g. a field in the section
				// at index 1 of a tab gives index 1 and an insert at 2, directly below the
				// enclosing section.
				if (parentComponent instanceof EditSectionConfig) {
					parentComponent = parentComponent.getParent();
					partClicked = partClicked.getParent();
				}

				int index = parentComponent.getIndexOf(partClicked);
				if ("above".equals(relativePosition)) {
					parentComponent.addComponent(index, section);
				}
				else {
					parentComponent.addComponent(index+1, section);
				}
			}
			else {
				// A part without a parent sits at top level, so the new section is appended at the
				// end of the details config.
				displayConfig.getDetailsConfig().addComponent(section);
			}
		}

		section.setHeading(sectionTitle);
		section.setWidth(width);

		return section;
	}

	/**
	 * Renames a type from the create-form dialog and opens its list view. Non-empty JSON dialog
	 * settings take precedence over the plain command fields for the type name (field_name) and
	 * menu label (title).
	 */
	@Deprecated
	private Command handleAddForm(Command command) {
		String dialogSettingsJson = command.getValue("saveDialogSettings");
		Map<String, String> dialogSettings = JsonUtils.getValuesFromJson(dialogSettingsJson, false);

		String typeNameNew = command.getValue("internal-type-name");
		String typeNameOld = command.getValue("edited-type-name");

		String menuItemText = command.getValue("menu-item-text");

		command.getValue("modules");

		if (!dialogSettings.isEmpty()) {
			typeNameNew = dialogSettings.get("field_name");
			menuItemText = dialogSettings.get("title");
		}

		if (typeNameNew == null) {
			// also get when adding new type
			typeNameNew = typeNameOld;
		}

		ViewConfig viewConfigOld = ConfigAccess.getInstance().getViewConfigurationForType(typeNameOld);

		// Without a supplied label the existing view's item label is reused, if the old type has a
		// view.
		if ((menuItemText == null) && (viewConfigOld != null)) {
			menuItemText = viewConfigOld.getItemLabel();
		}

		String projectName = ProjectsManager.getCurrentName();

		ModifyTypeSettings settings = new ModifyTypeSettings(menuItemText, null, projectName, typeNameNew, null);
		// The name is read back from the settings object so that the view name and the renamed
		// definition use the value the settings hold, e.g. "order" gives the view "order_list".
		typeNameNew = settings.getTypeNameNew();
		settings.setTypeNameOld(typeNameOld);
		settings.setViewNameNew(typeNameNew + "_list");

		if (viewConfigOld != null) {
			settings.setViewNameOld(viewConfigOld.getName());
		}

		// update type name in type definition
		TypeDefinition newTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeNameOld);
		newTypeDefinition.setName(typeNameNew);

		// Navigates to whichever view name the settings report as used.
		return new Command(CommandPath.SHOW_VIEW).setView(settings.getViewNameUsed());
	}

	/**
	 * In edit mode an existing tabs container only has its width reset to 1; any other component
	 * at the path is left alone. Otherwise a new container with a single tab titled "Tab1" is
	 * appended at the end of the top-level details. Unlike most handlers, this one does not reopen
	 * the project before returning.
	 */
	private Command handleEditTabs(Command command) {
		String typeName = this.getCurrentType();
		String path = command.getValue("path");
		boolean edit = BooleanUtil.parseBooleanDefaultFalse(command.getValue("edit"));

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			if (edit) {
				AbstractComponentConfig component = displayConfig.getDetailsConfig().getPartForPath(path);
				if (component instanceof TabsConfig) {
					TabsConfig tabsConfig = (TabsConfig) component;
					tabsConfig.setWidth(1);
				}
			}
			else {
				TabsConfig tabsConfig = new TabsConfig();

				TabConfig tabConfig = new TabConfig("Tab1");
				// The parent link is set explicitly so that getParent on the new tab returns its
				// container.
				tabConfig.setParent(tabsConfig);
				tabsConfig.addComponent(tabConfig);

				displayConfig.getDetailsConfig().addComponent(tabsConfig);
			}
			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch (Exception e) {
			Log.error("Failed to apply changes to tabs", e);
		}

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	/**
	 * tab_selected is a zero-based index into the container's tabs, and the default -1 skips the
	 * rename; an index outside the list throws, which is logged, and nothing is saved. In create
	 * mode a tab titled tab_title is appended. If the path does not lead to a TabsConfig nothing
	 * changes, but the config is still saved.
	 */
	private Command handleEditTab(Command command) {
		String typeName = this.getCurrentType();
		String path = command.getValue("path");
		String tabTitle = command.getValue("tab_title");
		boolean edit = BooleanUtil.parseBooleanDefaultFalse(command.getValue("edit"));
		Integer tabSelected = IntegerUtil.parseInteger(command.getValue("tab_selected"), -1);

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			AbstractComponentConfig component = displayConfig.getDetailsConfig().getPartForPath(path);
			if (edit) {
				if (component instanceof TabsConfig) {
					TabsConfig tabsConfig = (TabsConfig) component;
					if (tabSelected != -1) {
						tabsConfig.getTabs().get(tabSelected).setTitle(tabTitle);
					}
				}
			}
			else {
				if (component instanceof TabsConfig) {
					TabsConfig tabsConfig = (TabsConfig) component;
					TabConfig tabConfig = new TabConfig(tabTitle);
					tabsConfig.addComponent(tabConfig);
				}
			}

			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Failed to apply tab changes", e);
		}

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	/**
	 * Replaces the column list of a subtype table shown in the parent type's form. path_context
	 * holds the parent type after its first colon, e.g. "type:Order" gives "Order"; a value
	 * without a colon is used whole since indexOf returns -1. It is read before the try, so a
	 * missing path_context throws out of this method instead of being logged.
	 */
	private Command handleEditSubtypeColumns(Command command) {
		String path = command.getValue("path"); // this is relative to the search type (=type we are in)
		String parentTypeName = command.getValue("path_context"); // this is the parent type of this subtype
		parentTypeName = parentTypeName.substring(parentTypeName.indexOf(":") + 1);

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(parentTypeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(parentTypeName);

			TableSectionConfig tableConfig = (TableSectionConfig) displayConfig.getDetailsConfig().getPartForPath(path);

			// The columns are replaced wholesale by the comma-separated list, in the order given;
			// any existing column not in the list is dropped.
			tableConfig.getColumns().clear();
			tableConfig.getColumns().addAll(StringUtils.splitByComma(command.getValue("columns")));

			module.getConfigurationUpdater().saveDisplayConfiguration(parentTypeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Failed to edit subtype columns", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(parentTypeName);
	}

	private Command handleDeleteField(Command command) {
		String typeName = this.getCurrentType();
		String path = command.getValue("path");
		boolean deleteTypeAttribute = "yes".equals(command.getValue("delete_type_attribute"));

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		// A deep copy is taken before any removal so the data source update can compare the
		// definition before and after the change.
		TypeDefinition typeDefinitionOld = typeDefinition.copyDeep();

		DoneResult result = removeFromConfig(typeDefinition, path, deleteTypeAttribute);

		// The neighbour path is computed after the removal has been saved, so it points at the
		// element now preceding the removed position.
		String pathBefore = getPathBefore(typeName, path);
		storePathSelected(pathBefore);

		ProjectsManager.reopenCurrentProject(true);

		if (result.isDone() && (!result.hasError())) {
			// Read again after the removal and reopen, so the comparison uses the definition as
			// now stored; the data source is updated only when the removal finished without error.
			TypeDefinition newTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			try {
				DataSourceHighLevelUtil.updateTypeDefinition(typeDefinitionOld, newTypeDefinition);
			}
			catch (Exception e) {
				Log.error("Error updating type definition", newTypeDefinition, e);
			}
		}

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	private Command handleMoveUpDown(Command command) {
		String type = this.getCurrentType();
		String direction = command.getValue("direction");
		String pathClicked = command.getValue("path");

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(type);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(type);

			AbstractComponentConfig component = displayConfig.getDetailsConfig().getPartForPath(pathClicked);

			// A direction other than up or down leaves the tree unchanged and the stored path ends
			// in index -1.
			int newIndex = -1;
			if ("up".equals(direction)) {
				newIndex = component.getParent().moveUp(component);
			}
			else if ("down".equals(direction)) {
				newIndex = component.getParent().moveDown(component);
			}

			// The selection follows the moved element: only the last step's index is replaced with
			// the index the move returns, e.g. moving the element at index 2 up stores index 1.
			DetailsPath path = new DetailsPath(pathClicked);
			DetailsStep lastStep = path.getLastStep();
			lastStep.setIndex(newIndex);

			module.getConfigurationUpdater().saveDisplayConfiguration(type, DisplayConfigPersistence.asRecord(displayConfig));

			storePathSelected(path.asString());
		}
		catch(Exception e) {
			Log.error("Failed to move form content", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(type);
	}

	/**
	 * Moves a subtype table within the parent type's form; the parent type comes from path_context
	 * as in handleEditSubtypeColumns, and the part at path must be a TableSectionConfig or the
	 * cast fails and is logged. Unlike handleMoveUpDown it stores no selection.
	 */
	private Command handleMoveSubtype(Command command) {
		String path = command.getValue("path"); // this is relative to the search type (=type we are in)
		String parentTypeName = command.getValue("path_context"); // this is the parent type of this subtype
		parentTypeName = parentTypeName.substring(parentTypeName.indexOf(":") + 1);

		String direction = command.getValue("direction");

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(parentTypeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(parentTypeName);

			TableSectionConfig tableSection = (TableSectionConfig) displayConfig.getDetailsConfig().getPartForPath(path);

			if ("up".equals(direction)) {
				tableSection.getParent().moveUp(tableSection);
			}
			else if ("down".equals(direction)) {
				tableSection.getParent().moveDown(tableSection);
			}

			module.getConfigurationUpdater().saveDisplayConfiguration(parentTypeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch (Exception e) {
			Log.error("Failed to move subtype", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(parentTypeName);
	}

	/**
	 * width must be an integer string; Integer.parseInt throws NumberFormatException on null or
	 * non-numeric text, which is logged, after which nothing is saved and no selection is stored,
	 * though the project is still reopened.
	 */
	private Command handleConfigureWidth(Command command) {
		String typeName = this.getCurrentType();
		String path = command.getValue("path");
		String width = command.getValue("width");

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			AbstractComponentConfig component = displayConfig.getDetailsConfig().getPartForPath(path);
			component.setWidth(Integer.parseInt(width));
			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));

			storePathSelected(path);
		}
		catch(Exception e) {
			Log.error("Failed to configure width", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	/**
	 * Removes the clicked part without touching stored attribute data. When the removal is done
	 * the selection moves to the preceding sibling or the parent; otherwise the clicked path stays
	 * selected.
	 */
	private Command handleRemoveContainer(Command command) {
		String typeName = this.getCurrentType();
		String pathClicked = command.getValue("path");
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		DoneResult result = removeFromConfig(typeDefinition, pathClicked, false);
		if (result.isDone()) {
			String pathBefore = getPathBefore(typeName, pathClicked);
			storePathSelected(pathBefore);
		}
		else {
			storePathSelected(pathClicked);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	private Command handleRemoveTab(Command command) {
		String typeName = this.getCurrentType();
		String pathClicked = command.getValue("path");
		Integer tabSelected = IntegerUtil.parseInteger(command.getValue("tab_selected"), -1);

		Command nextCommand = new Command(CommandPath.EDIT_DETAILS).setType(typeName);

		try	(DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);

			// The component is looked up and the config saved through two separate
			// getDisplayConfigOfType calls; the removal reaches the saved record only if both
			// return the same DisplayConfig object.
			AbstractComponentConfig component = this.getComponentForPath(typeName, pathClicked);
			if (component instanceof TabsConfig) {
				TabsConfig tabsConfig = (TabsConfig) component;
				TabConfig tabConfig = tabsConfig.getTabComponent(tabSelected);
				// A tab that still holds any field is kept: the method returns at once, without
				// saving or reopening the project.
				if (tabConfig.hasAnyField()) {
					// once fields are removed, we can remove the tabs
					return nextCommand;
				}

				tabsConfig.removeComponent(tabConfig);
				// Dropping the last tab also drops the now empty tabs container.
				removeIfEmpty(tabsConfig);
			}

			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Failed to remove tab", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return nextCommand;
	}

	private Command handleRemoveSubtype(Command command) {
		String path = command.getValue("path"); // this is relative to the search type (=type we are in)
		// The subtype name is the text after the last colon of path, e.g. "...:Invoice" gives
		// "Invoice"; a path without a colon is used whole.
		String typeName = path.substring(path.lastIndexOf(":") + 1);

		String parentTypeName = command.getValue("path_context"); // this is the parent type of this subtype
		parentTypeName = parentTypeName.substring(parentTypeName.indexOf(":") + 1);

		boolean alsoDeleteType = command.getValueBoolean("delete_type", false);

		// With delete_type set, the subtype is deleted by DeleteTypeTask and its name dropped from
		// the parent's subtype list, which is saved as type configuration; failures here are only
		// logged.
		if (alsoDeleteType) {
			ContentInst module = ProjectsManager.getContentOfType(parentTypeName);

			DeleteTypeTask deleteTask = new DeleteTypeTask(contextBean.createContext(), contextBean.getUsername(), typeName);
			deleteTask.perform();

			try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
				TypeDefinition typeDefinitionParent = MiscDataAccess.getInstance().getTypeDefinition(parentTypeName);
				typeDefinitionParent.getSubtypes().remove(typeName);
				module.getConfigurationUpdater().saveTypeConfiguration(parentTypeName, TypeDefinitionPersistence.getAsRecord(typeDefinitionParent));
			}
			catch (Exception e) {
				Log.error("Failed to remove type", parentTypeName, typeName, e);
			}
		}

		// The table section is removed from the parent's form in every case, using the parent's
		// definition as the target; the result is not checked.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(parentTypeName);
		removeFromConfig(typeDefinition, path, false);

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(parentTypeName);
	}

	/**
	 * Removes the component at path from the type's form and cleans up places that refer to a
	 * removed field. Returns not-done when a section or tabs container still has content, error
	 * when any step throws, and done otherwise. With deleteFromData, a removed field's stored
	 * values and then its attribute definition are deleted too.
	 */
	private DoneResult removeFromConfig(TypeDefinition typeDefinition, String path, boolean deleteFromData) {
		String typeName = typeDefinition.getName();
		boolean isRootType = typeDefinition.isRootType();

		DisplayConfig displayConfig = null;
		String attributeName = null;

		// remove from display config
		try	(DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);

			displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			EditSectionConfig emptySection = null;
			AbstractComponentConfig componentClicked = displayConfig.getDetailsConfig().getPartForPath(path);
			if (componentClicked instanceof FieldConfig) {
				FieldConfig fieldConfig = (FieldConfig) componentClicked;

				attributeName = fieldConfig.getName();

				AbstractComponentConfig parent = fieldConfig.getParent();
				if (parent instanceof EditSectionConfig) {
					EditSectionConfig parentSection = (EditSectionConfig) parent;

					List<AbstractComponentConfig> sectionComponents = parentSection.getComponents();
					// A field that is the only component of an untitled section would leave that
					// section empty, so the section is removed after the field; a titled section
					// is kept even when empty.
					if (sectionComponents.size() == 1) {
						if (parentSection.getHeading() == null) {
							emptySection = parentSection;
						}
					}
				}

				// For a subtype, the field is also dropped from the column list of the table
				// showing this subtype in its parent's form.
				if (!isRootType) {
					// update subtype for specific type
					updateSubtypeForFieldDeleted(module, displayConfig, attributeName);
				}
			}

			if (componentClicked instanceof EditSectionConfig) {
				EditSectionConfig sectionConfig = (EditSectionConfig) componentClicked;
				if (!sectionConfig.getComponents().isEmpty()) {
					// cannot remove since contents are still there
					return DoneResult.getNotDone();
				}
			}

			if (componentClicked instanceof TabsConfig) {
				if (componentClicked.hasAnyField()) {
					// cannot remove since contents are still there
					return DoneResult.getNotDone();
				}
			}

			// The earlier not-done returns exit before this point, so a refused removal saves
			// nothing.
			displayConfig.removePartOfPath(path);

			if (emptySection != null) {
				// also remove now empty section
				emptySection.getParent().removeComponent(emptySection);
			}

			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Error removing field", typeName, attributeName, e);
			return DoneResult.getError();
		}

		// Root-type cleanup runs after the save and outside the handle; for a removed container
		// attributeName is still null and is passed on as null.
		if (isRootType) {
			updateRootForFieldDeleted(contextBean.createContext(typeName), displayConfig, attributeName);

			// remove uses of this attribute in the views
			ViewsUpdate.removeAttributeUses(attributeName);
		}

		// remove attribute data for all elements of the type
		if (deleteFromData) {
			// Only a removed field has an attribute name. Data values are cleared before the
			// attribute is deleted from the type configuration, and a failure in either returns an
			// error with the display change already saved.
			if (attributeName != null) {
				try {
					removeAttributeData(ProjectsManager.getCurrentName(), typeName, contextBean.getUsername(), attributeName);
				}
				catch(Exception e) {
					Log.error("Error removing data", typeName, attributeName, e);
					return DoneResult.getError();
				}

				try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
					ContentInst module = ProjectsManager.getContentOfType(typeName);

					module.getConfigurationUpdater().deleteTypeAttribute(typeName, attributeName);
				}
				catch(Exception e) {
					Log.error("Failed to remove type from config", e);
					return DoneResult.getError();
				}
			}
		}

		return DoneResult.getDoneNoError();
	}

	/**
	 * Removes the attribute from the root type's display config, then stores each of its show-list
	 * configs again under that list's view names. The context is used only for those list writes.
	 */
	private void updateRootForFieldDeleted(IDataContext context, DisplayConfig displayConfig, String attributeName) {
		String typeName = displayConfig.getTypeName();

		// update for root type:

		// remove from show details columns (this side is correct for root type)
		DisplayConfigUpdate.removeAttribute(displayConfig, attributeName);

		// remove from show list columns
		DisplayConfigList displayConfigList = displayConfig.getListConfig();
		ViewSpecific<ShowList> listConfigs = displayConfigList.getListConfigs();
		for (ShowList listConfig : listConfigs.getList()) {
			ShowListPersistence.storeExistingShowListConfig(context, listConfig, typeName, listConfig.getViewNames());
		}
	}

	/**
	 * Finds the type whose form shows this subtype by loading the display configs of all returned
	 * type definitions, removes the attribute from that table's columns and saves that parent's
	 * display config. This save runs inside the caller's DataHandle, before the subtype's own
	 * config is saved.
	 */
	private void updateSubtypeForFieldDeleted(ContentInst module, DisplayConfig displayConfig, String attributeName) {
		String typeName = displayConfig.getTypeName();

		// update for subtype:

		// get top level type
		List<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance().getTypeDefinitions(contextBean.createContext(), false);
		List<DisplayConfig> displayConfigs = ConfigAccess.getInstance().getDisplayConfigs(TypeDefinitionInfo.getTypeNames(typeDefinitions));
		DisplayConfig parentDisplayConfig = DisplayConfigInfo.getParentDisplayConfig(displayConfigs, typeName);

		// remove from columns on other side
		TableSectionConfig tableConfig = DisplayConfigInfo.getTableConfig(parentDisplayConfig, typeName);
		tableConfig.getColumns().remove(attributeName);
		module.getConfigurationUpdater().saveDisplayConfiguration(parentDisplayConfig.getTypeName(), DisplayConfigPersistence.asRecord(parentDisplayConfig));
	}

	/**
	 * Resolves path against a freshly looked-up display config of the type; the config object
	 * itself is not returned.
	 */
	private AbstractComponentConfig getComponentForPath(String typeName, String path) {
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		return displayConfig.getDetailsConfig().getPartForPath(path);
	}

	/**
	 * Computes the path to select after the element at pathStr is removed: its preceding sibling,
	 * or the parent when it was first. E.g. a last step with index 3 yields the sibling at index
	 * 2, named by that sibling's type identifier, such as "section:2"; index 0 yields the parent
	 * path. It reads the stored config, so it must run after the removal is saved; siblings before
	 * the removed index keep their positions.
	 */
	private static String getPathBefore(String typeName, String pathStr) {
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		DetailsPath path = new DetailsPath(pathStr);

		// A second DetailsPath is built because removeLastStep changes the object it is called on,
		// while path is still needed for its last step.
		DetailsPath parent = new DetailsPath(pathStr);
		parent.removeLastStep();
		DetailsStep lastStep = path.getLastStep();

		int lastIndex = lastStep.getIndex();
		lastIndex--;
		if (lastIndex < 0) {
			return parent.asString();
		}

		AbstractComponentConfig parentComponent = displayConfig.getDetailsConfig().getPartForPath(parent.asString());
		AbstractComponentConfig componentToSelect = parentComponent.getComponents().get(lastIndex);

		path.removeLastStep();
		// The identifier comes from the sibling itself because it may be of a different kind than
		// the removed element.
		path.addStep(componentToSelect.getTypeIdentifier() + ":" + lastIndex);

		return path.asString();
	}

	/**
	 * clipboard holds the path of the cut element and pathClicked the drop target, both in the
	 * current type's form. Only the "cut" operation moves anything; for any other operation the
	 * clipboard is just cleared and the config saved unchanged.
	 */
	private Command handlePasteFormElement(Command command) {
		String typeName = this.getCurrentType();

		String clipboard = command.getValue("clipboard");
		String clipboardOperation = command.getValue("clipboardOperation");
		String pathClicked = command.getValue("pathClicked");

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ContentInst module = ProjectsManager.getContentOfType(typeName);
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			AbstractComponentConfig component = displayConfig.getDetailsConfig().getPartForPath(clipboard);
			AbstractComponentConfig targetComponent = displayConfig.getDetailsConfig().getPartForPath(pathClicked);

			if ("cut".equals(clipboardOperation)) {

				// update old position
				AbstractComponentConfig parentComponent = component.getParent();
				// Removal from the old parent comes first, so an untitled section or tabs
				// container emptied by the move is dropped, and the positions used below are those
				// after the removal.
				parentComponent.removeComponent(component);
				removeIfEmpty(parentComponent);

				// insert at new position
				if (targetComponent instanceof EditSectionConfig) {
					targetComponent.addComponent(component);
				}
				else if (targetComponent instanceof TabConfig) {
					// A tab receives the element in its first section.
					targetComponent.getFirstSection().addComponent(component);
				}
				else if (targetComponent instanceof FieldConfig) {
					AbstractComponentConfig targetParent = targetComponent.getParent();
					// Inserted right after the target field. Example in one section: source at 1,
					// target at 3; after the removal the target is at 2, so the element goes to 3,
					// directly below it.
					int targetIndex = targetParent.getIndexOf(targetComponent) + 1;
					targetParent.addComponent(targetIndex, component);
				}
			}

			// The clipboard is cleared only when nothing threw before this point.
			contextBean.setSessionValue("clipboard", null);
			contextBean.setSessionValue("clipboardOperation", null);

			module.getConfigurationUpdater().saveDisplayConfiguration(typeName, DisplayConfigPersistence.asRecord(displayConfig));
		}
		catch(Exception e) {
			Log.error("Failed to paste form element", e);
		}

		ProjectsManager.reopenCurrentProject(true);

		return new Command(CommandPath.EDIT_DETAILS).setType(typeName);
	}

	/**
	 * Opens a data handle for the user's data context, not the project-config handle used
	 * elsewhere, and removes the attribute's values for the type through DeleteAttributeSet;
	 * exceptions propagate to removeFromConfig, which turns them into an error result.
	 */
	private void removeAttributeData(String projectName, String typeName, String username, String attributeName) throws Exception {
		try (DataHandle handle = DataHandle.create(contextBean.createContext(), username)) {
			DeleteAttributeSet deleteAttributeSet = new DeleteAttributeSet(projectName, typeName, username, attributeName);

			deleteAttributeSet.removeAttributeData(handle);
		}
	}

	private String getCurrentType() {
		return contextBean.getCurrentType();
	}

	/**
	 * Removes component from its parent when it has no children and is either a tabs container or
	 * a section whose heading is not a value per StringUtils. Any other kind is kept. The
	 * component must have a parent when it is removed.
	 */
	private void removeIfEmpty(AbstractComponentConfig component) {
		boolean isSection = (component instanceof EditSectionConfig);
		boolean isTabsConfig = (component instanceof TabsConfig);

		boolean remove = false;
		if (component.getComponents().isEmpty()) {
			if (isTabsConfig) {
				remove = true;
			}
			else if (isSection){
				EditSectionConfig section = (EditSectionConfig) component;
				if (StringUtils.isNotAValue(section.getHeading())) {
					remove = true;
				}
			}
		}

		if (remove) {
			component.getParent().removeComponent(component);
		}
	}

	private void storePathSelected(String path) {
		storePathSelected(contextBean.getUserState(), path);
	}

	/**
	 * Stores the selected path in the edit details record of the user state, ignores null.
	 *
	 * @param userState
	 * @param path
	 */
	public static void storePathSelected(UserState userState, String path) {
		// A null path leaves the previous selection in place.
		if (path == null) {
			return;
		}

		com.ralrebex.common.data.Record record = userState.getEditDetailsRecord();

		record.setStringValue("edit_details_selection", path);
	}

	/**
	 * Return the following command after having handled one or more operations.
	 *
	 * @return
	 */
	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}

}
