/*
 * Verifies that inserting "blumen" records keeps the single "_order_info" record's "order" text in
 * step, with one newline-separated entry per record, for XML, key-value binary and SQLite storage.
 * Each public test opens a read-only fixture, brings it up to date and hands it to one shared
 * helper. The helper must run its steps in a fixed order: register types through the
 * MiscDataAccess singleton, register a data context with the source, read the current order,
 * insert through InsertDataAccess, then read again. The type register is process-wide state, so
 * each run replaces whatever an earlier test set.
 */
package com.ralrebex.data.mixed;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.base.TestDataSourceConfigProvider;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.source.impl.SqlDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class DataSourceOrderInfoTest {

	@Test
	public void testOrderInfoUpdate_Xml() throws Exception {
		// ensureUpToDate is called before any read so the source reflects the fixture's contents
		// when the helper reads it.
		File dataFile = JUnitTestsConstants.prepareReadonlyFile("storage/xml", "read_records_with_parent.apl");
		XmlDataSource xmlDataSource = new XmlDataSource(dataFile);
		xmlDataSource.ensureUpToDate();
		testOrderInfoUpdate(xmlDataSource);
	}

	@Test
	public void testOrderInfoUpdate_Binary() throws Exception {
		File dataFile = JUnitTestsConstants.prepareReadonlyFile("storage/binary", "read_records_with_parent.ap");
		KeyValueDataSource binaryDataSource = new KeyValueDataSource(dataFile);
		binaryDataSource.ensureUpToDate();
		testOrderInfoUpdate(binaryDataSource);
	}

	@Test
	public void testOrderInfoUpdate_Sqlite() throws Exception {
		// SQLite is set up from a directory wrapped in a DataSourceConfig instead of a single data
		// file.
		File sqliteDirectory = JUnitTestsConstants.prepareReadonlyDirectory("storage/sqlite");
		DataSourceConfig dataSourceConfig = TestDataSourceConfigProvider.createDataSourceConfigSqlite(sqliteDirectory);
		SqlDataSource sqlDataSource = new SqlDataSource(dataSourceConfig);
		sqlDataSource.ensureUpToDate();
		testOrderInfoUpdate(sqlDataSource);
	}

	private void testOrderInfoUpdate(AbstractDataSource dataSource) throws Exception {
		String projectName = "blumen";
		TypeDefinition typeDef = new TypeDefinition("blumen", false);

		// The "_order_info" type is built here with its one "order" attribute so
		// readRecordsNoSubtypes can find and map the stored order record.
		TypeDefinition typeDefOrderInfo = new TypeDefinition("_order_info", false);

		TypeAttribute orderAttribute = new TypeAttribute("order", null,
				DateConstants.AttributeDataType.STRING_MEDIUM, new TextFieldDefinition("order"));
		typeDefOrderInfo.addUserAttribute(orderAttribute);

		// Both types must be in the register before the context and inserts below, since
		// InsertDataAccess works through the registered types.
		TypeRegister typeRegister = new TypeRegister(null);
		typeRegister.addType(typeDef);
		typeRegister.addType(typeDefOrderInfo);

		// register type-register
		MiscDataAccess.getInstance().setTypeRegister(typeRegister);

		// Registering the context for project "blumen" with this source is what routes the later
		// inserts into the data source under test.
		IDataContext dataContext = DataContext.create(null, "blumen");
		DataTestEnvironment.registerInStorageCenter(dataContext, dataSource);

		// Null filter arguments read all order-info records; the test expects the first one to
		// hold the ordering.
		SerializedList<Record> orderInfoRecords = dataSource.getReadDataSource(false).readRecordsNoSubtypes(typeDefOrderInfo, null, null);

		Record orderInfoRecord = orderInfoRecords.getFirst();
		String orderValue = orderInfoRecord.getStringValue("order");
		// The fixture holds two "blumen" records, so the order lists two entries.
		Assert.assertEquals("1\n2", orderValue); // blumen 2 records in test-data

		Record blume3 = new Record(projectName);
		Record blume4 = new Record(projectName);
		blume3.setStringValue("name2", "Schneeglöcken");
		blume4.setStringValue("name2", "Pilz");

		// Inserting through InsertDataAccess rather than the source itself is what exercises the
		// order-info update; each insert must append one entry.
		InsertDataAccess.getInstance().insertRecord(dataContext, blume3, projectName, false, null);
		InsertDataAccess.getInstance().insertRecord(dataContext, blume4, projectName, false, null);

		// The order record is read again from storage so the assertion sees what the inserts
		// persisted.
		orderInfoRecords = dataSource.getReadDataSource(false).readRecordsNoSubtypes(typeDefOrderInfo, null, null);

		orderInfoRecord = orderInfoRecords.getFirst();
		orderValue = orderInfoRecord.getStringValue("order");

		// Two inserts on top of two fixture records give four entries, in insertion order.
		Assert.assertEquals("1\n2\n3\n4", orderValue); // blumen 4 records in test-data
	}

}
