/*
 * Removes a deleted attribute from every list display variant of a display configuration: its
 * multiline columns and its sum columns. The lists are changed in place, and nothing is written
 * back here.
 */
package com.ralrebex.htmlclient.operations.operators.type;

import com.ralrebex.configclasses.custom.ViewSpecific;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.data.config.ShowList;

import java.util.List;

/**
 * Update the display configuration
 *
 */
public class DisplayConfigUpdate {

	/**
	 * Perform when attribute is removed
	 * 
	 * @param displayConfig
	 * @param attributeName
	 */
	public static void removeAttribute(DisplayConfig displayConfig, String attributeName) {
		DisplayConfigList displayConfigList = displayConfig.getListConfig();
		
		ViewSpecific<ShowList> listConfigs = displayConfigList.getListConfigs();
		
		for (ShowList showList : listConfigs.getList()) {
			List<String> columnsMultiline = showList.getColumnsMultiline();
			List<String> sumColumns = showList.getSumColumns();
			// Either list may be null. List.remove drops only the first occurrence of the name.
			if (columnsMultiline != null) {
				columnsMultiline.remove(attributeName);
			}
			if (sumColumns != null) {
				sumColumns.remove(attributeName);
			}
		}
	}

}
