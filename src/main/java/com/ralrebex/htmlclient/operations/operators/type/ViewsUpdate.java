/*
 * Strips every reference to a removed attribute from all view configurations. Group-by settings
 * are deleted directly, and filter settings are deleted through a recursive walk of the filter
 * groups. A view is written back through the update access only when at least one setting was
 * removed, based on the summed counts of both removals.
 */
package com.ralrebex.htmlclient.operations.operators.type;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.update.FilterGroupRemove;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Update the view configuration
 *
 */
public class ViewsUpdate {

	/**
	 * Perform when attribute is removed
	 * 
	 * @param attributeName
	 */
	public static void removeAttributeUses(String attributeName) {
		List<ViewConfig> viewConfigurations = ConfigAccess.getInstance().getViewConfigsAll(null);
		for (ViewConfig viewConfig : viewConfigurations) {
			int changes = 0;

			changes += removeGroupSettings(viewConfig, attributeName);
			changes += removeFilterSettings(viewConfig, attributeName);

			// Views with no removals are not rewritten. For example, one group setting plus two
			// filter settings gives 3 changes and one update call.
			if (changes > 0) {
				ConfigUpdateAccess.getInstance().updateView(viewConfig);
			}
		}
	}

	/**
	 * Removes the group settings for the attribute
	 * 
	 * @param forAttributeName
	 * @return number of removed settings
	 */
	private static int removeGroupSettings(ViewConfig viewConfig, String forAttributeName) {
		GroupSettings groupBy = viewConfig.getGroupSettings();
		List<GroupBySetting> groupSettings = groupBy.getSettings();
		// Matches are collected first and removed afterwards, because removing from the list while
		// iterating it would throw ConcurrentModificationException.
		List<GroupBySetting> settingsToDelete = new ArrayList<GroupBySetting>();
		for (GroupBySetting groupSetting : groupSettings) {
			if (EqualsUtil.isEqual(groupSetting.getAttributeName(), forAttributeName)) {
				settingsToDelete.add(groupSetting);
			}
		}
		groupSettings.removeAll(settingsToDelete);

		// Every matching entry is removed, so two group settings on the attribute return 2.
		return settingsToDelete.size();
	}

	/**
	 * Removes the filter settings for the attribute
	 * 
	 * @param forAttributeName
	 * @return number of removed settings
	 */
	private static int removeFilterSettings(ViewConfig viewConfig, String forAttributeName) {
		FilterGroupDef filter = viewConfig.getFilter();

		// The nested filter groups are searched by the recursive helper, and its returned count
		// feeds the change total in removeAttributeUses.
		return FilterGroupRemove.removeSettingsForAttributeRec(filter, forAttributeName);
	}

}
