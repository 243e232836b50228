package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Inserts records singly, as lists, or as tree nodes; the tree variants are deprecated.
 */
public interface IInsertDataAccess {

	/**
	 * The only insert here that returns the new RecordId, so callers needing the id must use it.
	 * The deprecated tree inserts point here. allowById is the same flag as in
	 * IUpdateDataAccess.updateRecords.
	 */
	public RecordId insertRecord(IDataContext context, com.ralrebex.common.data.Record record, String userName, boolean allowById,
			ExecutionOptions options) throws Exception;

	/**
	 * Insert a single node, all with rights check, untyped, untrimmed
	 *
	 * @param context
	 * @param parent
	 * @param node
	 * @param checkRights
	 * @throws Exception
	 */
	public void insertRecordSimple(IDataContext context, com.ralrebex.common.data.Record parent, com.ralrebex.common.data.Record node, boolean checkRights)
			throws Exception;

	/**
	 * Insert nodes, all with rights check, untyped, untrimmed
	 *
	 * @param context
	 * @param user
	 * @param records
	 * @param options
	 *
	 * @throws Exception
	 */
	public void insertRecordsSimple(IDataContext context, String user, List<com.ralrebex.common.data.Record> records, ExecutionOptions options)
			throws Exception;

	/**
	 * @deprecated Inner record in table
	 */
	@Deprecated
	public void insertRecordInTree(IDataContext context, com.ralrebex.common.data.Record parent, TypeDefinition typeDefinition, boolean trim,
			boolean checkRights) throws Exception;

	/**
	 * Use Insert record instead
	 *
	 * @param context
	 * @param parent
	 * @param trim
	 * @param checkRights
	 *
	 * @see insertRecord()
	 * @deprecated
	 */
	@Deprecated
	public void insertTreeRecord(IDataContext context, com.ralrebex.common.data.Record parent, boolean trim, boolean checkRights)
			throws Exception;

}
