/*
 * Inserts a single teilnehmer record through DataHandle into a single-file XML store that the base
 * class prepares. The type register must be set before the record is inserted. The record carries
 * no id when it is inserted. No assertion follows, so the test passes as long as no call throws.
 */
package com.ralrebex.data.xml;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.Date;

import org.junit.Test;

/**
 * Test insert record
 */
public class InsertRecordTest extends BaseStorageStrategyTest {

	@Test
	public void test() throws Exception {
		// arrange
		initSingleFileXml("xml/insert", true);

		// Registers the teilnehmer type definitions so that the insert can resolve the record's
		// fields.
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		// act
		Record record = new Record("teilnehmer");
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");

		// The deprecated Date constructor adds 1900 to the year argument and counts months from
		// zero.
		Date birthdate = new Date(100, 2, 2);

		record.addSubValue("geburtsdatum", birthdate);

		DataHandle.insertIgnoreHistory(context, record);

		// Persisting comes after the insert; it is the last step of the test.
		dataSource.persist();
	}

}
