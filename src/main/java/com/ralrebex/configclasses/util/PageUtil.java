package com.ralrebex.configclasses.util;

import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Page util
 */
public class PageUtil 
{
	/**
	 * Side-effect:
	 * Add visible configured attribute columns to the result
	 * @param typeDefinition
	 * @param displayConfig
	 * @param viewConfig can be null
	 * @param result (out parameter)
	 */
	public static void addColumnsVisible(TypeDefinition typeDefinition, DisplayConfig displayConfig,
			ViewConfig viewConfig, List<Pair<String, String>> result) {

		// Columns are appended after any existing entries, each paired with its display name from
		// the type definition.
		List<String> columns = getColumnsVisible(displayConfig, viewConfig);

		LookupMap displayNamesLookup = typeDefinition.getDisplayNamesLookup();

		for (String column : columns) {
			result.add(new Pair<String, String>(column, displayNamesLookup.getValue(column)));
		}
	}

	/**
	 * Get attribute columns to display for a table at display in a view. Returns only the configured columns
	 * for the view.
	 * @param displayConfig
	 * @param viewConfig can be null
	 * @return columns to display for the view, sorted
	 */
	public static List<String> getColumnsVisible(DisplayConfig displayConfig, ViewConfig viewConfig) {

		// A null view config is passed on as a null view name.
		String viewName = null;
		if (viewConfig != null) {
			viewName = viewConfig.getName();
		}
		return getColumnsVisible(displayConfig, viewName);
	}

	/**
	 * Get attribute columns to display for a table listed in a view. Returns only the configured columns
	 * for the view.
	 * @param displayConfig
	 * @param viewName can be null
	 * @return columns to show in the view
	 */
	public static List<String> getColumnsVisible(DisplayConfig displayConfig, String viewName) {

		// The columns are copied into a new list, so callers can change the result without
		// touching the show list.
		List<String> result = new ArrayList<String>();

		ShowList showList = displayConfig.getListConfig().getShowListForViewOrMain(viewName);

		List<String> columns = showList.getColumns();

		result.addAll(columns);

		return result;
	}

	/**
	 * Side-effect:
	 * Add all columns of the form missing in the list of columns (to the end)
	 * @param displayConfig
	 * @param viewConfig can be null
	 * @param result (out parameter)
	 */
	public static void addColumnsOfFormMissing(DisplayConfig displayConfig, ViewConfig viewConfig, List<String> result) {

		// Form fields are appended in form order. A name already in the result, including one
		// added earlier in this loop, is added only once.
		List<FieldConfig> fields = displayConfig.getDetailsConfig().getFieldConfigsRecursive();
		for (FieldConfig field : fields) {

			String fieldName = field.getName();
			if (result.contains(fieldName)) {
				continue;
			}
			result.add(fieldName);
		}
	}

	/**
	 * Side-effect:
	 * Add all columns of the form missing in the list of columns (to the end)
	 * @param typeDefinition
	 * @param displayConfig
	 * @param result (out parameter)
	 */
	public static void addColumnsOfFormMissing(TypeDefinition typeDefinition, DisplayConfig displayConfig, List<Pair<String, String>> result) {

		List<FieldConfig> fields = displayConfig.getDetailsConfig().getFieldConfigsRecursive();

		LookupMap displayNamesLookup = typeDefinition.getDisplayNamesLookup();

		// The existing keys are collected once before the loop rather than scanning the pair list
		// for each field.
		Set<String> keys = PairUtil.getKeys(result);

		for (FieldConfig field : fields) {

			String fieldName = field.getName();
			if (keys.contains(fieldName)) {
				continue;
			}
			result.add(new Pair<String, String>(fieldName, displayNamesLookup.getValue(fieldName)));
			keys.add(fieldName);
		}
	}
}
