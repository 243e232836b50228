/*
 * Adds access-history entries for a single record under the current project name.
 * applyRecordUpdated opens, commits and closes its own handle and only logs failures.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants.AccessAction;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.process.DataHandle;

import java.util.Arrays;

/**
 * Utilities for operating a record
 */
public class RecordOperationsUtil {
	
	/**
	 * Add a record-updated to the access history
	 */
	public static void applyRecordUpdated(IDataContext dataContext, String username, RecordId recordId) {
		String projectName = ProjectsManager.getCurrentName();
		try (DataHandle dataHandle = DataHandle.create(dataContext, username)) {
			AuxDataAccess.getInstance().addAccessHistory(dataHandle, AccessAction.UPDATE, projectName, recordId.getTypeName(), Arrays.asList(recordId.getId()));
			dataHandle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error adding access history (updated)", e);
		}
	}
	
	/**
	 * Only queues the entry on the caller's handle, so the caller must perform changes itself and
	 * receives any exception.
	 */
	public static void applyRecordAction(DataHandle dataHandle, AccessAction accessAction, RecordId recordId) 
			throws Exception {
		String projectName = ProjectsManager.getCurrentName();
		AuxDataAccess.getInstance().addAccessHistory(dataHandle, accessAction, projectName, recordId.getTypeName(), Arrays.asList(recordId.getId()));
	}
}
