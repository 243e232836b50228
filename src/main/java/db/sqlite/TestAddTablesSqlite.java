/*
 * Creates every persisted system table in a fresh SQLite file and checks that three of them exist.
 * The test deletes and recreates the output directory, then lets the updater apply create-diffs
 * built from the system type register. It then reads the table names from sqlite_master into a set
 * and asserts on three of them. The field initializers depend on their order: outputFile feeds
 * values, values and the file's directory feed config, and config feeds the data source and the
 * updater.
 */
package db.sqlite;

import com.ralrebex.application.base.TestSystemModuleProvider;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.SqlDataSource;
import com.ralrebex.data.sql.source.SqlHelperMisc;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.sql.SqlDataSourceUpdater;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

import suites.normal.DataManagementTestSuite;

public class TestAddTablesSqlite {

    private File outputFile = new File(JUnitTestsConstants.getOutputDirectory("sqlite"),
        "db_add_table.db");
    
    private DataSourceConfigValues values = DataSourceConfigValues.createSql(
        outputFile.getName(),
        "sqlite",
        null,
        outputFile.getName(),
        null, null);
    
    /**
     * The config gets outputFile's parent directory, which is the same directory the test deletes
     * and recreates before writing.
     */
    private DataSourceConfig config = DataSourceUtil.createDataSourceConfig(outputFile.getParentFile(),
        values);
    
    private IDataSource dataSource = new SqlDataSource(this.config);
    private SqlDataSourceUpdater dataSourceUpdater = new SqlDataSourceUpdater(this.config,
        DataManagementTestSuite.getTargetDir());
    
    @Test
    public void testCreateSystemTables() throws Exception {
        
        // Asks the updater to keep its change log after a successful apply instead of deleting it.
        this.dataSourceUpdater.setDeleteChangeLogOnSuccess(false);
        
        // prepare
        FileUtils.deleteRecursive(outputFile.getParentFile());
        // The deleted directory comes from getOutputDirectory("sqlite"), which
        // TestModifySqliteDataSource also uses, so only the parent directories are recreated here
        // and the database file itself is left to the updater.
        FileUtils.mkdirsOfParent(outputFile);
        
        // apply create table
        applyCreateTables();
        
        // check
        List<Record> records = SqlHelperMisc.readGenericAll(this.config,
            "SELECT tbl_name FROM sqlite_master WHERE type = 'table'");
        
        // Collecting the names into a set turns each check below into a lookup that does not
        // depend on the order of the rows.
        Set<String> tables = new HashSet<>();
        for (Record record : records) {
            tables.add(record.getStringValue("tbl_name"));
        }
        
        Assert.assertTrue(tables.contains("S_SHOW_LIST"));
        Assert.assertTrue(tables.contains("S_VIEW"));
        Assert.assertTrue(tables.contains("S_DB_LOCK"));
    }
    
    private void applyCreateTables() throws Exception {
        
        TypeRegister register = TestSystemModuleProvider.readSystemTypes();
        // Only the copy with the persisted types is diffed, so only those types become tables.
        TypeRegister registerPersisted = register.getPersistedTypesCopy();
        
        // compare with an empty list of table to create all
        List<TypeDefinitionDiff> diffsCreate = TypeDefinitionDiff.getDiffsCreate(
            registerPersisted.getTypeDefinitions(), "Test System Tables", true, false);
        
        // Applying the create-diffs to the freshly emptied directory produces the SQLite database
        // file that the check then reads.
        this.dataSourceUpdater.apply(this.dataSource, diffsCreate);
    }
}
