/*
 * Writes records to an SQL database for the IWriteDataSource interface, on top of the connection
 * handling inherited from SqlBaseDataSource. Each write first stores the records' uploaded files
 * through dataSourceAux. It then builds its SQL with SqlHelper and runs it inside an ExecutableSql
 * callback. Single-record insert and update go through executeInConnection, while list-based
 * insert, update and delete run their whole loop in one executeInConnectionAsTransaction call.
 * Inserted records receive their generated id in place, and writeIfPossible ends the connection.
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

/**
 * Data source based on SQL database
 * 
 */
public class SqlWriteDataSource extends SqlBaseDataSource implements IWriteDataSource {

	public SqlWriteDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {
		super(config, dataSourceAux, state);
	}

	@Override
	public void insertRecord(final Record record, Record refRecord, final TypeDefinition typeDefiniton,
			boolean writeToFile) throws Exception {

		// Uploaded files are written before the SQL is built or run, outside the connection
		// callback.
		dataSourceAux.writeUploadedFiles(typeDefiniton, record);

		// The statement is a prepared insert derived from this record; its values are bound later
		// by SqlHelper.insert, and here it is always logged.
		final String insert = createInsertPrepared(record, typeDefiniton);
		Log.sql(insert);

		executeInConnection(new ExecutableSql<Integer>() {

			@Override
			public Integer execute(Connection conn) throws SQLException {

				DataSourceParameters parameters = getParameters();
				// The returned pair holds the statement's status as its first value and the
				// generated id, or null, as its second.
				Pair<Integer, Long> result = SqlHelper.insert(conn, insert, record, typeDefiniton, parameters);

				Long idInserted = result.getSecond();
				if (idInserted != null) {
					// The id is set on the caller's own record object, so the caller sees the
					// database id after the call.
					record.setId(idInserted);
				}
				else {
					Log.warning("No generated id inserted", insert);
				}

				return result.getFirst();
			}
		});
	}

	@Override
	public void insertRecords(final List<Record> records, final TypeDefinition typeDefinition,
			final ExecutionOptions options) throws Exception {

		// Every record's files are written before the transaction starts.
		for (Record record : records) {
			dataSourceAux.writeUploadedFiles(typeDefinition, record);
		}

		ExecutableSql<Integer> executable = new ExecutableSql<Integer>() {

			@Override
			public Integer execute(Connection conn) throws SQLException {

				DataSourceParameters parameters = getParameters();

				// -1 means no failing status was seen, in which case the callback returns 0; for
				// statuses 1, 1, 3 the third record stops the loop and 3 is returned.
				int errorCode = -1;
				for (Record record : records) {
					// The insert is rebuilt for every record because it is derived from that
					// record.
					String insert = createInsertPrepared(record, typeDefinition);
					// Null options leave logging on.
					if (options == null || options.isLoggingEnabled()) {
						Log.sql(insert);
					}

					Pair<Integer, Long> result = SqlHelper.insert(conn, insert, record, typeDefinition, parameters);
					Long idInserted = result.getSecond();
					if (idInserted != null) {
						record.setId(idInserted);
					}
					else {
						Log.warning("No generated id inserted", insert);
					}

					int statusCode = result.getFirst();
					// Each insert must report exactly one row. The loop stops at the first other
					// status and returns it (a status of 0 is raised as an exception), so later
					// records are not inserted and keep their ids.
					if (statusCode != 1) {
						if (statusCode == 0) {
							throw new SQLException("Insert affected no rows: " + insert);
						}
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

		// All inserts of the list run inside one transaction call.
		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void updateRecord(TypeDefinition typeDefinition, Record oldRecord, final Record newRecord,
			Set<String> attributesOnly, boolean writeToFile) throws Exception {

		dataSourceAux.writeUploadedFiles(typeDefinition, newRecord);

		final DataSourceParameters parameters = getParameters();
		// Filled by createUpdate and then passed on to SqlHelper.update together with newRecord.
		List<TypeAttribute> attributesAdded = new ArrayList<TypeAttribute>();
		final String updateSql = SqlHelper.createUpdate(oldRecord, newRecord, typeDefinition, parameters,
				attributesAdded);
		// With a null statement the method returns before any connection is used.
		if (updateSql == null) {
			return;
		}

		ExecutableSql<Void> executable = new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				SqlHelper.update(conn, updateSql, newRecord, parameters, attributesAdded);

				return null;
			}
		};

		// A single update runs through executeInConnection, not as a transaction.
		executeInConnection(executable);
	}

	@Override
	public void updateRecords(final TypeDefinition typeDefinition,
			final List<Pair<Record, Record>> recordsList) throws Exception {

		for (Pair<Record, Record> entry : recordsList) {
			// Only the new record of each pair gets its files written.
			Record newRecord = entry.getSecond();

			dataSourceAux.writeUploadedFiles(typeDefinition, newRecord);
		}

		final DataSourceParameters parameters = getParameters();

		ExecutableSql<Void> executable = new ExecutableSql<Void>() {

			@Override
			public Void execute(Connection conn) throws SQLException {

				for (Pair<Record, Record> entry : recordsList) {
					Record oldRecord = entry.getFirst();
					Record newRecord = entry.getSecond();

					// A fresh list per record keeps one record's attributes out of the next
					// statement.
					List<TypeAttribute> attributesAdded = new ArrayList<TypeAttribute>();
					String updateSql = SqlHelper.createUpdate(oldRecord, newRecord, typeDefinition, parameters,
							attributesAdded);
					if (updateSql == null) {
						// A record without a statement is skipped, and the rest of the list is
						// still updated.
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
	public void deleteRecords(final TypeDefinition typeDefinition, final List<Record> recordsToDelete,
			boolean writeToFile, final ExecutionOptions options) throws SQLException {

		final DataSourceParameters parameters = getParameters();

		ExecutableSql<Boolean> executable = new ExecutableSql<Boolean>() {

			@Override
			public Boolean execute(Connection conn) throws SQLException {

				for (Record recordToDelete : recordsToDelete) {
					// One DELETE statement is built and executed per record; none are batched.
					String deleteSql = SqlHelper.createDelete(typeDefinition, recordToDelete, parameters);
					// Statement logging defaults to on when options is null.
					SqlHelper.executeNonQuery(conn, deleteSql, options != null ? options.isLoggingEnabled() : true);
				}

				return true;
			}
		};

		executeInConnectionAsTransaction(executable);
	}

	@Override
	public void writeIfPossible() throws Exception {
		// Ends the connection through finishConnection; no other write work happens here.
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
		// no cache
	}

	@Override
	public boolean isDataSourceWithProjectFile() {
		return true;
	}
}
