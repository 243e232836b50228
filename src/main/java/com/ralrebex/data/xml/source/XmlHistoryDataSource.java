/*
 * Saves record history by turning each entry of each history group into a record and inserting it
 * through the shared InsertDataAccess, using the group's reference record as the record the
 * history is added to. The constructor keeps nothing from the state it is given, and there is no
 * cache to reset.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.history.HistoryEntry;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class XmlHistoryDataSource implements IHistoryDataSource {

	public XmlHistoryDataSource(XmlDataSourceState data) {
	}

	@Override
	public void persistHistory(IDataContext context, List<HistoryGroup> historyGroups, TypeDefinition historyTypeDefiniton)
					throws Exception {

		for (HistoryGroup group : historyGroups) {
			Record recordHistoryAddedTo = group.getRefRecord();

			for (HistoryEntry entry : group.getEntries()) {
				// The entry builds its record with the group as input, so group-level values are
				// available when that record is created.
				Record dbRecord = entry.createRecord(group);

				// Entries are inserted one at a time with the boolean passed as false; an
				// exception from any insert ends the loop, and entries after it are not inserted.
				InsertDataAccess.getInstance().insertRecordSimple(context, dbRecord, recordHistoryAddedTo, false);
			}
		}

	}

	@Override
	public void resetCache() {
	}

	@Override
	public String toStringCompact() {
		return this.toString();
	}

}
