/*
 * Removes one type from the project in a fixed sequence: its records with their files,
 * attachments, references and history; project-state data tied to the type; its views; user and
 * role rights; and finally its data source entry and configuration. Four of these steps sit in
 * their own try block, open their own data handle and log a failure without stopping the later
 * steps. The view deletion between them is not wrapped, so an exception there ends the method
 * before rights and configuration are touched.
 */
package com.ralrebex.htmlclient.tasks.delete;

import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.htmlclient.operations.delete.DeleteTypeOperations;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;
import com.ralrebex.htmlclient.util.ModuleModificationUtil;

/**
 * Delete a type
 */
public class DeleteTypeTask {

	// IO

	private IDataContext dataContext;
	private String username;

	// parameters

	private String typeName;

	// constructor

	public DeleteTypeTask(IDataContext dataContext, String username, String typeName) {
		this.dataContext = dataContext;
		this.username = username;

		this.typeName = typeName;
	}

	public void perform() {
		// All record-level deletions for the type are queued on this one handle and applied by the
		// single performChanges call.
		try (DataHandle handle = DataHandle.create(dataContext, username)) {
			handle.addDeleteAllIgnoreHistory(typeName);
			DeleteTypeOperations.deleteRecordsFiles(handle, typeName);
			DeleteTypeOperations.deleteRecordsAttachments(handle, typeName);
			DeleteTypeOperations.deleteRecordsReferences(handle, typeName);
			DeleteTypeOperations.deleteRecordsHistory(handle, typeName);
			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error deleting record data of type", typeName, e);
		}

		try (DataHandle dataHandleProjectState = DataHandle.create(DataContext.createProjectState(),
			PageContext.create(username))) {
			DeleteTypeOperations.executeOnTypeDeleted(dataHandleProjectState, typeName);
			dataHandleProjectState.performChanges();
		}
		catch (Exception e) {
			Log.error("Error deleting additional data of type", typeName, e);
		}

		ConfigUpdateAccess.getInstance().deleteViewsOfType(typeName);

		try (DataHandle handle = DataHandle.create(DataContext.createAppUsersConfig())) {
			UserRightOperations.removeUserRights(handle, typeName);
			UserRightOperations.removeRoleRights(handle, typeName);

			handle.performChanges();
		}
		catch (Exception e) {
			Log.error("Failed to remove user rights of type", e);
		}

		try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
			ModuleModificationUtil.applyDeleteTypeToDataSource(null, typeName);
			// The content holding the type is looked up by the type name and passed to the config
			// writer together with that name.
			ContentInst module = ProjectsManager.getContentOfType(typeName);
			new ConfigWriteType().deleteTypeFull(module, typeName);
		}
		catch (Exception e) {
			Log.error("Error updating data source and config", typeName, e);
		}
	}

}
