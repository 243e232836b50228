/*
 * Declares how change history is stored and read back: new entries are persisted as a list of
 * HistoryGroup objects for one type definition, and groups come back filtered by type names, by a
 * single record id, or by a subtype under a parent record id. Each read takes an L.Ln value next
 * to the data context.
 */
package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public interface IHistoryDataAccess {

	/** Persist new history entries to storage */
	public void persistHistory(IDataContext context, List<HistoryGroup> groups, TypeDefinition typeDefinition)
			throws Exception;

	public List<HistoryGroup> getHistoryGroupsOfTypes(L.Ln ln, IDataContext context, List<String> typeNames)
			throws Exception;

	public List<HistoryGroup> getHistoryGroups(L.Ln ln, IDataContext context, RecordId recordId, boolean includeFileChange)
			throws Exception;

	public List<HistoryGroup> getHistoryGroupsOfSubtype(L.Ln ln, IDataContext context, String edittype,
			Long idOfParentRecord, String typeOfAttribute) throws Exception;

	/**
	 * Unlike the read methods, takes no data context, only the old and new type names.
	 */
	public void moveHistoryToType(String oldType, String newType) throws Exception;

}
