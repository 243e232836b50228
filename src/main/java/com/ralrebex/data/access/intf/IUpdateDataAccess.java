package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.context.IDataContext;

import java.util.List;

public interface IUpdateDataAccess {

	/**
	 * allowById matches the flag of IInsertDataAccess.insertRecord.
	 */
	public void updateRecords(IDataContext context, String userName, List<com.ralrebex.common.data.Record> records, boolean allowById,
			boolean overwriteBinary) throws Exception;

	/**
	 * Update a node with all subnodes
	 *
	 * @param context
	 * @param node
	 * @param checkRights
	 * @throws Exception
	 */
	public void updateRecordInTree(IDataContext context, com.ralrebex.common.data.Record node, boolean checkRights) throws Exception;

	/**
	 * Paths are passed as strings here, while ITreeDataAccess takes PathSteps.
	 */
	public void moveRecord(IDataContext context, String user, String oldPathStr, String newPathStr, long oldFolderId,
			boolean doKeepPath) throws Exception;

}
