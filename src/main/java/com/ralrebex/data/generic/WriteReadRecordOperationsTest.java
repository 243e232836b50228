/*
 * Tests that each field of the dataformats type survives a write and read round trip through
 * several storage setups: text, date, boolean, double and long. It also tests that empty values
 * come back as null. Each test method sets up a storage through the base class and then runs one
 * of two shared scenarios. Each scenario inserts records through DataHandle, reads all records of
 * the type back and compares them field by field. The overrides at the end supply the type
 * register the scenarios rely on, and plain inserts are expected to leave no history groups.
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.generic.suite.IGenericStorageTest;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class WriteReadRecordOperationsTest extends StorageStrategyBase implements IGenericStorageTest {

	@Test
	public void testSinglefileDefault() throws Exception {

		initSingleFileXml("dataformats/singlefile", true);

		// run test
		testReadWriteDataTypes();

	}

	@Test
	public void testBinaryDefault() throws Exception {

		initBinaryFile("dataformats/binary");

		// run test
		testReadWriteDataTypes();

	}


	@Test
	public void testSinglefileNull() throws Exception {

		initSingleFileXml("dataformats/singlefile", true);

		// run test
		testReadWriteDataTypesNull();

	}

	@Test
	public void testExcelNull() throws Exception {

		// The Excel setup is run only with the null scenario, not with the full value scenario.
		initExcelFile("dataformats/excel");

		// run test
		testReadWriteDataTypesNull();

	}

	@Test
	public void testhBinaryNull() throws Exception {

		initBinaryFile("dataformats/binary");

		// run test
		testReadWriteDataTypesNull();

	}


	protected void testReadWriteDataTypes() throws Exception {

		//
		// prepare data
		//

		String text = "Textinhalt";
		// The date carries a time of 03:00, so a storage that kept only the calendar day would
		// fail the datum assertions.
		DateTime date = new DateTime(2015, 1, 2, 3, 0, 0);
		DateTime datetime = new DateTime(2015, 1, 2, 3, 4, 5);

		Record record1 = TestDataProvider.createDataformatsType(1l, text, date.toDate(), true, datetime.toDate(), 10.5,
				30l);
		Record record2 = TestDataProvider.createDataformatsType(2l, text, date.toDate(), false, datetime.toDate(), 20.5,
				40l);
		// Double.MAX_VALUE and Long.MAX_VALUE check that the largest values round-trip without
		// overflow or loss of precision.
		Record record3 = TestDataProvider.createDataformatsType(42l, text, date.toDate(), false, datetime.toDate(),
				Double.MAX_VALUE, Long.MAX_VALUE);

		DataHandle.insert(context, record1);
		DataHandle.insert(context, record2);
		DataHandle.insert(context, record3);


		//
		// read back and check 1st record
		//

		List<Record> records = ReadDataAccess.getInstance().readRecords(context, "dataformats", null, null, null);

		// Records are expected back in insertion order (ids 1, 2, 42), so index 0 is record1.
		Record recordCheck = records.get(0);
		Assert.assertEquals(record1.getId(), recordCheck.getId());
		// The stored text is expected to have the id appended: Textinhalt with id 1 reads
		// Textinhalt1, and with id 42 reads Textinhalt42.
		Assert.assertEquals(text + "1", recordCheck.getStringValue("text500"));
		Assert.assertEquals(date.toDate(), recordCheck.getDateValue("datum"));
		Assert.assertEquals(true, recordCheck.getBooleanValue("truefalse"));
		Assert.assertEquals(Double.valueOf(10.5), recordCheck.getDoubleValue("doublewert"));
		Assert.assertEquals(Long.valueOf(30l), recordCheck.getLongValue("longwert"));

		//
		// read back and check 2nd record
		//

		recordCheck = records.get(1);
		Assert.assertEquals(record2.getId(), recordCheck.getId());
		Assert.assertEquals(text + "2", recordCheck.getStringValue("text500"));
		Assert.assertEquals(date.toDate(), recordCheck.getDateValue("datum"));
		Assert.assertEquals(false, recordCheck.getBooleanValue("truefalse"));
		Assert.assertEquals(Double.valueOf(20.5), recordCheck.getDoubleValue("doublewert"));
		Assert.assertEquals(Long.valueOf(40l), recordCheck.getLongValue("longwert"));

		//
		// read back and check 3rd record
		//

		recordCheck = records.get(2);
		Assert.assertEquals(record3.getId(), recordCheck.getId());
		Assert.assertEquals(text + "42", recordCheck.getStringValue("text500"));
		Assert.assertEquals(date.toDate(), recordCheck.getDateValue("datum"));
		Assert.assertEquals(false, recordCheck.getBooleanValue("truefalse"));
		Assert.assertEquals(Double.valueOf(Double.MAX_VALUE), recordCheck.getDoubleValue("doublewert"));
		Assert.assertEquals(Long.valueOf(Long.MAX_VALUE), recordCheck.getLongValue("longwert"));


		// A plain insert is expected to write no history, so no groups exist for dataformats
		// record 1.
		List<HistoryGroup> historyGroups = HistoryDataAccess.getInstance().getHistoryGroups(L.Ln.en, context,
				RecordId.create("dataformats", 1l), false);
		Assert.assertEquals(0, historyGroups.size());

	}


	protected void testReadWriteDataTypesNull() throws Exception {

		//
		// prepare data
		//

		Record record1 = TestDataProvider.createDataformatsType(-1l, null, null, null, null, null, null);


		DataHandle.insert(context, record1);


		//
		// read back and check 1st record
		//

		List<Record> records = ReadDataAccess.getInstance().readRecords(context, "dataformats", null, null, null);

		Record recordCheck = records.get(0);
		// record1.getId() is read after the insert, so the comparison uses whatever id the record
		// holds at that point.
		Assert.assertEquals(record1.getId(), recordCheck.getId());
		Assert.assertEquals(null, recordCheck.getStringValue("text500"));
		Assert.assertEquals(null, recordCheck.getDateValue("datum"));
		Assert.assertEquals(null, recordCheck.getBooleanValue("truefalse"));
		Assert.assertEquals(null, recordCheck.getDoubleValue("doublewert"));
		Assert.assertEquals(null, recordCheck.getLongValue("longwert"));


		List<HistoryGroup> historyGroups = HistoryDataAccess.getInstance().getHistoryGroups(L.Ln.en, context,
				RecordId.create("dataformats", 1l), false);
		Assert.assertEquals(0, historyGroups.size());

	}


	@Override
	protected TypeRegister getTypeRegisterForTest() {
		// Supplies the dataformats type that both scenarios read and write by name.
		return TypeDefinitionTestdata.createDataformatsType();
	}

	@Override
	protected String getContextTypeName() {
		return null;
	}

}
