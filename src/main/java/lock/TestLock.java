/*
 * JUnit tests for a lock that is kept as a file in one directory. Each test deletes the lock file
 * document_1 in the shared target directory and points the strategy at that directory. It then
 * locks document 1 for a user and checks either the lock file or the exception that a second user
 * gets. The delete comes first so that no lock left by an earlier test is already in place.
 */
package lock;

import com.ralrebex.common.data.Record;
import com.ralrebex.datamanagement.lock.ILockStrategy;
import com.ralrebex.datamanagement.lock.OneDirectoryLockStrategy;
import com.ralrebex.datamanagement.lock.RecordLockedException;

import java.io.File;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

import testdata.TestDataProvider;

public class TestLock
{
	/**
	 * JUnit creates a new test instance for each test method, so this strategy is not shared
	 * between tests.
	 */
	private ILockStrategy lockStrategy = new OneDirectoryLockStrategy();

	@Test
	public void testLocked() throws RecordLockedException, IOException
	{
		File directory = TestDataProvider.TARGET_DIR;

		File file = new File(directory, "document_1");

		file.delete();

		Record record = TestDataProvider.createDocument1();

		lockStrategy.setBaseDirectory(directory);

		lockStrategy.setLock(record, "itsme");

		// setLock is expected to create document_1 in the base directory.
		Assert.assertTrue(file.exists());
	}

	@Test
	public void testAlreadyLocked() throws RecordLockedException, IOException
	{
		File directory = TestDataProvider.TARGET_DIR;

		File file = new File(directory, "document_1");

		file.delete();

		Record record = TestDataProvider.createDocument1();

		lockStrategy.setBaseDirectory(directory);

		lockStrategy.setLock(record, "itsme");

		// set again, as same user
		lockStrategy.setLock(record, "itsme");

		// as other user
		try
		{
			// While "itsme" holds the lock, another user must be rejected; reaching Assert.fail
			// means no exception was thrown.
			lockStrategy.setLock(record, "otheruser");

			Assert.fail("Exception erwartet");
		}
		catch (RecordLockedException e)
		{
			// expected
		}
	}

	@Test
	public void testLockAndRelease() throws RecordLockedException, IOException
	{
		File directory = TestDataProvider.TARGET_DIR;

		File file = new File(directory, "document_1");

		file.delete();

		Record record = TestDataProvider.createDocument1();

		lockStrategy.setBaseDirectory(directory);

		lockStrategy.setLock(record, "itsme");

		Assert.assertTrue(file.exists());

		// Releasing the lock as its owner must delete the lock file again.
		lockStrategy.releaseLock(record, "itsme");

		// check file is removed
		Assert.assertFalse(file.exists());
	}
}
