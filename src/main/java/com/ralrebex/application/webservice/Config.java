/*
 * Answers the basic-information webservice call locally. It fills a transfer object with only the
 * name of the current project configuration and leaves all other fields unset.
 */
package com.ralrebex.application.webservice;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.webservice.ProjectDataTO;

/**
 * Webservice, basic information
 */
public class Config implements IConfig {

  @Override
  public ProjectDataTO getProjectData() {
    ProjectConfig projectData = ProjectsManager.getCurrentConfiguration();
    ProjectDataTO dataTO = new ProjectDataTO();
    dataTO.setProjectName(projectData.getName());

    return dataTO;
  }

}
