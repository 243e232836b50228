/*
 * Serves record reads on the server side. Each method obtains the project's read data source
 * through getReadDataSource and forwards its arguments. For the WithSubtypes reads and readValues,
 * every returned record is escaped before it is sent. The client side unescapes exactly these
 * results, while the two NoSubtypes reads pass records through unchanged.
 */
package com.ralrebex.data.webservice.external;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class Read implements IRead {

	@Override
	public Record readRecordNoSubtypes(String moduleName, TypeDefinition typeDefinition, RecordId recordId) throws Exception {
		return getReadDataSource(moduleName).readRecordNoSubtypes(typeDefinition, recordId);
	}

	@Override
	public List<Record> readRecordsNoSubtypes(String moduleName, TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings) throws Exception {
		// The data source returns a SerializedList, and getList unwraps it into the plain List
		// that the interface declares.
		List<Record> result = getReadDataSource(moduleName).readRecordsNoSubtypes(typeDefinition, conditions, readSettings)
				.getList();
		return result;
	}

	@Override
	public Record readRecordWithSubtypes(String moduleName, TypeDefinition typeDefinition, RecordId recordId,
			List<TypeDefinition> subtypes, ReadSettings readSettings) throws Exception {
		Record record = getReadDataSource(moduleName).readRecordWithSubtypes(typeDefinition, recordId, subtypes, readSettings);
		// Escaping is paired with Record.unescape in
		// TextServiceReadDataSource.readRecordWithSubtypes, so each change to one side must be
		// matched on the other.
		record.escape();
		return record;
	}

	@Override
	public List<Record> readRecordsWithSubtypes(String moduleName, TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		List<Record> records = getReadDataSource(moduleName).readRecordsWithSubtypes(typeDefinition, subtypes, readConditions,
				readSettings);
		for (Record record : records) {
			record.escape();
		}
		return records;
	}

	@Override
	public List<Record> readValues(String moduleName, TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings, List<String> attributeNames) throws Exception {
		List<Record> records = getReadDataSource(moduleName).readValues(typeDefinition, conditions, readSettings, attributeNames);
		for (Record record : records) {
			record.escape();
		}
		return records;
	}

	private IReadDataSource getReadDataSource(String moduleName) {
		// A new data context is created on every call, so no context state carries over between
		// requests.
		IDataContext context = DataContext.create();
		IReadDataSource dataSource = AppStateProjectData.get().getStorageCenter().getReadDataSource(context, true);
		// Turning a missing source into an IllegalStateException that names the module gives
		// callers a clear error rather than a NullPointerException at the forwarded call.
		if (dataSource == null) {
			throw new IllegalStateException("Data source not found for module: " + moduleName);
		}
		return dataSource;
	}

}
