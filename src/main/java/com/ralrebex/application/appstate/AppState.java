/*
 * Process-wide singleton, reached through get(), that gathers application state. Project
 * configurations and instances come from an AppStateWorkingDir, and the global display register
 * comes from an AppStateProjectDisplay. The current project name is not kept here: it is read from
 * and written to the object returned by AppStateProjectData.get().
 */
package com.ralrebex.application.appstate;

import com.ralrebex.common.app.IAppState;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.project.ProjectsSet;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.appstate.AppStateProjectData;

import java.util.Map;

/**
 * State storage for this application instance.
 */
public class AppState
    implements IAppState
{
    /**
     * Created eagerly when the class loads, so get() does not return null.
     */
    private static AppState INSTANCE = new AppState();


    private AppStateWorkingDir workingDir = new AppStateWorkingDir();

    private AppStateProjectDisplay project = new AppStateProjectDisplay();


    public ProjectsSet getProjectConfigs()
    {
        return workingDir.getProjectConfigs();
    }

    /**
     * @return the currentProject
     */
    public String getCurrentProjectName()
    {
        return AppStateProjectData.get().getCurrentProjectName();
    }

    /**
     * @param currentProjectName the currentProject to set
     */
    public void setCurrentProjectName(String currentProjectName)
    {
        AppStateProjectData.get().setCurrentProjectName(currentProjectName);
    }


    /**
     * @return map of project instances mapped by project name
     */
    public Map<String, ProjectInst> getProjectInstances()
    {
        return workingDir.getProjectInstances();
    }


    public DisplayConfigRegister getDisplayConfigRegister()
    {
        return project.getDisplayConfigRegister();
    }

    public AppStateWorkingDir getAppStateWorkingDir()
    {
        // This is the same object that getProjectConfigs and getProjectInstances delegate to, so
        // changes made through it show up there.
        return workingDir;
    }

    public static AppState get()
    {
        return INSTANCE;
    }
}
