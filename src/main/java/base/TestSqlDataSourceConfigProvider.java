/*
 * Builds a DataSourceConfig for an SQL test database on localhost: the SqlProvider is mapped to a
 * provider name, fixed credentials are chosen, and these values go with the working directory to
 * DataSourceUtil.
 */
package base;

import com.ralrebex.common.base.ITestHelper;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;

import java.io.File;

public class TestSqlDataSourceConfigProvider implements ITestHelper {

	public static DataSourceConfig createSqlDataSourceConfig(File workingDir, SqlProvider sqlProvider, String dbName)
			throws Exception {

		String dbProvider = DataSourceConfigConstants.getProviderName(sqlProvider);

		String hostname = "localhost";
		String username = "root";
		String password = "";

		// Only PostgreSQL switches the user, to dbtester; every other provider keeps root, and the
		// password stays empty in all cases.
		if (sqlProvider == SqlProvider.PostgreSQL) {
			username = "dbtester";
		}

		DataSourceConfigValues configValues = DataSourceConfigValues.createSql(null, dbProvider, hostname, dbName, username,
				password);

		return DataSourceUtil.createDataSourceConfig(workingDir, configValues);
	}

}
