/*
 * Updates existing records in a batch. The old versions are read by id, paired with the new ones
 * in an UpdateBucket, stamped, written through the write data source, and optionally compared to
 * record history under the "_history" type. The steps must run in that order, because preparation
 * and history both need each old record beside its new one. moveRecord swaps the order values of a
 * record and its neighbour inside a group and saves both through the same update path. One lazily
 * created singleton is shared.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.access.intf.IUpdateDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.misc.UploadsAddUtil;
import com.ralrebex.data.process.records.UpdateBucket;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Interface for update methods
 */
public class UpdateDataAccess extends BaseDataAccess implements IUpdateDataAccess {
	/**
	 * Singleton instance
	 */
	private static IUpdateDataAccess instance = null;

	/**
	 * @return The singleton instance of this class
	 */
	public static IUpdateDataAccess getInstance() {
		if (instance == null) {
			instance = new UpdateDataAccess();
		}
		return instance;
	}

	@Override
	public void updateRecords(IDataContext context, String typeName, List<Record> newRecords, boolean applyRecordChangedDate, boolean writeHistory)
			throws Exception {

		// The bucket starts with the new records; the old records are filled in by readOldRecords
		// before getAsList pairs them.
		UpdateBucket bucket = new UpdateBucket(newRecords);

		TypeDefinition typeDefinition = getTypeRegister().getTypeDefinition(typeName);
		readOldRecords(context, typeDefinition, bucket);

		List<Pair<Record, Record>> updateRecords = bucket.getAsList();

		// Preparation changes the new records in place, so what gets written carries the stamps
		// and file uploads added here.
		prepareRecords(typeDefinition, updateRecords, applyRecordChangedDate);

		getWriteDataSource(context, false).updateRecords(typeDefinition, updateRecords);

		// History is written only after the write to the data source has returned without an
		// exception.
		if (writeHistory) {
			persistHistory(context, typeDefinition, updateRecords);
		}
	}

	private void readOldRecords(IDataContext context, TypeDefinition typeDefinition, UpdateBucket bucket) throws Exception {

		ReadConditions conditions = new ReadConditions(false);
		for (Record record : bucket.getRecords()) {
			// One long-is condition on "id" is added for each new record, and all of them go into
			// a single condition set read in one call.
			conditions.addLongIsCondition("id", record.getId());
		}

		List<Record> oldRecords = getReadDataSource(context, false)
				.readRecordsNoSubtypes(typeDefinition, conditions, null).getList();

		// The bucket matches the old records to the new ones; a new record with no stored match
		// ends up paired with null.
		bucket.applyOldRecords(oldRecords);
	}

	/**
	 * Prepare records for save
	 * 
	 * @param typeDefinition
	 * @param updateRecords
	 *            a list of Pairs. For each pair, the first record is the old record. The second record is the new record.
	 * @param applyRecordChangedDate
	 * @throws Exception
	 */
	private void prepareRecords(TypeDefinition typeDefinition, List<Pair<Record, Record>> updateRecords, boolean applyRecordChangedDate) throws Exception {

		// Milliseconds are cut off, so 12:30:45.678 becomes 12:30:45.000, and every record in the
		// batch gets the same timestamp.
		DateTime createUpdateDateTime = DateTime.now().withMillisOfSecond(0);
		Date createUpdateDate = createUpdateDateTime.toDate();

		String typeName = typeDefinition.getName();

		for (Pair<Record, Record> entry : updateRecords) {
			Record oldRecord = entry.getFirst();
			Record newRecord = entry.getSecond();
			RecordId recordId = newRecord.getRecordId();

			// Records without an id or a type name are logged and skipped by this preparation
			// step.
			if ((newRecord.getId() == null) || (newRecord.getTypeName() == null)) {
				Log.warning("Incomplete record for update", recordId);
				continue;
			}

			// A null old record means no stored record with that id was found.
			if (oldRecord == null) {
				Log.warning("Cannot update record, does not exist", recordId);
				continue;
			}

			// Old values are debug-logged only for named, non-system types.
			if ((typeName != null) && (!TypeDefinitionInfo.isSystemType(typeName))) {
				Log.debug("Update record, old record", oldRecord.toString());
			}

			copyInsertDate(oldRecord, newRecord);

			if (applyRecordChangedDate) {
				// The "upd" date is set only on request, which is why moveRecord passes false and
				// leaves it unchanged.
				newRecord.setDateValue("upd", createUpdateDate);
			}

			// File uploads are applied last, after the dates are set.
			UploadsAddUtil.applyFileUpload(typeDefinition, newRecord);
			
		}
	}

