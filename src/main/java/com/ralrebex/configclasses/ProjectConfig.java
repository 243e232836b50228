/*
 * Holds a project's configuration and maps it to and from Record form. The Record constructor
 * reads names, default views, flags, storage path and mode, program execution settings and
 * ProjectSettings. asRecord writes a "project" record with the names as attributes, followed by
 * the data source values, the project settings and, when any of them is set, the program execution
 * fields. The data source is never read from the record; it is only written when it was set
 * through setProjectDataSourceConfig. copyInto and resetToDefaults affect only the description,
 * the settings and, for copyInto, the display name.
 */
package com.ralrebex.configclasses;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.LogProviderDefault;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.constants.DataSourceConstants;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.projects.tool.EncTool;

import java.util.List;

/**
 * Project configuration.
 */
public class ProjectConfig {

  public final static String DEFAULT_PROJECT = "Default";

  private String name;
  private String displayName;
  private String description;
  private List<String> defaultViews;
  /**
   * Boxed so that a missing defaultProject value stays null; isDefaultProject treats null as
   * false.
   */
  private Boolean defaultProject;
  private boolean loginRequired;
  private Record applicationHeaderXmlCode;
  private DataSourceConfig projectDataSourceConfig;
  private ProjectSettings projectSettings;
  /**
   * Created eagerly so both constructors and asRecord can use it without null checks. The
   * name-based constructor leaves it inactive, with no code, no time unit and an amount of 0.
   */
  private ProjectConfigExecute configExecute = new ProjectConfigExecute();

  // the storage path
  private String basePath;
  private String storageMode;

  private boolean isOneFileSolution = false;

  public ProjectConfig(Record config) {

    name = config.getStringValue("name");
    displayName = config.getStringValue("displayName");
    description = config.getStringValue("description");

    // The defaultViews value is stored as one comma-separated string and split into a list here.
    defaultViews = StringUtils.split(config.getStringValue("defaultViews"), ",");

    defaultProject = config.getBooleanValueParsed("defaultProject");
    // loginRequired and is_single_file default to false when absent, while defaultProject keeps
    // null.
    loginRequired = config.getBooleanValueParsed("loginRequired", false);

    applicationHeaderXmlCode = config.getSubRecord("applicationHeader");

    basePath = config.getStringValue("data_path");
    isOneFileSolution = config.getBooleanValueParsed("is_single_file", false);
    storageMode = config.getStringValue("storage_mode");

    // A missing display name falls back to the project name.
    if (displayName == null) {
      displayName = name;
    }

    // read program execution config, if present
    configExecute.setActivated(config.getBooleanValueParsed("program_code_activated", false));
    configExecute.setCode(config.getStringValue("program_code"));
    configExecute.setTimeUnit(DateUtils.getTimeRange(config.getStringValue("program_time_unit")));
    Long timeAmount = config.getStringAsLongValue("program_time_amount");
    // A missing program_time_amount becomes -1; a stored value is narrowed to int.
    configExecute.setTimeAmount(timeAmount == null ? -1 : timeAmount.intValue());

    // ProjectSettings reads its own values from the same record.
    projectSettings = new ProjectSettings(config);
  }

  public ProjectConfig(String name, String displayName, String description) {
    this.name = name;
    this.displayName = displayName;
    this.description = description;

    if (this.displayName == null) {
      this.displayName = name;
    }
  
    // defaultViews, the data source, the base path and the storage mode stay null with this
    // constructor.
    projectSettings = new ProjectSettings();
  }

  public Record asRecord() {

    Record record = new Record("project");
    record.setStringValue("name", name);
    record.setStringValue("displayName", displayName);
    record.setStringValue("description", description);
    // persistDataSourceConfig below sets storage_mode again, from the data source type, when a
    // data source with config values is present.
    record.setStringValue("storage_mode", storageMode);
    record.setStringValue("data_path", basePath);
    record.setStringValue("is_single_file", isOneFileSolution + "");

    // The name, display name and description values are switched to attribute form only after they
    // have been set above.
    record.getSubRecord("name").setWriteAsAttribute();
    record.getSubRecord("displayName").setWriteAsAttribute();
    record.getSubRecord("description").setWriteAsAttribute();

    if (projectDataSourceConfig != null) {
      persistDataSourceConfig(projectDataSourceConfig, record);
    }

    if (projectSettings != null) {
      projectSettings.applyToRecord(record);
    }

    // write program execution config
    if (configExecute.getActivated() || (configExecute.getTimeUnit() != null) || (configExecute.getCode() != null)) {
      record.setStringValue("program_code_activated", configExecute.getActivated() + "");
      record.setStringValue("program_code", configExecute.getCode());
      record.setStringValue("program_time_unit", DateUtils.getTimeRangeStr(configExecute.getTimeUnit()));
      record.setStringValue("program_time_amount", configExecute.getTimeAmount() + "");
    }

    return record;
  }

