/*
 * Serves canned record lists per type name from an in-memory map, with no storage behind it.
 * Callers fill the map through setTypeRecords before calling readRecords, which hands back
 * whatever list was registered. Every other read or search method returns null.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.intf.IReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadDataAccessMock implements IReadDataAccess {

	/**
	 * Keys are type names and values are the record lists that readRecords returns for them.
	 */
	private Map<String, List<Record>> typeValues = new HashMap<>();

	public void setTypeRecords(String typeName, List<Record> records) {

		// A second call with the same type name replaces the earlier list. The map keeps the
		// caller's list object, so later edits to that list show up in reads.
		this.typeValues.put(typeName, records);
	}

	@Override
	public List<RecordList> globalSearchRootTypes(L.Ln ln, String text, List<String> typeNamesSearched,
			List<String> typeNamesIgnored, boolean showDeleted) throws Exception {
		// Returns null rather than an empty list, whatever the inputs are.
		return null;
	}

	@Override
	public List<RecordList> globalSearchFlat(L.Ln ln, String text, List<String> typeNamesSearched,
			List<String> typeNamesIgnored, boolean showDeleted) throws Exception {
		return null;
	}

	@Override
	public Record readRecord(IDataContext context, RecordId recordId) throws Exception {
		return null;
	}

	@Override
	public Record readRecordWithSubtypes(IDataContext context, RecordId recordId, List<String> subtypeNames, ReadSettings readSettings) throws Exception {
		return null;
	}

	@Override
	public List<Record> readRecords(IDataContext context, String typeName, Long userId, ReadConditions findConditions,
			ReadSettings readSettings) throws Exception {

		// Only the type name is used, so the context, user id, conditions and settings never
		// filter the result. If "Order" was given three records, all three come back. A type name
		// that was never set returns null.
		return typeValues.get(typeName);
	}

	@Override
	public List<Record> readRecordsWithSubtypes(IDataContext context, TypeDefinition typeDefiniton,
			List<TypeDefinition> subtypes, ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		return null;
	}
}
