/*
 * Deletes every root type definition of one module by running one type deletion per type name and
 * returning the names that finished. The type names come from the current project's content and
 * are handed in order to the type-deletion task with this task's data context and user. An
 * exception escaping one of those deletions ends the loop and is logged, and only the names
 * completed before it are returned.
 */
package com.ralrebex.htmlclient.tasks.delete;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete module
 */
public class DeleteModuleTask {

	// IO

	private IDataContext dataContext;
	private String username;

	// parameters

	private String moduleName;

	// constructor

	public DeleteModuleTask(IDataContext dataContext, String username, String moduleName) {
		this.dataContext = dataContext;
		this.username = username;

		this.moduleName = moduleName;
	}

	public List<String> perform() {
		ContentInst contentInst = ProjectsManager.getCurrentInstance().getContent();
		List<TypeDefinition> definitionsOfModul = contentInst.getTypeDefinitionsRootOfModul(moduleName);
		List<String> typeNames = TypeDefinitionInfo.getTypeNames(definitionsOfModul);

		List<String> typeNamesDeleted = new ArrayList<>();
		try {
			for (String typeName : typeNames) {
				DeleteTypeTask task = new DeleteTypeTask(dataContext, username, typeName);
				task.perform();
				// Added only after perform returns, so the list holds just the types whose
				// deletion ran without throwing.
				typeNamesDeleted.add(typeName);
			}
		}
		catch (Exception e) {
			Log.error("Error deleting types of module", e);
		}

		return typeNamesDeleted;
	}

}
