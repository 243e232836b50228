/*
 * Routes the save-related command paths to private helpers that build records and persist them
 * through RecordSaveOperations, RecordValuesOperations or RecordCopyOperations. The helpers take
 * their values either from the command's data or from the page through the JavaScript bridge. Each
 * branch of handle sets followingCommand, usually a view or record display. getFollowingCommand
 * hands that command out once and clears it, so it must be read after handle. The afterSave
 * overloads store saved ids in the "flashing" session value for highlighting, and handle itself
 * checks write rights only on the save-record path.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.constant.NotificationConstants;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.misc.ParamUtils;
import com.ralrebex.application.notification.NotificationHelper;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.SystemTypeConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.command.CommandUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.RecordCopyOperations;
import com.ralrebex.htmlclient.operations.operators.RecordSaveOperations;
import com.ralrebex.htmlclient.operations.operators.RecordValuesOperations;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;
import com.ralrebex.htmlclient.parts.edit.EditAttributesParts;
import com.ralrebex.htmlclient.util.ForwardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationHandlerSave extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set by handle and consumed by getFollowingCommand; a helper that fails leaves it null, which
	 * handle turns into an unknown error.
	 */
	private Command followingCommand;

	public OperationHandlerSave(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {
		// With a data record, the record is saved from the command's own values. Without one,
		// values are pulled from the page through the bridge, either as a subtype entry when
		// targetType is present or as a plain record.
		if (command.equalsPath(CommandPath.SAVE_RECORD)) {

			com.ralrebex.common.data.Record dataRecord = command.getDataRecord();
			if (dataRecord != null) {
				RecordId recordId = command.createRecordId();

				if (missingRightWrite(contextBean, recordId.getTypeName())) {
					return ExecutionResult.getRightMissing();
				}

				L.Ln commandLanguage = getCommandLn(command);

				// The forward command is worked out before the save, from the view value, the most
				// recent view name and the record id, and is used only when there is no context
				// command.
				Command childCommand = ForwardUtil.getNextCommand(command, command.getValue("view"),
						contextBean.getMostRecentViewName(), recordId);

				ExecutionResult result = handleSaveRecordObject(recordId, command, commandLanguage);
				// Duplicate and error results go back to the caller as they are, and
				// followingCommand keeps whatever it held before.
				if (result.isDuplicate() || result.hasError()) {
					return result;
				}
				// A context command wins over the forward command, after prepareContextCommand
				// copies its fortype value into its type.
				if (command.getContextCommand() != null) {
					prepareContextCommand(command.getContextCommand());
					this.followingCommand = command.getContextCommand();
				} else {
					this.followingCommand = childCommand;
				}
				return ExecutionResult.getSuccess();
			} else {
				RecordId recordId = command.createRecordId();

				if (missingRightWrite(contextBean, recordId.getTypeName())) {
					return ExecutionResult.getRightMissing();
				}

				// The targetType value is only tested for presence; the parent type actually used
				// is the handler's current type, with targetId as its id.
				String targetType = command.getData().get("targetType");
				if (targetType != null) {
					String targetIdStr = command.getData().get("targetId");
					Long targetId = LongUtil.parseLong(targetIdStr);

					this.followingCommand = handleSaveSubtype(recordId.getId(), targetId);
				} else {
					this.followingCommand = handleSave(recordId);
				}
				// Both helpers return null when saving throws.
				if (this.followingCommand == null) {
					return ExecutionResult.createErrorUnknown();
				}
				return ExecutionResult.getSuccess();
			}
		} else if (command.equalsPath(CommandPath.SAVE_RECORDS)) {
			// the quick add page sends its rows as form fields, not as a data record
			if (command.getDataRecord() == null) {
				this.followingCommand = handleSaveAddRecords();
				if (this.followingCommand == null) {
					return ExecutionResult.createErrorUnknown();
				}
				return ExecutionResult.getSuccess();
			}
			// The follow-up view is set before saving, so it stays set even when handleSaveRecords
			// reports a duplicate or error.
			this.followingCommand = new Command(CommandPath.SHOW_VIEW).setView(contextBean.getMostRecentViewName());
			return handleSaveRecords(command);
		} else if (command.equalsPath(CommandPath.SAVE_ATTRIBUTE_VALUES)) {
			this.followingCommand = handleSaveAttributeValues();
			if (this.followingCommand == null) {
				return ExecutionResult.createErrorUnknown();
			}
			return ExecutionResult.getSuccess();
		} else if (command.equalsPath(CommandPath.SAVE_RECORD_VALUE)) {
			// prepare, dummy
		} else if (command.equalsPath(CommandPath.SAVE_RECORDS_VALUES)) {
			return handleSaveRecordValues(command);
		} else if (command.equalsPath(CommandPath.DUPLICATE_RECORDS)) {
			// Duplication always reports success; the target command depends on whether rows were
			// selected.
			this.followingCommand = handleDuplicateRecords(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Saves one record whose values come from the page's getSaveValues function, converted by
	 * evaluateValues in the user's language. On failure it logs, stores an error system
	 * notification and returns null. On success it flags the record, updates rights for _users
	 * records, and returns the context command or the forward command.
	 */
	private Command handleSave(RecordId recordId) {

		Object[] result = this.browser.getFunctionResult("getSaveValues");

		L.Ln ln = this.contextBean.getLn();
		IDataContext dataContext = this.contextBean.createContext(recordId.getTypeName());
		// The target view and any context command come from the handler's current command, not
		// from the command passed to handle.
		Command command = this.contextBean.getCommand();
		String targetViewName = command.getValue("view");

		com.ralrebex.common.data.Record record = RecordSaveOperations.evaluateValues(this.contextBean.getLn(), result,
				recordId.getTypeName());
		record.setRecordId(recordId);
		try {
			RecordSaveOperations.saveRecords(dataContext, ln, targetViewName, this.contextBean.getUsername(),
					this.contextBean.getUserState(), recordId, Arrays.asList(new com.ralrebex.common.data.Record[] { record }), false);
		} catch (Exception e) {
			Log.error("Error storing record (save)", recordId, e);
			NotificationHelper.storeSystemNotification(NotificationConstants.ERROR_CODE_OPERATION,
					L.replaced(ln, "ErrorSaveRecord", e.getMessage()), false);
			return null;
		}

		// These steps run only when saveRecords did not throw; its returned result is not used
		// here.
		afterSave(recordId);

		afterSaveRecord(record);

		if (command.getContextCommand() != null) {
			prepareContextCommand(command.getContextCommand());
			return command.getContextCommand();
		}

		return ForwardUtil.getNextCommand(command, targetViewName,
				this.contextBean.getMostRecentViewName(), recordId);
	}

	/**
	 * Builds one record from the command's data map in the command language and saves it, passing
	 * saveRecords' result back so duplicates and errors reach handle. A null type name or unknown
	 * type definition gives type-not-available, and an exception gives an unknown error.
	 */
	private ExecutionResult handleSaveRecordObject(RecordId recordId, Command command, L.Ln commandLanguage) {
		String typeName = recordId.getTypeName();
		if (typeName == null) {
			return ExecutionResult.createTypeNotAvailable();
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		if (typeDefinition == null) {
			return ExecutionResult.createTypeNotAvailable();
		}

		IDataContext dataContext = this.contextBean.createContext(recordId.getTypeName());
		boolean ignoreDuplicates = command.getValueAsBoolean("_ignore_duplicates");
		L.Ln ln = this.contextBean.getLn();

		com.ralrebex.common.data.Record recordFromMap = RecordUtilsHigh.getRecordFromMap(commandLanguage, typeDefinition,
				command.getData(), null);
		recordFromMap.setRecordId(recordId);
		// Parent type and id are copied only when the record id carries a parent id.
		if (recordId.getParentId() != null) {
			recordFromMap.setParentName(recordId.getParentTypeName());
			recordFromMap.setParentId(recordId.getParentId());
		}

		// Flashing is set before the save, so it is set even when the save then fails or finds a
		// duplicate.
		afterSave(recordId);

		try {
			return RecordSaveOperations.saveRecords(dataContext, ln, command.getValue("view"),
					this.contextBean.getUsername(), this.contextBean.getUserState(), recordId,
					Arrays.asList(new com.ralrebex.common.data.Record[] {recordFromMap}), ignoreDuplicates);
		} catch (Exception e) {
			Log.error("Error storing record (save record object)", recordId, e);
		}
		return ExecutionResult.createErrorUnknown();
	}

	/**
	 * Converts each "record" sub-record of the command's data record into a typed record and saves
	 * them all in one saveRecords call with the command's record id; three sub-records become a
	 * list of three records.
	 */
	private ExecutionResult handleSaveRecords(Command command) {
		RecordId recordId = command.createRecordId();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(recordId.getTypeName());
		if (typeDefinition == null) {
			return ExecutionResult.createTypeNotAvailable();
		}

		boolean ignoreDuplicates = command.getValueAsBoolean("_ignore_duplicates");

		IDataContext dataContext = this.contextBean.createContext(recordId.getTypeName());
		L.Ln commandLanguage = getCommandLn(command);
		String targetViewName = command.getValue("view");
		L.Ln ln = this.contextBean.getLn();
		com.ralrebex.common.data.Record dataRecord = command.getDataRecord();

		List<com.ralrebex.common.data.Record> recordsToSave = new ArrayList<com.ralrebex.common.data.Record>();
		for (com.ralrebex.common.data.Record subRecord : dataRecord.getSubRecords("record")) {
			com.ralrebex.common.data.Record recordCreated = RecordUtilsHigh.getRecordFromStringsRecord(commandLanguage,
					typeDefinition, subRecord, null);
			recordsToSave.add(recordCreated);
		}

		// The ids of all records to save are joined by commas into the flashing value before
		// saving.
		afterSave(RecordUtils.getRecordIds(recordsToSave));

		try {
			return RecordSaveOperations.saveRecords(dataContext, ln, targetViewName,
					this.contextBean.getUsername(), this.contextBean.getUserState(), recordId, recordsToSave,
					ignoreDuplicates);
		} catch (Exception e) {
			Log.error("Error storing record (save records)", recordId, e);
		}
		return ExecutionResult.createErrorUnknown();
	}

	/**
	 * Picks the language for reading values: English for system commands, otherwise the command's
	 * _language, and the user's language when that yields null. For example, _is_system_command
	 * yes with _language de gives en.
	 */
	private L.Ln getCommandLn(Command command) {
		boolean isSystemCommand = command.hasValue("_is_system_command", "yes");
		L.Ln commandLanguage = L.getLn(command.getStringValue("_language"));
		if (isSystemCommand) {
			commandLanguage = L.Ln.en;
		}
		if (commandLanguage == null) {
			commandLanguage = this.contextBean.getLn();
		}
		return commandLanguage;
	}

	/**
	 * Saves page values as a record of the current subtype whose parent is the current type's
	 * record targetId, then shows that parent record. No view name is passed, and a logged failure
	 * returns null.
	 */
	private Command handleSaveSubtype(Long id, Long targetId) {
		Object[] result = this.browser.getFunctionResult("getSaveValues");

		L.Ln ln = this.contextBean.getLn();
		String typeName = this.contextBean.getCurrentType();
		String subtypeName = this.contextBean.getCurrentSubtype();

		RecordId recordId = RecordId.create(subtypeName, id, typeName, targetId);

		com.ralrebex.common.data.Record record = RecordSaveOperations.evaluateValues(this.contextBean.getLn(), result,
				recordId.getTypeName());
		record.setRecordId(recordId);

		try {
			RecordSaveOperations.saveRecords(this.contextBean.createContext(), ln, null,
					this.contextBean.getUsername(), this.contextBean.getUserState(), recordId,
					Arrays.asList(new com.ralrebex.common.data.Record[] { record }), false);
		} catch (Exception e) {
			Log.error("Error storing record (save subtype)", recordId, e);
			return null;
		}

		return new Command(CommandPath.SHOW_RECORD).setId(typeName, targetId);
	}

	/**
	 * Reads save_metadata from the page, with attribute names on its first line separated by
	 * commas and the row count on its second. For attributes a,b and count 2 it reads a, b, 0_a,
	 * 0_b, 1_a, 1_b and saves them for the current type.
	 */
	@Deprecated
	private Command handleSaveAddRecords() {
		List<String> metaValues = Arrays.asList(new String[] { "save_metadata" });
		Map<String, Object> meta = this.browser.getValues(metaValues, null, null);

		String metaStr = (String) meta.get("save_metadata");
		List<String> metaLines = StringUtils.split(metaStr, "\n");
		List<String> attributes = StringUtils.splitByComma(metaLines.get(0));
		// The metadata needs at least two lines, and a non-numeric count makes Integer.parseInt
		// throw NumberFormatException, which is not caught here.
		int count = Integer.parseInt(metaLines.get(1));

		List<String> valuesToRead = new ArrayList<String>();
		valuesToRead.addAll(attributes);

		for (int i = 0; i < count; i++) {
			for (String attribute : attributes) {
				attribute = i + "_" + attribute;
				valuesToRead.add(attribute);
			}
		}

		Map<String, Object> values = this.browser.getValues(valuesToRead, null, null);
		String typeName = this.contextBean.getCurrentType();

		try {
			RecordSaveOperations.saveRecordsAdded(this.contextBean, typeName, null, values, attributes);
		} catch (Exception e) {
			Log.error("Error saving", e);
			return null;
		}

		return new Command(CommandPath.SHOW_TABLE_VIEW).setType(typeName);
	}

	/**
	 * Reads the edited attribute names and the selected-cells text from the page and parses the
	 * cells into a map of record id to edited attributes. It saves those values for the current
	 * type and returns to grid editing, or returns null when saving throws.
	 */
	private Command handleSaveAttributeValues() {
		Map<String, Object> attributes = this.browser.getValues(Arrays.asList(new String[] { "attributesEdited" }), null,
				null);
		List<String> attributesEdited = StringUtils.splitByComma((String) attributes.get("attributesEdited"));

		List<String> valuesToRead = new ArrayList<String>();
		valuesToRead.addAll(attributesEdited);
		valuesToRead.add("selectedCellsAsText");

		Map<String, Object> values = this.browser.getValues(valuesToRead, null, null);
		String selectedCellsStr = (String) values.get("selectedCellsAsText");
		Map<Long, List<String>> selectedCells = EditAttributesParts.getCellsEdited(selectedCellsStr);

		String typeName = this.contextBean.getCurrentType();
		try {
			RecordValuesOperations.saveAttributeValues(this.contextBean, typeName, selectedCells, values, attributesEdited);
		} catch (Exception e) {
			Log.error("Error saving", e);
			return null;
		}

		return new Command(CommandPath.EDIT_IN_GRID).setType(typeName);
	}

	/**
	 * Applies the edited attributes from the command's user data to every given id; ids 4 and 7
	 * with attributesEdited "name,city" both map to the same [name, city] list. The user data is
	 * copied into an Object map for saveAttributeValues, and flashing is set only after success.
	 */
	private boolean handleSaveRecordValues(Command command, List<Long> recordIds) {
		if (recordIds.isEmpty()) {
			// it can happen that there are no selected records because of session
			// timeout
			Log.warning("No valid records selected (or session timeout)", recordIds, command);
			return false;
		}

		Map<String, String> values = command.getUserData();
		List<String> attributesEdited = new ArrayList<String>();
		attributesEdited.addAll(StringUtils.splitByComma(values.get("attributesEdited")));
		Map<Long, List<String>> selectedCells = new HashMap<Long, List<String>>();
		for (Long id : recordIds) {
			selectedCells.put(id, attributesEdited);
		}
		Map<String, Object> valuesAsObject = new HashMap<String, Object>();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			valuesAsObject.put(entry.getKey(), entry.getValue());
		}

		String typeName = this.contextBean.getCurrentType();
		try {
			RecordValuesOperations.saveAttributeValues(this.contextBean, typeName, selectedCells, valuesAsObject,
					attributesEdited);
		} catch (Exception e) {
			Log.error("Error saving values", e);
			return false;
		}

		afterSave(selectedCells.keySet());

		return true;
	}

	/**
	 * Duplicates the selected rows, or the command's single id when none are selected. For a
	 * single id it opens the first copy. With selected rows, or when nothing was copied, it shows
	 * a view whose name is null in the single-id case.
	 */
	private Command handleDuplicateRecords(Command command) {
		List<Long> recordIds = ParamUtils.getSelectedRowIds(this.contextBean.getCurrentType(), command);
		String typeName = this.contextBean.getCurrentType();
		String viewName = null;
		if (recordIds.isEmpty()) {
			// add requires the list from getSelectedRowIds to be modifiable.
			recordIds.add(command.getIdFromString());
		} else {
			// selected records, use current view, if any
			viewName = this.contextBean.getCurrentViewName();
		}
		List<Long> duplicated = RecordCopyOperations.duplicateRecords(this.contextBean.createContext(), this.contextBean.getUsername(),
				typeName, recordIds, viewName, command);
		if (viewName == null && !duplicated.isEmpty()) {
			return new Command(CommandPath.SHOW_RECORD).setId(typeName, duplicated.get(0));
		}
		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	private void prepareContextCommand(Command command) {
		String fortype = command.getStringValue("fortype");
		if (fortype != null) {
			command.setType(fortype);
		}
	}

	/**
	 * When isUserType is true for the type name nothing is flagged; any other type stores its id
	 * string as flashing.
	 */
	private void afterSave(RecordId recordId) {
		if (SystemTypeConstants.isUserType(recordId.getTypeName())) {
			return;
		}
		// mark saved record for highlighting
		this.contextBean.setSessionValue("flashing", recordId.getIdString());
	}

	/**
	 * Replaces flashing with all ids joined by commas, with no type check.
	 */
	private void afterSave(Collection<Long> recordIds) {
		this.contextBean.setSessionValue("flashing", LongUtil.joinWithComma(recordIds));
	}

	/**
	 * Takes record ids from the selected rows of the current type, falling back to ids in the
	 * command, and saves the values. The follow-up is then the handler's current command's record
	 * when next_page_record is set, or the current view.
	 */
	private ExecutionResult handleSaveRecordValues(Command command) {
		String typeName = this.contextBean.getCurrentType();

		if (typeName == null) {
			return ExecutionResult.createTypeNotAvailable();
		}

		List<Long> recordIds = ParamUtils.getSelectedRowIds(typeName, command);
		if (recordIds.isEmpty()) {
			recordIds = CommandUtil.getIdsFromCommand(command);
		}

		boolean ok = handleSaveRecordValues(command, recordIds);
		if (ok) {
			boolean nextPageRecord = command.getValueAsBoolean("next_page_record", false);
			if (nextPageRecord) {
				// save, and open next record
				Command oldCommand = this.contextBean.getCommand();
				RecordId nextRecordId = null;
				if (oldCommand != null) {
					nextRecordId = oldCommand.getRecordId();
				} else {
					// use first saved record
					nextRecordId = RecordId.create(typeName, recordIds.get(0));
				}
				this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(nextRecordId);
			} else {
				this.followingCommand = new Command(CommandPath.SHOW_VIEW).setView(this.contextBean.getCurrentViewName());
			}
			return ExecutionResult.getSuccess();
		} else {
			// A failed save counts as type-not-available when the current type is not in the
			// project, otherwise as an unknown error.
			if (!ProjectsManager.hasTypeInProject(typeName)) {
				return ExecutionResult.createTypeNotAvailable();
			}
		}
		return ExecutionResult.createErrorUnknown();
	}

	/**
	 * For _users records, replaces the edited login's rights with the type names listed by comma
	 * in type_access.
	 */
	private void afterSaveRecord(com.ralrebex.common.data.Record record) {
		String typeName = record.getTypeName();
		if ("_users".equals(typeName)) {
			// save user rights
			String loginNameEdited = record.getStringValue("login");
			String userTypeAccess = record.getStringValue("type_access");
			List<String> newTypeNames = StringUtils.splitByComma(userTypeAccess);

			UserRightOperations.replaceRightsForUser(loginNameEdited, newTypeNames);
		}
	}

	@Override
	public Command getFollowingCommand() {
		Command command = this.followingCommand;
		this.followingCommand = null;
		return command;
	}
}
