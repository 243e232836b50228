/*
 * Reacts to a project change. It marks the configuration as updated, rereads all project
 * configurations from disk and reopens the current project, or opens the first project if the
 * current one is no longer found by name. It then refreshes the project config state of the meta
 * data source for the handle's data context.
 */
package com.ralrebex.application.lifecycle;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.listener.IProjectChangeListener;

/**
 * React on project change
 * 
 */
public class ProjectChangeListener implements IProjectChangeListener {

	@Override
	public void reloadProject(DataHandle dataHandle) {

		AppStateUsers.get().getValueModels().setValue(ValueModels.ValueKey.CONFIG_UPDATED, Boolean.TRUE);

		// forces full reread of configuration from disk
		ProjectsManager.readProjectConfigurations();

		if (ProjectsManager.hasCurrentProjectByName()) {
			ProjectsManager.reopenCurrentProject(false);
		} else {
			// current project was probably renamed
			ProjectsManager.openFirstProject(false);
		}
		
		// Runs last, after a project has been reopened or the first one opened.
		applyProjectConfigStateRead(dataHandle.getDataContext());
	}

    /**
     * A missing meta data source only logs a warning, and a failure reading config state is logged
     * and not rethrown, so callers continue either way.
     */
    static public void applyProjectConfigStateRead(IDataContext dataContext) {
        IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
        if (metaDataSource == null) {
            Log.warning("No meta information for data source", dataContext);
        } else {

            try {
                metaDataSource.readProjectConfigState();
            } catch (Exception e) {
                Log.error("Failed to update project config state", e);
            }

        }
    }

}
