/*
 * One of two programs started by hand as separate processes. It clears the data and lock files,
 * waits until the minute changes, then inserts the even ids through data source slot 0 with random
 * pauses. Concurrent2Test writes the odd ids into the same file.
 */
package bin.manual.lock;

import bin.AllBinTests;
import bin.access.TestDataSource;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;
import com.ralrebex.data.source.impl.KeyValueDataSource;

import java.io.File;
import java.util.Date;
import java.util.Random;

/**
 * Test file lock
 */
public class Concurrent1Test {

	private File file;

	private File lockFile;

	private int FIRST = 0;

	public void cleanup() {
		this.file = AllBinTests.BINFILE;
		this.lockFile = AllBinTests.LOCKFILE;

		file.delete();
		lockFile.delete();

		Debug.disableLogs();
	}

	public void testConcurrent() throws Exception {
		TestDataSource.init(file, FIRST);

		KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(FIRST);

		createGerade(dataSourceFirst);
	}

	private void createGerade(KeyValueDataSource dataSource) throws Exception {
		int nextSleepCounter = new Random().nextInt(20);
		// The bound is < COUNT, so with 4000 this writes ids 0 to 3998, which is 2000 records.
		for (int i = 0; i < ConcurrentCommon.COUNT; i = i + 2) {
			System.out.println("+: " + i);

			Record record = new Record(i, "termin");
			dataSource.getWriteDataSource(true).insertRecord(record, null, null, false);

			// The counter is checked after the insert and decremented after the check, so a start
			// value of 0 gives a pause after the second insert. Each pause lasts 50 to 549 ms and
			// draws a new counter of 0 to 19.
			if (nextSleepCounter < 0) {
				System.out.println("GERADE SLEEP");

				int random = new Random().nextInt(500);
				try {
					Thread.sleep(50 + random);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				nextSleepCounter = new Random().nextInt(20);
			}

			nextSleepCounter--;
		}
	}

	public static void main(String[] args) throws Exception {
		int min = new Date().getMinutes();
		Concurrent1Test test = new Concurrent1Test();

		test.cleanup();

		// wait for the next minute so that both manual tests start together
		while (true) {
			int next = new Date().getMinutes();

			if (next != min) {
				test.testConcurrent();

				break;
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
