/*
 * Writes values into selected cells of records of one type, then stores those records as recently
 * used. An UpdateSet receives the language, the selected cells (a Long key mapped to attribute
 * names) and the values, and SetController performs the write. A second data handle is then opened
 * to store recently used entries for the modified records.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.execute.SetController;
import com.ralrebex.data.process.sets.UpdateSet;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.List;
import java.util.Map;

/**
 * Operations to write/store record values
 */
public class RecordValuesOperations {
	
	/**
	 * Save the values of the selected cells
	 */
	public static void saveAttributeValues(ContextHandler contextBean, String typeName, Map<Long, List<String>> selectedCells, Map<String, Object> values, List<String> attributeNames) 
			throws Exception {
		// Returns without saving when the license is fully expired.
		if (LicenseManager.EXPIRED_ALL) {
			return;
		}
		
		UpdateSet updateSet = new UpdateSet(contextBean.createContext(), ProjectsManager.getCurrentName(), typeName, contextBean.getUsername());
		
		updateSet.setLn(contextBean.getLn());
		updateSet.setSelectedCells(selectedCells);
		updateSet.setValues(values);
		
		SetController.performValues(updateSet);
		
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		
		try (DataHandle dataHandle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
			
			// The modified records are taken from the update set's bucket, which is read only
			// after performValues has run.
			List<Record> recordsModified = updateSet.getRecordsBucket().getRecords();
			UserOperations.storeRecentlyUsed(dataHandle, typeDef, recordsModified, contextBean.getUsername(), attributeNames);
		}
	}

}
