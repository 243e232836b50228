/*
 * Declares the basic-information call that returns project data as a transfer object.
 */
package com.ralrebex.application.webservice;

import com.ralrebex.data.webservice.ProjectDataTO;

/**
 * Webservice, basic information
 */
public interface IConfig {

  ProjectDataTO getProjectData();

}
