/*
 * Handles edit commands from the HTML client: moving records into a view or a group, clearing a
 * detail value, reordering records, and running, saving and adding scripts. handle dispatches on
 * the command path, runs the matching private handler and stores the command it returns in
 * followingCommand, which getFollowingCommand hands back afterwards, so handle must run before the
 * following command is read. Record changes go through a DataHandle opened in try-with-resources,
 * collected in an UpdateSet or added directly, and committed with performChanges. Most handlers
 * log exceptions and still return a navigation command. Script execution prepares a Script tools
 * object with the current record or view, runs the script, writes its uploads to the temp
 * directory and picks the next page from the outcome.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.meta.RecordQuery;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.application.misc.RecordModifyUtil;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.read.ReferencesReader;
import com.ralrebex.application.rights.UserRightsUtil;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigConditionedMarkersPersistence;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.misc.PositionsUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteUpdateSet;
import com.ralrebex.data.process.prepare.RecordSaveMisc;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.htmlclient.command.CommandUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.meta.RecordPrepare;
import com.ralrebex.htmlclient.meta.RecordReader;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UploadOperators;
import com.ralrebex.htmlclient.pages.application.EditScriptPage;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil;
import com.ralrebex.script.ScriptInst;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptContext;
import com.ralrebex.script.misc.ScriptError;
import com.ralrebex.script.misc.ScriptFile.ScriptType;
import com.ralrebex.script.prepare.ScriptPrepareRecord;
import com.ralrebex.script.prepare.ScriptPrepareView;
import com.ralrebex.script.util.GroovyUtils;
import com.ralrebex.script.util.ScriptUtils;

import ralrebex.Page;
import ralrebex.Result;
import ralrebex.Script;
import ralrebex.Upload;
import ralrebex.Uploads;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OperationHandlerModify extends AbstractOperationHandler {

	/**
	 * Source of the session's user login, username, current type and view, session values and the
	 * data contexts passed to every DataHandle.
	 */
	private ContextHandler contextBean;
	private IJsBridge browser;

	/**
	 * Set only when a handler ran; a rights failure or a no-op leaves the previous value in place,
	 * and handleExecuteScript may store null.
	 */
	private Command followingCommand;

	public OperationHandlerModify(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	/**
	 * Returns success after a handler ran, getRightMissing when a script right is lacking, and
	 * getNoOperation otherwise. A MODIFY_RECORD command with an unknown modification falls through
	 * the later path checks and ends in getNoOperation.
	 */
	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.equalsPath(CommandPath.MODIFY_RECORD)) {
			String modification = command.getValue("modification");
			if ("move-to-view".equals(modification)) {
				this.followingCommand = handleMoveToView(command);

				return ExecutionResult.getSuccess();

			} else if ("move-to-group".equals(modification)) {
				this.followingCommand = handleMoveToGroup(command);

				return ExecutionResult.getSuccess();
			}

		} else if (command.equalsPath(CommandPath.CLEAR_DETAILS_VALUE)) {
			this.followingCommand = handleClearValue(command);

			return ExecutionResult.getSuccess();
		}


		if (command.equalsPath(CommandPath.REORDER_RECORDS)) {
			this.followingCommand = handleReorderRecords(command);

			return ExecutionResult.getSuccess();
		}


		if (command.equalsPath(CommandPath.EXECUTE_SCRIPT)) {
			boolean hasRight = UserRightsUtil.hasRightRunScript(contextBean.getUserLogin());
			if (!hasRight) {
				// without the right, only a script that a user action of the type names may run
				String configured = command.getStringValue("configured");
				// The |= keeps scanning every user action of the current type; the flag turns true
				// if any of them executes a script whose Groovy value equals the requested script.
				boolean isConfigured = false;
				for (UserAction userAction : ConfigUserActionsPersistence.readUserActions(contextBean.createContext(),
					contextBean.getCurrentType())) {
					isConfigured |= userAction.isExecuteScript()
						&& EqualsUtil.isEqual(userAction.getScriptGroovy(), command.getStringValue("script"));
				}
				// Both conditions are required: the client must send configured "yes" and a
				// matching user action must exist. For example, "yes" with no matching action
				// still yields getRightMissing.
				if (!"yes".equals(configured) || !isConfigured) {
					return ExecutionResult.getRightMissing();
				}
			}

			this.followingCommand = handleExecuteScript(command);
			return ExecutionResult.getSuccess();


		} else if (command.equalsPath(CommandPath.SAVE_SCRIPT)) {
			// Saving a script needs the edit-script right, which is separate from the run-script
			// right checked above.
			boolean hasRight = UserRightsUtil.hasRightEditScript(contextBean.getUserLogin());
			if (!hasRight) {
				return ExecutionResult.getRightMissing();
			}

			this.followingCommand = handleSaveScript(command);
			return ExecutionResult.getSuccess();

		} else if (command.equalsPath(CommandPath.ADD_SCRIPT)) {
			this.followingCommand = handleAddScript(command);
			return ExecutionResult.getSuccess();

		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Reads the target view named by itemname. For a container view, the ids are added to the
	 * view's own filter. For any other view, each record is changed so that it matches the view's
	 * effective filter.
	 */
	private Command handleMoveToView(Command command) throws Exception {
		String viewName = command.getValue("itemname");
		String typeName = CommandUtil.getTypeFromCommand(command);
		List<Long> ids = CommandUtil.getIdsFromCommand(command);

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// apply filter of view
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		// A container view's membership lives in its filter definition, so only the view
		// configuration changes and the records stay untouched.
		boolean containerView = viewConfig.isContainerView();
		if (containerView) {
			addToContainerView(viewConfig, ids);

		} else {
			FilterGroupDef filter = FilterExtendedUtil.getEffectiveFilter(viewConfig, contextBean.getUserState());

			// set records to match the filter
			applyFilterSettings(filter, typeDefinition, ids);
		}

		// The user returns to the view where the drop started; the target view is shown only when
		// there is no current view.
		String nextView = contextBean.getCurrentViewName();
		if (nextView != null) {
			return (new Command(CommandPath.SHOW_VIEW)).setView(nextView);
		}

		return (new Command(CommandPath.SHOW_VIEW)).setView(viewName);
	}

	/**
	 * Each id is read, altered by applyFilterToRecord and added to a single UpdateSet, which
	 * ExecuteUpdateSet runs once for all records. Exceptions are logged and swallowed, so the
	 * caller navigates on either way.
	 */
	private void applyFilterSettings(FilterGroupDef filter, TypeDefinition typeDefinition, List<Long> ids) {
		String typeName = typeDefinition.getName();

		try (DataHandle handle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
			// read all records to change
			UpdateSet updateSet = new UpdateSet(contextBean.createContext(),
				ProjectsManager.getCurrentName(), typeName, contextBean.getUsername());
			for (Long id : ids) {
				// apply filter to record
				Record record = handle.readRecord(RecordId.create(typeName, id));
				RecordModifyUtil.applyFilterToRecord(record, filter, typeDefinition);
				updateSet.addUpdate(record);
			}

			ExecuteUpdateSet.execute(handle, updateSet);

			// The force flag is set before performChanges so the handle treats its change set as
			// non-empty when it commits.
			handle.getChanges().setForceHasChanges(true);
			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error moving record to view", e);
		}
	}

	/**
	 * Adds one "id" equals-setting per record to the view's root filter group. For example, ids
	 * [4, 9] add the settings id=4 and id=9. The changed view is then persisted with updateView.
	 */
	private void addToContainerView(ViewConfig viewConfig, List<Long> ids) throws Exception {
		FilterGroupDef filterRoot = viewConfig.getFilter();

		for (Long id : ids) {
			filterRoot.addFilterSetting(new FilterSettingDef("id", AbstractFilterDef.FilterMode.equals, id.toString()));
		}
		// The no-result flag is cleared after the id settings are added, so the view is no longer
		// marked as having no result.
		filterRoot.setNoResult(false);

		ConfigUpdateAccess.getInstance().updateView(viewConfig);
	}

	/**
	 * dropOptions is a comma list. The option "use_group_of_element" makes the group-step values
	 * be copied straight onto the records instead of being applied through the effective grouping
	 * settings.
	 */
	private Command handleMoveToGroup(Command command) {
		// determine values to apply
		String dropOptions = command.getValue("dropOptions");
		List<String> options = StringUtils.splitByComma(dropOptions);
		boolean useGroupStepValues = false;
		if (options.contains("use_group_of_element")) {
			useGroupStepValues = true;
		}


		String groupStepsStr = command.getValue("itemname");
		// An empty itemname is turned into null before URL decoding, so an empty value and a
		// missing one take the same path.
		if (groupStepsStr != null && groupStepsStr.isEmpty()) {
			groupStepsStr = null;
		}
		groupStepsStr = UrlUtils.decodeUrlUTF8(groupStepsStr);

		Map<String, String> groupSteps = JsonUtils.getValuesFromJson(groupStepsStr, true);

		// apply
		if (!groupSteps.isEmpty()) {

			List<Long> ids = CommandUtil.getIdsFromCommand(command);

			String typeName = command.getType();
			String username = contextBean.getUsername();
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			// Read once before the loop and shared by every record in the drop.
			GroupSettings groupSettings = GroupingExtendedUtil.getEffectiveGrouping(contextBean);

			// read all records to change
			try (DataHandle handle = DataHandle.create(contextBean.createContext(), username)) {

				UpdateSet updateSet = new UpdateSet(contextBean.createContext(),
					ProjectsManager.getCurrentName(), typeName, username);
				for (Long id : ids) {
					// apply grouping to record
					Record record = handle.readRecord(RecordId.create(command.getType(), id));

					if (useGroupStepValues) {
						RecordModifyUtil.applyValuesToRecord(record, groupSteps, typeDefinition);
					} else {
						RecordModifyUtil.applyGroupingToRecord(record, groupSettings, groupSteps, typeDefinition);
					}

					updateSet.addUpdate(record);
				}

				ExecuteUpdateSet.execute(handle, updateSet);

				handle.getChanges().setForceHasChanges(true);
				handle.performChanges();

			} catch (Exception e) {
				Log.error("Error moving record to view", e);
			}

			// The moved ids are stored comma-joined under the session key "flashing". The same key
			// is set after a reorder.
			contextBean.setSessionValue("flashing", LongUtil.joinWithComma(ids));
		}

		return (new Command(CommandPath.SHOW_VIEW)).setView(contextBean.getCurrentViewName());
	}

	/**
	 * Sets the named attribute to null on one record. The record then runs through the save steps:
	 * modifications are read first and applied second, on a one-element list. It is then added as
	 * an update and committed.
	 */
	private Command handleClearValue(Command command) {
		String attribute = command.getValue("attribute");

		// read record to change
		try (DataHandle handle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
			Record record = handle.readRecord(RecordId.create(command.getType(), command.getIdFromString()));
			record.setObjectValue(attribute, null);

			RecordSaveMisc.readRecordModifications(Arrays.asList(record));
			RecordSaveMisc.applyRecordModifications(handle, Arrays.asList(record));

			handle.addUpdate(record);
			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error clearing record value", e);
		}

		// The same record is shown whether or not the clear succeeded.
		return (new Command(CommandPath.SHOW_RECORD)).setId(command.getType(), command.getIdFromString());
	}


	/**
	 * The order of records per type is kept in a single "_order_info" record, whose "order" string
	 * lists ids. That record is created when it is missing.
	 */
	private Command handleReorderRecords(Command command) {
		String typeName = contextBean.getCurrentType();
		Long droppedAtId = command.getValueAsLong("droppedAtId");

		Command showViewCommand = (new Command(CommandPath.SHOW_VIEW)).setView(contextBean.getCurrentViewName());

		OrderedMap<List<Long>> idsMap = IdUtils.getIdsMap(command.getStringValue("ids"));
		// The ids value can hold several sections; a reorder is accepted only when it holds
		// exactly one. Otherwise the view is shown unchanged, as it is when droppedAtId is absent.
		if (idsMap.size() != 1) {
			// should be only one section
			return showViewCommand;
		}

		if (droppedAtId == null) {
			return showViewCommand;
		}

		// read all records to change
		try (DataHandle handle = DataHandle.create(contextBean.createContext())) {
			List<Long> ids = idsMap.getFirst();

			boolean above = command.getValueAsBoolean("above");

			Record recordDroppedAt = handle.readRecord(RecordId.create(typeName, droppedAtId));

			// read order record
			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("fortype", typeName);
			List<Record> records = handle.readRecords("_order_info", conditions);

			// The insert flag picks between inserting a new order record and updating the existing
			// one; both variants skip history.
			boolean insert = true;
			Record orderRecord = null;
			if (records.isEmpty()) {
				orderRecord = new Record("_order_info");
				orderRecord.setStringValue("fortype", typeName);
				insert = true;
			} else {
				// When several order records match the type, only the first one is used.
				orderRecord = records.get(0);
				insert = false;
			}

			String orderString = orderRecord.getStringValue("order");
			List<Long> orgList = IdUtils.getIdsNoType(orderString);

			// applyPositions rearranges orgList in place, putting the dragged ids before the drop
			// target when above is true and after it otherwise.
			PositionsUtil.applyPositions(orgList, ids, recordDroppedAt.getId(), above);

			// The list written here with joinLine is read back with IdUtils.getIdsNoType on the
			// next reorder, so the two formats must stay compatible.
			orderRecord.setStringValue("order", LongUtil.joinLine(orgList));

			if (insert) {
				handle.addInsertIgnoreHistory(orderRecord);
			} else {
				handle.addUpdateIgnoreHistory(orderRecord);
			}

			handle.performChanges();

			contextBean.setSessionValue("flashing", LongUtil.joinWithComma(ids));

		} catch (Exception e) {
			Log.error("Error reordering records", e);
		}

		return showViewCommand;
	}

	/**
	 * Runs a script against either one record (when the command carries an edit context id) or the
	 * records of the current view. The next command is then chosen from the script's error, its
	 * result, its file infos and the edit flag.
	 */
	private Command handleExecuteScript(Command command) {
		L.Ln ln = contextBean.getLn();
		String typeName = contextBean.getCurrentType();
		String viewName = contextBean.getCurrentViewName();
		String script = command.getStringValue("script");

		IDataContext context = contextBean.createContext();

		boolean showRecord = false;
		boolean showView = false;
		// Without a current type, nothing runs and the start page is shown.
		if (typeName == null) {
			return (new Command(CommandPath.SHOW_START));
		}

		RecordId recordId = EditScriptPage.readEditContextId(command);
		if (recordId != null) {
			showRecord = true;
		} else {
			showView = true;
		}

		ScriptInst scriptInst = new ScriptInst();
		ScriptManager.readScripts(false, script);

		Script tools = new Script();
		ScriptContext scriptContext = new ScriptContext(contextBean.getUserLogin());

		// result and uploads are bound to tools here and read back after the script has run, to
		// build the next command.
		Result result = ScriptPrepareRecord.prepareResult(tools);
		Uploads uploads = ScriptPrepareRecord.prepareUploads(tools);
		ScriptPrepareRecord.prepareBasics(scriptInst, tools, result, uploads);

		TypeDefinition typeDefinition = contextBean.getTypeDefinition();

		DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);

		// columnsAll starts with the view columns and then gains the form-edited attributes not
		// yet present. For example, view columns [a, b] and form attributes [b, c] give [a, b, c].
		List<String> columns = DisplayConfigInfo.getViewColumnsOrFallback(typeDefinition, displayConfig, viewName);

		// columns including optional columns
		List<String> columnsAll = new ArrayList<String>();
		columnsAll.addAll(columns);
		List<String> formColumns = displayConfig.getDetailsConfig().getAttributesEditedRec();
		ListUtils.addMissingElements(formColumns, columnsAll);

		Page page = new Page();
		page.isRecord = showRecord;
		page.isView = showView;
		page.maxImageHeights = displayConfig.getListConfig().getShowListForViewOrMain(viewName).getImageHeightsInt();
		page.username = contextBean.getUsername();
		page.showDeletedInSubtables = contextBean.getSessionValueBoolean("show_deleted_subtype");
		page.isWebserver = Environment.isWeb();

		List<Record> tagRecords = null;
		Map<Long, List<Record>> tagRecordsMap = null;
		MarkerDefinitions markerDefinitions = null;

		// Annotations are read in their own try block. On failure, tagRecordsMap stays null and
		// the script still runs.
		if (showRecord) {
			try {
				tagRecords = AnnotationsUtil.readAnnotationRecords(context, recordId.getTypeName(),
					recordId.getId(), null);
				if (tagRecords != null) {
					tagRecordsMap = UserSettingsUtil.getTagRecordsForRecords(tagRecords);
				}

			} catch (Exception e) {
				Log.error("Error reading annotations for record", e);
			}
		}

		try (DataHandle handle = DataHandle.create(context)) {

			// Data access is bound to the same handle that performChanges commits after a script
			// runs without error.
			ScriptPrepareRecord.prepareDataAccess(scriptInst, tools, ln, handle, scriptContext);

			if (showRecord) {
				Record record = handle.readRecord(recordId);

				String pageTitle = ShowDetailsCommon.getPageTitle(ln, record);
				page.title = pageTitle;

				List<Record> referenceRecords = ReferenceReadUtil.readReferencesFromRecords(handle,
					recordId.getTypeName(), Arrays.asList(recordId.getId()));
				Map<Long, ReferenceList> referencesMap = ReferenceUtil.getReferences(referenceRecords);

				ReferenceSet references = ReferencesReader.renderReferences(handle, null, ln, referencesMap);

				markerDefinitions = ConfigConditionedMarkersPersistence.readMarkerDefinitions(handle, typeName);

				ralrebex.Record prepared = ScriptPrepareRecord.prepareRecord(ln, handle, page, typeDefinition, record,
					columns, columnsAll, tagRecordsMap, references, markerDefinitions);
				ScriptPrepareRecord.prepareRecord(scriptInst, tools, prepared);

			} else if (showView) {

				// same as show view, read records
				RecordReader reader = new RecordReader(contextBean, false);
				RecordQueryResult recordQueryResult = reader.read();
				RecordQuery recordQuery = reader.getRecordQuery();

				RecordPrepare prepare = new RecordPrepare(ln, recordQuery, recordQueryResult, null);
				DataTables tables = prepare.getDataTables();

				String pageTitle = contextBean.getCurrentView().getItemLabel();
				page.title = pageTitle;

				Map<Long, ReferenceList> referencesMap =
					ReferenceUtil.getReferences(recordQueryResult.getReferenceRecords());
				ReferenceSet references = ReferencesReader.renderReferences(handle, null, ln, referencesMap);

				ScriptPrepareView.apply(ln, typeDefinition, scriptInst, tools, page, tables, recordQueryResult,
					columns, columnsAll, references);
			}

			ScriptPrepareRecord.preparePage(scriptInst, tools, page);

			// A non-null error returns early to the script editor with the message, details and
			// line numbers. performChanges is skipped in that case, so nothing pending on the
			// handle is committed.
			ScriptError error = GroovyUtils.runScript(ln, scriptInst, script);

			if (error != null) {
				Command nextCommand = new Command(CommandPath.EDIT_SCRIPT);
				nextCommand.setData("script", script);
				nextCommand.setData("script_error_message", error.getMessage());
				nextCommand.setData("script_error_details", error.getDetails());
				nextCommand.setData("script_error_line_number", error.getLineNumbersStr());
				EditScriptPage.applyEditContext(nextCommand, command);
				return nextCommand;
			}

			handle.performChanges();

		} catch (Exception e) {
			Log.error("Error reading records for script", e);
		}

		String scriptUploads = null;
		try {
			// Uploads are written even when the reading block failed, because that exception was
			// caught above.
			scriptUploads = applyUploads(uploads);
		} catch (IOException e) {
			Log.error("Failed to apply uploads to script", e);
		}


		String resultString = result.get();
		// An empty result string counts as no result.
		if (resultString != null && resultString.isEmpty()) {
			resultString = null;
		}
		String fileInfosStr = null;
		if (result.hasFileinfo()) {
			fileInfosStr = ScriptUtils.getFileinfoStr(result.getFileInfos());
		}

		String edit = command.getStringValue("edit");
		// In edit mode, the editor is always reopened with the result, the upload names and the
		// file infos, whatever their values.
		if ("true".equals(edit)) {
			Command editCommand = new Command(CommandPath.EDIT_SCRIPT);
			editCommand.setData("script", script);
			editCommand.setData("script_result", resultString);
			editCommand.setData("script_uploads", scriptUploads);
			editCommand.setData("script_fileinfo", fileInfosStr);
			EditScriptPage.applyEditContext(editCommand, command);
			return editCommand;
		}

		// Without a result or file infos, the user returns to the record or view; uploads alone do
		// not lead to the result page.
		if (resultString == null && fileInfosStr == null) {
			if (showRecord) {
				return (new Command(CommandPath.SHOW_RECORD)).setId(recordId);

			} else if (showView) {
				return (new Command(CommandPath.SHOW_VIEW)).setView(contextBean.getCurrentViewName());
			}

			return null;
		}

		Command nextCommand = new Command(CommandPath.SHOW_SCRIPT_RESULT);
		nextCommand.setData("script_result", resultString);
		nextCommand.setData("script_uploads", scriptUploads);
		nextCommand.setData("script_fileinfo", fileInfosStr);
		return nextCommand;
	}

	private Command handleSaveScript(Command command) {

		String filepath = command.getStringValue("script_filename");
		String filepathBefore = command.getStringValue("script_old");
		String script = command.getStringValue("script_textarea");

		// An empty textarea means the script is deleted rather than saved.
		boolean delete = script.isEmpty();
		boolean filenameChanged = EqualsUtil.isDifferent(filepath, filepathBefore);

		String validFilepath = FileUtils.ensureIsValidPathNoInvalidCharacters(filepath);
		boolean isValidFilepath = FileUtils.isValidPath(validFilepath);
		// When the sanitized name is not a valid path, the previous file path is used instead.
		if (!isValidFilepath) {
			// reset to previous filepath
			validFilepath = filepathBefore;
		}

		File directory = ApplicationInst.getWorkingDirectoryScripts();
		File targetFile = new File(directory, validFilepath);

		java.nio.file.Path directoryPath = directory.toPath().toAbsolutePath().normalize();
		java.nio.file.Path targetPath = targetFile.toPath().toAbsolutePath().normalize();
		// The normalized target must lie strictly inside the scripts directory. For example,
		// "../x.groovy" resolves outside it, and the directory itself is refused too. In both
		// cases nothing is written and the script list is shown.
		if (!targetPath.startsWith(directoryPath) || targetPath.equals(directoryPath)) {
			return (new Command(CommandPath.SHOW_SCRIPTS));
		}

		try {
			if (delete) {
				// A delete removes the file only when the name is unchanged; a delete sent under a
				// new name removes nothing.
				if (!filenameChanged) {
					FileUtils.deleteFileAndParent(targetFile);
				}

			} else {
				if (filenameChanged) {
					// After a rename, an unused file name is chosen so that an existing file is
					// not overwritten; the file under the old name is not removed here.
					targetFile = FileUtils.getUnusedFileInDirectory(directory, validFilepath);
				}

				FileUtils.writeToFile(targetFile, script);
			}

		} catch (IOException e) {
			Log.error("Failed to write file", e);
		}

		// All scripts are reread from disk after any write or delete.
		ScriptManager.readScripts(true, null);

		String edit = command.getStringValue("edit");
		// A delete, or a save without edit mode, returns to the script list. Otherwise the saved
		// path is executed again in edit mode, keeping the edit context.
		if (delete || !"true".equals(edit)) {
			return (new Command(CommandPath.SHOW_SCRIPTS));
		}

		Command executeCommand = new Command(CommandPath.EXECUTE_SCRIPT);
		executeCommand.setData("script", validFilepath);
		executeCommand.setData("edit", "true");

		EditScriptPage.applyEditContext(executeCommand, command);

		return executeCommand;
	}

	/**
	 * The type comes from the explicit script_type value when one is given, and from the file
	 * ending otherwise. An unrecognised type becomes TEMPLATE_PLAIN, which goes to the templates
	 * directory. For example, "tools/a" with type "groovy" is written as "tools/a.groovy"
	 * containing the localized new-script comment.
	 */
	private Command handleAddScript(Command command) {
		L.Ln ln = contextBean.getLn();

		String filepath = command.getStringValue("filepath");
		String typeString = command.getStringValue("script_type");

		ScriptType scriptType = null;

		String validFilepath = FileUtils.ensureIsValidPathNoInvalidCharacters(filepath);
		validFilepath = FileUtils.ensureIsValidPath(validFilepath);

		if (StringUtils.isNotAValue(typeString)) {
			// try to determine type via file ending
			if (StringUtils.endsWithLower(validFilepath, ".groovy")) {
				scriptType = ScriptType.GROOVY;
			} else if (StringUtils.endsWithLower(validFilepath, ".java")) {
				scriptType = ScriptType.JAVA;
			} else if (StringUtils.endsWithLower(validFilepath, ".js")) {
				scriptType = ScriptType.JS;
			}
		} else {
			// determine type via type value
			if (EqualsUtil.isEqual(typeString, "groovy")) {
				scriptType = ScriptType.GROOVY;
			} else if (EqualsUtil.isEqual(typeString, "java")) {
				scriptType = ScriptType.JAVA;
			} else if (EqualsUtil.isEqual(typeString, "javascript")) {
				scriptType = ScriptType.JS;
			}
		}

		if (scriptType == null) {
			scriptType = ScriptType.TEMPLATE_PLAIN;
		}

		// The ending matching the chosen type is enforced; template files keep the name as given.
		if (scriptType == ScriptType.GROOVY) {
			validFilepath = StringUtils.ensureEndsWithLower(validFilepath, ".groovy");

		} else if (scriptType == ScriptType.JAVA) {
			validFilepath = StringUtils.ensureEndsWithLower(validFilepath, ".java");

		} else if (scriptType == ScriptType.JS) {
			validFilepath = StringUtils.ensureEndsWithLower(validFilepath, ".js");
		}

		File targetDir = null;
		if (scriptType == ScriptType.TEMPLATE_PLAIN) {
			targetDir = ApplicationInst.getWorkingDirectoryScriptTemplates();
		} else {
			targetDir = ApplicationInst.getWorkingDirectoryScripts();
		}

		String scriptContent = null;
		if (scriptType == ScriptType.GROOVY || scriptType == ScriptType.JAVA) {
			scriptContent = L.get(ln, "NewScriptJavaComment");

		} else if (scriptType == ScriptType.JS) {
			scriptContent = L.get(ln, "NewScriptJsComment");

		} else {
			scriptContent = "";
		}

		File targetFile = new File(targetDir, validFilepath);
		// An unused name is picked in the target's own directory, so an existing script is never
		// overwritten by a new one.
		targetFile = FileUtils.getUnusedFileInDirectory(targetFile.getParentFile(), targetFile.getName());

		try {
			FileUtils.writeToFile(targetFile, scriptContent);
		} catch (IOException e) {
			Log.error("Failed to add file", e);
		}

		// The editor receives the path relative to the scripts directory, in path-independent
		// style.
		String pathToFile = FileUtils.getPathBetween(ApplicationInst.getWorkingDirectoryScripts(), targetFile);
		pathToFile = FileUtils.getPathIndependantStyle(pathToFile);

		Command commandEdit = new Command(CommandPath.EDIT_SCRIPT);
		commandEdit.setData("script", pathToFile);

		return commandEdit;
	}

	/**
	 * Writes every upload the script produced and returns their written names joined with "|", for
	 * example "a.txt|b.png", or null when there were none.
	 */
	private String applyUploads(Uploads uploads) throws IOException {
		List<Upload> userUploads = uploads.getUploads();

		StringBuilder uploadsList = new StringBuilder();

		SessionData sessionData = contextBean.getSessionData();

		for (Upload upload : userUploads) {
			applyUpload(sessionData, upload, uploadsList);
		}

		if (uploadsList.length() == 0) {
			return null;
		}

		return uploadsList.toString();
	}

	/**
	 * Each upload gets an unused name in the temp directory. The Upload object's filename is
	 * replaced by the written name, and the file is registered in the session data. An upload with
	 * neither string nor byte content writes no file but is still listed and registered.
	 */
	private void applyUpload(SessionData sessionData, Upload upload, StringBuilder uploadsList) throws IOException {
		File tempDirectory = AppStateSystem.get().getTempDirectory();
		FileUtils.mkdirs(tempDirectory);

		File newFile = FileUtils.getUnusedFileInDirectory(tempDirectory, upload.getFilename());
		FileUtils.mkdirsOfParent(newFile);

		if (upload.isStringContent()) {
			FileUtils.writeToFile(newFile, upload.getContent());

		} else if (upload.isBytesContent()) {
			FileUtils.writeToFile(upload.getBytes(), newFile);
		}

		String filenameWritten = newFile.getName();
		upload.setFilename(filenameWritten);

		if (uploadsList.length() > 0) {
			uploadsList.append("|");
		}

		uploadsList.append(filenameWritten);

		String filepath = newFile.getAbsolutePath();
		UploadOperators.addUploadSessionInformation(sessionData, true, null, filenameWritten, filepath, true);
		UploadOperators.storeUploadsForLaterUse(sessionData);
	}

	/**
	 * Returns the command stored by the last handled command, or null if no handler has run yet.
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
