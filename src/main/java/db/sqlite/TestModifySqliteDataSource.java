/*
 * Runs the shared modify sequence from TestModifySql against an SQLite file named db_modify.db.
 * Unlike TestAddTablesSqlite, this test builds its config with a null base directory, so
 * DataSourceUtil decides where the file name from values is placed.
 */
package db.sqlite;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.config.data.DataSourceUtil;

import db.base.TestModifySql;

import java.io.File;

import org.junit.Test;

/**
 * Test for modify in Sqlite data source
 */
public class TestModifySqliteDataSource {
    
    private File outputFile = new File(JUnitTestsConstants.getOutputDirectory("sqlite"),
        "db_modify.db");
    
    private DataSourceConfigValues values = DataSourceConfigValues.createSql(
        outputFile.getName(),
        "sqlite",
        null,
        outputFile.getName(),
        null,
        null);
    
    private DataSourceConfig config = DataSourceUtil.createDataSourceConfig(null,
        values);
    
    @Test
    public void testAll() throws Exception {
        
        TestModifySql modify = new TestModifySql(this.config);
        modify.testAll();
    }
    
}
