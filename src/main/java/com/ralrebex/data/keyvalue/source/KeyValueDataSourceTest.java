/*
 * Tests a key-value data source built on binary fixture files. Most tests copy a read-only fixture
 * and wrap it in a KeyValueDataSource. Some pass that source to shared data source checks. Others
 * read through it after ensureUpToDate, or cast its strategy to BinFileKeyValueStrategy and look
 * at the bin parts it loaded. The last test uses the strategy alone on an output file, writing,
 * reading, cleaning up and writing again before a final read.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.common.source.DataSourceTestCommon;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileKeyValueStrategy;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class KeyValueDataSourceTest {

	@Test
	public void testReadWithParent() throws Exception {

		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary",
				"read_records_with_parent.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);

		// The assertions live in the shared helper; this test only supplies a source built on the
		// fixture file.
		DataSourceTestCommon.testReadWithParent(source);
	}

	@Test
	public void testReadHistory() throws Exception {

		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary",
				"read_records_with_parent.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);

		DataSourceTestCommon.testReadHistory(source);
	}

	@Test
	public void testReadAndUpdate() throws Exception {

		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary",
				"read_records_with_parent.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);

		source.ensureUpToDate();

		// change one record, update it and re-read
		TypeDefinition typeDefinition = new TypeDefinition("blumen", false);

		// The two nulls leave the read unfiltered, so the first record returned is the one checked
		// against the fixture's name "Tulpe".
		SerializedList<Record> records =
			source.getReadDataSource(false).readRecordsNoSubtypes(typeDefinition,
				null, null);

		Record record1 = records.getFirst();

		Assert.assertEquals("Tulpe", record1.getStringValue("name2"));

		// update to new name
		Record record1Copy = record1.createCopy();
		// Only the copy is changed and handed to updateRecord, so the record held in the earlier
		// result list keeps its old value.
		record1Copy.setStringValue("name2", "Gr\u00fcnpflanze");
		source.getWriteDataSource(false).updateRecord(typeDefinition, null, record1Copy,
			null, false);

		records =
			source.getReadDataSource(false).readRecordsNoSubtypes(typeDefinition, null,
				null);
	}

	@Test
	public void testReadWithSubtypesTwice() throws Exception {
		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary",
				"read_records_with_parent.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);
		source.ensureUpToDate();

		TypeDefinition parentDefinition = new TypeDefinition("blumen", false);
		List<TypeDefinition> subtypes = Arrays.asList(new TypeDefinition("position", true));

		// The second read must not find the subrecords of the first read still attached.
		source.getReadDataSource(false).readRecordsWithSubtypes(parentDefinition, subtypes, null, null);
		List<Record> records =
			source.getReadDataSource(false).readRecordsWithSubtypes(parentDefinition, subtypes, null, null);

		// The fixture's first blumen record has two position subrecords; anything left attached
		// from the first read would push this count above 2.
		Assert.assertEquals(2, records.get(0).getSubRecords("position").size());
	}

	@Test
	public void testReadInvalidFile() throws Exception {

		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary", "empty_xml_file.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);

		source.ensureUpToDate();

		// The cast only succeeds because a source opened on this file uses the bin-file strategy;
		// any other strategy would make the test fail with a ClassCastException.
		BinFileKeyValueStrategy strategy =
			(BinFileKeyValueStrategy) source.getState().getStrategy();

		List<BinPart> allParts = strategy.getSource().getAllParts();
		// A file holding unusable content is read as having no parts, rather than making
		// ensureUpToDate throw.
		Assert.assertTrue(allParts.isEmpty());
	}

	@Test
	public void testReadEmptyFile() throws Exception {

		File file =
			JUnitTestsConstants.prepareReadonlyFile("storage/binary", "empty_file.ap");

		KeyValueDataSource source = new KeyValueDataSource(file);

		source.ensureUpToDate();

		BinFileKeyValueStrategy strategy =
			(BinFileKeyValueStrategy) source.getState().getStrategy();

		List<BinPart> allParts = strategy.getSource().getAllParts();
		Assert.assertTrue(allParts.isEmpty());

	}

	@Test
	public void testCleanupCompressed() throws Exception {
		File file = JUnitTestsConstants.getOutputFile("storage/binary", "cleanup_compressed.ap");
		// Creating the folder and removing any file from an earlier run makes sure the first
		// strategy starts from nothing.
		file.getParentFile().mkdirs();
		file.delete();

		BinFileKeyValueStrategy strategy = new BinFileKeyValueStrategy(file, BinFileKeyValueStrategy.Mode.COMPRESSED);
		strategy.addValue("blumen_1", "Tulpe".getBytes("UTF-8"));
		strategy.writeToFile();

		// Cleanup of an existing compressed file starts from a new buffer; the value must survive.
		strategy = new BinFileKeyValueStrategy(file, BinFileKeyValueStrategy.Mode.COMPRESSED);
		strategy.readFromFile();
		strategy.cleanup();
		strategy.writeToFile();

		// A new strategy reads the value back from disk, so the check covers what cleanup actually
		// wrote and not what stayed in memory.
		strategy = new BinFileKeyValueStrategy(file, BinFileKeyValueStrategy.Mode.COMPRESSED);
		strategy.readFromFile();
		Assert.assertEquals("Tulpe", new String(strategy.getBinPart("blumen_1"), "UTF-8"));
	}

}
