/*
 * Reads records of a single type, without subtypes, from the project's read data source. Each call
 * creates a fresh data context, asks the application's storage center for the read data source,
 * and passes the type definition, conditions and settings to it. If no data source comes back, an
 * IllegalStateException is thrown whose message carries the module name.
 */
package com.ralrebex.data.webserviceminimal.published;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Read text
 */
@Deprecated
public class TextServiceRead {

	public SerializedList<Record> readRecordsNoSubtypes(
			String moduleName,
			TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings) throws Exception {
		
		// The list comes straight from the data source; nothing here filters, copies or
		// post-processes it.
		SerializedList<Record> result = getReadDataSource(moduleName)
				.readRecordsNoSubtypes(typeDefinition, conditions, readSettings);
		return result;
	}
	
	private IReadDataSource getReadDataSource(String moduleName) {

		IDataContext context = DataContext.create();
		// The data source is fetched again on every call, so it is never held across requests; the
		// boolean passed with the new context is handed to the storage center as is.
		IReadDataSource dataSource = AppStateProjectData.get().getStorageCenter().getReadDataSource(context, true);
		
		// Fails fast here, so the caller never gets a NullPointerException from the chained read
		// call.
		if (dataSource == null) {
			throw new IllegalStateException("Data source not found for module: " + moduleName);
		}
		
		return dataSource;
	}
}
