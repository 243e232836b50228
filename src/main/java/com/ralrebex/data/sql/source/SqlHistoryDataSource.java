/*
 * Writes history groups to SQL. persistHistory turns each entry of each group into a record and
 * builds a prepared insert for it from the history type definition. All the inserts then run
 * inside one closure passed to executeInConnectionAsTransaction. Connection handling and
 * parameters come from SqlBaseDataSource, and resetCache does nothing because no cache is kept
 * here.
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

	public SqlHistoryDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {
		super(config, dataSourceAux, state);
	}

	@Override
	public void persistHistory(IDataContext context, final List<HistoryGroup> historyGroups,
			final TypeDefinition historyTypeDefiniton) throws SQLException {

		ExecutableSql<Void> executable = new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				for (HistoryGroup group : historyGroups) {
					// All of a group's statements are built first and executed afterwards, so its
					// inserts are logged and run in the order of the group's entries.
					List<Pair<String, Record>> recordsToInsert = new ArrayList<Pair<String, Record>>();

					for (HistoryEntry entry : group.getEntries()) {
						// The entry builds its database record with its group passed in.
						Record dbRecord = entry.createRecord(group);

						String insert = createInsertPrepared(dbRecord, historyTypeDefiniton);

						recordsToInsert.add(Pair.get(insert, dbRecord));
					}

					for (Pair<String, Record> entry : recordsToInsert) {
						String sql = entry.getFirst();
						Log.sql(sql);

						SqlHelper.insert(conn, sql, entry.getSecond(), historyTypeDefiniton, getParameters());
					}
				}
				return null;
			}
		};

		// Every group goes through this single transactional call rather than one call per group.
		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void resetCache() {
		// do nothing
	}

}
