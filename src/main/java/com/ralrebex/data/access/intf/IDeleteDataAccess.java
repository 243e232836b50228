package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.process.misc.ExecutionOptions;

import java.util.List;

/**
 * Deletion by id list, by tree node with its children, or of a whole type.
 */
public interface IDeleteDataAccess {

	public void deleteRecords(IDataContext context, String type, List<RecordId> ids, ExecutionOptions options,
			boolean checkRights) throws Exception;

	/**
	 * Delete a node and all child nodes
	 *
	 * @param context
	 * @param parent
	 * @param checkRights
	 * @throws Exception
	 */
	public void deleteTreeRecord(IDataContext context, com.ralrebex.common.data.Record parent, boolean checkRights) throws Exception;

	/**
	 * Takes no id list, so the scope is every record of the type in the given context.
	 */
	public void deleteAll(IDataContext context, String type, boolean simple) throws Exception;

}
