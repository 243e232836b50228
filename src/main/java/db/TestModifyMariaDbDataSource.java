package db;

import com.ralrebex.common.data.DataSourceConfig;

import db.base.TestModifySql;

import org.junit.Test;

/**
 * Test for modify in an external data source
 */
public class TestModifyMariaDbDataSource {

    /**
     * Connection details, including the database name, travel in the URL; the table name prefix
     * and settings are left null.
     */
    private DataSourceConfig config = DataSourceConfig.createSQLSourceConfig(
        
        // driver
        "org.mariadb.jdbc.Driver",
        
        // url
        "jdbc:mariadb://localhost/spielwiese?user=root&password=YOUR_PASSWORD",
        
        // table name prefix
        null,
        
        // settings
        null);
    
    @Test
    public void testAll() throws Exception {
        
        // The whole modify sequence runs against this one server database, so it must be reachable
        // when the test starts.
        TestModifySql modify = new TestModifySql(this.config);
        modify.testAll();
    }
    
}
