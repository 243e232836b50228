/*
 * Supplies project data by forwarding the IConfig call to a remote service that it obtains through
 * the webservice base data source and its configuration.
 */
package com.ralrebex.application.webservice;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.webservice.ProjectDataTO;
import com.ralrebex.data.webservice.WebserviceBaseDataSource;

/**
 * Configuration data source which obtains config information per webservices
 *
 */
public class WebserviceConfigDataSource extends WebserviceBaseDataSource implements IConfig {

  public WebserviceConfigDataSource(DataSourceConfig config) {
    super(config);
  }

  @Override
  public ProjectDataTO getProjectData() {
    // The service is looked up again on every call, and the result is cast to IConfig before the
    // call is forwarded.
    IConfig misc = (IConfig) getService(WebservicesEnum.Config, "Config", IConfig.class);
    return misc.getProjectData();
  }

}
