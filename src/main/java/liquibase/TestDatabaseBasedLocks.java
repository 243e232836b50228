/*
 * Sets a lock on a test record from TestDataProvider for the user "db_user". The strategy is kept
 * in a static field, so every test in this class shares one instance.
 */
package liquibase;

import com.ralrebex.datamanagement.liquibase.RecordBasedLockStrategy;
import com.ralrebex.datamanagement.lock.RecordLockedException;

import java.io.IOException;

import org.junit.Test;

import testdata.TestDataProvider;

/**
 * Test for record based locks in the database
 */
public class TestDatabaseBasedLocks {
    
    private static RecordBasedLockStrategy strategy = new RecordBasedLockStrategy();
    
    @Test
    public void testLockInDB() throws RecordLockedException, IOException {
        strategy.setLock(TestDataProvider.createTeilnehmer(), "db_user");
    }
    
}
