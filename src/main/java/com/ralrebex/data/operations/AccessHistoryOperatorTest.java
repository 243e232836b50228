/*
 * Exercises AccessHistoryOperator.addAccessHistory against a DataHandleMock preloaded with
 * "_access-history" records; the mock collects the records the operator inserts and updates, and
 * each test asserts on those lists. The scenarios cover no existing entries, where every id gets a
 * new entry; existing entries that are reused for the new ids before anything is inserted; and a
 * single update that finds its entry by forid. getRecordFor builds the preloaded entries with the
 * same fields the assertions read back.
 */
package com.ralrebex.data.operations;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.process.DataHandleMock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class AccessHistoryOperatorTest {

	private static final String PROJECT_NAME_DEMO = "Project1";
	private static final String TYPE_NAME_DEMO = "Type1";
	/**
	 * Action texts come from DataConstants rather than literals, so assertions match whatever text
	 * that mapping yields.
	 */
	private static final String CREATE_ACTION_STRING = DataConstants.getChangeActionString(DataConstants.AccessAction.CREATE);
	private static final String UPDATE_ACTION_STRING = DataConstants.getChangeActionString(DataConstants.AccessAction.UPDATE);

	@Test
	public void testAddAccessHistory_Candidates_Leer() throws Exception {
		List<Record> candidates = new ArrayList<>();

		DataHandleMock dataHandle = new DataHandleMock();
		dataHandle.setRecords("_access-history", candidates);

		List<Long> entryForIds = new ArrayList<>();
		entryForIds.add(77L);
		entryForIds.add(88L);
		entryForIds.add(99L);
		// With an empty store, each of the three ids needs its own insert and nothing can be
		// updated.
		AccessHistoryOperator.addAccessHistory(dataHandle, DataConstants.AccessAction.CREATE, PROJECT_NAME_DEMO, TYPE_NAME_DEMO, entryForIds); // create 77, 88. 99

		List<Record> recordsUpdated = dataHandle.getUpdateRecords();
		List<Record> recordsInserted = dataHandle.getInsertRecords();

		Assert.assertEquals(3, recordsInserted.size());
		Assert.assertEquals(0, recordsUpdated.size());
	}

	@Test
	public void testAddAccessHistory_Candidates_Ersetzen() throws Exception {
		List<Record> candidates = new ArrayList<>();
		// Record 100 points at id 1, which is not in the request; record 101 already points at 77.
		candidates.add(getRecordFor(100L, TYPE_NAME_DEMO, 1L, false));
		candidates.add(getRecordFor(101L, TYPE_NAME_DEMO, 77L, false));

		DataHandleMock dataHandle = new DataHandleMock();
		dataHandle.setRecords("_access-history", candidates);

		List<Long> entryForIds = new ArrayList<>();
		entryForIds.add(77L);
		entryForIds.add(88L);
		entryForIds.add(99L);
		AccessHistoryOperator.addAccessHistory(dataHandle, DataConstants.AccessAction.CREATE, PROJECT_NAME_DEMO, TYPE_NAME_DEMO, entryForIds); // create 77, 88. 99

		List<Record> recordsUpdated = dataHandle.getUpdateRecords();
		List<Record> recordsInserted = dataHandle.getInsertRecords();

		// Three ids against two reusable entries: two updates and one insert, for 99.
		Assert.assertEquals(1, recordsInserted.size());
		Assert.assertEquals(2, recordsUpdated.size());

		Record updated1 = recordsUpdated.get(0);
		Record updated2 = recordsUpdated.get(1);

		// The entry already pointing at 77 is updated first, keeping its forid and getting the
		// CREATE action.
		Assert.assertEquals(101L, updated1.getId().longValue());
		Assert.assertEquals(77L, updated1.getLongValue("forid").longValue());
		Assert.assertEquals(CREATE_ACTION_STRING, updated1.getStringValue("action"));

		// Record 100 is rewritten from forid 1 to forid 88, so an existing entry is reused instead
		// of inserting a new one.
		Assert.assertEquals(100L, updated2.getId().longValue());
		Assert.assertEquals(88L, updated2.getLongValue("forid").longValue());
		Assert.assertEquals(CREATE_ACTION_STRING, updated2.getStringValue("action"));
	}

	@Test
	public void testAddAccessHistory_keine_Candidates() throws Exception {
		// single changes are directly checked for candidates in DB, by forId
		List<Record> existing = new ArrayList<>();
		// All preloaded entries carry the UPDATE action; only the one with forid 77 matches the
		// request.
		existing.add(getRecordFor(1L, TYPE_NAME_DEMO, 10L, true));
		existing.add(getRecordFor(2L, TYPE_NAME_DEMO, 20L, true));
		existing.add(getRecordFor(3L, TYPE_NAME_DEMO, 30L, true));
		existing.add(getRecordFor(77L, TYPE_NAME_DEMO, 77L, true)); // gesucht

		DataHandleMock dataHandle = new DataHandleMock();
		dataHandle.setRecords("_access-history", existing);

		List<Long> entryForIds = new ArrayList<>();
		entryForIds.add(77L);

		AccessHistoryOperator.addAccessHistory(dataHandle, DataConstants.AccessAction.UPDATE, PROJECT_NAME_DEMO, TYPE_NAME_DEMO, entryForIds); // update 77

		List<Record> recordsUpdated = dataHandle.getUpdateRecords();
		List<Record> recordsInserted = dataHandle.getInsertRecords();

		// Finding the existing entry for 77 means no insert, and the three other entries stay
		// untouched.
		Assert.assertEquals(0, recordsInserted.size());
		Assert.assertEquals(1, recordsUpdated.size());

		Record updated1 = recordsUpdated.get(0);

		// The match is on forid, and here the record id is also 77, so the updated record is id 77
		// with the UPDATE action.
		Assert.assertEquals(77L, updated1.getId().longValue());
		Assert.assertEquals(UPDATE_ACTION_STRING, updated1.getStringValue("action"));
	}

	/**
	 * Builds one preloaded history entry; isUpdate chooses the UPDATE or CREATE action text, and
	 * projectName is always the demo project.
	 */
	private Record getRecordFor(Long id, String forType, Long forId, boolean isUpdate) {
		Record record = new Record(id, "_access-history");
		record.setStringValue("fortype", forType);
		record.setLongValue("forid", forId);
		record.setStringValue("projectName", PROJECT_NAME_DEMO);
		record.setStringValue("action", isUpdate ? UPDATE_ACTION_STRING : CREATE_ACTION_STRING);
		return record;
	}
}
