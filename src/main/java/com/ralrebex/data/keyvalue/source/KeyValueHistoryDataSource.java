/*
 * Stores history by turning each entry of each group into a record and inserting it through the
 * general insert access, with the group's reference record passed as the record it is added to.
 * The cache reset has nothing to clear.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.history.HistoryEntry;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class KeyValueHistoryDataSource implements IHistoryDataSource {

	private KeyValueDataSourceState state;

	public KeyValueHistoryDataSource(KeyValueDataSourceState state) {
		this.state = state;
	}

	@Override
	public void persistHistory(IDataContext context, List<HistoryGroup> historyGroups, TypeDefinition historyTypeDefinition) throws Exception {
		for (HistoryGroup group : historyGroups) {
			Record recordHistoryAddedTo = group.getRefRecord();

			for (HistoryEntry entry : group.getEntries()) {
				Record dbRecord = entry.createRecord(group);

				// Groups and entries are inserted in list order, one insert call per entry; the
				// final false is passed to insertRecordSimple unchanged.
				InsertDataAccess.getInstance().insertRecordSimple(context, dbRecord, recordHistoryAddedTo, false);
			}
		}
	}

	@Override
	public void resetCache() {
	}

	@Override
	public String toStringCompact() {
		return toString();
	}

}
