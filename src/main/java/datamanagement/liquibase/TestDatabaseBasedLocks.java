/*
 * JUnit test that asks a shared RecordBasedLockStrategy to lock a test record from
 * TestDataProvider for db_user; RecordLockedException or IOException fails the test.
 */
package datamanagement.liquibase;

import com.ralrebex.datamanagement.liquibase.RecordBasedLockStrategy;
import com.ralrebex.datamanagement.lock.RecordLockedException;

import java.io.IOException;

import org.junit.Test;

import testdata.TestDataProvider;

public class TestDatabaseBasedLocks {

    private static RecordBasedLockStrategy strategy = new RecordBasedLockStrategy();

    @Test
    public void testLockInDB() throws RecordLockedException, IOException {
        strategy.setLock(TestDataProvider.createTeilnehmer(), "db_user");
    }

}
