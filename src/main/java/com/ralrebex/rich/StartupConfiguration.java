/*
 * Holds the working directory, project, module and view given as startup arguments.
 * readCommandLineParameter fills it from key=value arguments and from bare paths.
 */
package com.ralrebex.rich;

import java.util.List;

/**
 * Configuration passed via startup parameters
 */
public class StartupConfiguration {

  /**
   * Working directory
   */
  private String workingDirectory;

  /**
   * Project to open initially
   */
  private String project;

  /**
   * Module to open initially
   */
  private String module;

  /**
   * the view
   */
  private String viewName;

  public String getWorkingDirectory() {
    return workingDirectory;
  }

  public void setWorkingDirectory(String workingDirectory) {
    this.workingDirectory = workingDirectory;
  }

  public String getProject() {
    return project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setViewName(String viewName) {
    this.viewName = viewName;
  }

  public String getViewName() {
    return viewName;
  }

  /**
   * Each argument is split at '='. path, project and view take the text after the first '=', so
   * path=a=b gives a, and the -1 limit keeps an empty value, so path= sets an empty string. A bare
   * argument not starting with '-' becomes the working directory. Later arguments override earlier
   * ones.
   */
  public static StartupConfiguration readCommandLineParameter(List<String> args) {
    StartupConfiguration config = new StartupConfiguration();

    for (String arg : args) {
      String[] splitted = arg.split("=", -1);

      String key = splitted[0];

      if (key.equals("path")) {
        config.setWorkingDirectory(splitted[1]);
      }
      if (key.equals("project")) {
        config.setProject(splitted[1]);
      }
      if (key.equals("view")) {
        config.setViewName(splitted[1]);
      }
      if (!key.startsWith("-") && splitted.length == 1) {
        config.setWorkingDirectory(splitted[0]);
      }
    }
    return config;
  }
}
