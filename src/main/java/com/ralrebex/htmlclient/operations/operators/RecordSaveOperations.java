/*
 * Saves records coming from the HTML client. This covers full edits or adds, inline edits of
 * single attributes, and records built from row-keyed or script-evaluated values. saveRecords is
 * the main path: after the license and precheck gates, it sorts each record into an update set or
 * an insert set and executes both on one handle. It then adds the new ids to the view, commits,
 * and announces each saved record. Uploaded files used by the records are taken out of the session
 * and deleted from temp after the commit. Files dropped from an edited record are removed
 * according to the project's uploads delete mode.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.lifecycle.RecordsLifecycle;
import com.ralrebex.application.operations.RecordDeleteOperations;
import com.ralrebex.application.operations.RecordUploadsUtil;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.ReadConditionsHelper;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.misc.UploadsAddUtil;
import com.ralrebex.data.misc.UploadsDeleteUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.sets.ExecuteInsertSet;
import com.ralrebex.data.process.execute.sets.ExecuteUpdateSet;
import com.ralrebex.data.process.prepare.RecordSaveMisc;
import com.ralrebex.data.process.sets.InsertSet;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.EvaluateJavascript;
import com.ralrebex.htmlclient.operations.operators.check.PrecheckSave;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Operations to save records
 */
public class RecordSaveOperations {
	
	/**
	 * Save or add records
	 * 
	 * @param recordId if the record id has an id, edit, else add records
	 * @param ignoreDuplicates skip records that already exist
	 */
	public static ExecutionResult saveRecords(IDataContext dataContext, L.Ln ln, String viewName, 
			String contextUsername, UserState userState, RecordId recordId, List<Record> records, boolean ignoreDuplicates) 
			throws Exception {

		// When the license is fully expired nothing is saved, yet success is still returned.
		if (LicenseManager.EXPIRED_ALL) {
			return ExecutionResult.getSuccess();
		}
		
		// A precheck error also ends the call with success and nothing saved.
		if (PrecheckSave.hasErrorOnSave(ln, userState, records)) {
			return ExecutionResult.getSuccess();
		}

		ValueModel<Boolean> hasViewChanges = new ValueModel<>();
		
		// The type comes from recordId, not from each record, and every duplicate check and insert
		// uses it. The type definition, however, is looked up for each record.
		String typeName = recordId.getTypeName();

		List<File> filesUploaded = new ArrayList<>();
		
		try (DataHandle dataHandle = DataHandle.create(dataContext, PageContext.create(typeName, viewName, contextUsername))) {
			InsertSet insertSet = new InsertSet(dataContext, typeName, contextUsername);
			UpdateSet updateSet = new UpdateSet(dataContext, ProjectsManager.getCurrentName(), typeName, contextUsername);
			List<Record> recordsUpdated = new ArrayList<>();

			for (Record recordModified : records) {

				TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(recordModified.getTypeName());

				// A record counts as a duplicate when conditions built from its own values match
				// any stored record; only ids are read. Such a record is skipped completely,
				// including its upload handling.
				if (ignoreDuplicates) {
					
					ReadConditions conditions = ReadConditionsHelper.createForRecord(typeDef, recordModified);

					List<Record> recordsDuplicate = dataHandle.readRecords(typeName, conditions, ReadSetting.getIdsOnly());
					if (recordsDuplicate != null && !recordsDuplicate.isEmpty()) {
						continue;
					}
				}

				// remove uploads from session
				List<File> uploadsUsed = removeUploadsUsed(typeName, recordModified, userState);
				// The collected files are deleted from temp only after performChanges succeeds.
				filesUploaded.addAll(uploadsUsed);

				// With an id, every record in the list updates that same stored record, because
				// recordOld is read from recordId and not from the record itself.
				if (recordId.hasId()) {
					Record recordOld = dataHandle.readRecord(recordId);
					// For the _users type the stored password is copied into the modified record,
					// so an edit never changes it.
					if (EqualsUtil.isEqual("_users", typeName)) {
						recordModified.setStringValue("password", recordOld.getStringValue("password"));
					}
					
					// Only the attributes not saved in the default edit are passed to the
					// overwrite step that merges recordOld and recordModified.
					List<String> attributeNames = TypeDefinitionInfo.getAttributeNamesNotSavedInDefaultEdit(typeDef);
					RecordUtils.applyValuesOverwrite(recordOld, recordModified, attributeNames);
					
					removeFilesRemoved(dataContext, dataHandle, typeDef, recordOld, recordModified);
					
					updateSet.addUpdate(recordModified);
					recordsUpdated.add(recordModified);
				}
				else {
					// File upload values are applied to new records before they join the insert
					// set.
					UploadsAddUtil.applyFileUpload(typeDef, recordModified);
					
					insertSet.addRecord(recordModified);
				}
				
				// Recently used entries are stored for every saved record, updated or inserted,
				// with no attribute list.
				UserOperations.storeRecentlyUsed(dataHandle, typeDef, Arrays.asList(recordModified), contextUsername, null);
			}

			// Modifications are read before the sets execute and applied afterwards. Both calls
			// receive the full input list, including skipped duplicates.
			RecordSaveMisc.readRecordModifications(records);

			ExecuteInsertSet.execute(dataHandle, insertSet);
			ExecuteUpdateSet.execute(dataHandle, updateSet);
			RecordSaveMisc.applyRecordModifications(dataHandle, records);

			// Only inserted records have their ids added to the view.
			List<Record> newRecords = insertSet.getNewRecords();

			ViewOperations.addIdsToView(dataHandle, viewName, RecordUtils.getRecordIds(newRecords), hasViewChanges);
			
			// Forces the handle to treat the batch as changed before it commits.
			dataHandle.getChanges().setForceHasChanges(true);
			dataHandle.performChanges();
			
			// Each saved record is announced with its own id, after the changes are performed.
			for (RecordId savedId : RecordUtils.getRecordIdsList(recordsUpdated)) {
				RecordsLifecycle.recordUpdated(savedId);
			}
			for (RecordId savedId : RecordUtils.getRecordIdsList(newRecords)) {
				RecordsLifecycle.recordUpdated(savedId);
			}
			
			// Temp files are removed only after a successful commit. If an exception occurs they
			// remain, and the exception reaches the caller because this method has no catch.
			UploadsDeleteUtil.deleteUploadedFilesFromTemp(filesUploaded);
		}
		
		// This is outside the try block, so it runs only when the whole block finished without
		// throwing.
		ViewOperations.applyHasViewChanges(hasViewChanges);
		
		return ExecutionResult.getSuccess();
	}
	
