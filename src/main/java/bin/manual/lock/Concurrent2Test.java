/*
 * The counterpart to Concurrent1Test, run as a separate process. After the minute changes it
 * inserts the odd ids 1 to 3999 into the same file through data source slot 1, pausing at random
 * points.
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
public class Concurrent2Test {

	private File file;

	private File lockFile;

	private int SECOND = 1;

	/**
	 * Unlike Concurrent1Test, this cleanup deletes no files; only the first program clears the
	 * data and lock files.
	 */
	public void cleanup() {
		this.file = AllBinTests.BINFILE;
		this.lockFile = AllBinTests.LOCKFILE;

		Debug.disableLogs();
	}

	public void testConcurrent() throws Exception {
		TestDataSource.init(file, SECOND);

		KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(SECOND);

		createUngerade(dataSourceFirst);
	}

	private void createUngerade(KeyValueDataSource dataSource) throws Exception {
		int nextSleepCounter = new Random().nextInt(20);
		// The bound is <= COUNT, but COUNT 4000 is even, so the last id is 3999 and 2000 records
		// are written.
		for (int i = 1; i <= ConcurrentCommon.COUNT; i = i + 2) {
			// Here the counter is checked before the insert, so a start value of 0 puts the pause
			// before the second insert; pauses last 50 to 549 ms.
			if (nextSleepCounter < 0) {
				System.out.println("UNGERADE SLEEP");

				int random = new Random().nextInt(500);
				try {
					Thread.sleep(50 + random);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				nextSleepCounter = new Random().nextInt(20);
			}

			System.out.println("+: " + i);
			Record record = new Record(i, "termin");

			dataSource.getWriteDataSource(true).insertRecord(record, null, null, false);

			nextSleepCounter--;
		}
	}

	public static void main(String[] args) throws Exception {
		int min = new Date().getMinutes();
		Concurrent2Test test = new Concurrent2Test();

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
