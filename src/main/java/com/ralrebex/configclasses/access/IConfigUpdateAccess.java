/*
 * Write-side counterpart of the read contract: adds, replaces, renames and deletes view configs,
 * swaps the navigation list wholesale, and sets details-block entries per qualified type name.
 */
package com.ralrebex.configclasses.access;

import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.process.DataHandle;

import java.util.List;

public interface IConfigUpdateAccess {

	// --------------------
	// View configs

	public void addView(ViewConfig view);

	public void updateView(ViewConfig view);

	/**
	 * Only this overload, setView and renameTypeInViews receive a DataHandle; the other view
	 * changes take none.
	 */
	public void updateView(DataHandle dataHandle, ViewConfig view);

	public void setView(DataHandle dataHandle, String viewName, ViewConfig view);

	public void renameTypeInViews(DataHandle dataHandle, String oldTypeName, String newTypeName);

	/**
	 * Receives only the two names, not a ViewConfig.
	 */
	public void afterViewRenamed(String oldViewName, String newViewName);

	public void deleteView(String viewName);

	public void deleteViewsOfType(String typeName);

	// --------------------
	// Navigation

	public void replaceNavConfigs(List<NavConfig> navConfigs);

	// --------------------
	// Details Block

	public void setShowDetails(String qualifiedTypeName, String dataName, String action, String type, String name);

	public void setShowItem(String qualifiedTypeName, String fieldKey, ShowItem showItem);

}
