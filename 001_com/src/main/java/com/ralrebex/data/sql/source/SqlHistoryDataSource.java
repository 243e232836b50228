/*
 * Writes history entries to SQL: every entry of every HistoryGroup becomes a record, each record
 * gets its own prepared INSERT built from the history type definition, and all inserts run inside
 * one executable handed to executeInConnectionAsTransaction, so the whole call shares one
 * connection. Within a group, every INSERT string is built before the first one is executed.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.history.HistoryEntry;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlHistoryDataSource extends SqlBaseDataSource implements IHistoryDataSource {

	/**
	 * Constructor.
	 *
	 * @param config
	 * @param dataSourceAux
	 * @param state
	 */
	public SqlHistoryDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {

		super(config, dataSourceAux, state);
	}

	@Override
	public void resetCache() {}

	@Override
	public void persistHistory(IDataContext context, final List<HistoryGroup> historyGroups,
		final TypeDefinition historyTypeDefiniton
	) throws SQLException
	{
		ExecutableSql<Void> executable = new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				for (HistoryGroup group : historyGroups) {

					// prepare all records, for inserting all in 1 transaction
					List<Pair<String, Record>> recordsToInsert = new ArrayList<>();

					for (HistoryEntry entry : group.getEntries()) {

						Record dbRecord = entry.createRecord(group);

						String insert = createInsertPrepared(dbRecord, historyTypeDefiniton);

						recordsToInsert.add(Pair.get(insert, dbRecord));
					}

					// Statement and record stay paired, so each INSERT is bound with the very
					// record it was built from, using the same type definition and the data source
					// parameters.
					for (Pair<String, Record> entry : recordsToInsert) {
						String sql = entry.getFirst();
						Log.sql(sql);
						SqlHelper.insert(conn, sql, entry.getSecond(), historyTypeDefiniton, getParameters());
					}
				}

				// The executable is typed Void, so null is its only result.
				return null;
			}
		};

		executeInConnectionAsTransaction(executable);
	}

}
