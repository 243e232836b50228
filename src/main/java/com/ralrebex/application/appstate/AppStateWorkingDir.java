package com.ralrebex.application.appstate;

import com.ralrebex.common.app.ApplicationSettings;
import com.ralrebex.common.app.IAppState;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.project.ProjectsSet;

import java.util.HashMap;
import java.util.Map;

/**
 * State data related to the working directory.
 */
public class AppStateWorkingDir
    implements IAppState
{
    /**
     * These objects are created at construction and never replaced, so the getters always return
     * the same instances.
     */
    private ApplicationSettings applicationSettings = new ApplicationSettings();

    private ProjectsSet projectConfigs = new ProjectsSet();

    /**
     * Map project name to project instance
     */
    private Map<String, ProjectInst> projectInstances = new HashMap<>();



    /**
     * @return the applicationSettings
     */
    public ApplicationSettings getApplicationSettings()
    {
        return applicationSettings;
    }


    /**
     * @return the projectConfigs
     */
    public ProjectsSet getProjectConfigs()
    {
        return projectConfigs;
    }


    /**
     * @return map of project instances mapped by project name
     */
    public Map<String, ProjectInst> getProjectInstances()
    {
        return projectInstances;
    }
}
