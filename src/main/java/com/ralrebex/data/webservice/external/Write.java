/*
 * Serves record writes on the server side by forwarding each call to the project's write data
 * source, which is obtained fresh per call through getWriteDataSource. The same module name,
 * context creation and null check are used as in Read.
 */
package com.ralrebex.data.webservice.external;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;

public class Write implements IWrite {

	@Override
	public void insertRecord(String moduleName, Record record, TypeDefinition typeDefinition) throws Exception {
		getWriteDataSource(moduleName).insertRecord(record, null, typeDefinition, true);
	}

	@Override
	public void updateRecord(String moduleName, TypeDefinition typeDefinition, Record oldRecord, Record newRecord)
			throws Exception {
		getWriteDataSource(moduleName).updateRecord(typeDefinition, oldRecord, newRecord, null, true);
	}

	@Override
	public void deleteRecord(String moduleName, TypeDefinition typeDefinition, Record recordToDelete) throws Exception {
		// deleteRecords works on a collection, so the single record is wrapped in a one-element
		// list.
		getWriteDataSource(moduleName).deleteRecords(typeDefinition, Arrays.asList(recordToDelete), true, null);
	}

	private IWriteDataSource getWriteDataSource(String moduleName) {
		IDataContext context = DataContext.create();
		IWriteDataSource dataSource = AppStateProjectData.get().getStorageCenter().getWriteDataSource(context, true);
		// A missing write source fails fast with an IllegalStateException naming the requested
		// module.
		if (dataSource == null) {
			throw new IllegalStateException("Data source not found for module: " + moduleName);
		}
		return dataSource;
	}

}
