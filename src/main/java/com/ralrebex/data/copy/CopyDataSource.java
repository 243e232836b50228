/*
 * Copies record data, system data and uploaded files from one data source to another; each public
 * copy method builds its own source and destination data sources from the configs. copyTypes
 * inserts root records and their subrecords into the destination and stores old-to-new id pairs in
 * the TransferResults passed in. The attachment, history, type-related and order-info steps then
 * rewrite forid and order values through those pairs, so they depend on the mappings copyTypes put
 * into that result. copyFiles reads the same records again and transfers the files named by file
 * fields and attachments. Progress goes to TransferState as heading messages and as detail
 * messages built by addMessageDefault.
 */
package com.ralrebex.data.copy;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.RecordStore;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.state.StateMessage;
import com.ralrebex.data.state.TransferState;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Apply copy of data source
 * 
 */
public class CopyDataSource {

	/**
	 * Key prefix for progress messages of the history copied for root records; addMessageDefault
	 * appends the type name to it.
	 */
	public static final String STATUS_TYPE_HISTORY_PREFIX = "type_history_";

	/**
	 * Key prefix for the subtype history pass, whose progress counts root records, not subtype
	 * records.
	 */
	public static final String STATUS_SUBTYPE_HISTORY_PREFIX = "subtype_history_";

