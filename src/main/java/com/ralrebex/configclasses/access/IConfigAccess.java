/*
 * Read-side contract over project configuration, with lookups keyed mostly by qualified type name
 * or view name: display names, details-block settings, per-type display configs, view configs and
 * navigation entries. Only some view lookups take a DataHandle, so callers must pick the overload
 * that matches the context they hold.
 */
package com.ralrebex.configclasses.access;

import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.process.DataHandle;

import java.util.List;

public interface IConfigAccess {

	// -----------------
	// Types

	/**
	 * Get the type display name, expects qualified type name
	 *
	 * @param qualifiedTypeName - qualified name of the type
	 */
	public String getTypeDisplayName(String qualifiedTypeName);

	// -----------------
	// Details block

	public ShowDetails getShowDetails(String qualifiedTypeName, String viewName);

	/**
	 * Uses the same type-and-view key pair as getShowDetails, but returns a single ShowItem.
	 */
	public ShowItem getShowItem(String qualifiedTypeName, String viewName);

	public void resetCache();

	// -----------------
	// Display configuration

	public List<DisplayConfig> getDisplayConfigs(List<String> qualifiedTypeNames);

	/**
	 * The create flag is the only thing separating a pure lookup from one permitted to produce a
	 * config for the type.
	 */
	public DisplayConfig getDisplayConfigOfType(String qualifiedTypeName, boolean create);

	public void removeDisplayConfigsOfType(String qualifiedTypeName);

	/**
	 * The full package name keeps this Record apart from java.lang.Record and any other type with
	 * that simple name.
	 */
	public com.ralrebex.common.data.Record getDisplayConfigRecord(String qualifiedTypeName);

	// -----------------
	// Views

	public ViewConfig getViewConfiguration(String viewName);

	public ViewConfig getViewConfigurationFromCache(String viewName);

	public ViewConfig getViewConfiguration(DataHandle dataHandle, String viewName);

	public ViewConfig getViewConfigurationForType(String qualifiedTypeName);

	public List<ViewConfig> getViewConfigurationsForType(DataHandle dataHandle, String qualifiedTypeName);

	public List<ViewConfig> getViewConfigurationsForParent(String parentViewName);

	public List<ViewConfig> getViewConfigsAll(DataHandle dataHandle);
	
	public List<ViewConfig> getViewConfigsContainers();
	
	public OrderedMap<ViewConfig> getViewConfigsAllMap();

	// -----------------
	// Navigation elements

	public List<NavConfig> getNavConfigs(String category);

	public NavConfig getNavConfig(String id);

}
