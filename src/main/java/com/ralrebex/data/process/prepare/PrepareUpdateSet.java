/*
 * Fills an update set with the records whose selected cells really change. For each selected row
 * it reads the stored record and passes the set's values and that row's attribute names to
 * RecordUtilsHigh.applyAttributeValues. If the record changed, its reference shadow values are
 * turned into reference records on the handle, and then the record is queued as an update.
 */
package com.ralrebex.data.process.prepare;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PrepareUpdateSet {

	/**
	 * Set records with updated attribute data into update set,
	 * which are later used for update.
	 * 
	 * @param handle
	 * @param updateSet
	 * @throws Exception
	 */
	public static void prepare(DataHandle handle, UpdateSet updateSet) throws Exception {
		String typeName = updateSet.getTypeName();
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(updateSet.getTypeName());

		Map<Long, List<String>> selectedCells = updateSet.getSelectedCells();
		Map<String, Object> values = updateSet.getValues();
		
		for (Map.Entry<Long, List<String>> selectedRow : selectedCells.entrySet()) {
			Record record = handle.readRecord(RecordId.create(typeName, selectedRow.getKey()));
			List<String> attributeNames = selectedRow.getValue();
			
			List<Record> recordList = Arrays.asList(new Record[] { record });
			
			boolean hasChangedValue = RecordUtilsHigh.applyAttributeValues(updateSet.getLn(),
					typeDef, record, values, attributeNames);
			
			// Only changed records are queued, so writing identical values produces neither an
			// update nor a reference rewrite.
			if (hasChangedValue) {
				RecordSaveMisc.applyRecordModifications(handle, recordList);
					
				updateSet.addUpdate(record);
			}
		}
	}
}
