/*
 * Holds a module's content type and an optional data source configuration. The type is set at
 * construction and can later only be switched to SYSTEM.
 */
package com.ralrebex.configclasses;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.constants.ModuleConfigConstants;

/**
 * Configuration for one of a project's modules
 */
public class ContentConfig {

  private ModuleConfigConstants.ContentType contentType;
  private DataSourceConfig dataSourceConfig = null;

  public ContentConfig(ModuleConfigConstants.ContentType contentType) {
    this.contentType = contentType;
  }

  /**
   * True only while the type is USER, so after setIsSystemContent it returns false.
   */
  public boolean isUserModule() {
    return contentType == ModuleConfigConstants.ContentType.USER;
  }

  public DataSourceConfig getDataSourceConfig() {
    return dataSourceConfig;
  }

  public void setDataSourceConfig(DataSourceConfig dataSourceConfig) {
    this.dataSourceConfig = dataSourceConfig;
  }

  public void setIsSystemContent() {
    contentType = ModuleConfigConstants.ContentType.SYSTEM;
  }

}
