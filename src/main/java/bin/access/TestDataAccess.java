package bin.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileKeyValueStrategy;
import com.ralrebex.data.source.intf.IWriteDataSource;

import java.util.Arrays;

/**
 * Write helpers on the shared data source, so TestDataSource.init must have been called first.
 */
public class TestDataAccess {


	public static void addRecord(Record record) throws Exception {
		getWriteDataSource().insertRecord(record, null, null, false);

		writeToFile();
	}

	/**
	 * Updates, then writes to the file.
	 */
	public static void updateRecord(Record record) throws Exception {
		updateRecordNoWrite(record);

		writeToFile();
	}

	/**
	 * Leaves the change unwritten until writeToFile is called.
	 */
	public static void updateRecordNoWrite(Record record) throws Exception {
		getWriteDataSource().updateRecord(null, null, record, null, false);
	}

	public static void deleteRecord(Record record) throws Exception {
		getWriteDataSource().deleteRecords(null, Arrays.asList(record), false, null);

		writeToFile();
	}


	private static IWriteDataSource getWriteDataSource() {
		return TestDataSource.getDataSource().getWriteDataSource(true);
	}

	/**
	 * Writes first, then updates the metadata state, so that state reflects the file just written. No check
	 * for a newer file before the write: a reread then (as for a file time in whole seconds) dropped the
	 * changes not yet written.
	 */
	public static void writeToFile() throws Exception {
		TestDataSource.getDataSource().getWriteDataSource(false).writeIfPossible();

		TestDataSource.getDataSource().getMetaDataSource().updateStateAfterWrite();
	}

	/**
	 * Works only when the current strategy is a BinFileKeyValueStrategy; any other strategy fails
	 * the cast.
	 */
	public static BinFile getBinFile() throws Exception {

		BinFileKeyValueStrategy strategy = (BinFileKeyValueStrategy) TestDataSource.getDataSource().getState()
				.getStrategy();

		return strategy.getSource().getBinFile();
	}

}
