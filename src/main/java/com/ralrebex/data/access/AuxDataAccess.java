/*
 * Reads and writes project-level helper records: notifications, per-user project settings and
 * access history entries. Each call goes through a DataHandle. Some methods open their own handle,
 * apply the changes and close it; others use a handle the caller passes in and leave it open.
 * addAccessHistory adds entries and then trims the matching history kind through the shared
 * instance from getInstance. The trim reads the entries sorted by access_time and hands them to
 * limitRecords, which deletes the surplus from the front of the list.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.intf.IAuxDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.operations.AccessHistoryOperator;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.DeleteSet;
import com.ralrebex.data.read.ReadSetting;

import java.util.Date;
import java.util.List;

public class AuxDataAccess extends BaseDataAccess implements IAuxDataAccess
{
	/**
	 * The instance is created on the first getInstance call and is then returned by every later
	 * call.
	 */
	private static IAuxDataAccess instance = null;

	public static IAuxDataAccess getInstance()
	{
		if (instance == null)
		{
			instance = new AuxDataAccess();
		}
		return instance;
	}

	/**
	 * These are public static and not final, so changing them at runtime affects every later trim.
	 * The two limits are read by limitAccessHistoryRead and limitAccessHistoryChanged.
	 */
	public static int ACCESS_HISTORY_READ_LIMIT = 15;
	public static int ACCESS_HISTORY_READ_REDUCED = 6;
	public static int ACCESS_HISTORY_CHANGES_LIMIT = 15;
	public static int ACCESS_HISTORY_CHANGE_REDUCED = 6;

	@Override
	public void addAccessHistory(DataHandle dataHandle, DataConstants.AccessAction changeAction, String projectName,
		String forTypeName, List<Long> ids) throws Exception
	{
		// add new records
		AccessHistoryOperator.addAccessHistory(dataHandle, changeAction, projectName, forTypeName, ids);

		// Only READ, CREATE and UPDATE lead to a trim; any other action is added without one.
		if (changeAction == DataConstants.AccessAction.READ)
		{
			// The trim is called through getInstance(), not this, so it runs on the shared
			// instance.
			getInstance().limitAccessHistoryRead(dataHandle, projectName);
		}
		else if (changeAction == DataConstants.AccessAction.CREATE || changeAction == DataConstants.AccessAction.UPDATE)
		{
			getInstance().limitAccessHistoryChanged(dataHandle, projectName);
		}
	}

	@Override
	public void addNotification(String scope, String username, String messageId, String messageText, boolean sendEmail)
		throws Exception
	{
		// The log call comes before the record is built, so it is written even if the insert then
		// fails.
		Log.info("Add notification", scope, username, messageId, messageText);

		// The notification is a _notification record with scope, created time, user, message id
		// and message text.
		Record record = new Record("_notification");
		record.setStringValue("scope", scope);
		record.setDateValue("created", new Date());
		record.setStringValue("user", username);
		record.setStringValue("message_id", messageId);
		record.setStringValue("message_text", messageText);

		// store the record
		DataHandle.insertIgnoreHistory(DataContext.createProjectState(), record);
	}

	@Override
	public void deleteNotifications() throws Exception
	{
		// Like the other methods that open their own handle, this one registers the change and
		// applies it with performChanges before try-with-resources closes the handle.
		try (DataHandle handle = DataHandle.createForProjectState(false);)
		{
			handle.addDeleteAllIgnoreHistory("_notification");
			handle.performChanges();
		}
	}

	@Override
	public int getNotificationsCount() throws Exception
	{
		// Only ids are read, which is enough for a count. Every _notification record is counted,
		// whatever its user or scope.
		List<Record> records = DataHandle.readRecords(DataContext.createProjectState(), "_notification", null, ReadSetting
			.getIdsOnly());

		// A null result counts as zero notifications.
		if (records == null)
		{
			return 0;
		}

		return records.size();
	}

	@Override
	public String getUserProjectSetting(DataHandle handle, String username, String key) throws Exception
	{
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("user", username);
		conditions.addStringIsCondition("key", key);

		// Only a handle this method opened itself is closed in finally. A handle passed in by the
		// caller stays open.
		boolean closeHandle = false;
		try
		{
			if(handle == null)
			{
				closeHandle = true;
				handle = DataHandle.createForProjectState(false);
			}

			List<Record> found = handle.readRecords("_user-project-settings", conditions);

			// With no match the result is null. With several matches only the first record's value
			// is returned.
			if (found == null || found.isEmpty())
			{
				return null;
			}
			else
			{
				return found.get(0).getStringValue("value");
			}
		}
		finally
		{
			if (closeHandle && handle != null)
			{
				handle.close();
			}
		}
	}

	@Override
	public void setUserProjectSetting(DataHandle handle, String username, String key, String value) throws Exception
	{
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("user", username);
		conditions.addStringIsCondition("key", key);

		// performChanges is true only when the handle is opened here. With a caller's handle the
		// insert or update stays pending until the caller applies it.
		boolean performChanges = false;
		try
		{
			if(handle == null)
			{
				performChanges = true;
				handle = DataHandle.createForProjectState(false);
			}

			List<Record> found = handle.readRecords("_user-project-settings", conditions);

			if (found != null && ! found.isEmpty())
			{
				// An existing setting is updated in place on its first match. Otherwise a new
				// record with user, key and value is inserted, so a setting that does not exist
				// yet is created.
				Record record = found.get(0);

				record.setStringValue("user", username);
				record.setStringValue("value", value);

				handle.addUpdateIgnoreHistory(record);
			}
			else
			{
				Record record = new Record("_user-project-settings");
				record.setStringValue("user", username);
				record.setStringValue("key", key);
				record.setStringValue("value", value);

				handle.addInsertIgnoreHistory(record);
			}

			if(performChanges)
			{
				handle.performChanges();
			}
		}
		finally
		{
			// If the read or the queued change throws, the handle opened here is still closed, and
			// no changes are applied.
			if (performChanges && handle != null)
			{
				handle.close();
			}
		}

	}

	/*
	 * access history operations
	 */

	@Override
	public void clearAccessHistory(String projectName, String username, boolean onlyForUser, boolean deleteWriteActions)
		throws Exception
	{
		String readActionStr = DataConstants.getChangeActionString(DataConstants.AccessAction.READ);

		ReadConditions conditions = new ReadConditions();
		// When onlyForUser is false, the user condition is left out and entries of every user in
		// the project match.
		if (onlyForUser)
		{
			conditions.addStringIsCondition("user", username);
		}
		conditions.addStringIsCondition("projectName", projectName);

		// The flag picks one of two disjoint sets. true matches every action except READ, and
		// false matches only READ.
		if (deleteWriteActions)
		{
			// do not delete read actions
			conditions.addStringIsNotCondition("action", readActionStr);
		}
		else
		{
			// delete only read actions
			conditions.addStringIsCondition("action", readActionStr);
		}

		try (DataHandle handle = DataHandle.createForProjectState(false))
		{
			// Only ids are read, because the deletes need just the record id.
			List<Record> existing = handle.readRecords("_access-history", conditions, ReadSetting
				.getIdsOnly());
			for (Record record : existing)
			{
				handle.addDeleteIgnoreHistory(record.getRecordId());
			}

			handle.performChanges();
		}
	}

	@Override
	public void moveAccessHistoryToType(String projectName, String typeNameOld, String typeNameNew) throws Exception
	{
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("projectName", projectName);
		conditions.addStringIsCondition("fortype", typeNameOld);

		try (DataHandle handle = DataHandle.createForProjectState(false))
		{
			// Full records are read here, not ids only, because each record is changed and written
			// back as an update.
			List<Record> existing = handle.readRecords("_access-history", conditions);
			for (Record record : existing)
			{
				record.setStringValue("fortype", typeNameNew);

				handle.addUpdateIgnoreHistory(record);
			}

			handle.performChanges();
		}
	}

	/**
	 * Limit the number of READ actions changes to a specific limit
	 */
	@Override
	public void limitAccessHistoryRead(DataHandle dataHandle, String projectName) throws Exception
	{
		// limitRecords deletes from the front of the list, so this sort on access_time decides
		// which entries are deleted and which are kept.
		ReadSetting readSettings = new ReadSetting(true);
		readSettings.addSortSetting("access_time", true, DataConstants.JavaDataType.DATE);

		// Without a page context the username is null, and that null is still passed as the user
		// condition.
		String username = dataHandle.getPageContext() != null ? dataHandle.getPageContext().getUsername() : null;

		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("user", username);
		conditions.addStringIsCondition("projectName", projectName);
		conditions.addStringIsCondition("action", DataConstants.getChangeActionString(DataConstants.AccessAction.READ));

		List<Record> records = dataHandle.readRecords("_access-history", conditions, readSettings);

		limitRecords(dataHandle, records, ACCESS_HISTORY_READ_LIMIT);
	}

	/**
	 * Limit the number of UPDATE and CREATE actions to a specific limit
	 */
	@Override
	public void limitAccessHistoryChanged(DataHandle dataHandle, String projectName) throws Exception
	{
		String username = dataHandle.getPageContext() != null ? dataHandle.getPageContext().getUsername() : null;

		// The conditions and the sort for the change history come from AccessHistoryOperator. As
		// with reads, the sort decides which entries limitRecords drops from the front.
		ReadConditions conditions = AccessHistoryOperator.getLimitUpdateConditions(projectName, username);

		ReadSetting readSettings = AccessHistoryOperator.getSortAscending();

		List<com.ralrebex.common.data.Record> records = dataHandle.readRecords("_access-history", conditions,
				readSettings);

		limitRecords(dataHandle, records, ACCESS_HISTORY_CHANGES_LIMIT);
	}

	/**
	 * Expects a non-null list. Example: 18 records and maxSize 15 give maxIndex 3, so the records
	 * at indices 0, 1 and 2 are deleted and the last 15 stay.
	 */
	private static void limitRecords(DataHandle dataHandle, List<Record> records, int maxSize) throws Exception
	{

		DeleteSet deleteSet = new DeleteSet("_access-history");

		if (records.size() > maxSize)
		{
			int maxIndex = records.size() - maxSize;
			for (int i = 0; i < maxIndex; i++)
			{
				// delete record
				RecordId recordId = records.get(i).getRecordId();

				deleteSet.addRecord(recordId);
			}
		}

		// deleteRecords is called even when nothing was added, which is the case when the list has
		// maxSize entries or fewer.
		deleteSet.deleteRecords(dataHandle);
	}

}