	/**
	 * Save records values (from edit inline)
	 */
	public static void saveRecordValues(ContextHandler contextBean, RecordId recordId, List<String> attributesEdited, Map<String, String> values) {
		// Under an expired license the method returns without saving and without error.
		if (LicenseManager.EXPIRED_ALL) {
			return;
		}

		String typeName = recordId.getTypeName();
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		try (DataHandle dataHandle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
			// The stored record is read fresh and only the edited attributes are changed, each
			// converted from its string through the type definition. An attribute missing from
			// values passes null.
			Record modifiedRecord = dataHandle.readRecord(recordId);
			for (String attributeEdited : attributesEdited) {
				String value = values.get(attributeEdited);
				RecordUtilsHigh.applyValue(contextBean.getLn(), typeDef, modifiedRecord, attributeEdited, value);
			}
			RecordSaveMisc.readRecordModifications(Arrays.asList(modifiedRecord));
			RecordSaveMisc.applyRecordModifications(dataHandle, Arrays.asList(modifiedRecord));
			
			// Unlike saveRecords, no view, recently used or lifecycle updates are made here.
			dataHandle.addUpdate(modifiedRecord);
			
			dataHandle.performChanges();
		}
		catch (Exception e) {
			// Errors are logged and passed on to the caller.
			Log.error("Error writing record values", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Save added records: one new record for each row of values, named row_attribute (0_name,
	 * 1_name, ...)
	 */
	@Deprecated
	public static void saveRecordsAdded(ContextHandler contextBean, String typeName, Object[] context, Map<String, Object> values, List<String> attributeNames) 
			throws Exception {
		
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		
		List<Record> records = new ArrayList<>();
		// The loop stops at the first row index whose key for the first attribute is missing. For
		// example, with keys "0_name" and "2_name" only row 0 is saved.
		for (int row = 0; values.containsKey(row + "_" + attributeNames.get(0)); row++) {
			Record record = new Record(typeName);
			for (String attributeName : attributeNames) {
				RecordUtilsHigh.applyValue(contextBean.getLn(), typeDef, record, attributeName, (String) values.get(row + "_" + attributeName));
			}
			records.add(record);
		}
		// The record id carries no id, so saveRecords inserts every row; the view name is null and
		// duplicates are not skipped.
		saveRecords(contextBean.createContext(typeName), contextBean.getLn(), null, contextBean.getUsername(),
				contextBean.getUserState(), RecordId.create(typeName, null), records, false);
	}
	
	/**
	 * Builds an unsaved record from the name/value pairs returned by EvaluateJavascript, applying
	 * each value through the type definition in list order.
	 */
	public static Record evaluateValues(L.Ln ln, Object[] valuesArr, String typeName) {
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		Record record = new Record(typeName);
		
		List<Pair<String, String>> values = EvaluateJavascript.evaluate(valuesArr);
		for (Pair<String, String> pair : values) {
			String name = pair.getFirst();
			String value = pair.getSecond();
			
			RecordUtilsHigh.applyValue(ln, typeDef, record, name, value);
		}
		return record;
	}
	
	// helper
	
	private static List<File> removeUploadsUsed(String typeName, Record record, UserState userState) {
		// Files that the record uses from the uploads working directory are taken out of the
		// user's session and returned for deletion after the commit.
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		List<File> listFiles = RecordUtilsHigh.getFilesSaved(typeDef, record, ApplicationInst.getWorkingDirectoryUploads());
		RecordDeleteOperations.removeUploadsFromSession(userState, listFiles);
		return listFiles;
	}
	
	/**
	 * Deletes files that an edit dropped from file or file-list attributes. Values are lists
	 * separated by vertical bars and are compared path by path. For example, old "a|b" and new "b"
	 * check only "a".
	 */
	private static void removeFilesRemoved(IDataContext dataContext, DataHandle dataHandle, TypeDefinition typeDef, 
			Record recordOld, Record recordNew) {
		
		ProjectSettings projectConfig = ProjectsManager.getCurrentConfiguration().getProjectSettings();
		ProjectSettings.UploadsDeleteMode uploadsDeleteMode = projectConfig.getUploadsDeleteMode();
		// DO_NOTHING skips every check; MOVE_TO_ARCHIVE passes move=true to deleteFile, and any
		// other mode passes false.
		if (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.DO_NOTHING) {
			return;
		}
		boolean move = (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.MOVE_TO_ARCHIVE);

		String typeName = typeDef.getName();

		for (TypeAttribute attributeDef : typeDef.getAttributes()) {
			FieldDefinition fieldDefinition = attributeDef.getFieldDefinition();
			if (!fieldDefinition.isFileField() && !fieldDefinition.isFileListField()) {
				continue;
			}
			
			String attributeName = fieldDefinition.getName();
			String filepathesOld = recordOld.getStringValue(attributeName);
			String filepathesNew = recordNew.getStringValue(attributeName);
			
			List<String> filenamesToCheck = StringUtils.splitByVertLine(filepathesOld);
			List<String> filenamesNew = StringUtils.splitByVertLine(filepathesNew);
			for (String filepathOld : filenamesToCheck) {
				if (filenamesNew.contains(filepathOld)) {
					continue;
				}
				
				// check if used in other records
				
				try {
					int countFileUsed = RecordUploadsUtil.getCountFileUsed(dataHandle, typeName, attributeName, filepathOld);
					// A count of two or more keeps the file, while zero or one lets it be deleted.
					// If the count cannot be read, the error is logged and the file is kept.
					if (countFileUsed > 1) {
						continue;
					}
				}
				catch (Exception e) {
					Log.error("Error reading uploaded files information", e);
					continue;
				}

				// delete file
				
				try {
					// A failed deletion is logged and the loop moves on to the next path.
					MiscDataAccess.getInstance().deleteFile(dataContext, filepathOld, null, move);
				}
				catch (Exception e) {
					Log.error("Error deleting file", e);
				}
			}
		}
	}

}
