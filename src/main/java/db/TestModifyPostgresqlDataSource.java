package db;

import com.ralrebex.common.data.DataSourceConfig;

import db.base.TestModifySql;

/**
 * Test for modify in an external data source
 */
public class TestModifyPostgresqlDataSource {
    
    /**
     * Same setup as the MariaDB test, only with the PostgreSQL driver and URL; prefix and settings
     * stay null.
     */
    private DataSourceConfig config = DataSourceConfig.createSQLSourceConfig(
        
        // driver
        "org.postgresql.Driver",
        
        // url
        "jdbc:postgresql://localhost/spielwiese?user=root&password=YOUR_PASSWORD",
        
        // table name prefix
        null,
        
        // settings
        null);
    
    public void testAll() throws Exception {
        
        TestModifySql modify = new TestModifySql(this.config);
        modify.testAll();
    }
    
}
