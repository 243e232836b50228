/*
 * Removes the files, attachments, ordering entries and view filter entries of records being
 * deleted, working through a DataHandle. File handling follows the project's uploads delete mode:
 * DO_NOTHING skips it, MOVE_TO_ARCHIVE asks deleteFile to archive, and any other mode passes
 * moveToArchive as false. A file is kept while other records still list it. Record changes are
 * added to the handle; performChanges is not called here.
 */
package com.ralrebex.application.operations;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.ProjectSettings.UploadsDeleteMode;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.update.FilterGroupRemove;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;
import java.util.Set;

public class DeleteOperations {

	public static void deleteRecordFiles(DataHandle handle, Record record, String typeName, String attributeNameOnly,
			boolean useProjectSettings) throws Exception {

		// Without project settings, deleteFile always gets moveToArchive false.
		boolean moveToArchive = false;

		if (useProjectSettings) {

			ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
			UploadsDeleteMode uploadsDeleteMode = projectSettings.getUploadsDeleteMode();
			if (uploadsDeleteMode == UploadsDeleteMode.DO_NOTHING) {
				return;
			}
			moveToArchive = (uploadsDeleteMode == UploadsDeleteMode.MOVE_TO_ARCHIVE);
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		for (TypeAttribute attribute : typeDefinition.getAttributes()) {
			if (!attribute.isFile() && !attribute.isFileList()) {
				continue;
			}

			String attributeName = attribute.getName();
			// A non-null attributeNameOnly limits the work to that one file attribute.
			if (attributeNameOnly != null) {
				if (EqualsUtil.isDifferent(attributeName, attributeNameOnly)) {
					continue;
				}
			}

			String filenamesStr = record.getStringValue(attributeName);
			// Both file and file-list attributes hold vertical-line separated filenames.
			List<String> filenames = StringUtils.splitByVertLine(filenamesStr);
			for (String filename : filenames) {
				try {
					int countFileUsed = RecordUploadsUtil.getCountFileUsed(handle, typeName, attributeName, filename);
					// A count above one means more than one record lists this file, so the file is
					// kept.
					if (countFileUsed > 1) {
						// still used by other record
						continue;
					}
				} catch (Exception e) {
					// Errors are logged for each file and the loop continues. If the count cannot
					// be read, the file is kept.
					Log.error("Error reading uploaded files information", e);
					continue;
				}
				try {
					MiscDataAccess.getInstance().deleteFile(handle.getDataContext(), filename, null, moveToArchive);
				} catch (Exception e) {
					Log.error("Error deleting file", e);
				}
			}
		}
	}

	/**
	 * Deletes the files and _attachment records for one record, or only those named filenameOnly
	 * when it is given. Under DO_NOTHING, neither files nor attachment records are touched.
	 */
	public static void deleteRecordAttachments(DataHandle handle, String typeName, Long id, String filenameOnly)
			throws Exception {
		ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
		UploadsDeleteMode uploadsDeleteMode = projectSettings.getUploadsDeleteMode();
		if (uploadsDeleteMode == UploadsDeleteMode.DO_NOTHING) {
			return;
		}
		boolean moveToArchive = (uploadsDeleteMode == UploadsDeleteMode.MOVE_TO_ARCHIVE);

		ReadConditions conditions = new ReadConditions();
		if (filenameOnly != null) {
			conditions.addStringIsCondition("filename", filenameOnly);
		}
		conditions.addStringIsCondition("fortype", typeName);
		conditions.addLongIsCondition("forid", id);

		List<Record> attachments = handle.readRecords("_attachment", conditions);
		for (Record attachment : attachments) {
			if (projectSettings.getUploadsDeleteMode() != UploadsDeleteMode.DO_NOTHING) {
				deleteAttachmentFile(handle, attachment, moveToArchive);
			}
			// Each attachment record is removed without history, after its file has been handled.
			handle.addDeleteIgnoreHistory(attachment.getRecordId());
		}
	}

	/**
	 * At deletion of records.
	 */
	public static void deleteRecordsFromOrderInfo(DataHandle handle, String typeName, Set<Long> ids)
			throws Exception {
		// Removes the given ids from the type's stored ordering, using only the first _order_info
		// record for the type. For example, an order of 3, 1, 2 with ids {1, 2} leaves just 3.
		// Nothing happens if the type has no such record.
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);
		List<Record> positionRecords = handle.readRecords("_order_info", conditions);
		if (!positionRecords.isEmpty()) {
			Record positionRecord = positionRecords.get(0);
			String order = positionRecord.getStringValue("order");
			List<Long> idOrder = IdUtils.getIdsNoType(order);
			idOrder.removeAll(ids);
			String newValue = LongUtil.joinLine(idOrder);
			positionRecord.setStringValue("order", newValue);
			handle.addUpdateIgnoreHistory(positionRecord);
		}
	}

	/**
	 * The file is deleted only when exactly one _attachment record carries its filename, so shared
	 * files are kept. The filepath is passed on to deleteFile.
	 */
	public static void deleteAttachmentFile(DataHandle handle, Record attachment, boolean moveToArchive)
			throws Exception {

		String filename = attachment.getStringValue("filename");
		String filepath = attachment.getStringValue("filepath");

		ReadConditions attachmentsWithFilenameConditions = new ReadConditions();
		attachmentsWithFilenameConditions.addStringIsCondition("filename", filename);

		List<Record> attachmentsWithFilename = handle.readRecords("_attachment",
				attachmentsWithFilenameConditions);
		if (attachmentsWithFilename.size() == 1) {
			// only delete file if only one record
			MiscDataAccess.getInstance().deleteFile(handle.getDataContext(), filename, filepath, moveToArchive);
		}
	}

	/**
	 * At deletion of records.
	 */
	public static void deleteRecordsFromViews(DataHandle handle, String typeName, List<RecordId> recordIds) {

		// remove entries from container views of this type

		List<ViewConfig> views = ConfigAccess.getInstance().getViewConfigurationsForType(handle, typeName);

		// Strips the deleted record ids from the filters of container views of the same type, then
		// sets each new filter back on its view.
		for (ViewConfig view : views) {
			if (EqualsUtil.isDifferent(typeName, view.getTypeName())) {
				// only same type
				continue;
			}
			if (!view.isContainerView()) {
				// only container views
				continue;
			}

			FilterGroupDef filter = view.getFilter();
			filter = FilterGroupRemove.removeRecordIdsFromFilter(filter, RecordUtils.getIds(recordIds));
			view.setFilter(filter);
		}
	}

}
