/*
 * Serves record reads from SQL: each implemented read wraps a single SqlHelper call in an
 * ExecutableSql, runs it through executeInConnection and passes the shared getParameters(). Reads
 * by RecordId, by id with subtypes, by conditions with or without subtypes, and projections of
 * chosen attributes all follow this pattern, with ORDER BY text built from readSettings by
 * SqlHelper.createOrderBy.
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
 * Data source for reading.
 */
public class SqlReadDataSource extends SqlBaseDataSource implements IReadDataSource {

	/**
	 * Constructor.
	 *
	 * @param dataSourceAux
	 */
	public SqlReadDataSource(DataSourceConfig config, DataSourceAux dataSourceAux, SqlDataSourceState state) {

		super(config, dataSourceAux, state);
	}

	@Override
	public void resetCache() {}

	@Override
	public Record readRoot(String path) {

		throw new IllegalStateException("Not implemented");
	}

	@Override
	public Record readRecordNoSubtypes(final TypeDefinition typeDefinition, final RecordId recordId) throws Exception
	{
		// Looks the record up with the whole RecordId, whereas readRecordWithSubtypes passes only
		// its id value.
		return executeInConnection(new ExecutableSql<Record>() {

			@Override
			public Record execute(Connection conn) throws SQLException {

				return SqlHelper.readRecordByRecordId(conn, typeDefinition, recordId, getParameters());
			}
		});
	}

	@Override
	public SerializedList<Record> readRecordsNoSubtypes(final TypeDefinition typeDefinition,
		final ReadConditions conditions, final ReadSettings readSettings
	) throws SQLException
	{
		return executeInConnection(new ExecutableSql<SerializedList<Record>>() {

			@Override
			public SerializedList<Record> execute(Connection conn) throws SQLException {

				// null is passed for subtypes here, while readRecordsWithSubtypes passes its list
				// in the same position.
				List<Record> records = SqlHelper.readRecords(conn, typeDefinition, null, conditions,
					readSettings, SqlHelper.createOrderBy(readSettings), getParameters());

				// sort the records
				try {
					// After the SQL ORDER BY, the list is sorted again in Java by DataAccessUtils
					// with this data source; if that fails, the error is only logged and the
					// records come back in database order.
					DataAccessUtils.orderRecords(SqlReadDataSource.this, records, readSettings, typeDefinition.getName());
				} catch (Exception e) {
					Log.error("Error sorting records", e);
				}

				return new SerializedList<>(records);
			}
		});
	}

	@Override
	public List<Record> readValues(final TypeDefinition typeDefinition, final ReadConditions conditions,
		final ReadSettings readSettings, final List<String> attributeNames) throws Exception
	{
		return executeInConnection(new ExecutableSql<List<Record>>() {

			@Override
			public List<Record> execute(Connection conn) throws SQLException {

				// Only the listed attributeNames are requested; ordering comes from readSettings
				// in SQL and no Java sort follows.
				return SqlHelper.readValues(conn, typeDefinition, conditions,
					readSettings, SqlHelper.createOrderBy(readSettings), attributeNames, getParameters());
			}
		});
	}

	@Override
	public List<Record> readRecordsWithSubtypes(final TypeDefinition typeDefinition, final List<TypeDefinition> subtypes,
		final ReadConditions readConditions, final ReadSettings readSettings) throws Exception
	{
		return executeInConnection(new ExecutableSql<List<Record>>() {

			@Override
			public List<Record> execute(Connection conn) throws SQLException {

				// Unlike readRecordsNoSubtypes, the database order is kept: no DataAccessUtils
				// sort runs and a plain List is returned.
				List<Record> records = SqlHelper.readRecords(conn, typeDefinition, subtypes,
					readConditions, readSettings, SqlHelper.createOrderBy(readSettings),
						getParameters());

				return records;
			}
		});
	}

	@Override
	public Record readRecordWithSubtypes(final TypeDefinition typeDefinition, final RecordId recordId,
		final List<TypeDefinition> subtypes, final ReadSettings readSettings
	) throws SQLException
	{
		// A null RecordId, or one whose id is null, returns null before any connection is opened.
		if (recordId != null && recordId.getId() != null) {

			return executeInConnection(new ExecutableSql<Record>() {

				@Override
				public Record execute(Connection conn) throws SQLException {

					return SqlHelper.readRecord(conn, typeDefinition, recordId.getId(), subtypes, readSettings,
						getParameters());
				}
			});
		}
		else {
			// nothing to do
			return null;
		}
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition,
		Pair<String, Long> limit, boolean higher) throws Exception
	{

		// TODO: Implement with SQL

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
	public DataSourceAux getDataSourceAux() {

		// Returns the dataSourceAux field inherited from SqlBaseDataSource.
		return dataSourceAux;
	}

	@Override
	public String getInfo() {

		return null;
	}

	@Override
	public List<Record> readRootsStartWith(String startWith) {

		// TODO: Implement with SQL
		return null;
	}

}
