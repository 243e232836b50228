/*
 * Run by hand after Concurrent1Test and Concurrent2Test finish: it reads all "termin" records from
 * the shared file. It prints OK only if there are exactly COUNT records with ids 0 to COUNT - 1 in
 * order.
 */
package bin.manual.lock;

import bin.AllBinTests;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;

import java.io.File;
import java.util.List;

/**
 * Test if file is written correctly
 */
public class CheckConcurrentMain {

	private static File file;

	public static void main(String[] args) throws Exception {
		file = AllBinTests.BINFILE;

		Debug.disableLogs();

		TestDataSource.init(file);

		List<Record> records = TestReadDataAccess.readRecords("termin");

		// With COUNT 4000, the even writer stores 0 to 3998 and the odd writer 1 to 3999; any
		// other size only prints the count.
		if (records.size() == ConcurrentCommon.COUNT) {
			int idx = 0;
			for (Record record : records) {
				if (record.getId().intValue() != idx) {
					throw new IllegalStateException("Index stimmt nicht \u00fcberein: " + idx + ", " + record.getId());
				}
				idx++;
			}

			System.out.println("Records: " + records.size());
			System.out.println("OK!");
		} else {
			System.out.println("records: " + records.size());
		}
	}
}
