/*
 * Writes records of a given type definition to SQL, both singly and in lists: inserts, updates and
 * deletes. Each write has dataSourceAux write uploaded files for the incoming records before any
 * SQL runs. It then builds SQL with createInsertPrepared or SqlHelper and runs it in an
 * ExecutableSql closure. Single-record writes use executeInConnection, while list writes use
 * executeInConnectionAsTransaction so that a whole list goes through one call. Ids generated by
 * inserts are copied back onto the Record objects passed in.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.parameter.DataSourceParameters;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SqlWriteDataSource extends SqlBaseDataSource implements IWriteDataSource {

	public SqlWriteDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {
		super(config, dataSourceAux, state);
	}

	@Override
	public void insertRecord(final Record record, final Record refRecord, final TypeDefinition typeDefiniton,
			final boolean writeToFile) throws Exception {

		// Uploaded files are handed to dataSourceAux before the insert SQL is built or run.
		dataSourceAux.writeUploadedFiles(typeDefiniton, record);

		final String insert = createInsertPrepared(record, typeDefiniton);

		Log.sql(insert);

		executeInConnection(new ExecutableSql<Integer>() {

			@Override
			public Integer execute(Connection conn) throws SQLException {
				DataSourceParameters parameters = getParameters();

				// execute
				Pair<Integer, Long> result = SqlHelper.insert(conn, insert, record, typeDefiniton, parameters);

				// The second element of the insert result is the generated key. When present it
				// becomes the record's id, so the caller sees it on the same Record object. When
				// absent, a warning is logged and the id is left as it was.
				Long idInserted = result.getSecond();
				if (idInserted != null) {
					record.setId(idInserted);
				}
				else {
					Log.warning("No generated id inserted", insert);
				}

				// The first element, the insert status code, is the closure's result.
				return result.getFirst();
			}
		});

	}

	@Override
	public void insertRecords(final List<Record> records, final TypeDefinition typeDefinition,
			final ExecutionOptions options)
			throws Exception {

		for (Record record : records) {
			// Files for every record are written before the transactional call starts.
			dataSourceAux.writeUploadedFiles(typeDefinition, record);
		}

		ExecutableSql<Integer> executable = new ExecutableSql<Integer>() {
			@Override
			public Integer execute(Connection conn) throws SQLException {
				DataSourceParameters parameters = getParameters();

				int errorCode = -1;
				for (Record record : records) {

					final String insert = createInsertPrepared(record, typeDefinition);

					// Logging is on unless options are given and disable it, so null options means
					// every statement is logged.
					if (options == null || options.isLoggingEnabled()) {
						Log.sql(insert);
					}

					// execute
					Pair<Integer, Long> result = SqlHelper.insert(conn, insert, record, typeDefinition, parameters);
					Long idInserted = result.getSecond();
					if (idInserted != null) {
						record.setId(idInserted);
					}
					else {
						Log.warning("No generated id inserted", insert);
					}

					// Status 1 continues the loop, and 0 aborts with an SQLException. Any other
					// value stops the loop, leaving the remaining records uninserted, and is
					// returned. Example: for four records with statuses 1, 1, 3, the fourth is
					// never inserted and the closure returns 3. If every status is 1, it returns
					// 0.
					int statusCode = result.getFirst();
					if (statusCode != 1) {
						if (statusCode == 0) {
							throw new SQLException("Insert affected no rows: " + insert);
						}
						// stop and return failed insertion
						errorCode = statusCode;
						break;
					}
				}

				if (errorCode != -1) {
					return errorCode;
				}
				return 0;
			}
		};

		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void updateRecord(final TypeDefinition typeDefinition, final Record oldRecord, final Record newRecord,
			Set<String> attributesOnly, boolean writeToFile) throws Exception {

		dataSourceAux.writeUploadedFiles(typeDefinition, newRecord);

		final DataSourceParameters parameters = getParameters();

		final List<TypeAttribute> attributesAdded = new ArrayList<TypeAttribute>();
		// createUpdate fills attributesAdded while building the SQL. The same list is then handed
		// to update along with newRecord.
		final String updateSql = SqlHelper.createUpdate(oldRecord, newRecord, typeDefinition, parameters,
			attributesAdded);

		// A null SQL ends the call before any connection is used.
		if (updateSql == null) {
			return;
		}

		executeInConnection(new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				SqlHelper.update(conn, updateSql, newRecord, parameters, attributesAdded);

				return null;
			}
		});
	}

	@Override
	public void updateRecords(
			final TypeDefinition typeDefinition,
			final List<Pair<Record, Record>> recordsList) throws Exception {

		for (Pair<Record, Record> entry : recordsList) {
			dataSourceAux.writeUploadedFiles(typeDefinition, entry.getSecond());
		}

		final DataSourceParameters parameters = getParameters();

		ExecutableSql<Void> executable = new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				for (Pair<Record, Record> entry : recordsList) {
					Record oldRecord = entry.getFirst();
					Record newRecord = entry.getSecond();

					List<TypeAttribute> attributesAdded = new ArrayList<TypeAttribute>();
					// Each pair gets its own attributesAdded list. A pair whose update SQL is null
					// is skipped without stopping the rest of the list.
					String updateSql = SqlHelper.createUpdate(oldRecord, newRecord, typeDefinition, parameters,
						attributesAdded);

					if (updateSql == null) {
						continue;
					}

					SqlHelper.update(conn, updateSql, newRecord, parameters, attributesAdded);
				}

				return null;
			}
		};

		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void deleteRecords(
			final TypeDefinition typeDefinition,
			final List<Record> recordsToDelete,
			boolean writeToFile,
			final ExecutionOptions options) throws SQLException {

		final DataSourceParameters parameters = getParameters();

		ExecutableSql<Boolean> executable = new ExecutableSql<Boolean>() {

			@Override
			public Boolean execute(Connection conn) throws SQLException {
				for (Record recordToDelete : recordsToDelete) {
					// Each record gets its own delete statement, and the statements run in list
					// order within the one transactional call.
					String deleteSql = SqlHelper.createDelete(typeDefinition, recordToDelete, parameters);

					// Logging defaults to on when options is null.
					SqlHelper.executeNonQuery(conn, deleteSql, options != null ? options.isLoggingEnabled() : true);
				}

				return true;
			}

		};

		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void writeIfPossible() throws Exception {
		// Delegates to finishConnection from the base class.
		finishConnection();
	}

	@Override
	public void insertTreeRecord(Record record, TypeDefinition typeDefiniton) throws Exception {
		Log.critical("not implemented");
	}

	@Override
	public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception {
		Log.critical("not implemented");
	}

	@Override
	public void deleteTreeRecord(Record recordToDelete) throws Exception {
		Log.critical("not implemented");
	}

	@Override
	public void writeRootRecord(Record rootRecord, String path, TypeDefinition typeDefiniton) throws Exception {
		Log.critical("not implemented");
	}

	@Override
	public void insertTreeRecord(Record record) throws Exception {
		Log.critical("not implemented");
	}

	@Override
	public void resetCache() {
		// do nothing
	}

	@Override
	public boolean isDataSourceWithProjectFile() {
		return true;
	}
}
