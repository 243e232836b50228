package com.ralrebex.configclasses.util;

import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Util for access to display config for a type
 */
public class DisplayConfigInfo
{
	/**
	 * @param typeDefinition
	 * @param displayConfig
	 * @param columnsToShow
	 * @return columns to show for the user, or fallback on all visual columns
	 */
	public static List<String> getListColumnsWithFallback(TypeDefinition typeDefinition,
			DisplayConfig displayConfig, List<String> columnsToShow) {

		// A non-empty list is returned as given; only null or empty falls back.
		if (columnsToShow != null && !columnsToShow.isEmpty()) {
			return columnsToShow;
		}

		return getColumnsSorted(typeDefinition, displayConfig);
	}

	/**
	 * @param typeDefinition
	 * @param displayConfig
	 * @param viewName optional
	 * @return columns to show for the user with view configured in show columns
	 */
	public static List<String> getViewColumnsOrFallback(TypeDefinition typeDefinition, DisplayConfig displayConfig,
			String viewName) {

		List<String> columnsToShow = PageUtil.getColumnsVisible(displayConfig, viewName);
		return getListColumnsWithFallback(typeDefinition, displayConfig, columnsToShow);
	}

	/**
	 * @param typeDefinition
	 * @param displayConfig
	 * @return the list of all column names
	 */
	public static List<String> getColumnsSorted(TypeDefinition typeDefinition, DisplayConfig displayConfig) {

		List<String> columnsList = TypeDefinitionInfo.getAttributeNamesWithRenderableValue(typeDefinition);

		DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();
		// The same list is returned, reordered according to the attributes edited in the details
		// config.
		ListUtils.sortEntries(columnsList, detailsConfig.getAttributesEditedRec());

		return columnsList;
	}

	/**
	 * @param displayConfigs
	 * @param subtypeName
	 * @return the parent display config for a subtype
	 */
	public static DisplayConfig getParentDisplayConfig(List<DisplayConfig> displayConfigs, String subtypeName) {

		// The first config with a table section for the subtype wins; null when none has one.
		for (DisplayConfig displayConfig : displayConfigs) {

			List<TableSectionConfig> tableSections = displayConfig.getDetailsConfig().getTableSections();

			for (TableSectionConfig tableSection : tableSections) {
				if (EqualsUtil.isEqual(tableSection.getTypeName(), subtypeName)) {
					return displayConfig;
				}
			}
		}

		return null;
	}


	/**
	 * @param displayConfig
	 * @param subtypeName
	 * @return the table config for a subtype in the display config
	 */
	public static TableSectionConfig getTableConfig(DisplayConfig displayConfig, String subtypeName) {

		// Null when the display config has no table section for the subtype.
		List<TableSectionConfig> tableSections = displayConfig.getDetailsConfig().getTableSections();
		for (TableSectionConfig tableSection : tableSections) {
			if (EqualsUtil.isEqual(tableSection.getTypeName(), subtypeName)) {
				return tableSection;
			}
		}

		return null;
	}

	/**
	 * @param displayConfig
	 * @return if the display config has root sections
	 */
	public static boolean hasRootSections(DisplayConfig displayConfig) {

		DisplayConfigDetails details = displayConfig.getDetailsConfig();
		List<AbstractComponentConfig> parts = details.getParts();
		for (AbstractComponentConfig part : parts) {
			// Only parts directly in the parts list are checked; nested sections are not searched.
			if (part instanceof EditSectionConfig) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @param displayConfigs
	 * @return display configuration patterns
	 */
	public static Map<String, String> getDisplayConfigPatterns(List<DisplayConfig> displayConfigs) {

		// Configs sharing a type name overwrite each other's pattern, and an unknown type stores a
		// null pattern.
		Map<String, String> result = new HashMap<String, String>();

		for (DisplayConfig config : displayConfigs) {

			String typeName = config.getTypeName();
			String pattern = getDisplayConfigPattern(config);
			result.put(typeName, pattern);
		}

		return result;
	}


	/**
	 * @param displayConfig
	 * @return display pattern
	 */
	public static String getDisplayConfigPattern(DisplayConfig displayConfig) {

		String typeName = displayConfig.getTypeName();

		String pattern = displayConfig.getDisplayPattern();
		// The fallback uses at most the first three visual attributes, each wrapped in percent
		// signs and joined by spaces. For example, title, status, owner, date gives "%title%
		// %status% %owner%". A type with no such attributes yields an empty pattern.
		if (StringUtils.isNotAValue(pattern)) {

			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
			if (typeDefinition == null) {
				// An unknown type gives null rather than an empty pattern.
				return null;
			}

			List<String> columnsList = TypeDefinitionInfo.getAttributeNamesVisualForDisplay(typeDefinition);

			StringBuilder sb = new StringBuilder();
			for (int i = 0; (i < 3) && (i < columnsList.size()); i++) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append("%" + columnsList.get(i) + "%");
			}
			pattern = sb.toString();
		}

		return pattern;
	}

	/**
	 * @param displayConfig
	 * @return title visible to user
	 */
	public static String getVisibleTitle(DisplayConfig displayConfig) {
		String title = displayConfig.getTitle();
		// Whitespace-only titles also fall back to the type name.
		if (title == null || title.trim().isEmpty()) {
			title = displayConfig.getTypeName();
		}
		return title;
	}

	/**
	 * @param displayConfig
	 * @param recordId
	 * @return the indicator (the title-id string)
	 */
	public static String getTitleIndicator(DisplayConfig displayConfig, Long recordId) {
		String typeTitle = getVisibleTitle(displayConfig);
		return RecordUtils.getTitleIndicator(typeTitle, recordId);
	}
}
