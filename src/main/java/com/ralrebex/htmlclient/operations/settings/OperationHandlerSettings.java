/*
 * Handles save-setting commands and picks a branch from the command's "setting" value: table
 * description, quick color tags, annotation dialog edits, or field color and icon rules in the
 * type's display configuration. Each branch changes configuration or _usersetting records, then
 * stores a follow-up command (show view, show record, or the current find-value command) that
 * getFollowingCommand returns. The color and annotation paths share applyTags. For each selected
 * record it reads the existing annotations, deletes the ones the mode discards, inserts the new
 * ones and commits them all through one DataHandle.
 */
package com.ralrebex.htmlclient.operations.settings;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteInsertSet;
import com.ralrebex.data.process.sets.DeleteSet;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil.ModeAdd;
import com.ralrebex.htmlclient.parts.modify.ItemAnnotationPersistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map.Entry;

import org.apache.commons.collections4.list.SetUniqueList;

public class OperationHandlerSettings extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerSettings(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Cleared first so that a command that is not handled exposes no follow-up from an earlier
		// call.
		followingCommand = null;

		if (command.equalsPath(CommandPath.SAVE_SETTING)) {

			// Passed down as the type used to read existing annotations; applyTags builds its
			// insert and delete sets with the same literal name.
			String typeNameSettings = "_usersetting";
			String setting = command.getData().get("setting");
			String userLogin = contextHandler.getUserLogin();

			String typeName = command.getType();
			// Falls back to the session's current type; when both are null, the command is logged
			// and ignored.
			if (typeName == null) {
				typeName = contextHandler.getCurrentTypeInSession();
			}
			if (typeName == null) {
				Log.warning("Apply setting not possible, no type name", typeName);
				return ExecutionResult.getNoOperation();
			}

			if (setting != null) {
				boolean singleRecord = command.getValueAsBoolean("single-record", false);

				//通过右键菜单进入
				boolean singleRecordExMenu = command.getValueAsBoolean("_menu_ext_annotations_is_single_record", false);
				// The context-menu flag forces single-record mode, which changes how applyColor
				// collects ids and lets the follow-up show a record.
				if (singleRecordExMenu)
					singleRecord = true;

				if (setting.equals("table_description")) {// 表格描述信息
					applyTableDescription(command);

				} else if (setting.equals("add-tags")) {// 快捷菜单批注
					applyColor(command, typeNameSettings, userLogin, typeName, singleRecord);
					// 修改或添加批注对话框
				} else if (setting.equals("_edit-record-annotations")) {
					String username = contextHandler.getUsername();
					applyAnnotations(command, typeNameSettings, userLogin, username, typeName, singleRecord);
				} else if (setting.equals("field_color")) {
					applyFieldColor(command, typeName);
				} else if (setting.equals("field_icon")) {
					applyFieldIcon(command, typeName);
				} else {
					// Unknown setting names return no-operation, leaving the follow-up null.
					return ExecutionResult.getNoOperation();
				}
				return ExecutionResult.getSuccess();
			}
		}
		return ExecutionResult.getNoOperation();
	}

	/**
	 * Edits "icon" entries under list/icons in the type's display configuration. An id that
	 * matches an entry updates that entry; a missing or unmatched id creates a new entry numbered
	 * by nextId. If the type has no "list" sub-record nothing is changed, but the content is still
	 * reloaded and the current view shown.
	 */
	private void applyFieldIcon(Command command, String typeName) throws Exception {
		String field = command.getData().get("field");
		String icon = command.getData().get("icon");
		String values = command.getData().get("values");
		String delete = command.getData().get("delete");
		String idString = command.getData().get("id");

		ContentInst contentInst = ProjectsManager.getCurrentContent();

		// 修改配置
		IModuleConfigurationUpdater configUpdater = contentInst.getConfigurationUpdater();

		Record displayConfigRecord = configUpdater.getDisplayConfiguration(typeName);

		Record listRecord = displayConfigRecord.getSubRecord("list");
		if (listRecord != null) {
			// Makes sure the icons container exists before it is searched; the local name is
			// shared with the color variant.
			Record colorsRecord = listRecord.ensurePathExists("icons");

			Record record = null;
			Record found = colorsRecord.getSubRecordWithValue("icon", "id", idString);
			if (found == null) {
				record = new Record("icon");
				record.setStringValue("id", nextId(colorsRecord.getSubRecords("icon")));
				colorsRecord.addSubrecord(record);
			} else {
				record = found;
			}

			if ("yes".equals(delete)) {
				colorsRecord.removeSubrecord(found);
			} else {
				record.setStringValue("field", field);
				record.setStringValue("icon", icon);
				record.setStringValue("values", values);
			}
		}

		// Reloads so that the changed display configuration takes effect before the session's
		// current view is shown again.
		ProjectsManager.reloadContent();

		followingCommand = new Command(CommandPath.SHOW_VIEW)
				.setView(contextHandler.getSessionBean().getSessionData().getCurrentView());
	}

	/**
	 * Same scheme as applyFieldIcon, but on "color" entries under list/colors.
	 */
	private void applyFieldColor(Command command, String typeName) throws Exception {
		String field = command.getData().get("field");
		String color = command.getData().get("color");
		String values = command.getData().get("values");
		String delete = command.getData().get("delete");
		String idString = command.getData().get("id");

		ContentInst contentInst = ProjectsManager.getCurrentContent();

		IModuleConfigurationUpdater configUpdater = contentInst.getConfigurationUpdater();

		Record displayConfigRecord = configUpdater.getDisplayConfiguration(typeName);

		Record listRecord = displayConfigRecord.getSubRecord("list");
		if (listRecord != null) {
			Record colorsRecord = listRecord.ensurePathExists("colors");

			Record record = null;
			Record found = colorsRecord.getSubRecordWithValue("color", "id", idString);
			if (found == null) {
				record = new Record("color");
				record.setStringValue("id", nextId(colorsRecord.getSubRecords("color")));
				colorsRecord.addSubrecord(record);
			} else {
				record = found;
			}

			if ("yes".equals(delete)) {
				colorsRecord.removeSubrecord(found);
			} else {
				record.setStringValue("field", field);
				record.setStringValue("color", color);
				record.setStringValue("values", values);
			}
		}

		ProjectsManager.reloadContent();

		followingCommand = new Command(CommandPath.SHOW_VIEW)
				.setView(contextHandler.getSessionBean().getSessionData().getCurrentView());
	}

	/**
	 * Returns one more than the largest numeric id; non-numeric ids are skipped. For example, ids
	 * "1", "3" and "x" give "4", and no records give "1".
	 */
	private static String nextId(Iterable<Record> records) {
		long max = 0;
		for (Record existing : records) {
			try {
				max = Math.max(max, Long.parseLong(existing.getStringValue("id")));
			} catch (NumberFormatException e) {
				// ignore non-numeric ids
			}
		}
		return "" + (max + 1);
	}

	/**
	 * Writes the description text and the add-sum flag into the view named by the command, saves
	 * it, reloads the content and shows that view.
	 */
	private void applyTableDescription(Command command) throws Exception {
		String description = command.getData().get("description_text");
		boolean addSum = command.getValueAsBoolean("_title_add_sum", false);

		String viewName = command.getViewName();

		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
		viewConfig.setDescription(description);
		viewConfig.setAddSum(addSum);
		ConfigUpdateAccess.getInstance().updateView(viewConfig);

		ProjectsManager.reloadContent();

		followingCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	private void applyAnnotations(Command command, String typeNameSettings,
			String userLogin,
			String username,
			String typeName,
			boolean singleRecord) throws Exception {
		String scope = command.getData().get("scope");
		String mode = command.getData().get("_apply_annotation_mode");
		// Any mode other than "change" or "add", including null, replaces the existing
		// annotations.
		ModeAdd modeAdd = ModeAdd.REPLACE;
		if ("change".equals(mode)) {
			modeAdd = ModeAdd.CHANGE;
		} else if ("add".equals(mode)) {
			modeAdd = ModeAdd.ADD;
		}

		OrderedMap<List<Long>> recordsMap = new OrderedMap<>();

		// IdUtils.getIdsMap groups the selected ids by type name, so one command can tag records
		// of several types.
		String selectionIndicator = command.getStringValueFirst("ids", "_menu_ext_annotations_row_selection");// 按住
																												// Ctrl
																												// 同时选定多行
		recordsMap.addAll(IdUtils.getIdsMap(selectionIndicator));

		String configJson = command.getStringValueFirst("_edit_annotations_state", "_menu_ext_annotations_to_apply");
		List<ItemAnnotation> newAnnotations = AnnotationsUtil.readAnnotations(configJson);

		// When readAnnotations yields null, nothing is written, but a follow-up command is still
		// set.
		if (newAnnotations != null) {
			// when no annotations in set, replace all existing ones
			if (newAnnotations.isEmpty()) {
				// Forcing REPLACE also means removeExisting never needs a first new annotation,
				// which CHANGE compares against.
				modeAdd = ModeAdd.REPLACE;
			}

			for (Entry<String, List<Long>> typeEntry : recordsMap.entrySet()) {
				String entryTypeName = typeEntry.getKey();
				List<Long> selectedIds = typeEntry.getValue();
				// Types the user may not write to are skipped silently; the other types are still
				// processed.
				if (missingRightWrite(contextHandler, entryTypeName)) {
					continue;
				}

				IDataContext dataContext = contextHandler.createContext(entryTypeName);
				applyTags(dataContext, selectedIds, entryTypeName, typeNameSettings, userLogin, username,
					scope, newAnnotations, modeAdd);

			}
			// The "flashing" session value is set only when the selection covers exactly one type;
			// ids [4, 7] become "4,7".
			if (recordsMap.size() == 1) {
				contextHandler.setSessionValue("flashing", LongUtil.joinWithComma(recordsMap.getFirst()));
			}
		}

		followingCommand = getFollowingCommand(singleRecord, typeName, recordsMap.getFirst(),
			command.getParentRecordId());
	}

	/**
	 * Applies one color annotation with CHANGE, so existing color annotations are replaced and
	 * annotations of other types are kept.
	 */
	private void applyColor(Command command, String typeNameSettings, String userLogin, String typeName,
			boolean singleRecord) throws Exception {

		String scope = command.getData().get("scope");
		String color = command.getData().get("tag");

		OrderedMap<List<Long>> recordsMap = new OrderedMap<>();

		// Single-record mode reads the selected-rows field of the current type; otherwise the
		// "ids" value supplies ids grouped by type.
		if (singleRecord) {
			String selectedString = command.getData().get(ParamConstants.getSelectedRowsFieldName(typeName));
			List<Long> selectedIds = IdUtils.getIdsFromSelectionString(selectedString);
			recordsMap.add(typeName, selectedIds);

		} else {
			String selectionIndicator = command.getValue("ids");// 按住 Ctrl 同时选定多行
			recordsMap.addAll(IdUtils.getIdsMap(selectionIndicator));
		}

		// Turns the "none" choice into a null color instead of passing the literal string to
		// ItemAnnotation.color.
		if (color != null && color.equals("none")) {
			color = null;
		}

		for (Entry<String, List<Long>> typeEntry : recordsMap.entrySet()) {
			String entryTypeName = typeEntry.getKey();
			List<Long> selectedIds = typeEntry.getValue();
			if (missingRightWrite(contextHandler, entryTypeName)) {
				continue;
			}

			ItemAnnotation annotationNew = ItemAnnotation.color(color);

			IDataContext dataContext = contextHandler.createContext(entryTypeName);
			applyTags(dataContext, selectedIds, entryTypeName, typeNameSettings, userLogin,
				contextHandler.getUsername(), scope, Arrays.asList(annotationNew), ModeAdd.CHANGE);

		}
		if (recordsMap.size() == 1) {
			contextHandler.setSessionValue("flashing", LongUtil.joinWithComma(recordsMap.getFirst()));
		}

		followingCommand = getFollowingCommand(singleRecord, typeName, recordsMap.getFirst(),
			command.getParentRecordId());
	}

	/**
	 * Runs inside one DataHandle: it collects deletions and insertions for every selected id, then
	 * applies the deletions before the insertions and commits once. Icons are recorded as recently
	 * used only after the handle is closed.
	 */
	private void applyTags(IDataContext context, List<Long> selectedIds, String typeNameToTag,
			String typeNameSettings,
			String loginName, String username, String scope,
			List<ItemAnnotation> newAnnotations, ModeAdd modeAdd) throws Exception {

		List<ItemAnnotation> iconAnnotations = new ArrayList<>();
		// Adding through the SetUniqueList drops duplicate icons, while the backing list keeps
		// insertion order for the loop after the commit.
		SetUniqueList<ItemAnnotation> iconAnnotationsSet = SetUniqueList.setUniqueList(iconAnnotations);

		try (DataHandle handle = DataHandle.create(context)) {
			// Inserts are made under the username, and access history is switched off for these
			// setting records.
			InsertSet insertSet = new InsertSet(context, "_usersetting", username);
			insertSet.setApplyAccessHistory(false);
			DeleteSet deleteSet = new DeleteSet("_usersetting");

			for (Long id : selectedIds) {
				ReadConditions condition = new ReadConditions();
				condition.addStringIsCondition("fortype", typeNameToTag);
				condition.addLongIsCondition("forid", id);
				// Records with setting type record_comment are excluded, so comments are never
				// compared or deleted here.
				condition.addStringIsNotCondition("settingtype", "record_comment");
				List<Record> existing = handle.readRecords(typeNameSettings, condition);

				ItemAnnotations annotationsExisting = ItemAnnotations.getAnnotations(existing);

				List<ItemAnnotation> annotationsExistingList = annotationsExisting != null ? annotationsExisting
						.getAnnotations() : new ArrayList<>();

				// no changes
				if (newAnnotations.size() == annotationsExistingList.size()
						&& newAnnotations.containsAll(annotationsExistingList)) {
					// For example, new [red] against existing [red] is skipped, so nothing is
					// deleted or reinserted for that record.
					continue;
				}

				removeExisting(deleteSet, annotationsExistingList, modeAdd, newAnnotations);

				for (ItemAnnotation annotation : newAnnotations) {
					Record record = ItemAnnotationPersistence.asRecord(annotation, loginName, typeNameSettings,
						scope, typeNameToTag, id);
					insertSet.addRecord(record);

					if (annotation.isType(AnnotationType.ICON)) {
						// Only icons that the record did not already carry count as recently used.
						if (!annotationsExistingList.contains(annotation)) {
							iconAnnotationsSet.add(annotation);
						}
					}
				}
			}
			deleteSet.deleteRecords(handle);

			ExecuteInsertSet.execute(handle, insertSet);

			// Marks the batch as changed so that performChanges commits these setting records.
			handle.getChanges().setForceHasChanges(true);
			handle.performChanges();
		}

		for (ItemAnnotation annotation : iconAnnotations) {
			UserOperations.storeAnnotationRecentlyUsed(null, annotation.getIcon(), username);
		}
	}

	/**
	 * ADD keeps every existing annotation; REPLACE deletes all of them; CHANGE deletes only those
	 * of the same type as the first new annotation. For example, CHANGE with new [color blue] and
	 * existing [color red, icon star] deletes red and keeps star.
	 */
	private void removeExisting(DeleteSet deleteSet, List<ItemAnnotation> existing, ModeAdd modeAdd,
			List<ItemAnnotation> newAnnotations) {
		if (modeAdd == ModeAdd.ADD) {
			return;
		}

		ItemAnnotation first = newAnnotations.isEmpty() ? null : newAnnotations.get(0);

		for (ItemAnnotation annotation : existing) {
			RecordId recordId = annotation.getRecordId();

			boolean remove = false;
			if (modeAdd == ModeAdd.REPLACE) {
				remove = true;
			} else if (modeAdd == ModeAdd.CHANGE) {
				if (first.getAnnotationType() == annotation.getAnnotationType()) {
					remove = true;
				}
			}
			if (remove) {
				deleteSet.addRecord(recordId);
			}
		}
	}

	/**
	 * Decides what to show next. A running FIND_VALUE command is returned as is. Otherwise, in
	 * single-record mode, the record is shown, taken from the context's current id or else the
	 * first selected id. In all other cases the most recent view is shown.
	 */
	private Command getFollowingCommand(boolean singleRecord, String typeName, List<Long> ids,
			RecordId parentRecordId) {

		Long id = null;
		if (singleRecord) {
			id = contextHandler.getCurrentId();
			if (id == null) {
				if (!ids.isEmpty()) {
					id = ids.get(0);
				}
			}
		}

		Command command = contextHandler.getCommand();
		if (command != null) {
			if (command.equalsPath(CommandPath.FIND_VALUE)) {
				return command;
			}
		}

		if (id != null) {
			Command result = new Command(CommandPath.SHOW_RECORD)
					.setId(typeName, id);
			// Carries the parent type and id so that the shown record keeps its parent context.
			if (parentRecordId != null) {
				result.setData("parenttype", parentRecordId.getTypeName());
				result.setData("parentid", parentRecordId.getIdString());
			}
			return result;
		}
		return new Command(CommandPath.SHOW_VIEW)
				.setView(contextHandler.getMostRecentViewName());
	}

	/**
	 * Returns the command stored by the most recent handle call, or null if that call set none.
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
