/*
 * Runs a fixed sequence of schema changes against one SQL data source and, after some of the
 * steps, checks that a plain SQL statement on the changed tables still executes. The constructor
 * builds a data source and an updater from the same config. Each step hands both of them to a new
 * ModifyTestHelper, so the steps share state only through the database. The order in testAll
 * matters, because each check expects the tables left behind by the earlier steps.
 */
package db.base;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.SqlDataSource;
import com.ralrebex.data.sql.source.SqlHelper;
import com.ralrebex.datamanagement.modifysource.sql.SqlDataSourceUpdater;

import java.sql.SQLException;

import modify.ModifyTestHelper;

import org.junit.Assert;

import suites.normal.DataManagementTestSuite;

/**
 * Test for modify in SQL data source
 */
public class TestModifySql {
    
    private DataSourceConfig config;
    private IDataSource dataSource;
    private SqlDataSourceUpdater dataSourceUpdater;
    
    /**
     * The config is kept because checkExecutable opens its own SqlHelper with it, and the updater
     * is given the test suite's target directory.
     */
    public TestModifySql(DataSourceConfig config) {
        super();
        this.config = config;
        this.dataSource = new SqlDataSource(config);
        this.dataSourceUpdater = new SqlDataSourceUpdater(config, DataManagementTestSuite.getTargetDir());
    }
    
    public void testAll() throws Exception {

        // cleanup runs first so that testAddType starts without tables left over from an earlier
        // run.
        cleanup();
        testAddType();
        testRenameColumn();
        testChangeColumnType();
        testRenameType();
        testRemoveType();
    }
    
    private void cleanup() {
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.cleanup();
    }
    
    private void testAddType() throws Exception {
        
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.testAddType();
        
        // Querying the table shows that the added type now exists as a table in the database.
        checkExecutable("Select * from termin");
    }
    
    private void testRenameColumn() throws Exception {
        
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.testRenameColumn();
        
        // Selecting the column by name succeeds only if the rename has reached the actual table.
        checkExecutable("Select zeitpunkt from termin");
    }
    
    private void testChangeColumnType() throws Exception {
        
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.testChangeColumnType();
    }
    
    private void testRenameType() throws Exception {
        
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.testRenameType();
        
        checkExecutable("Select * from veranstaltung");
    }
    
    private void testRemoveType() throws Exception {
        
        ModifyTestHelper test = new ModifyTestHelper(this.dataSource, this.dataSourceUpdater);
        test.testRemoveType();
    }
    
    /**
     * The test fails if executeNonQuery returns false, and an SQLException from it is passed on to
     * the caller.
     */
    private void checkExecutable(String sql) throws SQLException {
        
        SqlHelper helper = new SqlHelper(this.config);
        boolean done = helper.executeNonQuery(sql);
        Assert.assertTrue("Call nicht erfolgreich", done);
    }
    
}