	/**
	 * Copies each root, non-metatype type of typeRegister, or only the ones in typesOnly when that
	 * list is not empty, with its subrecords and attachments, and returns the names of the types
	 * copied. A failure in the final flush is stored in result instead of being thrown; read and
	 * insert failures inside the loop propagate to the caller.
	 */
	public static Set<String> copyTypes(TypeRegister typeRegister, TypeDefinition typeDefinitionAttachments,
			DataSourceConfig dataSourceConfigSrc, DataSourceConfig dataSourceConfigDest, List<String> typesOnly,
			TransferResults result, L.Ln ln) throws Exception {
		IDataSource dataSourceSrc = AbstractDataSource.createDataSource(dataSourceConfigSrc);
		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

		Set<String> rootTypes = new HashSet<>();

		dataSourceDest.ensureUpToDate();

		for (TypeDefinition typeDefinition : typeRegister.getTypeDefinitions()) {

			// Metatypes and subtypes are skipped here; subtype records are copied below as
			// subrecords of their root records.
			if (typeDefinition.isMetatypeForRecord() || !typeDefinition.isRootType()) {
				continue;
			}

			String typeName = typeDefinition.getName();

			// An empty typesOnly list means no filter, so every root type is copied.
			if (!typesOnly.isEmpty() && !typesOnly.contains(typeName)) {
				continue;
			}

			Log.debug("Copy type", typeName);

			// retrieve all records (of type)
			List<String> subtypes = typeDefinition.getSubtypes();
			List<TypeDefinition> subtypesDefinitions = typeRegister.getTypeDefinitions(subtypes);

			ReadSetting readSettings = new ReadSetting(typeName);

			// retrieve all records, from all subtypes, sorted by id

			readSettings.addSortSetting(new SortSetting().setSortById(true));

			// Records come back in ascending source id order with their subrecords attached, which
			// is where getSubRecords finds them below.
			List<com.ralrebex.common.data.Record> rootRecords = dataSourceSrc.getReadDataSource(true)
					.readRecordsWithSubtypes(typeDefinition, subtypesDefinitions, null,
							ReadSettings.get(readSettings));

			Log.debug("Copy type records", rootRecords.size());

			// copy records

			int recordsCount = rootRecords.size();

			String headingMessage = L.replaced(ln, "TransferCopy", typeName, "" + recordsCount);

			TransferState.setHeadingMessage(headingMessage);

			// The step size sets how often detail messages are sent between the first and last
			// record; see addMessageDefault.
			int stepSize = TransferState.getStepSizeForCount(recordsCount);

			int i = 0;
			for (com.ralrebex.common.data.Record rootRecord : rootRecords) {

				// The id is read before and after the insert, and the pair becomes the mapping
				// that the later steps use to rewrite references.
				Long idBefore = rootRecord.getId();

				// Passes i + 1 so the message shows a 1-based count, e.g. the first of 40 records
				// reports 1 of 40.
				addMessageDefault(ln, i + 1, stepSize, typeName, recordsCount, "type_");

				// write root record
				dataSourceDest.getWriteDataSource(true).insertRecord(rootRecord, null, typeDefinition, false);
				// The id read back after the insert is used as the destination id, both as the
				// mapping target and as the parent id of the subrecords below.
				Long idAfter = rootRecord.getId();

				// id mapping
				if (idBefore != null) {
					// Only records that had a source id get a mapping, since a null id leaves
					// nothing to translate later.
					result.addIdMapping(typeName, idBefore, idAfter);
				}

				// Subrecords are written right after their root record because they need its new
				// id as their parent id.
				for (TypeDefinition subtype : subtypesDefinitions) {

					String subtypeName = subtype.getName();

					// get subrecords for root record
					List<com.ralrebex.common.data.Record> subtypeRecords = rootRecord.getSubRecords(subtype.getName());

					// write records
					for (com.ralrebex.common.data.Record subtypeRecord : subtypeRecords) {

						// set new parent id
						subtypeRecord.setParentId(idAfter);

						// write new subtype record
						Long idBeforeSubtype = subtypeRecord.getId();
						// The subtype record is inserted with the root record as reference and
						// with the new parent id already set.
						dataSourceDest.getWriteDataSource(true).insertRecord(subtypeRecord, rootRecord, subtype, false);
						Long idAfterSubtype = subtypeRecord.getId();

						// id mapping
						if (idBeforeSubtype != null) {
							// Mapped under the subtype name, so history, settings and attachments
							// of subtype records can later be translated under that name.
							result.addIdMapping(subtypeName, idBeforeSubtype, idAfterSubtype);
						}
					}
				}

				i++;
			}

			// This closing call uses i equal to the record count, so the end message is sent even
			// when the count is not a multiple of the step; for an empty type it reports 0 of 0.
			addMessageDefault(ln, i, stepSize, typeName, recordsCount, "type_");

			rootTypes.add(typeName);

			// copy attachments
			if (typeDefinitionAttachments != null) {
				// Attachments are copied only after all records of the type, because their forid
				// is rewritten through mappings that exist only once those records are inserted;
				// subtype attachments are looked up under each subtype name.
				copyAttachmentRecords(typeDefinitionAttachments, result, dataSourceSrc, dataSourceDest, typeName);

				for (TypeDefinition subtype : subtypesDefinitions) {
					String subtypeName = subtype.getName();
					copyAttachmentRecords(typeDefinitionAttachments, result, dataSourceSrc, dataSourceDest,
							subtypeName);
				}
			}
		}

		try {
			// Pending writes are flushed once after all types; a failure becomes a localized error
			// in result, and the copied type names are still returned.
			dataSourceDest.getWriteDataSource(true).writeIfPossible();
		} catch (Exception e) {
			result.setHasError(L.replaced(ln, "ErrorWriteFailedGeneral", e.getMessage()));
		}

		// Only the source is closed; this method does not close the destination.
		dataSourceSrc.getMiscDataSource(false).ensureClose();

		return rootTypes;
	}

	/**
	 * Reads the attachment records whose fortype equals typeName and inserts each one into the
	 * destination with forid translated through that type's mapping. Example: with mapping 5→12
	 * for the type, an attachment with forid 5 is stored with forid 12.
	 */
	private static void copyAttachmentRecords(TypeDefinition typeDefinitionAttachments, TransferResults result,
			IDataSource dataSourceSrc, IDataSource dataSourceDest, String typeName) throws Exception {
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);

		SerializedList<com.ralrebex.common.data.Record> attachments = dataSourceSrc.getReadDataSource(true)
				.readRecordsNoSubtypes(typeDefinitionAttachments, conditions, null);

