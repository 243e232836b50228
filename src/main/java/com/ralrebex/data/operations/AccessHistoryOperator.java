/*
 * Records accesses as "_access-history" records, one per id, for a given user, project, type and
 * action. The new records are built first and then written in portions of ten. With several ids,
 * the user's existing create and update entries for the project are read, oldest access first, and
 * reused: matching entries are refreshed, others are overwritten, and records are inserted only
 * once none are left. With one id, an existing entry with the same user, project, action, type and
 * id has its time refreshed; otherwise a new entry is inserted.
 */
package com.ralrebex.data.operations;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.access.UpdateDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.records.RecordBucket;
import com.ralrebex.data.read.ReadSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AccessHistoryOperator {

	public static void addAccessHistory(
			DataHandle dataHandle,
			AccessAction accessAction,
			String projectName,
			String typeName,
			List<Long> ids)
		throws Exception {

		// Without a page context the username is null, and createNewEntries then leaves the user
		// field unset.
		String username = dataHandle.getPageContext() != null ? dataHandle.getPageContext().getUsername() : null;
		List<Record> newEntries = createNewEntries(accessAction, projectName, username, typeName, ids);

		List<Record> replaceCandidates = null;

		boolean replaceExisting = false;
		// A single id skips the candidate read and goes down the lookup path in
		// applyEntriesToExisting.
		if (ids.size() > 1) {
			replaceExisting = true;
		}

		// for several ids, existing create/update entries of the user get reused
		if (replaceExisting) {
			replaceCandidates = readCandidates(dataHandle, projectName, username);
		}

		writeEntries(
				dataHandle,
				replaceCandidates,
				accessAction,
				projectName,
				username,
				typeName,
				newEntries);
	}

	private static void writeEntries(
			DataHandle dataHandle,
			List<Record> replaceCandidates,
			AccessAction accessAction,
			String projectName,
			String username,
			String typeName,
			List<Record> newEntries)
		throws Exception {

		// Portions of ten keep each lookup query to at most ten id alternatives; replaceCandidates
		// is shared across portions, so candidates used in one portion are gone for the next.
		RecordBucket bucket = new RecordBucket();
		bucket.addAll(newEntries);
		bucket.setPortionSize(10);

		List<Record> entries = bucket.getNextPortion();
		while (entries != null) {
			applyEntries(dataHandle, replaceCandidates, accessAction, projectName, username, typeName, entries);
			entries = bucket.getNextPortion();
		}
	}

	private static void applyEntries(
			DataHandle dataHandle,
			List<Record> replaceCandidates,
			AccessAction accessAction,
			String projectName,
			String username,
			String typeName,
			List<Record> newEntries)
		throws Exception {

		String actionString = DataConstants.getChangeActionString(accessAction);

		if (replaceCandidates != null) {
			applyEntriesToCandidates(dataHandle, replaceCandidates, newEntries, actionString);
		} else {
			applyEntriesToExisting(dataHandle, projectName, username, typeName, newEntries, actionString);
		}
	}

	/**
	 * If a candidate B already points at id 7 and A is the oldest candidate, new ids 7 and 8
	 * refresh B and turn A into the entry for id 8; only when no candidates remain are inserts
	 * done.
	 */
	private static void applyEntriesToCandidates(
			DataHandle dataHandle,
			List<Record> replaceCandidates,
			List<Record> newEntries,
			String actionString)
		throws Exception {

		for (Record record : newEntries) {

			Long newEntryForId = record.getLongValue("forid");
			String newEntryForTypeName = record.getStringValue("fortype");

			Record existingRecord = RecordUtilsHigh.getRecordFor(replaceCandidates, newEntryForTypeName, newEntryForId);
			if (existingRecord != null) {
				existingRecord.setDateValue("access_time", new Date());
				existingRecord.setStringValue("action", actionString);
				updateRecord(dataHandle.getDataContext(), existingRecord);
				// Removing a reused candidate stops the same stored record from being claimed
				// twice.
				replaceCandidates.remove(existingRecord);
				continue;
			}

			// Candidates are sorted by ascending access time, so index 0 is the least recently
			// accessed entry, which gets overwritten.
			if (!replaceCandidates.isEmpty()) {
				Record candidate = replaceCandidates.get(0);
				candidate.setDateValue("access_time", new Date());
				candidate.setStringValue("action", actionString);
				candidate.setStringValue("fortype", newEntryForTypeName);
				candidate.setLongValue("forid", newEntryForId);
				updateRecord(dataHandle.getDataContext(), candidate);
				replaceCandidates.remove(candidate);
				continue;
			}

			insertRecord(dataHandle.getDataContext(), record);
		}
	}

	private static void applyEntriesToExisting(
			DataHandle dataHandle,
			String projectName,
			String username,
			String typeName,
			List<Record> newEntries,
			String actionString)
		throws Exception {

		// The query matches records that have all the basic fields and any one of the portion's
		// ids, as with the CREATE or UPDATE choice in getLimitUpdateConditions.
		ReadConditions conditions = new ReadConditions(true);

		ReadConditions conditionsBasics = new ReadConditions(true);
		conditionsBasics.addStringIsCondition("user", username);
		conditionsBasics.addStringIsCondition("projectName", projectName);
		conditionsBasics.addStringIsCondition("action", actionString);
		conditionsBasics.addStringIsCondition("fortype", typeName);

		ReadConditions conditionsIds = new ReadConditions(false);
		for (Record record : newEntries) {
			conditionsIds.addLongIsCondition("forid", record.getLongValue("forid"));
		}

		conditions.addSubcondition(conditionsBasics);
		conditions.addSubcondition(conditionsIds);

		List<Record> existing = dataHandle.readRecords("_access-history", conditions);

		for (Record record : newEntries) {
			Long newEntryForId = record.getLongValue("forid");

			// A match by id alone is enough here, because the query already fixed user, project,
			// action and type; the action is left as it is.
			Record existingRecord = RecordUtilsHigh.getRecordFor(existing, newEntryForId);
			if (existingRecord != null) {
				existingRecord.setDateValue("access_time", new Date());
				updateRecord(dataHandle.getDataContext(), existingRecord);
				continue;
			}

			insertRecord(dataHandle.getDataContext(), record);
		}
	}

	/**
	 * Builds one unsaved record per id, each with its own access time taken when that record is
	 * built.
	 */
	private static List<Record> createNewEntries(
			AccessAction accessAction,
			String projectName,
			String username,
			String forTypeName,
			List<Long> ids) {

		List<Record> result = new ArrayList<>();

		String actionString = DataConstants.getChangeActionString(accessAction);
		for (Long forId : ids) {
			Record record = new Record("_access-history");
			record.setStringValue("projectName", projectName);
			record.setStringValue("action", actionString);
			record.setStringValue("fortype", forTypeName);
			record.setLongValue("forid", forId);
			record.setDateValue("access_time", new Date());
			if (username != null) {
				record.setStringValue("user", username);
			}

			result.add(record);
		}
		return result;
	}

	/**
	 * Each call updates a single record, so one portion can lead to as many as ten separate update
	 * calls.
	 */
	private static void updateRecord(IDataContext context, Record record) throws Exception {
		UpdateDataAccess.getInstance().updateRecords(
				context,
				"_access-history",
				Arrays.asList(record),
				true,
				false);
	}

	private static void insertRecord(IDataContext context, Record record) throws Exception {
		InsertDataAccess.getInstance().insertRecordSimple(context, record, null, false);
	}

	/**
	 * Reads all of the user's create and update entries for the project, whatever their type, with
	 * no limit on how many are read.
	 */
	private static List<Record> readCandidates(DataHandle dataHandle, String projectName, String username) throws Exception {
		ReadConditions conditions = getLimitUpdateConditions(projectName, username);

		ReadSetting readSettings = getSortAscending();

		return dataHandle.readRecords("_access-history", conditions, readSettings);
	}

	/**
	 * Asks for a user and project match combined with either the CREATE or the UPDATE action
	 * string.
	 */
	public static ReadConditions getLimitUpdateConditions(String projectName, String username) {
		ReadConditions conditions = new ReadConditions(true);

		ReadConditions subconditionBasics = new ReadConditions(true);
		subconditionBasics.addStringIsCondition("user", username);
		subconditionBasics.addStringIsCondition("projectName", projectName);

		ReadConditions subconditionActions = new ReadConditions(false);
		subconditionActions.addStringIsCondition("action", DataConstants.getChangeActionString(AccessAction.CREATE));
		subconditionActions.addStringIsCondition("action", DataConstants.getChangeActionString(AccessAction.UPDATE));

		conditions.addSubcondition(subconditionBasics);
		conditions.addSubcondition(subconditionActions);
		return conditions;
	}

	/**
	 * Sorting ascending by access_time puts the oldest entries first, which decides the order in
	 * which candidates are overwritten.
	 */
	public static ReadSetting getSortAscending() {
		ReadSetting readSettings = new ReadSetting();
		readSettings.addSortSetting("access_time", true, JavaDataType.DATE);
		return readSettings;
	}

}
