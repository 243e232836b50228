/*
 * Builds the right-click menus for record lists and find results by filling placeholder maps with
 * generated JavaScript and command strings and handing each map, with a script template path, to
 * the page's JS collector. addContextMenuRecords picks an editable or read-only template from the
 * user's write right on the current type, and only the editable one gets attribute sub-items, user
 * actions, duplicate, container removal, paste and find-duplicates entries. Both public methods
 * also add the shared records script (open, edit, edit in dialog, annotations, copy column values)
 * as a separate collector entry. Type, view and language are read from the ContextHandler at call
 * time.
 */
package com.ralrebex.htmlclient.parts.contextmenu;

import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.command.misc.JsParam;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.util.PageUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.render.NameRenderUtil;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.command.CmdCreatorExt;
import com.ralrebex.htmlclient.html.menues.ContextMenuItem;
import com.ralrebex.htmlclient.html.menues.ContextMenuItems;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.parts.actions.PageActionsUtil;
import com.ralrebex.htmlclient.parts.containers.ContainerActions;
import com.ralrebex.htmlclient.parts.dialog.EditDialogTool;
import com.ralrebex.htmlclient.parts.modify.UserActionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * data set context menu (normal configuration)
 *
 */
public class DataSetContextMenu {

	//
	// Private
	//

	private ContextHandler contextHandler;


	//
	// Public
	//

	public DataSetContextMenu(ContextHandler contextHandler) {
		// The handler is kept and queried on every call, so one instance follows whatever type and
		// view the handler reports at that moment.
		this.contextHandler = contextHandler;
	}

	/**
	 * Adds the context menu for records
	 */
	public void addContextMenuRecords() {
		String typeName = contextHandler.getCurrentType();
		String viewName = contextHandler.getCurrentViewName();
		L.Ln ln = contextHandler.getLn();
		ViewMode viewMode = ViewExtendedUtil.getEffectiveViewMode(contextHandler);

		// This single check decides between the full template and the read-only one, and also
		// whether colorize support and edit page actions are added.
		boolean hasRightEdit = UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);

		Command commandAnnotate = new Command(CommandPath.SAVE_SETTING);
		commandAnnotate.setData().setting("_edit-record-annotations");
		commandAnnotate.setType(typeName);

		Command saveAnnotationCommand = new Command(CommandPath.SAVE_SETTING);
		saveAnnotationCommand.setData().setting("_edit-record-annotations");
		saveAnnotationCommand.setType(typeName);

		Command duplicateRecord = new Command(CommandPath.DUPLICATE_RECORDS);
		duplicateRecord.setType(typeName);

		Command findDuplicates = new Command(CommandPath.SHOW_VIEW);
		findDuplicates.setView(viewName);
		// The name value is the literal token __attributename__, written into the onclick as is
		// rather than a real attribute name.
		findDuplicates.setData("name", "__attributename__");

		String selectedRowsParameter = ParamConstants.getSelectedRowsFieldName(typeName);
		String selectedRowsJs = CmdCreatorExt.getSelectedRowsJs(typeName);

