/*
 * Inserts a "teilnehmer" record as user "Testuser1" into the storage set up by the base test
 * class, then checks that the insert was logged as exactly one history group holding four
 * subrecords.
 */
package com.ralrebex.data.xml.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;

import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class XmlHistoryTest extends BaseStorageStrategyTest {

	@Test
	public void testInsert() throws Exception {

		Record record = new Record("teilnehmer");
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");
		record.addSubValue("geburtsdatum", new Date(100, 2, 2));

		// Unlike the null contexts in HistoryTest, this context carries a user name for the
		// history entry.
		DataHandle.insert(DataContext.create(null, null, "Testuser1"), record);

		// check id generation
		Assert.assertEquals(Long.valueOf(1L), record.getId());

		// History is looked up for id 1 directly, so this relies on the id assertion above.
		List<HistoryGroup> historyGroups = HistoryDataAccess.getInstance().getHistoryGroups(L.Ln.en, null,
				RecordId.create("teilnehmer", 1L), false);

		// One group is expected, matching the single insert.
		Assert.assertEquals(1, historyGroups.size());

		Record historyRecord = historyGroups.get(0).getRecord();

		// check there are 4 subrecords
		Assert.assertEquals(4, historyRecord.getSubrecords().size());

	}

}
