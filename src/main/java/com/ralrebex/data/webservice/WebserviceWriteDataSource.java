/*
 * Sends record inserts and updates for a module to a remote IWrite service, taking the module name
 * from the shared config and looking the service up on first use. Only the single-record insert
 * and update are forwarded. deleteRecords accepts its input and does nothing, and the other write
 * operations throw IllegalStateException.
 */
package com.ralrebex.data.webservice;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.webservice.external.IWrite;

import java.util.List;
import java.util.Set;

public class WebserviceWriteDataSource extends WebserviceBaseDataSource implements IWriteDataSource {

	private IWrite write;

	public WebserviceWriteDataSource(DataSourceConfig config) {
		super(config);
	}

	@Override
	public void insertRecord(Record newRecord, Record refRecord, TypeDefinition typeDefinition, boolean writeToFile)
			throws Exception {
		// Only the module name, the new record and its type definition reach the service;
		// refRecord and writeToFile are not passed on.
		getService().insertRecord(getModuleName(), newRecord, typeDefinition);
	}

	@Override
	public void insertRecords(List<Record> recordList, TypeDefinition typeDefinition, ExecutionOptions options)
			throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void insertTreeRecord(Record newRecord, TypeDefinition typeDefinition) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void insertTreeRecord(Record newRecord) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void updateRecord(TypeDefinition typeDefinition, Record oldRecord, Record newRecord,
			Set<String> attributesOnly, boolean writeToFile) throws Exception {
		// Both the old and the new record are sent with the module name and type definition;
		// attributesOnly and writeToFile are not passed on.
		getService().updateRecord(getModuleName(), typeDefinition, oldRecord, newRecord);
	}

	@Override
	public void updateRecords(TypeDefinition typeDefinition, List<Pair<Record, Record>> recordList) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void deleteRecords(TypeDefinition typeDefinition, List<Record> recordsToRemove, boolean writeToFile,
			ExecutionOptions options) throws Exception {

	}

	@Override
	public void deleteTreeRecord(Record recordToRemove) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void writeRootRecord(Record record, String path, TypeDefinition typeDefinition) throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void writeIfPossible() throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	/**
	 * The first write casts the lookup result to IWrite and caches it in write for later calls
	 * while it is set.
	 */
	private IWrite getService() {
		if (this.write == null) {
			this.write = (IWrite) getService(WebservicesEnum.Write, "Write", IWrite.class);
		}
		return this.write;
	}

	@Override
	public void resetCache() {
	}

	/**
	 * Returns false, so callers treat this source as one without a project file.
	 */
	@Override
	public boolean isDataSourceWithProjectFile() {
		return false;
	}

}