  /**
   * Without config values nothing is written, not even storage_mode. SQL sources store their
   * connection fields, with the password passed through EncTool.encryptBase64. Webservice sources
   * store the server name and path. Any other type gets only storage_mode.
   */
  private static void persistDataSourceConfig(DataSourceConfig dataSourceConfig, Record record) {
    DataSourceConfigValues values = dataSourceConfig.getConfigValues();
    if (values == null) {
      return;
    }
    record.setStringValue("storage_mode", DataSourceConstants.getStorageModeStr(dataSourceConfig.getType()));

    if (values.getType() == DataSourceType.SQL) {
      record.setStringValue("db_provider", values.getDatabaseProvider());
      record.setStringValue("db_host", values.getServername());
      record.setStringValue("db_instance", values.getInstanceName());
      // The port is stored in text form.
      record.setStringValue("db_port", values.getPort() + "");
      record.setStringValue("db_name", values.getDatabaseName());
      record.setStringValue("db_user", values.getLogin());

      String passwordEncrypted = EncTool.encryptBase64(LogProviderDefault.INSTANCE, values.getPassword(),
          EncTool.KEY_PW);
      record.setStringValue("db_password", passwordEncrypted);
    } else if (values.getType() == DataSourceType.WEBSERVICE) {
      record.setStringValue("servername", values.getServername());
      record.setStringValue("serverpath", values.getServerpath());
    }
  }

  public void setProjectDataSourceConfig(DataSourceConfig dataSourceConfig) {
    this.projectDataSourceConfig = dataSourceConfig;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getDescription() {
    return description;
  }

  public DataSourceConfig getProjectDataSourceConfig() {
    return projectDataSourceConfig;
  }

  public boolean isDefaultProject() {
    if (defaultProject == null) {
      return false;
    }
    return defaultProject;
  }

  public List<String> getDefaultViews() {
    return defaultViews;
  }

  public boolean isLoginRequired() {
    return loginRequired;
  }

  public Record getApplicationHeaderXmlCode() {
    return applicationHeaderXmlCode;
  }

  public String getBasePath() {
    return basePath;
  }

  /**
   * Returns the name of the data source's file, or null when there is no data source or it has no
   * file.
   */
  public String getFilename() {
    if (projectDataSourceConfig == null) {
      return null;
    }
    if (projectDataSourceConfig.getFile() == null) {
      return null;
    }

    return projectDataSourceConfig.getFile().getName();
  }

  public boolean isOneFileSolution() {
    return isOneFileSolution;
  }

  public void setIsOneFileSolution(boolean isOneFileSolution) {
    this.isOneFileSolution = isOneFileSolution;
  }

  public String getStorageMode() {
    return storageMode;
  }

  public void setStorageMode(String storageMode) {
    this.storageMode = storageMode;
  }

  public ProjectSettings getProjectSettings() {
    return projectSettings;
  }

  /**
   * Null when no settings object exists, rather than a default StorageOptions.
   */
  public StorageOptions getStorageOptions() {
    if (projectSettings == null) {
      return null;
    }
    return projectSettings.getStorageOptions();
  }

  public void setName(String name) {
    this.name = name;
  }

  public ProjectConfigExecute getConfigExecute() {
    return configExecute;
  }

  /**
   * Only the description and the settings are reset; the name, display name, flags and execution
   * settings stay as they are.
   */
  public void resetToDefaults() {
    description = null;
    projectSettings = new ProjectSettings();
  }

  /**
   * Copies the settings of this config into the given target config
   */
  public void copyInto(ProjectConfig target) {
    // The name is not copied, so the target keeps its own name.
    target.description = this.description;
    target.displayName = this.displayName;

    if (projectSettings != null) {
      // The settings are copied into the target's existing ProjectSettings object instead of
      // replacing it.
      projectSettings.copyInto(target.getProjectSettings());
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ProjectConfig [\n");
    builder.append(" name=");
    builder.append(name);
    builder.append(",\n displayName=");
    builder.append(displayName);
    builder.append(",\n description=");
    builder.append(description);
    builder.append(",\n defaultViews=");
    builder.append(defaultViews);
    builder.append(",\n defaultProject=");
    builder.append(defaultProject);
    builder.append(",\n loginRequired=");
    builder.append(loginRequired);
    builder.append(",\n applicationHeaderXmlCode=");
    builder.append(applicationHeaderXmlCode);
    builder.append(",\n  systemDataSourceConfig=");
    builder.append(projectDataSourceConfig);
    builder.append(",\n projectSettings=");
    builder.append(projectSettings);
    builder.append(",\n basePath=");
    builder.append(basePath);
    builder.append(",\n storageMode=");
    builder.append(storageMode);
    builder.append(",\n isOneFileSolution=");
    builder.append(isOneFileSolution);
    builder.append("]");
    return builder.toString();
  }

}