	private void persistHistory(IDataContext context, TypeDefinition typeDefinition, List<Pair<Record, Record>> updateRecords) throws Exception {

		List<HistoryGroup> createGroups = new ArrayList<HistoryGroup>();
		List<HistoryGroup> updateGroups = new ArrayList<HistoryGroup>();

		for (Pair<Record, Record> entry : updateRecords) {
			Record oldRecord = entry.getFirst();
			Record newRecord = entry.getSecond();
			// getDiff returns a create group, which may be null, and an update group for each
			// pair.
			Pair<HistoryGroup, HistoryGroup> historyGroup = historyManager.getDiff(context, context.getUserDisplayName(), oldRecord, newRecord, typeDefinition);
			HistoryGroup createGroup = historyGroup.getFirst();
			HistoryGroup updateGroup = historyGroup.getSecond();

			if (createGroup != null) {
				createGroups.add(createGroup);
			}
			// The update group is added even when it is null, unlike the create group.
			updateGroups.add(updateGroup);
		}

		// All create groups come before all update groups; for example, pairs giving (C1, U1) and
		// (null, U2) produce [C1, U1, U2].
		List<HistoryGroup> allGroups = new ArrayList<HistoryGroup>();
		allGroups.addAll(createGroups);
		allGroups.addAll(updateGroups);

		// The history definition is looked up through MiscDataAccess, which returns null and logs
		// a warning if "_history" is not registered.
		TypeDefinition historyTypeDefiniton = MiscDataAccess.getInstance().getTypeDefinition("_history");
		HistoryDataAccess.getInstance().persistHistory(context, allGroups, historyTypeDefiniton);
	}

	@Override
	@Deprecated
	public void updateRecordInTree(IDataContext context, Record newRecord, boolean writeHistory) throws Exception {
		// The old record is read with a null type definition and the source fetched with true,
		// then used as the baseline for the history comparison.
		Record oldRecord = getReadDataSource(context, true).readRecordNoSubtypes(null, newRecord.getRecordId());
		getWriteDataSource(context, true).updateRecordInTree(oldRecord, newRecord);

		if (writeHistory) {
			TypeDefinition typeDefinition = getTypeRegister().getTypeDefinition(newRecord.getTypeName());
			List<Pair<Record, Record>> updateRecords = new ArrayList<Pair<Record, Record>>();
			updateRecords.add(new Pair<Record, Record>(oldRecord, newRecord));
			persistHistory(context, typeDefinition, updateRecords);
		}
	}

	@Override
	@Deprecated
	public void moveRecord(IDataContext context, String typeName, String groupCondition, String orderColumn, long id, boolean up) throws Exception {

		// find position of current record to move
		TypeDefinition typeDefiniton = getTypeRegister().getTypeDefinition(typeName);
		// The record is read by id alone, with no subtypes or settings, and its order value marks
		// its current position.
		Record record = getReadDataSource(context, true).readRecordWithSubtypes(typeDefiniton, RecordId.create(id), null, null);
		Long recordPosition = record.getLongValue(orderColumn);

		// find position/record of potential move target
		ReadConditions conditions = new ReadConditions();
		// The group condition has the form "<attribute>=<value>"; the neighbour must be in that group.
		String[] groupParts = groupCondition.split("=", 2);
		conditions.addStringIsCondition(groupParts[0], groupParts[1]);
		// The neighbour is looked up from the current order value, with the direction passed as
		// !up.
		Record otherRecord = getReadDataSource(context, true).readNext(typeDefiniton, conditions, new Pair<String, Long>(orderColumn, recordPosition), !up);
		// At the edge of the group there is no neighbour and nothing is written.
		if (otherRecord == null) {
			return; // no move target
		}
		// The two positions are swapped, so a record at 3 with its neighbour at 2 ends at 2 and
		// the neighbour at 3.
		Long otherPosition = otherRecord.getLongValue(orderColumn);

		// switch position of records
		otherRecord.setLongValue(orderColumn, recordPosition);
		record.setLongValue(orderColumn, otherPosition);
		// Both records are saved through updateRecords without a changed date or history, so the
		// old versions are read again by id before the write.
		updateRecords(context, typeName, Arrays.asList(otherRecord, record), false, false);
	}

}
