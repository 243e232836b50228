package com.ralrebex.data.sql.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.RegexUtil;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;
import com.ralrebex.data.constants.ValidationConstants;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.BooleanCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.LongCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.find.StringCondition;
import com.ralrebex.data.parameter.DataSourceParameters;
import com.ralrebex.data.read.AttributeLimit;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.helpers.FieldTypeInformation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQL helper to write and read SQL tables content to Records
 */
public class SqlHelper {

	private DataSourceConfig dataSourceConfig;

	/**
	 * The config is only used by the instance executeNonQuery. All other methods take a connection
	 * or a config as an argument.
	 */
	public SqlHelper(DataSourceConfig dataSourceConfig) {
		this.dataSourceConfig = dataSourceConfig;
	}

	/* Cache of prepared names */

	private static Map<String, String> namesPrepared = new HashMap<>();
	/**
	 * Both name caches are static, shared by all instances, and never cleared.
	 */
	private static Map<String, String> tableNamesPrepared = new HashMap<>();

	/**
	 * Holds configured driver strings whose driver class has been loaded successfully.
	 */
	private static Set<String> DRIVER_INIT_DONE = new HashSet<>();
	private static Set<Connection> openConnections = new HashSet<>();

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Read --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Read a Record from a database query result, for the base type and optionally also from linked types,
	 * and for the read settings
	 *
	 * @param typeDefiniton
	 * @param conn
	 * @param id
	 * @param readSettings
	 * @param subtypeDefinitions
	 * @param parameters
	 *
	 * @return
	 * @throws SQLException
	 */
	public static Record readRecord(Connection conn, final TypeDefinition typeDefiniton, final long id,
			final List<TypeDefinition> subtypeDefinitions, final ReadSettings readSettings,
			final DataSourceParameters parameters) throws SQLException {

		String name = typeDefiniton.getName();

		StringBuilder sb = new StringBuilder();
		sb.append(SqlHelperSelect.getSelectStart(parameters, null, null));
		sb.append(getTableName(name));
		sb.append(" WHERE ");
		sb.append(getFieldName(typeDefiniton.getIdName()));
		sb.append(" = ");
		sb.append(PLACEHOLDER);

		String sql = sb.toString();

		return executeQuery(conn, sql, new PStatementSelect<Record>() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {
				// Index 1 is the single placeholder appended after the ID column above.
				stmt.setLong(1, id);
			}

			@Override
			public Record execute(Connection conn, ResultSet rs) throws SQLException {
				// Only the first row is used. Further rows are ignored.
				if (rs.next()) {
					return readRecord(conn, rs, typeDefiniton, subtypeDefinitions, readSettings, parameters);
				}
				return null;
			}
		});
	}

	/**
	 * Read a Record by its RecordId, for the base type only
	 *
	 * @param typeDefinition
	 * @param conn
	 * @param recordId
	 * @param parameters
	 * @return
	 * @throws SQLException
	 */
	public static Record readRecordByRecordId(Connection conn, TypeDefinition typeDefinition, RecordId recordId,
			DataSourceParameters parameters) throws SQLException {
		ReadConditions readConditions = new ReadConditions();
		// A condition is only added for an ID identifier. Otherwise the select has no ID filter,
		// and the size check below applies to every row read.
		if (recordId.isIdIdentifier()) {
			readConditions.addLongIsCondition(typeDefinition.getIdName(), recordId.getId());
		}
		List<Record> records = readRecords(conn, typeDefinition, null, readConditions, null, null, parameters);
		// No rows gives null. More than one row is an error, not a silent first match.
		if (records.isEmpty()) {
			return null;
		}
		if (records.size() > 1) {
			throw new IllegalStateException("More than one result for ID: " + recordId);
		}
		return records.get(0);
	}


	/**
	 * Read Records from a database query result, for the base type and optionally also from linked types,
	 * and for the read settings. The record information includes all non null values, including ID and Parent values,
	 * but not textual representation values (name and title).
	 *
	 * @param typeDefiniton
	 * @param conn
	 * @param conditions
	 * @param orderBy
	 * @param readSettings
	 * @param subtypeDefinitions
	 * @param parameters
	 *
	 * @return
	 * @throws SQLException
	 */
	public static List<Record> readRecords(Connection conn, final TypeDefinition typeDefiniton,
			final List<TypeDefinition> subtypeDefinitions, ReadConditions conditions,
			final ReadSettings readSettings, String orderBy, final DataSourceParameters parameters) throws SQLException {
		String name = typeDefiniton.getName();

		List<AbstractCondition> conditionsList = new ArrayList<>();
		// createSelect fills conditionsList. Its order is the order in which prepare binds the
		// values to the placeholders.
		String sql = SqlHelperSelect.createSelect(name, conditions, readSettings, orderBy, conditionsList, parameters);

		Log.sql(sql);

		return executeQuery(conn, sql, new PStatementSelect<List<Record>>() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {
				applyConditionsList(stmt, conditionsList, parameters);
			}

			@Override
			public List<Record> execute(Connection conn, ResultSet rs) throws SQLException {
				List<Record> result = new ArrayList<>();
				while (rs.next()) {
					Record newRecord = readRecord(conn, rs, typeDefiniton, subtypeDefinitions, readSettings, parameters);
					result.add(newRecord);
				}
				return result;
			}
		});
	}

	/**
	 * Read the values of the given attributes only from the database, on a given condition
	 *
	 * @param conn
	 * @param typeDefiniton
	 * @param conditions
	 * @param readSettings
	 * @param orderBy
	 * @param attributeNames
	 * @param parameters
	 * @return
	 * @throws SQLException
	 */
	public static List<Record> readValues(Connection conn, final TypeDefinition typeDefiniton,
			ReadConditions conditions, ReadSettings readSettings, String orderBy,
			final List<String> attributeNames, final DataSourceParameters parameters) throws SQLException {
		String name = typeDefiniton.getName();

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String sql = SqlHelperSelect.createSelect(name, conditions, readSettings, orderBy, conditionsList, parameters);

		return executeQuery(conn, sql, new PStatementSelect<List<Record>>() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {
				applyConditionsList(stmt, conditionsList, parameters);
			}

			@Override
			public List<Record> execute(Connection conn, ResultSet rs) throws SQLException {
				List<Record> result = new ArrayList<>();
				while (rs.next()) {
					Record record = new Record(typeDefiniton.getName());
					for (String attributeName : attributeNames) {
						TypeAttribute attribute = typeDefiniton.getAttributeUser(attributeName);
						readValue(record, rs, attribute);
					}
					result.add(record);
				}

				return result;
			}
		});
	}

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Create --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Execute the given INSERT statement for the given Record
	 *
	 * @param conn
	 * @param insertSql
	 * @param record
	 * @param typeDefiniton
	 * @param parameters
	 * @return the update count and the generated ID
	 * @throws SQLException
	 */
	public static Pair<Integer, Long> insert(Connection conn, String insertSql, final Record record,
			final TypeDefinition typeDefiniton, final DataSourceParameters parameters)
			throws SQLException {

		return executeInsertUpdate(conn, insertSql, new PStatementInsert() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {
				int i = 1;
				// Values are bound in the order returned by getAttributesWritable. That order must
				// match the column order of the placeholders in insertSql.
				for (TypeAttribute attribute : TypeDefinitionInfo.getAttributesWritable(typeDefiniton)) {
					applyAttribute(attribute, stmt, record, i, parameters);
					i++;
				}
			}
		}, true);
	}

	/**
	 * Create a DELETE statement for the record
	 *
	 * @param typeDefiniton
	 * @param record
	 * @param parameters
	 * @return
	 */
	public static String createDelete(TypeDefinition typeDefiniton, Record record, DataSourceParameters parameters) {
		String idName = getFieldNameId(typeDefiniton.getIdName(), parameters.getUseRowId());
		// The ID is concatenated as a number literal, not bound as a parameter. With useRowId the
		// ROWID column is used instead of the ID column.
		return "DELETE FROM " + getTableName(record.getTypeName()) + " WHERE " + idName + " = " + record.getId();
	}

	/**
	 * Executes a statement on the database and returns true if the first result is a ResultSet
	 *
	 * @param conn
	 * @param sql
	 * @param logSql
	 * @return
	 * @throws SQLException
	 */
	public static boolean executeNonQuery(Connection conn, String sql, boolean logSql) throws SQLException {
		if (logSql) {
			Log.sql(sql);
		}
		try (Statement stmt = conn.createStatement()) {
			return stmt.execute(sql);
		}
	}

	/**
	 * Executes a statement on the database and returns true if the first result is a ResultSet
	 *
	 * @param sql
	 * @throws SQLException
	 */
	public boolean executeNonQuery(String sql) throws SQLException {
		// Each call opens its own connection and closes it when done.
		try (Connection conn = connect(dataSourceConfig)) {
			return executeNonQuery(conn, sql, true);
		}
	}

	/**
	 * Executes query on the database and returns results for the given columns
	 *
	 * @param dataSourceConfig
	 * @param sql
	 * @param columnNames
	 * @return
	 * @throws SQLException
	 */
	public static List<Record> executeQuery(DataSourceConfig dataSourceConfig, String sql,
			final List<String> columnNames) throws SQLException {
		Log.sql(sql);
		try (Connection conn = connect(dataSourceConfig)) {
			return executeQuery(conn, sql, new PStatementSelect<List<Record>>() {
				@Override
				public void prepare(PreparedStatement stmt) throws SQLException {}

				@Override
				public List<Record> execute(Connection conn, ResultSet rs) throws SQLException {
					List<Record> result = new ArrayList<>();
					while (rs.next()) {
						Record record = SqlHelperRead.readRecord(rs, columnNames);
						result.add(record);
					}
					return result;
				}
			});
		}
	}

	/**
	 * Executes a statement on the database and returns true if the first result is a ResultSet
	 *
	 * @param dataSourceConfig
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static boolean executeNonQuery(DataSourceConfig dataSourceConfig, String sql) throws SQLException {
		// The SQL is logged here once, so the inner call is told not to log it again.
		Log.sql(sql);

		try (Connection conn = connect(dataSourceConfig)) {
			return executeNonQuery(conn, sql, false);
		}
	}

	/**
	 * Executes a statement with the values of the given attributes taken from the given Record.
	 *
	 * @param dataSourceConfig
	 * @param sql
	 * @param record
	 * @param attributes
	 * @return
	 * @throws SQLException
	 */
	public static Pair<Integer, Long> executeNonQuery(DataSourceConfig dataSourceConfig, String sql,
			final Record record, final List<Pair<String, AttributeDataType>> attributes) throws SQLException {
		Log.sql(sql);

		// The provider is derived from the driver string. Its parameters control how dates are
		// bound.
		SqlProvider sqlProvider = DataSourceBasicConstants.getSqlProvider(dataSourceConfig.getDriverString());
		final DataSourceParameters parameters = DataSourceParameters.getForSqlProvider(sqlProvider);

		// Generic statements are not treated as inserts, so no generated ID is read and the
		// returned ID is null.
		boolean isInsertReadId = false;

		try (Connection conn = connect(dataSourceConfig)) {
			return executeInsertUpdate(conn, sql, new PStatementInsert() {
				@Override
				public void prepare(PreparedStatement stmt) throws SQLException {
					int i = 1;
					for (Pair<String, AttributeDataType> attribute : attributes) {
						String attributeName = attribute.getFirst();
						AttributeDataType dataType = attribute.getSecond();
						applyAttribute(dataType, attributeName, stmt, record, i, parameters);
						i++;
					}
				}
			}, isInsertReadId);
		}
	}


	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Update --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Execute the given UPDATE statement for the given Record. The attributesAdded will be used to take the updated
	 * values from the record.
	 *
	 * @param conn
	 * @param updateSql
	 * @param newRecord
	 * @param parameters
	 * @param attributesAdded
	 * @throws SQLException
	 */
	public static void update(Connection conn, String updateSql, final Record newRecord,
			final DataSourceParameters parameters, final List<TypeAttribute> attributesAdded) throws SQLException {

		executeInsertUpdate(conn, updateSql, new PStatementInsert() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {
				int i = 1;
				// The placeholders in updateSql were added by createUpdate in the order of
				// attributesAdded. Both must use the same list so that each value lands at its own
				// "?".
				for (TypeAttribute attribute : attributesAdded) {
					applyAttribute(attribute, stmt, newRecord, i, parameters);
					i++;
				}
			}
		}, false);
	}

	/**
	 * Create an UPDATE statement for the given Records. The attributesAdded will be filled with the updated
	 * attributes, to be used when applying the changes to the statement.
	 *
	 * @param oldRecord
	 * @param newRecord
	 * @param typeDefiniton
	 * @param parameters
	 * @param attributesAdded
	 * @return
	 */
	public static String createUpdate(Record oldRecord, Record newRecord, TypeDefinition typeDefiniton,
			DataSourceParameters parameters, List<TypeAttribute> attributesAdded) {

		StringBuilder sb = new StringBuilder();

		sb.append("UPDATE " + getTableName(typeDefiniton.getName()) + " SET ");

		List<TypeAttribute> attributesUpdated = TypeDefinitionInfo.getAttributesWritable(typeDefiniton);

		// Only attributes that are present in newRecord and differ from oldRecord are added. Each
		// gets one "?", and the attribute is added to attributesAdded at the same time.
		int counter = 0;
		for (TypeAttribute attribute : attributesUpdated) {
			Object oldValue = oldRecord.getValue(attribute.getName());

			// An attribute missing from newRecord is left unchanged in the table. It is not set to
			// NULL.
			boolean hasNewValue = newRecord.hasSubRecord(attribute.getName());
			if (!hasNewValue) {
				continue;
			}

			Object newValue = newRecord.getValue(attribute.getName());

			// Null-safe comparison: null against null counts as unchanged. A value changed to null
			// is written as NULL.
			boolean equals = EqualsUtil.equalsNullSafe(oldValue, newValue);
			if (!equals) {
				if (counter != 0) {
					sb.append(", ");
				}
				attributesAdded.add(attribute);
				sb.append(getFieldName(attribute.getName()) + " = ?");
				counter++;
			}
		}

		// Returns null when nothing changed. The caller must not execute an update in that case.
		if (counter == 0) {
			return null;
		}

		String idName = getFieldNameId(typeDefiniton.getIdName(), parameters.getUseRowId());
		// The row is selected by the old record's ID, written into the SQL as a number literal.
		sb.append(" WHERE " + idName + " = " + oldRecord.getId());

		return sb.toString();
	}

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Connection --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Connects to SQL data source
	 *
	 * @return
	 *
	 * @throws SQLException
	 */
	public static Connection connect(DataSourceConfig dataSourceConfig) throws SQLException {
		// A missing driver string fails before any driver is loaded or any connection is tried.
		if (dataSourceConfig.getDriverString() == null) {
			throw new IllegalStateException("Datasource SQL is not configured");
		}
		initOnConnect(dataSourceConfig);

		String driverString = dataSourceConfig.getDriverString();
		// init for this driver was not done before, so do it now
		if (!DRIVER_INIT_DONE.contains(driverString)) {
			String driverStringLoaded = driverString;
			// This alias string loads the MariaDB JDBC driver class instead of a class of that
			// name.
			if ("mysql-internal-driver-reference".equals(driverString)) {
				driverStringLoaded = "org.mariadb.jdbc.Driver";
			}

			try {
				Class.forName(driverStringLoaded).newInstance();
				// store that init was done for this driver
				DRIVER_INIT_DONE.add(driverString);
			} catch (Exception e) {
				Log.error("Error loading database driver", "'" + driverStringLoaded + "'\n", e);
				throw new RuntimeException(e);
			}
		}

		// Connections already closed elsewhere are dropped from the tracked set.
		openConnections.removeIf(SqlHelper::isClosedConnection);

		Connection conn = null;
		try {
			conn = DriverManager.getConnection(dataSourceConfig.getJdbcConnectionString());
			// Every opened connection is tracked until it is closed, so
			// closeAllUnclosedConnections can close what is left over.
			openConnections.add(conn);
		} catch (Throwable t) {
			Log.warning("Error connecting database",
					"'" + SqlHelperMisc.removePassword(dataSourceConfig.getJdbcConnectionString()) + "'\n" +
							t.getMessage());
			throw t;
		}
		return conn;
	}

	/**
	 * Commits changes. Log error instead of throwing.
	 *
	 * @param conn
	 */
	public static void commitConnection(Connection conn) {
		try {
			if (conn != null) {
				// A failed commit is only logged. Callers cannot tell from this method whether the
				// commit took effect.
				conn.commit();
			}
		} catch (SQLException e) {
			Log.error("Error committing connection", e);
		}
	}

	/**
	 * Closes connection. Log error instead of throwing.
	 *
	 * @param conn
	 */
	public static void closeConnection(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
				// The connection is only removed after close succeeded. If close throws, the
				// connection stays in the set and closeAllUnclosedConnections will try it again.
				openConnections.remove(conn);
			}
		} catch (SQLException e) {
			Log.error("Error closing connection", e);
		}
	}

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  names --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Returns the name of the ID column, or ROWID if ROWID access is used instead.
	 *
	 * @param name
	 * @param useRowId
	 * @return
	 */
	public static String getFieldNameId(String name, boolean useRowId) {
		// getFieldName runs even when ROWID replaces the result, so an invalid ID name still
		// throws here.
		String idName = getFieldName(name);
		if (useRowId) {
			idName = "ROWID";
		}
		return idName;
	}

	/**
	 * Returns the given field / column name, without quotes. If the name is reserved as a name in the SQL a prefix
	 * "X_" will be added.
	 *
	 * @param name
	 * @return
	 */
	public static String getFieldName(String name) {
		return getFieldNameNoEscape(name);
	}

	/**
	 * Returns the given field / column name without quotes. If the name is reserved as a name in the SQL a prefix "X_"
	 * will be added.
	 *
	 * @param name
	 * @return
	 */
	public static String getFieldNameNoEscape(String name) {

		// The cache is static, keyed by the raw name, and never cleared. Each name is converted
		// once, and the result is shared by all callers and all instances.
		String nameUpdated = namesPrepared.get(name);
		if (nameUpdated == null) {

			nameUpdated = name;
			// remove '-' in name, replace by '_'
			nameUpdated = nameUpdated.replace("-", "_").toUpperCase();

			boolean reserved = ValidationConstants.isReservedNameForSql(nameUpdated);
			if (reserved) {
				nameUpdated = "X_" + nameUpdated;
			}

			// The check runs on the converted name, so a '-' in the input is accepted. Invalid
			// names are not cached and throw on every call.
			if (!checkHasValidCharacters(nameUpdated)) {
				throw new IllegalArgumentException("Invalid field name: " + nameUpdated);
			}

			namesPrepared.put(name, nameUpdated);
		}
		return nameUpdated;
	}

	/**
	 * Returns name of the table for a data type, without quotes.
	 *
	 * @param name
	 * @return
	 */
	public static String getTableName(String name) {

		// prepare name
		String nameUpdated = tableNamesPrepared.get(name);
		if (nameUpdated == null) {
			nameUpdated = name;
			// System types get the S prefix before upper-casing. If "user" were a system type, it
			// would become "SUSER".
			boolean isSystemType = TypeDefinitionInfo.isSystemType(nameUpdated);
			if (isSystemType) {
				// prefix by 'S' for 'system' table
				nameUpdated = "S" + nameUpdated;
			}
			nameUpdated = nameUpdated.toUpperCase();
			// remove '-' in name, replace by '_'
			nameUpdated = nameUpdated.replace("-", "_");

			// The reserved-name check and its X_ prefix only apply to non-system types.
			if (!isSystemType) {
				boolean reserved = ValidationConstants.isReservedNameForSql(nameUpdated);
				if (reserved) {
					nameUpdated = "X_" + nameUpdated;
				}
			}

			if (!checkHasValidCharacters(nameUpdated)) {
				throw new IllegalArgumentException("Invalid column name: " + nameUpdated);
			}
			// Like field names, table names are cached statically, and only when they are valid.
			tableNamesPrepared.put(name, nameUpdated);
		}
		return nameUpdated;
	}

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Internal / Private --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Read a Record from a database query result, for the base type and optionally also from linked types,
	 * and for the read settings
	 *
	 * @param conn
	 * @param rs
	 * @param typeDefiniton
	 * @param subtypeDefinitions
	 * @param parameters
	 *
	 * @return
	 * @throws SQLException
	 */
	private static Record readRecord(Connection conn, ResultSet rs, TypeDefinition typeDefiniton,
			List<TypeDefinition> subtypeDefinitions, ReadSettings readSettings, DataSourceParameters parameters)
			throws SQLException {

		// read base record fields
		Record newRecord = readRecordFromResultSet(rs, typeDefiniton, readSettings);

		// read subrecords
		if (subtypeDefinitions != null) {
			for (TypeDefinition subtypeDefinition : subtypeDefinitions) {
				String subtypeName = subtypeDefinition.getName();

				String orderBy = null;
				if (readSettings != null) {
					ReadSetting readSetting = readSettings.getForType(subtypeName);
					if (readSetting != null) {
						orderBy = getOrderBy(readSetting);
					}
				}

				// The child query runs on the same connection while the outer ResultSet is still
				// open. It runs once per parent row and per subtype.
				readChildRecords(conn, subtypeDefinition, newRecord.getId(), newRecord, orderBy, parameters);
			}
		}
		return newRecord;
	}


	/**
	 * Read the child Records of the given parent record and add them to it as subrecords.
	 *
	 * @param conn
	 * @param childTypeDefinition
	 * @param parentId
	 * @param parentRecord
	 * @param orderBy
	 * @param parameters
	 * @return
	 *
	 * @throws SQLException
	 */
	private static List<Record> readChildRecords(Connection conn, final TypeDefinition childTypeDefinition,
			final long parentId, final Record parentRecord, String orderBy, DataSourceParameters parameters)
			throws SQLException {
		String name = childTypeDefinition.getName();

		StringBuilder sb = new StringBuilder();
		sb.append(SqlHelperSelect.getSelectStart(parameters, null, null));
		sb.append(getTableName(name));
		sb.append(" WHERE ");
		sb.append("parenttype");
		sb.append(" = ");
		// The parent type is inlined as a quoted string literal and the parent ID as a number. The
		// statement has no placeholders, which is why prepare below is empty.
		sb.append(getStringValue(parentRecord.getTypeName()));
		sb.append(" AND ");
		sb.append("parentid");
		sb.append(" = ");
		sb.append(parentId);
		if (orderBy != null) {
			sb.append(" ORDER BY ");
			sb.append(orderBy);
		}

		String sql = sb.toString();

		Log.sql(sql);

		return executeQuery(conn, sql, new PStatementSelect<List<Record>>() {
			@Override
			public void prepare(PreparedStatement stmt) throws SQLException {}

			@Override
			public List<Record> execute(Connection conn, ResultSet rs) throws SQLException {
				List<Record> result = new ArrayList<>();
				while (rs.next()) {
					// Child rows are read without read settings, so all their attributes are read.
					Record newRecord = readRecordFromResultSet(rs, childTypeDefinition, null);
					// The child gets its parent name and ID from the parent record, not from its
					// own columns. It is also attached to the parent as a subrecord.
					newRecord.setParentName(parentRecord.getTypeName());
					newRecord.setParentId(parentId);
					result.add(newRecord);

					parentRecord.addSubrecord(newRecord);
				}
				return result;
			}
		});
	}

	/**
	 * Read a {@link Record} from the current entry of a {@link ResultSet} for the attribute data
	 *
	 * @param rs
	 * @param typeDefinition
	 * @param readSettings
	 * @return
	 * @throws SQLException
	 */
	private static Record readRecordFromResultSet(ResultSet rs, TypeDefinition typeDefinition, ReadSettings readSettings)
			throws SQLException {
		String typeName = typeDefinition.getName();
		Record newRecord = new Record(typeName);

		ReadSetting readSettingsMain = ReadSetting.getForType(readSettings, typeName);
		AttributeLimit readLimit = readSettingsMain != null ? readSettingsMain.getReadLimit() : null;

		// read system attributes
		if (typeDefinition.getIdName() != null) {
			Long id = getLong(rs, typeDefinition.getIdName());
			newRecord.setId(id);
		}

		// read parent id
		boolean readParent = typeDefinition.hasParent();
		// The parent columns are skipped when only the ID is read or when parenttype is outside
		// the read limit.
		if (readLimit != null) {
			if (readLimit.getIdOnly()) {
				readParent = false;
			}
			if (!readLimit.isAttributeIncluded("parenttype")) {
				readParent = false;
			}
		}
		if (readParent) {
			String parentTypeName = getString(rs, "parenttype");
			Long parentId = getLong(rs, "parentid");
			newRecord.setParentInfo(parentTypeName, parentId);
		}

		// read basic data fields
		List<TypeAttribute> attributesToRead = new ArrayList<>();

		// Without a read limit, all user and system attributes are read, except the ID display
		// field. With an empty attributes-only list, no data attributes are read, only the ID and
		// parent info.
		boolean addAllAttributes = readLimit == null;
		if (addAllAttributes) {
			attributesToRead.addAll(TypeDefinitionInfo.getUserAndSystemAttributesNotIdDisplay(typeDefinition, false));
		} else if (readLimit.getIdOnly()) {
			attributesToRead.add(typeDefinition.getIdAttribute());
		} else {
			if (!readLimit.getAttributesOnly().isEmpty()) {
				attributesToRead.addAll(TypeDefinitionInfo.getAttributes(typeDefinition,
						readLimit.getAttributesOnly()));
			}
		}

		for (TypeAttribute attribute : attributesToRead) {
			readValue(newRecord, rs, attribute);
		}

		return newRecord;
	}


	private static void readValue(Record newRecord, ResultSet rs, TypeAttribute attribute) throws SQLException {

		// reference fields are not read as column values
		if (attribute.isReference()) {
			return;
		}

		String columnName = getFieldNameNoEscape(attribute.getName());
		String attrName = attribute.getName();

		AttributeDataType columnType = attribute.getDataType();
		boolean isStringType = DataConstants.isStringType(columnType);

		// now read the attribute value
		try {
			if (isStringType) {
				String value = rs.getString(columnName);
				newRecord.setStringValue(attrName, value);
			} else if (columnType == AttributeDataType.DATE) {
				Date value = rs.getDate(columnName);
				newRecord.setDateValue(attrName, value);
			} else if (columnType == AttributeDataType.TIME) {
				Date value = rs.getTime(columnName);
				newRecord.setDateValue(attrName, value);
			} else if (columnType == AttributeDataType.DATETIME) {
				Date value = rs.getTimestamp(columnName);
				newRecord.setDateValue(attrName, value);
			} else if (columnType == AttributeDataType.LONG) {
				newRecord.setLongValue(attrName, getLong(rs, columnName));
			} else if (columnType == AttributeDataType.DOUBLE) {
				newRecord.setDoubleValue(attrName, getDouble(rs, columnName));
			} else if (columnType == AttributeDataType.BOOLEAN) {
				// getBoolean returns false for an SQL NULL. A NULL boolean column is therefore
				// read as false, never as null.
				boolean value = rs.getBoolean(columnName);
				newRecord.setBooleanValue(attrName, value);
			}
		} catch (Exception e) {
			Log.warning("Could not read value from sql source", columnName, attrName, e.getMessage());
			if (isStringType) {
				newRecord.setStringValue(attrName, "##Not readable##");
			}
		}
	}

	/**
	 * Init for connection
	 *
	 * @param dataSourceConfig
	 */
	private static void initOnConnect(DataSourceConfig dataSourceConfig) {
	}

	/**
	 * Applies the values stored in the given {@link Record} on the given {@link PreparedStatement}, at the given
	 * index position
	 *
	 * @param attribute
	 * @param stmt
	 * @param record
	 * @param index
	 * @param parameters
	 *
	 * @throws SQLException
	 */
	protected static void applyAttribute(TypeAttribute attribute, PreparedStatement stmt, Record record, int index,
			DataSourceParameters parameters) throws SQLException {
		AttributeDataType type = attribute.getDataType();
		String name = attribute.getName();
		applyAttribute(type, name, stmt, record, index, parameters);
	}

	/**
	 * Applies the values stored in the given {@link Record} on the given {@link PreparedStatement}, at the given
	 * index position
	 *
	 * @param type
	 * @param name
	 * @param stmt
	 * @param record
	 * @param index
	 * @param parameters
	 *
	 * @throws SQLException
	 */
	protected static void applyAttribute(AttributeDataType type, String name, PreparedStatement stmt, Record record,
			int index, DataSourceParameters parameters) throws SQLException {

		// The SQL type is only needed so that setNull can give the driver a typed null.
		int sqlType = DataConstants.getSqlType(type);

		if (DataConstants.isStringType(type)) {
			String value = record.getStringValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Log.sqlDetails(name, value);
				stmt.setString(index, value);
			}
		} else if (type == AttributeDataType.DATE) {
			Date value = record.getDateValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				java.sql.Date sqlDate = new java.sql.Date(value.getTime());
				Log.sqlDetails(name, sqlDate);
				// When the provider renders dates as strings, the formatted value is bound instead
				// of the JDBC date type. The logged value is still the java.sql date.
				if (parameters.getSelectParameters().applyDatesRenderedAsStrings()) {
					stmt.setString(index, parameters.formatDate(value));
				} else {
					stmt.setDate(index, sqlDate);
				}
			}
		} else if (type == AttributeDataType.TIME) {
			Date value = record.getDateValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Time sqlTime = new Time(value.getTime());
				Log.sqlDetails(name, sqlTime);
				if (parameters.getSelectParameters().applyDatesRenderedAsStrings()) {
					stmt.setString(index, parameters.formatDate(value));
				} else {
					stmt.setTime(index, sqlTime);
				}
			}
		} else if (type == AttributeDataType.DATETIME) {
			Date value = record.getDateValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Timestamp sqlDate = new Timestamp(value.getTime());
				Log.sqlDetails(name, sqlDate);
				if (parameters.getSelectParameters().applyDatesRenderedAsStrings()) {
					stmt.setString(index, parameters.formatDate(value));
				} else {
					stmt.setTimestamp(index, sqlDate);
				}
			}
		} else if (type == AttributeDataType.LONG) {
			Long value = record.getLongValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Log.sqlDetails(name, value);
				stmt.setLong(index, value);
			}
		} else if (type == AttributeDataType.DOUBLE) {
			Double value = record.getDoubleValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Log.sqlDetails(name, value);
				stmt.setDouble(index, value);
			}
		} else if (type == AttributeDataType.BOOLEAN) {
			Boolean value = record.getBooleanValue(name);
			if (value == null) {
				Log.sqlDetails(name, "~");
				stmt.setNull(index, sqlType);
			} else {
				Log.sqlDetails(name, value);
				stmt.setBoolean(index, value);
			}
		} else {
			// For an unsupported type nothing is bound at this index; only a warning is logged.
			Log.warning("Cannot apply attribute", name, type, record);
		}
	}

	/**
	 * Applies list of query conditions on the given {@link PreparedStatement}
	 *
	 * @param statement
	 * @param conditions
	 * @param parameters
	 *
	 * @throws SQLException
	 */
	private static void applyConditionsList(PreparedStatement statement, List<AbstractCondition> conditions,
			DataSourceParameters parameters) throws SQLException {
		// init
		int i = 1;

		// apply ? values
		for (AbstractCondition condition : conditions) {
			applyConditionAsParameter(statement, condition, i, parameters);
			i++;
		}
	}

	/**
	 * Applies a {@link AbstractCondition} on the given {@link PreparedStatement}, at the given index position
	 *
	 * @param statement
	 * @param condition
	 * @param index
	 * @param parameters
	 *
	 * @throws SQLException
	 */
	private static void applyConditionAsParameter(PreparedStatement statement, AbstractCondition condition,
			int index, DataSourceParameters parameters) throws SQLException {

		if (condition.isStringCondition()) {
			ConditionType type = condition.getType();
			String value = ((StringCondition) condition).getValue();

			String valueWithParameters = value;
			// The value is escaped first and then wrapped in % wildcards. For the value "ab", LIKE
			// gives "%ab%", STARTS_WITH gives "ab%" and ENDS_WITH gives "%ab". A string condition
			// of any other type is bound unchanged.
			if (type == ConditionType.LIKE || type == ConditionType.LIKE_IGNORE_CASE
					|| type == ConditionType.STARTS_WITH || type == ConditionType.ENDS_WITH) {
				String valueEscaped = EscapeUtils.escapeSqlValueForLike(value);
				if (type == ConditionType.LIKE || type == ConditionType.LIKE_IGNORE_CASE) {
					valueWithParameters = "%" + valueEscaped + "%";
				} else if (type == ConditionType.STARTS_WITH) {
					valueWithParameters = valueEscaped + "%";
				} else if (type == ConditionType.ENDS_WITH) {
					valueWithParameters = "%" + valueEscaped;
				}
			}

			// The value is matched as one element between commas. For "ab" the bound pattern is
			// "%,ab,%". This check runs after the LIKE branch and overwrites its result for these
			// types.
			if (type == ConditionType.CONTAINS_EQUALS_EXACT || type == ConditionType.CONTAINS_ALL_VALUES
					|| type == ConditionType.CONTAINS_ONE_VALUE || type == ConditionType.CONTAINS_NONE) {
				String valueEscaped = EscapeUtils.escapeSqlValueForLike(value);
				valueWithParameters = "%," + valueEscaped + ",%";
			}

			statement.setString(index, valueWithParameters);
		}

		if (condition.isLongCondition()) {
			statement.setLong(index, ((LongCondition) condition).getValue());
		}
		if (condition.isDoubleCondition()) {
			// A CONTAINS_TEXT condition on a number column is bound as a text pattern instead of a
			// number. It returns here, so no double is bound at this index.
			boolean done = applyTextSearchParameter(statement, condition, index);
			if (done) {
				return;
			}

			Double doubleValue = ((DoubleCondition) condition).getValue();
			if (doubleValue == null) {
				// A null double condition is bound as 0.0, not as SQL NULL.
				doubleValue = 0d;  // default value
			}
			statement.setDouble(index, doubleValue);
		}
		if (condition.isDateCondition()) {
			DateCondition dateCondition = (DateCondition) condition;
			Date date = dateCondition.getDate();
			boolean done = applyTextSearchParameter(statement, condition, index);
			if (done) {
				return;
			}
			// A null date binds nothing at this index.
			if (date == null) {
				return;
			}
			// Some providers compare dates as formatted strings, so the same formatDate call is
			// used here as on insert and update.
			if (parameters.getSelectParameters().applyDatesRenderedAsStrings()) {
				statement.setString(index, parameters.formatDate(date));
			} else {
				long millis = date.getTime();
				// Time-only conditions bind a java.sql.Time. All others bind a java.sql.Date built
				// from the same milliseconds.
				if (dateCondition.isTimeOnly()) {
					Time sqlTime = new Time(millis);
					statement.setTime(index, sqlTime);
				} else {
					java.sql.Date sqlDate = new java.sql.Date(millis);
					statement.setDate(index, sqlDate);
				}
			}
		}
		if (condition.isBooleanCondition()) {
			BooleanCondition booleanCondition = (BooleanCondition) condition;
			Boolean booleanValue = booleanCondition.getValue();
			// A null boolean condition is bound as false.
			if (booleanValue == null) {
				booleanValue = false;
			}
			statement.setBoolean(index, booleanValue);
		}
	}

	/**
	 * Returns true only when this method has bound the parameter. The caller must then skip its
	 * own typed binding.
	 */
	private static boolean applyTextSearchParameter(PreparedStatement statement, AbstractCondition condition, int index)
			throws SQLException {
		ConditionType type = condition.getType();
		if (type == ConditionType.CONTAINS_TEXT) {
			String valueEscaped = EscapeUtils.escapeSqlValueForLike(condition.getTextValue());
			String stringParameter = "%" + valueEscaped + "%";
			statement.setString(index, stringParameter);
			return true;
		}
		return false;
	}

	/**
	 * Creates ORDER BY for the APP-COL names
	 *
	 * @param settings
	 * @return null, if no order given
	 */
	public static String createOrderBy(ReadSettings settings) {
		if (settings == null || settings.isEmpty()) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (ReadSetting setting : settings.getSettings()) {
			// The separator is written before a setting only when earlier text exists and that
			// setting adds an ORDER BY part.
			String orderBy = getOrderBy(setting);
			if (orderBy != null) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(orderBy);
			}
		}
		if (sb.length() == 0) {
			return null;
		}
		return sb.toString();
	}

	/**
	 * Get ORDER BY statement for the app attribute names
	 *
	 * @param readSetting
	 * @return null, if no order given
	 */
	private static String getOrderBy(ReadSetting readSetting) {
		if (readSetting == null) {
			return null;
		}

		SortSettings sortSettings = readSetting.getSortSettings();
		if (sortSettings == null || sortSettings.isEmpty()) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		FieldTypeInformation fieldTypes = readSetting.getFieldTypes();

		for (SortSetting sortSetting : sortSettings.getSettings()) {
			String attributeName = sortSetting.getAttributeName();
			// Sort entries without an attribute name are skipped, and no separator is added for
			// them.
			if (attributeName == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(", ");
			}

			String dbColName = getFieldNameNoEscape(attributeName);
			// A system column name from the field types replaces the converted attribute name. An
			// ID display field always sorts by the ID column.
			if (fieldTypes != null) {
				String systemColName = fieldTypes.getFieldName(attributeName, false);
				if (systemColName != null) {
					dbColName = systemColName.toUpperCase();
				}

				FieldTypeEnum fieldType = fieldTypes.getFieldType(attributeName);
				if (fieldType == FieldTypeEnum.IDDisplayField) {
					dbColName = "ID";
				}
			}
			sb.append(dbColName);

			Boolean ascending = sortSetting.getAscending();
			// The sort mode is only appended when a direction is set; otherwise the database's
			// default order applies.
			if (ascending != null) {
				sb.append(" ");
				sb.append(sortSetting.getMode());
			}
		}

		if (sb.length() == 0) {
			return null;
		}

		return sb.toString();
	}

	/**
	 * Retrieve a {@link String} value from the provided {@link ResultSet}, at the given column. Handle 'null' values.
	 *
	 * @param rs
	 * @param columnName
	 * @return
	 * @throws SQLException
	 */
	private static String getString(ResultSet rs, String columnName) throws SQLException {
		String string = rs.getString(columnName);
		if (string == null) {
			return null;
		}
		return string;
	}

	/**
	 * Retrieve a {@link Long} value from the provided {@link ResultSet}, at the given column. Handle 'null' values.
	 *
	 * @param rs
	 * @param columnName
	 * @return
	 * @throws SQLException
	 */
	private static Long getLong(ResultSet rs, String columnName) throws SQLException {
		// getLong returns 0 for an SQL NULL, so the column is checked with getObject first. This
		// keeps a NULL column separate from a stored 0, and NULL comes back as null.
		Object object = rs.getObject(columnName);
		if (object == null) {
			return null;
		}
		return rs.getLong(columnName);
	}

	/**
	 * Retrieve a {@link Double} value from the provided {@link ResultSet}, at the given column. Handle 'null' values.
	 *
	 * @param rs
	 * @param columnName
	 * @return
	 * @throws SQLException
	 */
	private static Double getDouble(ResultSet rs, String columnName) throws SQLException {
		// Same as getLong: getDouble returns 0.0 for an SQL NULL, so getObject tells a missing
		// value apart from a real 0.0.
		Object object = rs.getObject(columnName);
		if (object == null) {
			return null;
		}
		return rs.getDouble(columnName);
	}

	/**
	 * Escape a String value, doubling single quotes and backslashes.
	 *
	 * @param value
	 * @return
	 */
	public static String escapeString(String value) {
		// A null value becomes an empty string, so getStringValue(null) gives '' and not NULL.
		if (value == null) {
			return "";
		}
		// Example: O'Brien becomes O''Brien, and a single backslash becomes two. Neither
		// replacement creates input for the other, so their order does not change the result.
		return value.replace("'", "''").replace("\\", "\\\\");
	}

	/**
	 * Returns the quoted ready string value, with all quotes escaped
	 *
	 * @param value
	 * @return
	 */
	public static String getStringValue(String value) {
		return "'" + escapeString(value) + "'";
	}

	/**
	 * Close all unclosed connections. Can be called on reconnect or shutdown, to cleanup
	 */
	public static void closeAllUnclosedConnections() {
		// Nothing is logged when no connections are tracked.
		if (openConnections.isEmpty()) {
			return;
		}
		Log.warning("Closing unclosed connections", openConnections.size());
		// closeConnection removes entries from openConnections. Iterating that set directly would
		// throw ConcurrentModificationException, so a copy is iterated.
		Set<Connection> toClose = new HashSet<>();
		toClose.addAll(openConnections);
		for (Connection connection : toClose) {
			closeConnection(connection);
		}
	}

	private static boolean checkHasValidCharacters(String name) {
		return RegexUtil.matches(name, "^[a-zA-Z0-9_]+$");
	}

	private static boolean isClosedConnection(Connection conn) {
		try {
			return conn.isClosed();
		} catch (SQLException e) {
			return false;
		}
	}


	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Constants --------------------------
	// -------------------------------------------------------------------------------------------------------

	public static final String PLACEHOLDER = "?";  // placeholder used in PreparedStatements for " ? " replacement

	// -------------------------------------------------------------------------------------------------------
	// ----------------------------  Helpers --------------------------
	// -------------------------------------------------------------------------------------------------------

	/**
	 * Used for executing queries and return results
	 *
	 */
	protected interface PStatementSelect<T> {

		/**
		 * Prepare the statement object for execution
		 *
		 * @param stmt
		 * @throws SQLException
		 */
		public void prepare(PreparedStatement stmt) throws SQLException;

		/**
		 * Reads the results from the {@link ResultSet} of the executed {@link PreparedStatement}.
		 *
		 * @throws SQLException
		 */
		public T execute(Connection conn, ResultSet rs) throws SQLException;
	}

	/**
	 * Execute a SELECT PreparedStatement
	 *
	 * @param <T>
	 *
	 * @param conn
	 * @param sql
	 * @param executable
	 * @return
	 * @throws SQLException
	 */
	protected static <T> T executeQuery(Connection conn, String sql, PStatementSelect<T> executable)
			throws SQLException {
		// The ResultSet and the statement are both closed when this block ends. The callback must
		// therefore read every row it needs inside execute, and must not return the ResultSet
		// itself.
		try (PreparedStatement stmt = conn.prepareStatement(sql);) {
			executable.prepare(stmt);
			try (ResultSet rs = stmt.executeQuery();) {
				return executable.execute(conn, rs);
			}
		}
	}

	/**
	 * Used for preparing INSERT and UPDATE statements before execution
	 */
	protected interface PStatementInsert {
		public void prepare(PreparedStatement stmt) throws SQLException;
	}

	/**
	 * Execute an INSERT or UPDATE PreparedStatement
	 *
	 * @param conn
	 * @param sql
	 * @param executable
	 * @param isInsert
	 * @return the update count and, for inserts, the generated ID
	 * @throws SQLException
	 */
	protected static Pair<Integer, Long> executeInsertUpdate(Connection conn, String sql,
			PStatementInsert executable, boolean isInsert) throws SQLException {
		// Generated keys are always requested, even for UPDATE statements. They are only read back
		// when isInsert is true; otherwise the returned ID stays null.
		try (PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);) {
			executable.prepare(stmt);
			int result = stmt.executeUpdate();

			Long idValue = null;
			if (isInsert) {
				idValue = SqlHelperMeta.getIdGenerated(stmt);
			}

			return Pair.get(result, idValue);
		}
	}

}
