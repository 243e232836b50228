package datamanagement.liquibase;

import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Test;

/**
 * Test creating the locking table in the defined database
 */
public class TestLockingTable {

    @Test
    public void testAddTable() throws Exception {
        // Needs this fixed Windows path and a configured database.
        File file = new File("C:/tmp/addLockingTable.xml");
        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
