/*
 * Checks that two data sources opened on the same file see each other's writes. The first inserts
 * id 0 and the second id 1, each followed by writeIfPossible. Each source then reads all "termin"
 * records and must find both.
 */
package bin.lock;

import bin.AllBinTests;
import bin.access.TestDataSource;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test reread
 */
public class ReadOnChangedTest {

	private File file;

	private int FIRST = 0;

	private int SECOND = 1;

	@Before
	public void cleanup() {
		this.file = AllBinTests.BINFILE;

		file.delete();

		Debug.disableLogs();
	}

	@Test
	public void testReread() throws Exception {
		TestDataSource.init(file, FIRST);
		TestDataSource.init(file, SECOND);

		final KeyValueDataSource dataSourceFirst = TestDataSource.getDataSource(FIRST);
		final KeyValueDataSource dataSourceSecond = TestDataSource.getDataSource(SECOND);

		// The type definition comes from the test data set, not from MiscDataAccess as in the lock
		// tests.
		TypeDefinition typeDefinition = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");

		Record record = new Record(0L, "termin");
		dataSourceFirst.getWriteDataSource(true).insertRecord(record, null, null, false);
		dataSourceFirst.getWriteDataSource(true).writeIfPossible();

		record = new Record(1L, "termin");
		dataSourceSecond.getWriteDataSource(true).insertRecord(record, null, null, false);
		dataSourceSecond.getWriteDataSource(true).writeIfPossible();

		// The first source reads after the second has written, so it must pick up the record the
		// second stored in the file; with only its own insert it would return one record and fail.
		List<Record> firstRecords = dataSourceFirst.getReadDataSource(true).readRecordsNoSubtypes(typeDefinition,
				null, null).getList();
		List<Record> secondRecords = dataSourceSecond.getReadDataSource(true).readRecordsNoSubtypes(typeDefinition,
				null, null).getList();

		Assert.assertEquals(2, firstRecords.size());
		Assert.assertEquals(2, secondRecords.size());
	}

}
