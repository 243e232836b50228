package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;

public class RecordIdentify
{
	/**
	 * @param record
	 * @return key to identify the record for locking etc.
	 */
	public static String getRecordLockKey(Record record)
	{
		// Walks up to the topmost parent, so a record and all its subrecords share one key, e.g.
		// "task_12".
		Record parent = record.getParentRecord();
		Record root = record;

		while (parent != null)
		{
			root = parent;

			parent = parent.getParentRecord();
		}

		return root.getTypeName() + "_" + root.getIdString();
	}
}
