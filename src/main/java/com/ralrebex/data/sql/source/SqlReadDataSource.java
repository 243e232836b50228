/*
 * Reads records from an SQL store by passing an anonymous ExecutableSql to executeInConnection
 * from SqlBaseDataSource, and each of these wraps a single SqlHelper call. There are lookups by
 * record id, lists filtered by ReadConditions, reads of selected attributes, and reads that
 * include subtypes. getParameters is called inside each executable, so every query gets the data
 * source parameters at the time it runs. List reads take their ORDER BY from
 * SqlHelper.createOrderBy(readSettings). Only readRecordsNoSubtypes sorts the result a second time
 * and wraps it in a SerializedList.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.DataAccessUtils;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Declares no fields of its own: dataSourceAux, getParameters and executeInConnection come from
 * SqlBaseDataSource.
 */
public class SqlReadDataSource extends SqlBaseDataSource implements IReadDataSource {

	public SqlReadDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {
		// All three arguments go to the base class unchanged.
		super(config, dataSourceAux, state);
	}

	@Override
	public Record readRoot(String path) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public Record readRecordNoSubtypes(final TypeDefinition typeDefinition, final RecordId recordId) throws Exception {

		// Reads run through executeInConnection, not the transactional variant used by the
		// writers.
		Record record = executeInConnection(new ExecutableSql<Record>() {

			@Override
			public Record execute(Connection conn) throws SQLException {
				// The whole RecordId is handed to the helper. readRecordWithSubtypes instead
				// unwraps getId and returns null for a missing id before connecting.
				return SqlHelper.readRecordByRecordId(conn, typeDefinition, recordId, getParameters());
			}
		});
		// Whatever the executable returns, null included, is passed straight back to the caller.
		return record;
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(final TypeDefinition typeDefinition,
			final ReadConditions conditions, final ReadSettings readSettings) throws SQLException {

		List<Record> records = executeInConnection(new ExecutableSql<List<Record>>() {

			@Override
			public List<Record> execute(Connection conn) throws SQLException {
				// Subtypes are passed as null here. readRecordsWithSubtypes passes its list
				// through instead.
				List<Record> records = SqlHelper.readRecords(conn, typeDefinition, null, conditions, readSettings,
					SqlHelper.createOrderBy(readSettings), getParameters());

				// The query is already ordered by createOrderBy. This second sort can only fail
				// the sorting step: the error is logged and the records come back in query order.
				try {
					// SqlReadDataSource.this passes the data source itself, not the anonymous
					// executable, to the sorting helper.
					DataAccessUtils.orderRecords(SqlReadDataSource.this, records, readSettings, typeDefinition.getName());
				}
				catch (Exception e) {
					Log.error("Error sorting records", e);
				}

				return records;
			}

		});
		// The list is wrapped into the SerializedList type that the interface requires.
		return new SerializedList<Record>(records);
	}

	@Override
	public List<Record> readValues(final TypeDefinition typeDefinition, final ReadConditions conditions,
			final ReadSettings readSettings, List<String> attributeNames) throws Exception {

		List<Record> records = executeInConnection(new ExecutableSql<List<Record>>() {

			@Override
			public List<Record> execute(Connection conn) throws SQLException {

				// Only the columns named in attributeNames are requested. Unlike
				// readRecordsNoSubtypes, there is no orderRecords pass, so the order is the one
				// from createOrderBy.
				List<Record> records = SqlHelper.readValues(conn, typeDefinition, conditions, readSettings,
					SqlHelper.createOrderBy(readSettings), attributeNames, getParameters());

				return records;
			}

		});
		return records;
	}

	@Override
	public List<Record> readRecordsWithSubtypes(final TypeDefinition typeDefinition,
			final List<TypeDefinition> subtypes, final ReadConditions readConditions, final ReadSettings readSettings)
			throws Exception {

		List<Record> records = executeInConnection(new ExecutableSql<List<Record>>() {

			@Override
			public List<Record> execute(Connection conn) throws SQLException {
				// This is the same helper that readRecordsNoSubtypes uses, but here the subtypes
				// list is passed instead of null. The plain List is returned without a second sort
				// or SerializedList wrapping.
				List<Record> records = SqlHelper.readRecords(
					conn,
					typeDefinition,
					subtypes,
					readConditions,
					readSettings,
					SqlHelper.createOrderBy(readSettings),
					getParameters());

				return records;
			}
		});
		return records;
	}

	@Override
	public Record readRecordWithSubtypes(final TypeDefinition typeDefinition, final RecordId recordId,
			final List<TypeDefinition> subtypes, final ReadSettings readSettings) throws SQLException {

		// A missing record id, or an id whose value is null, returns null without opening a
		// connection.
		if (recordId == null || recordId.getId() == null) {
			return null;
		}

		Record record = executeInConnection(new ExecutableSql<Record>() {
			@Override
			public Record execute(Connection conn) throws SQLException {
				// Only the id value is passed here, not the RecordId, together with the subtypes
				// and readSettings.
				Record record = SqlHelper.readRecord(
					conn,
					typeDefinition,
					recordId.getId(),
					subtypes,
					readSettings,
					getParameters());

				return record;
			}
		});
		return record;
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition, Pair<String, Long> limit,
			boolean higher) throws Exception {

		throw new IllegalAccessError("Nicht implementiert");
	}

	@Override
	public Record readNodeRecord(PathSteps steps) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public TypeDefinition createTypeDefinition(Record rootRecord) {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public void resetCache() {
		// do nothing
	}

	@Override
	public DataSourceAux getDataSourceAux() {
		// Returns the dataSourceAux field inherited from SqlBaseDataSource, the same object the
		// constructor passed to super.
		return dataSourceAux;
	}

	@Override
	public String getInfo() {
		return null;
	}

	@Override
	public List<Record> readRootsStartWith(String startWith) {
		return null;
	}

}
