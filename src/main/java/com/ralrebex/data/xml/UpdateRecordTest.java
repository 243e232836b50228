/*
 * Round-trips one teilnehmer record with the fixed id 4711 through DataHandle and ReadDataAccess.
 * The record is deleted, inserted, read back and checked, then changed, updated and read back
 * again. Unlike the other write tests, it builds its own data context instead of using a base
 * class.
 */
package com.ralrebex.data.xml;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test update record in database.
 */
public class UpdateRecordTest {

	@Test
	public void test() throws Exception {
		IDataContext context = DataContext.create("testModule", "teilnehmer");

		// create record in database
		Record record = new Record("teilnehmer");
		record.setId(4711L);
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");

		Date birthdate = new Date(100, 2, 2);
		record.addSubValue("geburtsdatum", birthdate);

		// Deleting before inserting clears any record that already holds id 4711, so the insert
		// starts from a known state whatever an earlier run left behind.
		DataHandle.deleteRecordIgnoreHistory(context, record);
		DataHandle.insertIgnoreHistory(context, record);

		// The record is read back through the id instead of reusing the local object, so the
		// assertions check what was actually stored.
		record = ReadDataAccess.getInstance().readRecordWithSubtypes(context,
				RecordId.create("teilnehmer", 4711L), null, null);

		Assert.assertEquals("Thomas", record.getStringValue("vorname"));
		Assert.assertEquals("Anders", record.getStringValue("name"));

		// update record in database
		record.setStringValue("vorname", "XXX");
		record.setStringValue("name", "YYYY");
		// Only the two name fields change; the id stays 4711, so the update targets the row
		// inserted above.
		DataHandle.updateIgnoreHistory(context, record);

		record = ReadDataAccess.getInstance().readRecordWithSubtypes(context,
				RecordId.create("teilnehmer", 4711L), null, null);

		Assert.assertEquals("XXX", record.getStringValue("vorname"));
		Assert.assertEquals("YYYY", record.getStringValue("name"));
	}

}
