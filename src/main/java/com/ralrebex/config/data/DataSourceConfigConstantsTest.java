package com.ralrebex.config.data;

import com.ralrebex.common.data.DataSourceConfigValues;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test
 */
public class DataSourceConfigConstantsTest {

	@Test
	public void testGetSQLConnectionString() {
		DataSourceConfigValues values;
		String result;

		// This createSql overload takes file, type, host, database, user and password. The longer
		// overload adds a port and an instance name after the host.
		values = DataSourceConfigValues.createSql(null, "mariadb", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mariadb://localhost/demo1?user=root&password=mypass", result);

		values = DataSourceConfigValues.createSql(null, "mysql", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mysql://localhost/demo1?user=root&password=mypass", result);

		values = DataSourceConfigValues.createSql(null, "postgresql", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:postgresql://localhost/demo1?user=root&password=mypass", result);

		// Only substrings are checked here, so whatever lies between host and database is left
		// open; the first argument is a file path.
		values = DataSourceConfigValues.createSql("C:/subdir/hallo.dat", "sqlite", "localhost", "demo1", "root",
				"mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertTrue(result.contains("jdbc:sqlite://localhost/"));
		Assert.assertTrue(result.contains("demo1?user=root&password=mypass"));

		// A port of -1 leaves the port out. The URL is host\instance, followed by databaseName,
		// user and password as semicolon pairs.
		values = DataSourceConfigValues.createSql(null, "sqlserver", "localhost", -1, "SQLINSTANCE1", "db99", "sa",
				"mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE1;databaseName=db99;user=sa;password=mypass",
				result);
	}

	@Test
	public void testGetSQLConnectionString_Special() {
		DataSourceConfigValues values;
		String result;

		// An empty host drops the // and the host, leaving jdbc:mariadb:demo1.
		values = DataSourceConfigValues.createSql(null, "mariadb", "", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mariadb:demo1?user=root&password=mypass", result);

		// With both host and database empty, the query string follows the type directly.
		values = DataSourceConfigValues.createSql(null, "mariadb", "", "", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mariadb?user=root&password=mypass", result);

		// A null user and password drop the whole query string, not only its values.
		values = DataSourceConfigValues.createSql(null, "mariadb", "localhost", "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mariadb://localhost/demo2", result);

		// Port 9999 goes after the host as :9999.
		values = DataSourceConfigValues.createSql(null, "mariadb", "localhost", 9999, null, "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:mariadb://localhost:9999/demo2", result);

		values = DataSourceConfigValues.createSql(null, "sqlserver", "localhost", "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:sqlserver://localhost;databaseName=demo2", result);

		values = DataSourceConfigValues.createSql(null, "sqlserver", "localhost", -1, "SQLINSTANCE2", null, null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE2", result);

		// For sqlserver the port follows the instance name, as in localhost\SQLINSTANCE2:4455.
		values = DataSourceConfigValues.createSql(null, "sqlserver", "localhost", 4455, "SQLINSTANCE2", null, null,
				null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, values);
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE2:4455", result);
	}

}
