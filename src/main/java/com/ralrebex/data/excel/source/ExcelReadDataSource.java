/*
 * Reads records of a type from its workbook sheet, finding single rows by the numeric value in the
 * ID column and turning each row into a Record through the base class readRecord. Filtered reads
 * convert every row of the sheet and keep those that RecordFilter accepts for the conditions.
 * Subtype reads first load the parent records, then for each subtype definition run one filtered
 * read per parent, keyed on that parent's type name and ID, and attach the results as subrecords.
 * Root, next, node, per-attribute reads and type creation throw IllegalArgumentException.
 */
package com.ralrebex.data.excel.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.filter.RecordValueProvider;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.RecordFilter;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Read values from an Excel file (XLS or XLSX)
 */
public class ExcelReadDataSource extends ExcelBaseDataSource implements IReadDataSource {

	public ExcelReadDataSource(ExcelDataSourceInfo data, DataSourceAux dataSourceAux) {
		super(data, dataSourceAux);
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public Record readRoot(String name) {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions conditions, Pair<String, Long> readLimit,
			boolean includeLowerAsWell) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * @see IReadDataSource#readRecordNoSubtypes(TypeDefinition, RecordId)
	 */
	@Override
	public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		// getRowOfId gives null when no numeric ID cell matches or when a missing ID cell comes
		// before a match; readRecord then returns null, so an unknown ID yields null rather than
		// an exception.
		IRow row = getRowOfId(typeDefinition.getName(), recordId.getId());
		return readRecord(typeDefinition, row);
	}

	/**
	 * @see IReadDataSource#readRecordsNoSubtypes(TypeDefinition, ReadConditions, ReadSettings)
	 */
	@Override
	public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings)
			throws Exception {
		SerializedList<Record> list = new SerializedList<Record>();
		List<Record> result = list.getList();
		Log.debug("Reading records", conditions);

		List<IRow> rows = getRowsOfSheet(typeDefinition.getName());
		for (IRow row : rows) {
			// A null record comes only from a null row, so such entries are skipped rather than
			// tested against the filter.
			Record record = readRecord(typeDefinition, row);
			if (record == null) {
				continue;
			}
			// Filtering happens in memory after each row is converted, so every row of the sheet
			// is read, whatever the conditions.
			boolean matches = RecordFilter.matches(new RecordValueProvider(record), conditions, null);
			if (matches) {
				result.add(record);
			}
		}
		return list;
	}

	@Override
	public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings,
			List<String> attributeNames) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	@Override
	public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes, ReadConditions readConditions,
			ReadSettings readSettings) throws Exception {
		// Null conditions and null subtypes become empty ones, so the read below always gets a
		// conditions object and the subtype loop can run zero times.
		if (readConditions == null) {
			readConditions = new ReadConditions();
		}
		if (subtypes == null) {
			subtypes = new ArrayList<>();
		}
		// Parent records are read once, and subrecords are attached to these same objects, so the
		// returned list carries them.
		List<Record> result = readRecordsNoSubtypes(typeDefinition, readConditions, readSettings).getList();

		for (TypeDefinition subtypeDef : subtypes) {
			// Fresh conditions are made per subtype and shared by all records. applySubtype overwrites its
			// parent ID for each record, so it only ever filters by the current parent.
			ReadConditions subtypeReadConditions = new ReadConditions();
			for (Record record : result) {
				applySubtype(record, subtypeDef, subtypeReadConditions, readSettings);
			}
		}
		return result;
	}

	@Override
	public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId, List<TypeDefinition> subtypes,
			ReadSettings readSettings) throws Exception {
		// A null recordId is passed on as a null ID, which equals no cell value, so getRowOfId
		// returns null and so does this method.
		IRow row = getRowOfId(typeDefinition.getName(), recordId == null ? null : recordId.getId());
		Record record = readRecord(typeDefinition, row);
		if (record == null) {
			return null;
		}
		// Unlike readRecordsWithSubtypes, subtypes is not replaced when null here, so callers must
		// pass a list.
		for (TypeDefinition subtypeDef : subtypes) {
			ReadConditions subtypeReadConditions = new ReadConditions();
			applySubtype(record, subtypeDef, subtypeReadConditions, readSettings);
		}
		return record;
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public Record readNodeRecord(PathSteps pathSteps) {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public TypeDefinition createTypeDefinition(Record metatypeRecord) {
		throw new IllegalArgumentException("Not implemented");
	}

	private void applySubtype(Record record, TypeDefinition subtypeDef, ReadConditions subtypeReadConditions, ReadSettings readSettings)
			throws Exception {
		// Replaces any parent filter set by an earlier call on the same conditions object.
		// Example: for a record with ID 7, only subtype records whose parent is this record's type
		// with ID 7 pass the filter.
		subtypeReadConditions.setParentId(record.getTypeName(), record.getId());
		List<Record> subrecords = readRecordsNoSubtypes(subtypeDef, subtypeReadConditions, readSettings).getList();

		// Runs once per subtype definition, so a record read with two subtypes is given two
		// batches of subrecords.
		record.addSubrecords(subrecords);
	}

	@Override
	public void resetCache() {
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		// The same auxiliary services object that was passed to the constructor and stored by the
		// base class.
		return dataSourceAux;
	}

	@Override
	public String getInfo() {
		return null;
	}

	@Override
	public List<Record> readRootsStartWith(String startWithFilter) {
		// Returns null instead of throwing, unlike the unsupported reads above.
		return null;
	}

}
