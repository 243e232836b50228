/*
 * Runs the Liquibase changelog stored at a fixed file path, with no other setup.
 */
package liquibase;

import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Test;

public class TestLockingTable {
    
    @Test
    public void testAddTable() throws Exception {
        
        File file = new File("C:/tmp/addLockingTable.xml");
        
        LiquibaseHelper.executeChangelog(file, null, true);
    }
}
