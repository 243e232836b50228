/*
 * Finishes a transfer by copying reference records from the source data source to the destination
 * after the typed records have been copied. It first loads the source records of each root type
 * into a RecordStore. It then runs CopyData on the _reference type with an info provider that
 * rewrites each reference's from and to ids through the id mappings collected in TransferResults.
 * A final write is attempted, and any failure is recorded as a localised error. The source's misc
 * data source is closed at the end.
 */
package com.ralrebex.config.relocate;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordStore;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.copy.CopyData;
import com.ralrebex.data.copy.ICopyDataInfoProvider;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * Task to move data for a transfer
 */
public class TransferEndTask {


	public static void copyReferencesData(TypeRegister typeRegister, DataSourceConfig dataSourceConfigSrc,
	        DataSourceConfig dataSourceConfigDest, TransferSettings settings, TransferResults result) throws Exception {
		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		TypeRegister rootTypes = TypeRegisterTool.getRootTypes(typeRegister);

		IDataSource dataSourceSrc = AbstractDataSource.createDataSource(dataSourceConfigSrc);
		IDataSource dataSourceDest = AbstractDataSource.createDataSource(dataSourceConfigDest);

		RecordStore recordStore = new RecordStore();
		L.Ln ln = settings.getLn();

		// ensure datasources up to date
		dataSourceDest.ensureUpToDate();

		// read all records for root types, disregarding subtypes
		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			List<Record> typeRecords = dataSourceSrc.getReadDataSource(true).readRecordsNoSubtypes(rootType, null, null)
			        .getList();
			recordStore.setIfMissing(rootType.getName(), typeRecords);
		}

		// The _reference definition comes from the current project's type register, not from the
		// module register passed in.
		TypeDefinition typeDefinitionReferences = projectInst.getTypeRegister().getTypeDefinition(
		        "_reference");
		copyReferences(typeDefinitionReferences, typeRegister, dataSourceSrc, dataSourceDest, rootTypes, recordStore,
		        result, ln);

		// final write
		try {
			dataSourceDest.getWriteDataSource(true).writeIfPossible();
		} catch (Exception e) {
			result.setHasError(L.replaced(ln, "ErrorWriteFailedGeneral", e.getMessage()));
		}

		dataSourceSrc.getMiscDataSource(false).ensureClose();
	}


	private static void copyReferences(TypeDefinition typeDefinitionReferences, TypeRegister typeRegisterModule,
	        IDataSource dataSourceSrc, IDataSource dataSourceDest, TypeRegister rootTypes, RecordStore recordStore,
	        final TransferResults result, L.Ln ln) throws Exception {

		ICopyDataInfoProvider infoProvider = new ICopyDataInfoProvider() {

			@Override
			public ReadConditions getReadConditions(String dataTypeName, Long recordId) {
				return ReferenceReadUtil.getReadConditionsReferencesFromRecord(dataTypeName,
				        Arrays.asList(recordId));
			}

			@Override
			public boolean prepareRecordOnStore(String dataTypeName, Record systemRecord) {
				Reference.ReferenceType referenceType = ReferencePersistence.getReferenceType(systemRecord
				        .getStringValue("reference_type"));

				Long fromId = systemRecord.getLongValue("from_id");
				if (fromId != null) {
					// correct for mapped id
					Long fromIdMapped = result.getIdMappedOrNull(dataTypeName, fromId);
					if (fromIdMapped == null) {
						Log.warning("Failed to get mapped id, for reference", dataTypeName, fromId);
						return false;
					}
					systemRecord.setLongValue("from_id", fromIdMapped);
				}

				String toTypeName = systemRecord.getStringValue("to_type");
				Long toId = systemRecord.getLongValue("to_id");
				if (toId != null) {
					// correct for mapped id
					Long toIdMapped = null;
					if (referenceType == Reference.ReferenceType.RECORD) {
						toIdMapped = result.getIdMappedOrNull(toTypeName, toId);
					} else if (referenceType == Reference.ReferenceType.USER) {
						toIdMapped = result.getIdMappedOrNull("_users", toId);
					}

					if (toIdMapped == null) {
						return false;
					}
					systemRecord.setLongValue("to_id", toIdMapped);
				}
				return true;
			}

		};

		CopyData.copyData(typeDefinitionReferences, typeRegisterModule, dataSourceSrc, dataSourceDest, rootTypes,
		        recordStore, result, ln, infoProvider);
	}

}