		for (com.ralrebex.common.data.Record attachment : attachments.getList()) {
			long forid = attachment.getLongValue("forid");

			attachment.setLongValue("forid", result.getIdMapped(typeName, forid));

			dataSourceDest.getWriteDataSource(true).insertRecord(attachment, null, typeDefinitionAttachments, false);
		}
	}

	/**
	 * Copies history, when enabled, and type-related system records for the types in rootTypes.
	 * The root records are first loaded once into a RecordStore, so the history and user setting
	 * passes can walk them without reading them again. Those records keep their source ids, which
	 * is what the forid conditions in the source must match. forid values are translated through
	 * result, so the mappings from copyTypes need to be in it.
	 */
	public static void copySystemData(TypeRegister systemTypeRegister, TypeRegister typeRegisterModule,
			DataSourceConfig dataSourceConfigSrc, DataSourceConfig dataSourceConfigDest, TypeRegister rootTypes,
			TransferSettings settings, TransferResults result) throws Exception {
		IDataSource dataSourceSrc = AbstractDataSource.createDataSource(dataSourceConfigSrc);
		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

		RecordStore recordStore = new RecordStore();

		L.Ln ln = settings.getLn();

		dataSourceDest.ensureUpToDate();

		// put root records to memory

		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {

			// Read with no conditions and without subtypes: all source records of the root type.
			List<com.ralrebex.common.data.Record> typeRecords = dataSourceSrc.getReadDataSource(true)
					.readRecordsNoSubtypes(rootType, null, null).getList();

			recordStore.setIfMissing(rootType.getName(), typeRecords);
		}

		// all system types

		for (TypeDefinition typeDefinition : systemTypeRegister.getTypeDefinitions()) {

			String typeName = typeDefinition.getName();

			// history

			if ("_history".equals(typeName) && settings.getCopyHistory()) {

				// History is copied only for the system type named _history and only when the
				// settings ask for it.
				copyHistory(typeDefinition, typeRegisterModule, dataSourceSrc, dataSourceDest, rootTypes, recordStore,
						result, ln);
			}

			// system data related

			if (ModuleTypeConstants.isTypeRelatedSystemType(typeName)) {

				// skip access history
				if ("_access-history".equals(typeName) && !settings.getCopyAccessHistory()) {
					// Access history is copied only when its own setting is on; skipping it also
					// skips its heading message.
					continue;
				}

				String headingMessage = L.replaced(ln, "TransferCopySystemData", typeName);

				TransferState.setHeadingMessage(headingMessage);

				copyTyperelated(typeDefinition, typeRegisterModule, dataSourceSrc, dataSourceDest, rootTypes,
						recordStore, result, ln);
			}
		}

		try {
			// This is the same flush as in copyTypes: a write failure becomes an error in result
			// instead of an exception.
			dataSourceDest.getWriteDataSource(true).writeIfPossible();
		} catch (Exception e) {
			result.setHasError(L.replaced(ln, "ErrorWriteFailedGeneral", e.getMessage()));
		}

		dataSourceSrc.getMiscDataSource(false).ensureClose();
	}

	/**
	 * Transfers the files named by file and file list fields of root records and subrecords, then
	 * the files of their attachments, for the same type selection as copyTypes. Records are read
	 * from the source again, and only upload files are written; nothing is inserted into the
	 * destination data source here.
	 */
	public static void copyFiles(TypeRegister typeRegister, TypeDefinition typeDefinitionAttachments,
			DataSourceConfig dataSourceConfigSrc, DataSourceConfig dataSourceConfigDest, File workingDirSrc,
			File workingDirDest, List<String> typesOnly, TransferSettings transferSettings, TransferResults result)
			throws Exception {
		IDataSource dataSourceSrc = AbstractDataSource.createDataSource(dataSourceConfigSrc);
		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

		for (TypeDefinition typeDefinition : typeRegister.getTypeDefinitions()) {

			if (typeDefinition.isMetatypeForRecord() || !typeDefinition.isRootType()) {
				continue;
			}

			String typeName = typeDefinition.getName();

			if (!typesOnly.isEmpty() && !typesOnly.contains(typeName)) {
				continue;
			}

			// retrieve all records (of type)
			List<String> subtypes = typeDefinition.getSubtypes();
			List<TypeDefinition> subtypesDefinitions = typeRegister.getTypeDefinitions(subtypes);

			ReadSetting settings = new ReadSetting(typeName);

			// retrieve all records, from all subtypes, sorted by id

			settings.addSortSetting(new SortSetting().setSortById(true));

			List<com.ralrebex.common.data.Record> rootRecords = dataSourceSrc.getReadDataSource(true)
					.readRecordsWithSubtypes(typeDefinition, subtypesDefinitions, null, ReadSettings.get(settings));

			// copy file fields of records

			for (com.ralrebex.common.data.Record rootRecord : rootRecords) {

				copyFilesOfRecord(typeDefinition, rootRecord, dataSourceSrc, dataSourceDest, workingDirSrc,
						workingDirDest, transferSettings, result);

				for (TypeDefinition subtype : subtypesDefinitions) {

					// get subrecords for root record
					List<com.ralrebex.common.data.Record> subtypeRecords = rootRecord.getSubRecords(subtype.getName());

					// copy files of subrecords
					for (com.ralrebex.common.data.Record subtypeRecord : subtypeRecords) {

						copyFilesOfRecord(subtype, subtypeRecord, dataSourceSrc, dataSourceDest, workingDirSrc,
								workingDirDest, transferSettings, result);
					}
				}
			}

			// copy attachments
			if (typeDefinitionAttachments != null) {
				copyAttachmentFiles(typeDefinitionAttachments, workingDirSrc, workingDirDest, transferSettings, result,
						dataSourceSrc, dataSourceDest, typeName);

				for (TypeDefinition subtype : subtypesDefinitions) {
					String subtypeName = subtype.getName();
					copyAttachmentFiles(typeDefinitionAttachments, workingDirSrc, workingDirDest, transferSettings,
							result, dataSourceSrc, dataSourceDest, subtypeName);
				}
			}
		}

		dataSourceSrc.getMiscDataSource(false).ensureClose();
	}

	/**
	 * For each attachment of typeName that has a filename, the name is added to result when
	 * storeFilenames is on, and the bytes are copied only when copyFiles is on. So with
	 * storeFilenames on and copyFiles off, names are collected without reading any file. A file
	 * that cannot be read is logged and skipped, and the transfer goes on.
	 */
	private static void copyAttachmentFiles(TypeDefinition typeDefinitionAttachments, File workingDirSrc,
			File workingDirDest, TransferSettings transferSettings, TransferResults result, IDataSource dataSourceSrc,
			IDataSource dataSourceDest, String typeName) throws Exception, IOException {
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);

		SerializedList<com.ralrebex.common.data.Record> attachments = dataSourceSrc.getReadDataSource(true)
				.readRecordsNoSubtypes(typeDefinitionAttachments, conditions, null);

		for (com.ralrebex.common.data.Record attachment : attachments.getList()) {
			String filename = attachment.getStringValue("filename");

			if (filename != null) {

				if (transferSettings.getStoreFilenames()) {
					result.addFilenameAffected(filename);
				}

				if (!transferSettings.getCopyFiles()) {
					continue;
				}

				byte[] bytes = dataSourceSrc.getDataSourceAux().getFileBytes(workingDirSrc, filename);

				if (bytes == null) {
					Log.warning("File of upload could not be read", workingDirSrc, filename);
					continue;
				}

				dataSourceDest.getDataSourceAux().writeUploadFile(workingDirDest, filename, bytes);
			}
		}
	}

	// ----------------------------------------------------------
	// history
	// ----------------------------------------------------------

	private static void copyHistory(TypeDefinition historyTypeDefinition, TypeRegister typeRegisterModule,
			IDataSource dataSourceSrc, IDataSource dataSourceDest, TypeRegister rootTypes, RecordStore recordStore,
			TransferResults result, L.Ln ln) throws Exception {

		// 1. history of root records

		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			// First pass: history of root records, taken from the record store that copySystemData
			// filled, with a progress message per type.
			String typeName = rootType.getName();
			List<com.ralrebex.common.data.Record> typeRecords = recordStore.get(typeName);
			copyHistoryOfRecords(typeName, historyTypeDefinition, dataSourceSrc, dataSourceDest, typeRecords, result,
					ln);
		}

		// 2. history of subtype records

		// for all root type
		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			String rootTypeName = rootType.getName();

			// determine subtypes
			List<TypeDefinition> subtypes = TypeRegisterTool.getSubtypesForRootTypes(typeRegisterModule,
					Arrays.asList(new String[] { rootTypeName }));

			// Progress in this pass counts root records of the type, because subtype records are
			// found per root record by parent id.
			List<com.ralrebex.common.data.Record> recordList = recordStore.get(rootTypeName);
			int recordsCount = recordList.size();

			int stepSize = TransferState.getStepSizeForCount(recordsCount);

			// for all records
			int i = 0;
			for (com.ralrebex.common.data.Record rootRecord : recordList) {

				addMessageDefault(ln, i + 1, stepSize, rootTypeName, recordsCount, STATUS_SUBTYPE_HISTORY_PREFIX);

				// for all subtypes
				for (TypeDefinition subtype : subtypes) {
					String subtypeName = subtype.getName();

					// filter records, by parentid
					ReadConditions conditions = new ReadConditions();
					// Subtype records are matched by the root record's type and source id, so the
					// source ids in the stored records are needed here, not the mapped ones.
					conditions.setParentId(rootRecord.getTypeName(), rootRecord.getId());

					List<com.ralrebex.common.data.Record> subtypeRecords = dataSourceSrc.getReadDataSource(true)
							.readRecordsNoSubtypes(subtype, conditions, null).getList();

					// ln is passed as null, so no per-subtype messages are sent; only the root
					// record counter above reports progress.
					copyHistoryOfRecords(subtypeName, historyTypeDefinition, dataSourceSrc, dataSourceDest,
							subtypeRecords, result, null);
				}

				i++;
			}

			addMessageDefault(ln, i, stepSize, rootTypeName, recordsCount, STATUS_SUBTYPE_HISTORY_PREFIX);
		}
	}

	/**
	 * Copies the records of one type-related system type. The first pass takes every record whose
	 * fortype names a root type. Only for _usersetting, a second pass finds the records that
	 * belong to subtype records by walking root records, then their subtype records by parent id,
	 * then the system records by fortype and forid.
	 */
	private static void copyTyperelated(TypeDefinition systemTypeDefinition, TypeRegister typeRegisterModule,
			IDataSource dataSourceSrc, IDataSource dataSourceDest, TypeRegister rootTypes, RecordStore recordStore,
			TransferResults result, L.Ln ln) throws Exception {

		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			ReadConditions conditions = new ReadConditions();
			// "fortype"-property refers to root type
			conditions.addStringIsCondition("fortype", rootType.getName());

			List<com.ralrebex.common.data.Record> systemRecords = dataSourceSrc.getReadDataSource(true)
					.readRecordsNoSubtypes(systemTypeDefinition, conditions, null).getList();

			// The root type name is passed so progress messages are shown; there is no reference
			// record for these inserts.
			insertTyperelatedOfRecords(systemTypeDefinition, systemRecords, rootType.getName(), dataSourceDest, null,
					result, ln);
		}

		// 2. system records of subtype records

		String systemTypeName = systemTypeDefinition.getName();

		// Only _usersetting gets the second pass over subtype records; every other system type
		// stops after the root-type pass.
		if (!"_usersetting".equals(systemTypeName)) {
			return;
		}

		// for all root type
		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {

			String rootTypeName = rootType.getName();

			// determine subtypes
			List<TypeDefinition> subtypes = TypeRegisterTool.getSubtypesForRootTypes(typeRegisterModule,
					Arrays.asList(new String[] { rootTypeName }));

			// for all subtypes
			for (TypeDefinition subtype : subtypes) {
				String subtypeName = subtype.getName();

				// Root records come from the store filled in copySystemData, and this walk, with
				// its source reads, is repeated once for each subtype.
				List<com.ralrebex.common.data.Record> records = recordStore.get(rootTypeName);
				int recordsCount = records.size();

				int stepSize = TransferState.getStepSizeForCount(recordsCount);

				// for all records of root type
				int i = 0;
				for (com.ralrebex.common.data.Record rootRecord : records) {

					// filter subtype records, by parentid
					ReadConditions conditions = new ReadConditions();
					conditions.setParentId(rootRecord.getTypeName(), rootRecord.getId());

					List<com.ralrebex.common.data.Record> subtypeRecords = dataSourceSrc.getReadDataSource(true)
							.readRecordsNoSubtypes(subtype, conditions, null).getList();

					// for all subtype records
					for (com.ralrebex.common.data.Record subtypeRecord : subtypeRecords) {

						// filter system records, by fortype/forid
						ReadConditions usersettingsForSubtypeRecord = new ReadConditions();
						usersettingsForSubtypeRecord.addStringIsCondition("fortype", subtypeName);
						// Matched by the subtype record's source id; forid is translated later in
						// insertTyperelatedOfRecords.
						usersettingsForSubtypeRecord.addLongIsCondition("forid", subtypeRecord.getId());

						// get system records
						List<com.ralrebex.common.data.Record> systemRecords = dataSourceSrc.getReadDataSource(true)
								.readRecordsNoSubtypes(systemTypeDefinition, usersettingsForSubtypeRecord, null)
								.getList();

						// userTypeName is null, so no progress messages are sent; the root record
						// is passed as the reference record.
						insertTyperelatedOfRecords(systemTypeDefinition, systemRecords, null, dataSourceDest,
								rootRecord, result, ln);
					}

					i++;
				}
			}

		}
	}

	/**
	 * Copies the history records of each record in typeRecords, matched by fortype equal to
	 * dataTypeName and forid equal to the source id. Each history record has its id cleared and
	 * its forid mapped under dataTypeName, then it is inserted with the source record as
	 * reference. A null ln turns progress messages off.
	 */
	private static void copyHistoryOfRecords(String dataTypeName, TypeDefinition historyTypeDefinition,
			IDataSource dataSourceSrc, IDataSource dataSourceDest, List<com.ralrebex.common.data.Record> typeRecords,
			TransferResults result, L.Ln ln) throws Exception {

		int recordsCount = typeRecords.size();

		int stepSize = TransferState.getStepSizeForCount(recordsCount);

		// for each record of type...
		int i = 0;
		for (com.ralrebex.common.data.Record record : typeRecords) {

			if (ln != null) {
				addMessageDefault(ln, i + 1, stepSize, dataTypeName, recordsCount, STATUS_TYPE_HISTORY_PREFIX);
			}

			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("fortype", dataTypeName);
			conditions.addLongIsCondition("forid", record.getId());

			// get history records for record
			List<com.ralrebex.common.data.Record> historyRecords = dataSourceSrc.getReadDataSource(true)
					.readRecordsNoSubtypes(historyTypeDefinition, conditions, null).getList();

			for (com.ralrebex.common.data.Record historyRecord : historyRecords) {

				// correct fields (to ignore them)
				prepareRecord(historyRecord);

				// correct forid
				long forid = historyRecord.getLongValue("forid");
				// Mapped under dataTypeName, so subtype history uses the subtype mappings that
				// copyTypes stored.
				historyRecord.setLongValue("forid", result.getIdMapped(dataTypeName, forid));

				// insert record
				dataSourceDest.getWriteDataSource(true).insertRecord(historyRecord, record, historyTypeDefinition,
						false);
			}

			i++;
		}

		if (ln != null) {
			addMessageDefault(ln, i, stepSize, dataTypeName, recordsCount, STATUS_TYPE_HISTORY_PREFIX);
		}
	}

	/**
	 * Inserts system records into the destination after clearing their ids, translating forid
	 * through the mapping for each record's own fortype, and rewriting the order list of
	 * _order_info records. A null userTypeName turns progress messages off.
	 */
	private static void insertTyperelatedOfRecords(TypeDefinition systemTypeDefinition,
			List<com.ralrebex.common.data.Record> systemRecords, String userTypeName, IDataSource dataSourceDest,
			com.ralrebex.common.data.Record refRecord, TransferResults result, L.Ln ln) throws Exception {

		int recordsCount = systemRecords.size();

		int stepSize = TransferState.getStepSizeForCount(recordsCount);

		// for all system records
		String systemTypeName = systemTypeDefinition.getName();

		int i = 0;
		for (com.ralrebex.common.data.Record systemRecord : systemRecords) {

			// correct fields (to ignore them)
			prepareRecord(systemRecord);

			if (userTypeName != null) {
				addMessageDefault(ln, i + 1, stepSize, userTypeName, recordsCount, "system" + systemTypeName + "_");
			}

			// correct forid
			Long forIdBefore = systemRecord.getLongValue("forid");

			if (forIdBefore != null) {
				String forTypeName = systemRecord.getStringValue("fortype");
				// A null forid is left unchanged; the lookup uses the record's own fortype rather
				// than userTypeName, so settings of subtype records are mapped under the subtype
				// name.
				systemRecord.setLongValue("forid", result.getIdMapped(forTypeName, forIdBefore));
			}

			// correct fields (depending on type)

			if ("_order_info".equals(systemTypeName)) {
				applyNewOrderInfo(systemRecord, result);
			}

			// insert record
			dataSourceDest.getWriteDataSource(true).insertRecord(systemRecord, refRecord, systemTypeDefinition, false);

			i++;
		}

		if (userTypeName != null) {
			addMessageDefault(ln, i, stepSize, userTypeName, recordsCount, "system" + systemTypeName + "_");
		}
	}

	// ----------------------------------------------------------
	// record
	// ----------------------------------------------------------

	private static void copyFilesOfRecord(TypeDefinition typeDefinition, com.ralrebex.common.data.Record record,
			IDataSource dataSourceSrc, IDataSource dataSourceDest, File workingDirSrc, File workingDirDest,
			TransferSettings transferSettings, TransferResults result) throws Exception {

		// Only file and file list fields are handled; their stored value is split with
		// splitByVertLine, so a file list field can yield several file names.
		for (TypeAttribute attribute : typeDefinition.getAttributes()) {

			if (attribute.getFieldDefinition().isFileField() || attribute.getFieldDefinition().isFileListField()) {

				String value = record.getStringValue(attribute.getName());

				List<String> filenames = StringUtils.splitByVertLine(value);

				copyFilesByName(filenames, dataSourceSrc, dataSourceDest, workingDirSrc, workingDirDest,
						transferSettings, result);
			}
		}
	}

	/**
	 * Follows the same rules as copyAttachmentFiles: each name is recorded when storeFilenames is
	 * on, bytes are copied only when copyFiles is on, and unreadable files are logged and skipped.
	 */
	private static void copyFilesByName(List<String> filenames, IDataSource dataSourceSrc, IDataSource dataSourceDest,
			File workingDirSrc, File workingDirDest, TransferSettings transferSettings, TransferResults result)
			throws Exception {

		for (String filename : filenames) {

			if (transferSettings.getStoreFilenames()) {
				result.addFilenameAffected(filename);
			}

			if (!transferSettings.getCopyFiles()) {
				continue;
			}

			byte[] bytes = dataSourceSrc.getDataSourceAux().getFileBytes(workingDirSrc, filename);

			if (bytes == null) {
				Log.warning("File of upload could not be read", workingDirSrc, filename);
				continue;
			}

			dataSourceDest.getDataSourceAux().writeUploadFile(workingDirDest, filename, bytes);
		}
	}

	private static void applyNewOrderInfo(com.ralrebex.common.data.Record record, TransferResults result) {

		String forTypeName = record.getStringValue("fortype");

		String orderInfo = record.getStringValue("order");

		List<Long> ids = LongUtil.parseLongs(StringUtils.splitByLine(orderInfo));

		List<Long> idsNew = new ArrayList<>();

		for (Long id : ids) {
			Long newId = result.getIdMapped(forTypeName, id);

			idsNew.add(newId);
		}

		String newOrder = LongUtil.joinLine(idsNew);

		record.setStringValue("order", newOrder);
	}

	// ----------------------------------------------------------
	// status messages
	// ----------------------------------------------------------

	private static void addMessageDefault(L.Ln ln, int i, int stepSize, String typeName, int recordsCount,
			String messageKeyPrefix) {

		// Index 0 or 1 counts as the start, so both the first record (called with 1) and an empty
		// list (called with 0) send a message.
		boolean starting = (i == 0 || i == 1);
		// The end is reached at the last index, or right away for an empty list.
		boolean endReached = (i == recordsCount || recordsCount == 0);

		// Between start and end, only every stepSize-th index sends a message. Example: 250
		// records with step 100 report at 1, 100, 200 and 250.
		if (starting || (i % stepSize == 0) || endReached) {

			if (recordsCount == 0) {
				// With no records the text always shows a count of 0.
				i = 0;
			}

			String messageText = L.replaced(ln, "TransferCopyXOfY", "" + i, "" + recordsCount);

			// The key joins the prefix and the type name, e.g. type_ followed by the name, so each
			// type and pass gets its own message, which carries the start and end flags.
			StateMessage message = StateMessage.get(messageKeyPrefix + typeName, messageText, starting, endReached);

			TransferState.addDetailsMessage(message);
		}
	}

	// ----------------------------------------------------------
	// functions
	// ----------------------------------------------------------

	public static void prepareRecord(com.ralrebex.common.data.Record record) {

		// set no id
		record.setId(null);
	}

}
