/*
 * Finds and reads project configurations, passing the file through ProjectConfigurationUpdater,
 * which returns them as a map keyed by name. When a directory holds no project file, the result is
 * an empty map rather than null.
 */
package com.ralrebex.config.read.project;

import com.ralrebex.config.update.IProjectConfigurationUpdater;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.configclasses.ProjectConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Read available project configurations
 */
public class ProjectsReader {

    /**
     * Read all available projects.
     * May upgrade configuration.
     */
    public static Map<String, ProjectConfig> readProjectConfigurations(File workingDirectory) {
        // A null result means the directory has no project file; this is handled just below.
        File projectsConfigFile = ApplicationConfigUtil.getExistingProjectFileForDirectory(workingDirectory);

        if (projectsConfigFile == null) {
            return new HashMap<String, ProjectConfig>();
        }

        IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(projectsConfigFile);

        return updater.readProjectConfigurations();
    }

    /**
     * Read project configuration from given file.
     * May upgrade configuration.
     */
    public static Map<String, ProjectConfig> readProjectConfigurationsFromFile(File workingFile) {
        // Unlike the directory variant, the given file is used as it is, with no check that it
        // exists.
        IProjectConfigurationUpdater updater = new ProjectConfigurationUpdater(workingFile);

        return updater.readProjectConfigurations();
    }

}