		// The dialog receives the selected-rows field name and the JavaScript expression that
		// reads the selected rows, plus DialogSettings with the translated title and the sizes 500
		// and -1.
		String duplicateDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextHandler,
			duplicateRecord, "duplicate_records_settings", selectedRowsJs, "_duplicate_records_settings",
			new String[] { selectedRowsParameter }, DialogSettings.get(L.get(ln, "Duplicate"), 500, -1));

		// getUserActions returns null when no data context can be created, and that null is what
		// goes into %USER_ACTIONS%.
		String userActionsJs = getUserActions();
		String containerActionsJs = getContainerActions();

		// Paste is shown only for table view modes; a null view mode counts as not a table and
		// gives "false" in %PASTE_VISIBLE%.
		boolean pasteVisible = false;
		if (viewMode != null && viewMode.isTable()) {
			pasteVisible = true;
		}

		String pasteValuesDialogJs = getPasteValuesDialogJs(ln, typeName);

		Map<String, String> replacements = new HashMap<>();

		applyItemSelector(replacements);

		// The common script is added before the main template and regardless of rights, so
		// read-only users still get open, edit and annotation entries.
		addRecordsCommonJs();

		// The read-only branch receives only %ELEMENT_SELECTOR% in its map, and gets neither
		// colorize support nor the edit page actions.
		if (hasRightEdit) {
			addColorizeSupport();

			replacements.put("%SUBITEMS%", createContextMenuSubitems());
			replacements.put("%USER_ACTIONS%", userActionsJs);
			replacements.put("%DUPLICATE_RECORDS%", duplicateDialogJs);
			replacements.put("%REMOVE_FROM_CONTAINER%", containerActionsJs);
			replacements.put("%PASTE_ROW_VALUES%", pasteValuesDialogJs);
			replacements.put("%PASTE_VISIBLE%", "" + pasteVisible);

			replacements.put("%FIND_DUPLICATES%", contextHandler.writeCommandOnclick(findDuplicates));

			PageActionsUtil.addEditActions(contextHandler);

			contextHandler.getJsCollectorPageContent().addFileContent(
				"contextmenu/context_menu_records.js", replacements);
		} else {
			contextHandler.getJsCollectorPageContent().addFileContent(
				"contextmenu/context_menu_records_readonly.js", replacements);

		}
	}

	/**
	 * Find results get the same selector, colorize support and common script, with no write-right
	 * check.
	 */
	public void addContextMenuFindResult() {
		Map<String, String> replacements = new HashMap<>();

		applyItemSelector(replacements);

		addColorizeSupport();

		addRecordsCommonJs();

		contextHandler.getJsCollectorPageContent().addFileContent(
			"contextmenu/context_menu_find_result.js", replacements);
	}

	//
	// Private
	//

	private void addRecordsCommonJs() {
		String typeName = contextHandler.getCurrentType();

		L.Ln ln = contextHandler.getLn();

		Map<String, String> replacementsCommon = new HashMap<>();

		// The annotations script is tied to the current type and the parent record id from the
		// handler.
		String editAnnotationsJs = CmdCreatorExt.getEditAnnotationsJs(contextHandler, typeName, true,
			contextHandler.getParentRecordId());
		replacementsCommon.put("%EDIT_ANNOTATIONS%", editAnnotationsJs);

		addOpenRecord(replacementsCommon);
		addEditRecord(replacementsCommon);

		addEditRecordInDialog(ln, replacementsCommon);

		Command copyColumnData = new Command(CommandPath.COPY_COLUMN_VALUES)
			.setType(typeName)
			.setView(contextHandler.getCurrentViewName());
		replacementsCommon.put("%COPY_COLUMN_VALUES%", contextHandler.writeCommand(copyColumnData));

		contextHandler.getJsCollectorPageContent().addFileContent(
			"contextmenu/include/context_menu_records_common.js", replacementsCommon);
	}

	private void applyItemSelector(Map<String, String> replacements) {
		String elementSelector = ".item_selection_area";
		replacements.put("%ELEMENT_SELECTOR%", elementSelector);
	}

	private void addOpenRecord(Map<String, String> replacements) {
		Command editRecord = new Command(CommandPath.SHOW_RECORD);
		// Open and edit both use the selection flags (true, false), while the save command in
		// getEditInDialogJs uses (true, true).
		editRecord.setJavascriptParameterSelection(true, false);
		replacements.put("%OPEN_RECORD%", contextHandler.writeCommand(editRecord));
	}

	private void addEditRecord(Map<String, String> replacements) {
		Command editRecord = new Command(CommandPath.EDIT_RECORD)
			.setView(contextHandler.getCurrentViewName());
		editRecord.setJavascriptParameterSelection(true, false);
		replacements.put("%EDIT_RECORD%", contextHandler.writeCommand(editRecord));
	}

	private void addEditRecordInDialog(L.Ln ln, Map<String, String> replacements) {
		String editInDialogJs = getEditInDialogJs(ln);
		replacements.put("%EDIT_RECORD_IN_DIALOG%", editInDialogJs);
	}

	private void addColorizeSupport() {
		// The colorize command is built with false and no third argument, and its written form
		// replaces %COLORIZE_COMMAND% in colorize.js.
		Command command = CmdCreator.getColorizeCommand(false, contextHandler.getCurrentType(), null);
		String commandStr = contextHandler.writeCommand(command);
		contextHandler.getJsCollectorPageContent().addFileContent(
			"contextmenu/include/colorize.js", "%COLORIZE_COMMAND%", commandStr);
	}

	private String getEditInDialogJs(L.Ln ln) {
		// save
		Command commandSave = new Command(CommandPath.SAVE_RECORD);
		commandSave.setJavascriptParameterSelection(true, true);
		String saveJs = contextHandler.writeCommand(commandSave);

		// content url
		String contentUrl = ContentTool.getContentRequestString("edit_record", JsParam.getSelection(),
			"view", contextHandler.getCurrentViewName());

		return DialogTool.getOpenGenericDialogWithContentJS(contentUrl, saveJs,
			L.get(ln, "EditButton"), false);
	}

	private String getPasteValuesDialogJs(L.Ln ln, String typeName) {
		// save
		Command commandSave = new Command(CommandPath.PASTE_ROW_VALUES).setType(typeName);

		// Parameters go in as name/value pairs. The values for targetId, targetIds and attribute
		// are JavaScript concatenation fragments, so they take their values from
		// getTableViewRowSelectedId(), targetIds and attributename in the browser, while view is
		// fixed now.
		List<String> contentUrlParameters = new ArrayList<>();
		contentUrlParameters.add("targetId");
		contentUrlParameters.add("\"+getTableViewRowSelectedId()+\"");
		contentUrlParameters.add("view");
		contentUrlParameters.add(contextHandler.getCurrentViewName());
		contentUrlParameters.add("targetIds");
		contentUrlParameters.add("\"+targetIds+\"");
		contentUrlParameters.add("attribute");
		contentUrlParameters.add("\"+attributename+\"");
		String[] arguments = contentUrlParameters.toArray(new String[contentUrlParameters.size()]);

		String saveJs = contextHandler.writeCommand(commandSave);

		String contentUrl = ContentTool.getContentRequestString("paste_row_values", typeName, arguments);

		return DialogTool.getOpenGenericDialogWithContentJS(contentUrl, saveJs,
			L.get(ln, "PasteValuesH"), false);
	}

	private String getUserActions() {
		// Without a data context no user actions can be read, and the method returns null rather
		// than an empty string.
		IDataContext dataContext = contextHandler.createContext();
		if (dataContext == null) {
			return null;
		}

		L.Ln ln = contextHandler.getLn();

		StringBuilder sb = new StringBuilder();

		String typeName = contextHandler.getCurrentType();
		try {
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			// The list is cached on the page information: the first call reads it from persistence
			// and stores it, and later calls for the same page reuse it, including an empty list.
			List<UserAction> userActions = contextHandler.getPageInformation().getUserActions();
			if (userActions == null) {
				userActions =
					ConfigUserActionsPersistence.readUserActions(dataContext, typeName);

				contextHandler.getPageInformation().setUserActions(userActions);
			}

			for (UserAction userAction : userActions) {
				String label = userAction.getLabel();

				// Actions not flagged for the context menu are skipped, and an icon is passed only
				// when the action asks for it there.
				if (!userAction.showInContextmenu()) {
					continue;
				}

				String icon = null;
				if (userAction.showIconInContextmenu()) {
					icon = userAction.getIcon();
				}

				// Edit-field actions become EditDialogTool items; set-value and execute-script
				// actions become "set_value" items; any other kind, or one whose script comes back
				// null, adds nothing.
				if (userAction.isEditField()) {
					String actionJs = UserActionUtil.getActionJs(contextHandler, ln, userAction,
						typeDefinition, false);

					if (actionJs == null) {
						continue;
					}

					ContextMenuItem menuItem = EditDialogTool.createContextMenuItem(null, label, actionJs);
					menuItem.setIcon(icon);
					// Each item is written as JSON followed by a comma, so the result is a
					// fragment to be spliced into a larger list.
					sb.append(menuItem.asJson() + ",");
				} else if (userAction.isSetValue() || userAction.isExecuteScript()) {
					String actionJs = UserActionUtil.getActionJs(contextHandler, ln, userAction,
						typeDefinition, false);

					if (actionJs == null) {
						continue;
					}

					ContextMenuItem menuItem = new ContextMenuItem("set_value", label, actionJs);
					menuItem.setIcon(icon);
					sb.append(menuItem.asJson() + ",");
				}
			}
		} catch (Exception e) {
			Log.error("Error reading user actions", e);
		}

		// A null entry closes a non-empty list, e.g. two actions give "{...},{...},null ,", while
		// no actions give an empty string.
		if (sb.length() > 0) {
			sb.append("null ,");
		}

		return sb.toString();
	}

	/**
	 * Only container views get an entry; a missing view or a non-container view yields an empty
	 * string so the placeholder is simply blank.
	 */
	private String getContainerActions() {
		ViewConfig viewConfig = contextHandler.getCurrentView();
		if (viewConfig == null) {
			return "";
		}

		boolean isContainerView = viewConfig.isContainerView();
		if (!isContainerView) {
			return "";
		}

		// Remove mode with both targets null, so the move command carries target_view as null and
		// no target_view_number.
		String js = ContainerActions.createMoveToListItemJs(contextHandler, ContainerActions.MODE_REMOVE, null,
			null);
		String labelText = L.get(contextHandler.getLn(), "RemoveFromCurrentContainer");
		// The trailing ", " matches the comma-separated fragment style of the user actions list.
		return new ContextMenuItem("remove_from_container", labelText, js).asJson() + ", ";
	}

	/**
	 * The sub-items are the visible columns followed by the form columns from PageUtil, filtered
	 * down to attributes marked editable, each turned into an edit-value item with its display
	 * name.
	 */
	private String createContextMenuSubitems() {
		String typeName = contextHandler.getCurrentType();
		ViewConfig viewConfig = contextHandler.getCurrentView();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		List<String> attributesEditable = TypeDefinitionInfo.getAttributeNamesEditableOnly(typeDefinition);

		List<String> allColumns = PageUtil.getColumnsVisible(displayConfig, viewConfig);
		// The null separator is added only when visible columns exist, e.g. visible [a, b] gives
		// [a, b, null] before the form columns are added, and an empty list gets no leading
		// separator.
		if (!allColumns.isEmpty()) {
			// null marks a separator
			allColumns.add(null);
		}

		PageUtil.addColumnsOfFormMissing(displayConfig, null, allColumns);

		// exclude non editable
		allColumns = ListUtils.intersectionOfLists(allColumns, attributesEditable, true);

		ContextMenuItems items = new ContextMenuItems();

		for (String attributeName : allColumns) {
			// Any null entry that remains becomes a "- - - -" item with an empty action.
			if (attributeName == null) {
				items.addItem(new ContextMenuItem("change_value", "- - - -", ""));
				continue;
			}

			String itemLabel = NameRenderUtil.getDisplayName(typeDefinition,
				displayConfig.getDisplayTexts(null), attributeName);

			ContextMenuItem subitem = EditDialogTool.createEditValueItem(attributeName, itemLabel, null);
			items.addItem(subitem);
		}

		return items.asJson();
	}

}
