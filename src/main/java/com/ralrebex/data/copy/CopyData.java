/*
 * Copies records of a reference type from a source data source to a destination, in two passes.
 * The first pass takes each root type's records from the record store and copies the
 * reference-type records linked to them. The second pass then reads, from the source, each root
 * record's child records of every subtype and copies their linked reference-type records the same
 * way. Root-level copies thus always happen before subtype copies.
 */
package com.ralrebex.data.copy;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordStore;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * Copies data in order of type-definitions
 */
public class CopyData {

	public static void copyData(TypeDefinition systemTypeDefinition, TypeRegister typeRegisterModule, IDataSource dataSourceSrc,
			IDataSource dataSourceDest, TypeRegister rootTypes, RecordStore recordStore, TransferResults result,
			L.Ln ln, ICopyDataInfoProvider infoProvider) throws Exception
	{
		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			String typeName = rootType.getName();

			List<Record> typeRecords = recordStore.get(typeName);

			copyDataOfRecords(typeName, systemTypeDefinition, dataSourceSrc, dataSourceDest, typeRecords, result, ln,
					infoProvider);
		}

		// subtypes
		for (TypeDefinition rootType : rootTypes.getTypeDefinitions()) {
			String rootTypeName = rootType.getName();

			// Subtypes are looked up in the module register for just this one root type name.
			List<TypeDefinition> subtypes = TypeRegisterTool.getSubtypesForRootTypes(typeRegisterModule, Arrays.asList(rootTypeName));

			List<Record> recordList = recordStore.get(rootTypeName);

			int i = 0;
			for (Record rootRecord : recordList) {
				for (TypeDefinition subtype : subtypes) {
					String subtypeName = subtype.getName();

					ReadConditions conditions = new ReadConditions();
					// Limits the source read to children of this root record, matched by its type
					// name and id.
					conditions.setParentId(rootRecord.getTypeName(), rootRecord.getId());
					List<Record> subtypeRecords = dataSourceSrc.getReadDataSource(true).readRecordsNoSubtypes(subtype,
							conditions, null).getList();

					copyDataOfRecords(subtypeName, systemTypeDefinition, dataSourceSrc, dataSourceDest, subtypeRecords,
							result, null, infoProvider);

				}

				i++;
			}
		}
	}

	private static void copyDataOfRecords(String dataTypeName, TypeDefinition referenceTypeDefinition, IDataSource dataSourceSrc,
			IDataSource dataSourceDest,
			List<Record> typeRecords, TransferResults result, L.Ln ln, ICopyDataInfoProvider infoProvider)
			throws Exception
	{
		int i = 0;
		for (Record record : typeRecords) {
			// The provider turns a data record's type and id into conditions that select the
			// reference-type records linked to it.
			ReadConditions conditions = infoProvider.getReadConditions(dataTypeName, record.getId());

			List<Record> systemRecords = dataSourceSrc.getReadDataSource(true).readRecordsNoSubtypes(referenceTypeDefinition,
					conditions, null).getList();

			for (Record systemRecord : systemRecords) {
				CopyDataSource.prepareRecord(systemRecord);

				// The provider may adjust the record before storing; a false result skips the
				// insert for this record only.
				boolean performInsert = infoProvider.prepareRecordOnStore(dataTypeName, systemRecord);

				if (performInsert) {
					// The data record that led to this read is passed along with the reference
					// record being inserted.
					dataSourceDest.getWriteDataSource(true).insertRecord(systemRecord, record, referenceTypeDefinition, false);
				}
			}

			i++;
		}
	}
}
