/*
 * Checks that DataSourceConfigConstants.getSQLConnectionString turns the DataSourceConfigValues
 * built by createSql into the expected JDBC URL. One test covers the usual form for each database
 * type. The other covers edge cases: an empty host or database, missing credentials, an explicit
 * port, and SQL Server instances with and without a port. Each case builds a fresh values object,
 * passes null as the first argument and compares the returned string.
 */
package com.ralrebex.configcommon.data;

import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.config.data.DataSourceConfigConstants;

import org.junit.Assert;
import org.junit.Test;

public class DataSourceConfigConstantsTest {

	@SuppressWarnings("unused")
	@Test
	public void testGetSQLConnectionString() {
		DataSourceConfigValues sqlValues = null;
		
		String result = null;		
		
		// For mariadb, mysql and postgresql the expected shape is
		// jdbc:<type>://<host>/<database>?user=...&password=..., and only the type segment
		// differs.
		sqlValues = DataSourceConfigValues.createSql(null,
				"mariadb", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertEquals("jdbc:mariadb://localhost/demo1?user=root&password=mypass", result);
	
		sqlValues = DataSourceConfigValues.createSql(null,
		"mysql", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertEquals("jdbc:mysql://localhost/demo1?user=root&password=mypass", result);
			
		sqlValues = DataSourceConfigValues.createSql(null,
			"postgresql", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertEquals("jdbc:postgresql://localhost/demo1?user=root&password=mypass", result);
		
		// Only here is the first createSql argument non-null; the asserts pin just the prefix and
		// the database-and-credentials suffix, so whatever lies between them goes unchecked.
		sqlValues = DataSourceConfigValues.createSql("C:/subdir/hallo.dat",
			"sqlite", "localhost", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertTrue(result.contains("jdbc:sqlite://localhost/"));
		Assert.assertTrue(result.contains("demo1?user=root&password=mypass"));

		// The eight-argument overload adds a port and an instance name. With port -1 the expected
		// URL has no port, the instance follows the host after a backslash, and the database and
		// credentials become semicolon-separated properties.
		sqlValues = DataSourceConfigValues.createSql(null,
			"sqlserver", "localhost", -1, "SQLINSTANCE1", 
				"db99", "sa", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE1;databaseName=db99;user=sa;password=mypass", result);
	}
	
	@SuppressWarnings("unused")
	@Test
	public void testGetSQLConnectionString_Special() {
		DataSourceConfigValues sqlValues = null;
		
		String result = null;
		
		// MariaDb - host empty
		sqlValues = DataSourceConfigValues.createSql(null,
				"mariadb", "", "demo1", "root", "mypass");
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		// An empty host drops the "//" and the slash as well, leaving jdbc:mariadb:demo1 before
		// the query.
		Assert.assertEquals("jdbc:mariadb:demo1?user=root&password=mypass", result);

		sqlValues = DataSourceConfigValues.createSql(null,
				"mariadb", "", "", "root", "mypass");
			result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
			// With both host and database empty, the query string attaches straight to
			// jdbc:mariadb without a colon.
			Assert.assertEquals("jdbc:mariadb?user=root&password=mypass", result);
			
			
		// MariaDb - no user/password
		sqlValues = DataSourceConfigValues.createSql(null,
			"mariadb", "localhost", "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		// Null user and password drop the whole query string, question mark included.
		Assert.assertEquals("jdbc:mariadb://localhost/demo2", result);
		
		// MariaDb - with port
		sqlValues = DataSourceConfigValues.createSql(null,
			"mariadb", "localhost", 9999, null, "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		Assert.assertEquals("jdbc:mariadb://localhost:9999/demo2", result);
		
		
		// SQL Server - database only
		sqlValues = DataSourceConfigValues.createSql(null,
			"sqlserver", "localhost", "demo2", null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		// The six-argument overload gives no instance, so only ;databaseName= follows the host.
		Assert.assertEquals("jdbc:sqlserver://localhost;databaseName=demo2", result);
		
		// SQL Server - TCP/IP port empty and database empty
		sqlValues = DataSourceConfigValues.createSql(null,
			"sqlserver", "localhost", -1, "SQLINSTANCE2", null, null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		// With no database and null credentials, nothing follows the instance name.
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE2", result);
		
		// SQL Server - TCP/IP port provided and database empty
		sqlValues = DataSourceConfigValues.createSql(null,
			"sqlserver", "localhost", 4455, "SQLINSTANCE2", null, null, null);
		result = DataSourceConfigConstants.getSQLConnectionString(null, sqlValues);
		// For SQL Server the port goes after the instance, as localhost\SQLINSTANCE2:4455, whereas
		// in the MariaDB form it follows the host directly.
		Assert.assertEquals("jdbc:sqlserver://localhost\\SQLINSTANCE2:4455", result);
	}
}
