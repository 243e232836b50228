/*
 * Runs the same two-thread test as the short lock test, but with 400 records and random pauses, so
 * the two writers' inserts into the one file interleave at varying points over a longer run. One
 * thread writes even ids through slot 0 and the other odd ids through slot 1. After both are
 * joined, each source must read ids 0 to 400 in order.
 */
package bin.longrunning.lock;

import bin.AllBinTests;
import bin.access.TestDataSource;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.binary.file.basic.Debug;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test file lock
 */
public class ConcurrentAccessTest {

	private File file;

	private File lockFile;

	private int FIRST = 0;

	private int SECOND = 1;

	/**
	 * Even ids 0 to 400 give 201 records and odd ids 1 to 399 give 200, so 401 are expected.
	 */
	private int COUNT = 400;

	@Before
	public void cleanup() {
		this.file = AllBinTests.BINFILE;
		this.lockFile = AllBinTests.LOCKFILE;

		file.delete();
		// Removing the data and lock files first keeps records or a lock file from earlier runs
		// out of the counts.
		lockFile.delete();

		Debug.disableLogs();
	}

	@Test
	public void testConcurrent() throws Exception {
		TestDataSource.init(file, FIRST);
		TestDataSource.init(file, SECOND);

		final KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(FIRST);
		TestDataSource.getDataSource(SECOND);

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("termin");

		Runnable runnable1 = new Runnable() {

			@Override
			public void run() {
				KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(FIRST);

				try {
					createGerade(dataSourceFirst);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		Runnable runnable2 = new Runnable() {

			@Override
			public void run() {
				KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(SECOND);

				try {
					createUngerade(dataSourceFirst);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		Thread t1 = new Thread(runnable1);
		Thread t2 = new Thread(runnable2);

		t1.start();
		t2.start();

		try {
			t1.join();
			t2.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		List<Record> firstRecords = dataSourceFirst.getReadDataSource(true).readRecordsNoSubtypes(typeDefinition,
				null, null).getList();

		// Besides the count, the loop below requires record n to have id n, so the list read back
		// must be sorted by id with no gaps.
		Assert.assertEquals(COUNT + 1, firstRecords.size());

		int idx = 0;
		for (Record record : firstRecords) {
			Assert.assertEquals(idx, record.getId().intValue());
			idx++;
		}

		List<Record> secondRecords = TestDataSource.getDataSource(SECOND).getReadDataSource(true).readRecordsNoSubtypes(typeDefinition,
				null, null).getList();
		Assert.assertEquals(COUNT + 1, secondRecords.size());

		idx = 0;
		for (Record record : secondRecords) {
			Assert.assertEquals(idx, record.getId().intValue());
			idx++;
		}
	}

	private void createGerade(KeyValueDataSource dataSource) throws Exception {
		for (int i = 0; i <= COUNT; i = i + 2) {
			Record record = new Record(i, "termin");
			dataSource.getWriteDataSource(true).insertRecord(record, null, null, false);

			// Pauses after ids 0, 20, ... 400, that is 21 times, each for 0 to 499 ms drawn from a
			// new Random.
			if (i % 20 == 0) {
				System.out.println("GERADE sleep");
				int random = new Random().nextInt(500);
				try {
					Thread.sleep(random);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void createUngerade(KeyValueDataSource dataSource) throws Exception {
		for (int i = 1; i <= COUNT; i = i + 2) {
			Record record = new Record(i, "termin");
			dataSource.getWriteDataSource(true).insertRecord(record, null, null, false);

			// Only odd ids reach this point, so i % 15 == 1 holds every 30 ids: 1, 31, ... 391,
			// giving 14 pauses of 0 to 499 ms.
			if (i % 15 == 1) {
				System.out.println("UNGERADE sleep");
				int random = new Random().nextInt(500);
				try {
					Thread.sleep(random);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
