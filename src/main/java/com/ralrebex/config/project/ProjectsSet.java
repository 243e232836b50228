/*
 * Keeps project configurations keyed by project name, so adding a configuration whose name is
 * already present replaces the earlier one. Lookups of unknown names return null, and the sorted
 * list follows the order of names returned by the sort helper.
 */
package com.ralrebex.config.project;

import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.ProjectConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of project configurations
 */
public class ProjectsSet {

    /**
     * When configurations are added one at a time, the key is each configuration's name; addAll
     * keeps the caller's map keys, which need not match the names.
     */
    private HashMap<String, ProjectConfig> projectConfigurations = new HashMap<String, ProjectConfig>();


    public ProjectConfig getConfiguration(String projectName) {
        return this.projectConfigurations.get(projectName);
    }

    public List<ProjectConfig> getProjectConfigurationsSorted() {
        List<ProjectConfig> result = new ArrayList<ProjectConfig>();
        List<String> projectNames = Utils.getSortedList(this.projectConfigurations.keySet());

        for (String projectName : projectNames) {
            ProjectConfig projectConfig = this.projectConfigurations.get(projectName);
            result.add(projectConfig);
        }
        return result;
    }

    public void addProjectConfiguration(ProjectConfig config) {

        // The name is the map key, so an unnamed configuration is rejected rather than stored
        // under a null key.
        if (config.getName() == null) {
            throw new IllegalArgumentException("No project name given: " + config);
        }

        this.projectConfigurations.put(config.getName(), config);
    }

    public void addAll(Map<String, ProjectConfig> configs) {
        this.projectConfigurations.putAll(configs);
    }

    public void reset() {
        this.projectConfigurations.clear();
    }

    public boolean isEmpty() {
        return this.projectConfigurations.isEmpty();
    }

}
