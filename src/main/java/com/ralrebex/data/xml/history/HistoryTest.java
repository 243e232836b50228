/*
 * Checks SQL-backed storage: one test inserts a "teilnehmer" record without history and reads it
 * back, and the other clears the "_history" table, inserts with history, then fetches the record's
 * history groups. Both pass a null context.
 */
package com.ralrebex.data.xml.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.sql.SqlBaseTest;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class HistoryTest extends SqlBaseTest {

	@Test
	public void testRereadRecord() throws Exception {
		Record record = new Record("teilnehmer");
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");
		// The deprecated Date constructor counts the year from 1900 and the month from zero.
		record.addSubValue("geburtsdatum", new Date(100, 2, 2));

		DataHandle.insertIgnoreHistory(null, record);

		// The insert fills in the record's id, which together with its type name locates the
		// stored record.
		Record reread = ReadDataAccess.getInstance().readRecord(null, RecordId.create(record.getTypeName(), record.getId()));

		Assert.assertNotNull(reread);
		Assert.assertNotNull(reread.getId());
	}

	@Test
	public void testInsertRecord() throws Exception {

		sqlHelperOld.deleteContent("_history");

		Record record = new Record("teilnehmer");
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");
		record.addSubValue("geburtsdatum", new Date(100, 2, 2));

		DataHandle.insert(null, record);

		Record reread = ReadDataAccess.getInstance().readRecord(null, RecordId.create(record.getTypeName(), record.getId()));

		// The returned groups are not checked, so this test fails only by exception, for example a
		// NullPointerException if the reread came back null.
		HistoryDataAccess.getInstance().getHistoryGroups(L.Ln.en, null, RecordId.create("teilnehmer", reread.getId()), false);

	}

}
