/*
 * Thin static wrappers that forward reads to the ReadDataAccess singleton, each passing the
 * handle's data context so reads use the same context as the handle.
 */
package com.ralrebex.data.process.read;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class ExecuteRead {

	public static Record readRecord(DataHandle handle, RecordId recordId) throws Exception {
		return ReadDataAccess.getInstance().readRecord(handle.getDataContext(), recordId);
	}

	public static List<Record> readRecords(DataHandle handle, String typeName,
			ReadConditions conditions, ReadSetting readSettings) throws Exception {
		// A null readSettings is passed on as null instead of being wrapped with ReadSettings.get.
		List<Record> found = ReadDataAccess.getInstance().readRecords(handle.getDataContext(), typeName, null,
				conditions, readSettings == null ? null : ReadSettings.get(readSettings));

		return found;
	}

	public static Record readRecordWithSubtypes(DataHandle handle, RecordId recordId,
			List<String> subtypeNames, ReadSettings readSettings) throws Exception {
		// Takes ReadSettings directly, unlike readRecords, which wraps a single ReadSetting.
		Record record = ReadDataAccess.getInstance().readRecordWithSubtypes(handle.getDataContext(), recordId,
				subtypeNames, readSettings);

		return record;
	}

	public static List<Record> readRecordsWithSubtypes(DataHandle handle, TypeDefinition typeDefiniton,
			List<TypeDefinition> subtypes, ReadConditions readConditions) throws Exception {
		// This variant has no read-settings parameter and passes null for them.
		List<Record> records = ReadDataAccess.getInstance().readRecordsWithSubtypes(handle.getDataContext(),
				typeDefiniton, subtypes, readConditions, null);

		return records;
	}
}
