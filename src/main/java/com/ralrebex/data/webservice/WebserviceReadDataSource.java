/*
 * Serves reads for a module by forwarding them to a remote IRead service, with the module name
 * from the shared config added as the first argument. Each forwarded read first logs through
 * Log.remoteAccess. The list reads and readRecordWithSubtypes then unescape every returned record
 * before handing results back. The service is looked up on first use and cached in read.
 */
package com.ralrebex.data.webservice;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.webservice.external.IRead;

import java.util.List;

public class WebserviceReadDataSource extends WebserviceBaseDataSource implements IReadDataSource {

	private IRead read;

	public WebserviceReadDataSource(DataSourceConfig config) {
		super(config);
	}

	@Override
	public com.ralrebex.common.data.Record readRoot(String path) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public com.ralrebex.common.data.Record readNext(TypeDefinition typeDefinition, ReadConditions readConditions,
			Pair<String, Long> limit, boolean higher) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		// Logs before the remote call, so the access is recorded even when the call then throws.
		Log.remoteAccess("readRecordNoSubtypes", recordId);
		return getService().readRecordNoSubtypes(getModuleName(), typeDefinition, recordId);
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions readConditions,
			ReadSettings readSettings) throws Exception {
		Log.remoteAccess("readRecordsNoSubtypes", readConditions);
		List<Record> readRecordList = getService().readRecordsNoSubtypes(getModuleName(), typeDefinition,
				readConditions, readSettings);
		// Unescapes in place, so the result holds the same record objects the service returned; an
		// empty list passes through unchanged.
		for (Record readRecord : readRecordList) {
			readRecord.unescape();
		}
		// Wraps the unescaped list in a SerializedList, the return type this interface method asks
		// for, whereas readValues and readRecordsWithSubtypes return the plain list.
		return new SerializedList<Record>(readRecordList);
	}

	@Override
	public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions readConditions,
			ReadSettings readSettings, List<String> attributes) throws Exception {
		Log.remoteAccess("readValues", readConditions, attributes);
		List<Record> readRecordList = getService().readValues(getModuleName(), typeDefinition, readConditions,
				readSettings, attributes);
		for (Record readRecord : readRecordList) {
			readRecord.unescape();
		}
		return readRecordList;
	}

	@Override
	public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		Log.remoteAccess("readRecordsWithSubtypes", typeDefinition, readConditions);
		List<Record> readRecordList = getService().readRecordsWithSubtypes(getModuleName(), typeDefinition, subtypes,
				readConditions, readSettings);
		for (Record readRecord : readRecordList) {
			readRecord.unescape();
		}
		return readRecordList;
	}

	@Override
	public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId,
			List<TypeDefinition> subtypes, ReadSettings readSettings) throws Exception {
		Log.remoteAccess("readRecordWithSubtypes", recordId);
		Record readRecord = getService().readRecordWithSubtypes(getModuleName(), typeDefinition, recordId, subtypes,
				readSettings);
		// unescape is called without a null check, so a null result from the service ends in a
		// NullPointerException here.
		readRecord.unescape();
		return readRecord;
	}

	@Override
	public com.ralrebex.common.data.Record readNodeRecord(PathSteps path) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public TypeDefinition createTypeDefinition(Record typeRecord) {
		throw new IllegalStateException("Not implemented");
	}

	/**
	 * Casts the base lookup result to IRead on first use and keeps it in read; later reads reuse
	 * it while it is set.
	 */
	private IRead getService() {
		if (this.read == null) {
			this.read = (IRead) getService(WebservicesEnum.Read, "Read", IRead.class);
		}
		return this.read;
	}

	@Override
	public void resetCache() {
	}

	/**
	 * Returns null rather than an empty list, so callers must check for null.
	 */
	@Override
	public List<Record> readRootsStartWith(String value) {
		return null;
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		return null;
	}

	@Override
	public String getInfo() {
		return null;
	}

}
