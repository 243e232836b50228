/*
 * Reads records from the key-value file by building a key from a type name and id, or from path
 * steps, fetching the stored bytes through the strategy and decoding them with BinReader. List
 * reads load every record of a type through KeyValueUtil, filter them with RecordFilter and order
 * them with DataAccessUtils. Subtype reads attach child records whose parent id matches. The
 * value, next-record and type-definition reads return null. Root reads log errors and return null
 * instead of throwing.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.DataAccessUtils;
import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.RecordFilter;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class KeyValueReadDataSource implements IReadDataSource {

	private KeyValueDataSourceState state;

	public KeyValueReadDataSource(KeyValueDataSourceState state) {
		this.state = state;
	}

	/**
	 * A missing key yields null rather than an exception, so callers can treat it as not found.
	 */
	private Record readRecord(String typeName, long id) throws Exception {
		String key = KeyValueUtil.getKey(typeName, id);

		byte[] bytes = state.getStrategy().getBinPart(key);
		if (bytes == null) {
			return null;
		}

		return BinReader.readRecord(new BinPart(bytes));
	}

	/**
	 * A temporary record carries the steps so the key is built by the same
	 * KeyValueUtil.getKey(Record) call used for stored records.
	 */
	private String getKey(PathSteps steps) {
		Record record = new Record();
		record.setSteps(steps);

		return KeyValueUtil.getKey(record);
	}

	@Override
	public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		String typeName = typeDefinition.getName();

		// Without an id nothing can be looked up, so null is returned before any key is built.
		if (recordId.getId() == null) {
			return null;
		}

		return readRecord(typeName, recordId.getId());
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings) throws Exception {
		String typeName = typeDefinition.getName();

		// Every record of the type is loaded and then filtered in memory; the conditions do not
		// narrow the load itself.
		List<Record> unfiltered = KeyValueUtil.readRecords(state, typeName);

		List<Record> filtered = RecordFilter.filterRecords(unfiltered, conditions, this);

		DataAccessUtils.orderRecords(this, filtered, readSettings, typeDefinition.getName());

		return new SerializedList<>(filtered);
	}

	@Override
	public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes, ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		String typeName = typeDefinition.getName();

		// A null subtype list is treated as empty, so only the filtered and ordered parents come
		// back.
		if (subtypes == null) {
			subtypes = new LinkedList<>();
		}

		List<Record> unfiltered = KeyValueUtil.readRecords(state, typeName);

		// The subrecords are added to freshly decoded parents, so the records in the shared key
		// cache stay unchanged.
		List<Record> filtered = new ArrayList<>();
		for (Record record : RecordFilter.filterRecords(unfiltered, readConditions, this)) {
			filtered.add(readRecord(typeName, record.getId()));
		}

		// Each subtype's full record list is loaded once and then scanned for every parent: 10
		// parents and 50 children make 500 parent-id comparisons.
		for (TypeDefinition subtypeDef : subtypes) {
			String subtypeName = subtypeDef.getName();
			List<Record> subtypeRecordsUnfiltered = KeyValueUtil.readRecords(state, subtypeName);

			for (Record parentRecord : filtered) {
				Long parentId = parentRecord.getId();

				for (Record subtypeRecord : subtypeRecordsUnfiltered) {
					if (subtypeRecord.getParentId().equals(parentId)) {
						parentRecord.addSubrecord(subtypeRecord);
					}
				}

				// Child ordering is skipped when readSettings is null, but the parent list below
				// is ordered in either case.
				if (readSettings != null) {
					DataAccessUtils.orderRecords(this, parentRecord.getSubrecords(), readSettings, subtypeDef.getName());
				}
			}
		}


		DataAccessUtils.orderRecords(this, filtered, readSettings, typeDefinition.getName());

		return filtered;
	}

	@Override
	public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId, List<TypeDefinition> subtypes, ReadSettings readSettings) throws Exception {
		String typeName = typeDefinition.getName();
		Record record = readRecord(typeName, recordId == null ? null : recordId.getId());

		for (TypeDefinition subtype : subtypes) {
			// Children come through readRecordsNoSubtypes with a parent-id condition, so they are
			// filtered and ordered like any list read.
			ReadConditions condition = new ReadConditions();
			condition.setParentId(record.getTypeName(), record.getId());

			List<Record> children = (readRecordsNoSubtypes(subtype, condition, readSettings)).getList();

			record.addSubrecords(children);
		}

		return record;
	}

	@Override
	public Record readNodeRecord(PathSteps steps) throws Exception {
		String key = getKey(steps);

		byte[] bytes = state.getStrategy().getBinPart(key);
		if (bytes == null) {
			return null;
		}

		return BinReader.readRecord(new BinPart(bytes));
	}

	@Override
	public Record readRoot(String path) {
		Record record = null;
		if (path != null) {
			try {
				PathSteps steps = new PathSteps(path);
				record = readNodeRecord(steps);
			} catch (Exception e) {
				Log.error("Error reading root of binary file", e);
				record = null;
			}
		} else {
			Log.error("Cannot read root of binary file");
			record = null;
		}
		return record;
	}

	@Override
	public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings, List<String> attributeNames) throws Exception {
		return null;
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition, Pair<String, Long> limit, boolean higher) throws Exception {
		return null;
	}

	@Override
	public TypeDefinition createTypeDefinition(Record record) {
		return null;
	}

	@Override
	public void resetCache() {
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		return state.getDataSourceAux();
	}

	@Override
	public String toStringCompact() {
		return toString();
	}

	@Override
	public String getInfo() {
		return getFileContentOverview();
	}

	private String getFileContentOverview() {
		return state.getStrategy().getFileContentOverview();
	}

	@Override
	public List<Record> readRootsStartWith(String startWith) {
		List<Record> result = new ArrayList<>();

		// On any failure the partial list is dropped and null is returned, so callers get either
		// every decoded record or null.
		try {
			List<byte[]> bytesArr = state.getStrategy().getStartWith(startWith);

			for (byte[] bytes : bytesArr) {
				Record record = BinReader.readRecord(new BinPart(bytes));

				result.add(record);
			}
		} catch (Exception e) {
			Log.error("Error reading from binary file", e);
			return null;
		}

		return result;
	}

}
