package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.ViewExtendedUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewOperations {

	/**
	 * Adds one "id equals" setting per selected ID to the view's filter, joined with "or". A
	 * missing view is created as a container. contextHandler, typeName and viewLabelNew are only
	 * used for a new view, which is why addIdsToView can pass null for them.
	 */
	public static void addToContainerView(ContextHandler contextHandler, DataHandle dataHandle, List<Long> selectedIds,
			String typeName, String viewNameNew, String viewLabelNew) {

		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(dataHandle, viewNameNew);

		FilterGroupDef filter = null;
		boolean viewIsNew = false;
		if (viewConfig == null) {

			viewConfig = new ViewConfig(viewNameNew, typeName, null, null);

			viewConfig.setSpecialType(NavigationSpecialType.CONTAINER);
			filter = new FilterGroupDef(FilterConnector.or);
			viewIsNew = true;
		}
		else {
			// otherwise, use the existing filter
			filter = viewConfig.getFilter(); // can still be null
		}

		if (filter == null) {
			filter = new FilterGroupDef(FilterConnector.or);
		}
		filter.setNoResult(false);// remove "noResult" from existing

		// add filter to view
		for (Long id : selectedIds) {
			FilterSettingDef filterSetting = new FilterSettingDef("id", FilterMode.equals, "" + id);
			filter.addFilterSetting(filterSetting);
		}
		viewConfig.setFilter(filter);

		// An existing view keeps its settings and label, and only its filter changes.
		if (viewIsNew) {
			// apply default settings
			ViewExtendedUtil.applyViewSettings(contextHandler, viewConfig);

			// apply effective settings
			ViewExtendedUtil.applyEffectiveSettings(contextHandler, viewConfig);

			viewConfig.setLabel(viewLabelNew);
		}

		ConfigUpdateAccess.getInstance().updateView(dataHandle, viewConfig);
	}

	/**
	 * Find the view names that would be new containers.
	 * Names that overlap with existing names in name, label or view name are skipped.
	 *
	 * @param typeName
	 * @param typeLabel
	 * @param viewConfigurationsOfModule
	 * @param count
	 * @return
	 */
	public static List<ContainerCandidate> findContainerNames(String typeName, String typeLabel, List<ViewConfig> viewConfigurationsOfModule, int count) {

		List<ContainerCandidate> result = new ArrayList<ContainerCandidate>();
		// Candidates are numbered 1 to count. A number already in use is skipped, not replaced, so
		// fewer than count may come back. A count of 0 or less gives an empty list. For example,
		// "task" and "Task" with i=2 give "task_container_2" and "Task 2".
		for (int i = 1; i <= count; i++) {

			String buttonLabel = getNewContainerLabel(typeLabel, i);
			String newContainerName = typeName + "_container_" + i;

			boolean skipNewContainer = false;
			// The label is compared only with each item label, and the name only with each view
			// name.
			for (ViewConfig config : viewConfigurationsOfModule) {

				if (buttonLabel.equals(config.getItemLabel())) {
					skipNewContainer = true;
					break;
				}
				if (newContainerName.equals(config.getName())) {
					skipNewContainer = true;
					break;
				}
			}

			if (skipNewContainer) {
				continue;
			}

			ContainerCandidate candidate = new ContainerCandidate();
			candidate.name = newContainerName;
			candidate.label = buttonLabel;
			candidate.number = i;
			result.add(candidate);
		}

		return result;
	}


	public static class ContainerCandidate {

		private String name;
		private String label;
		private int number;

		public String getName() {
			return name;
		}
		public String getLabel() {
			return label;
		}
		public int getNumber() {
			return number;
		}

	}

	/**
	 * Falls back to the view's item label, then to an empty string, so the result is never null.
	 */
	public static String getTypeLabelForView(DisplayConfig displayConfig, ViewConfig viewConfig) {

		String typeLabel = displayConfig.getTitle();
		if (typeLabel == null) {
			typeLabel = viewConfig.getItemLabel();
		}
		if (typeLabel == null) {
			typeLabel = "";
		}

		return typeLabel;
	}

	/**
	 * For example, "Task" with 3 gives "Task 3", and a label without a value gives "3".
	 */
	public static String getNewContainerLabel(String typeLabel, int i) {

		String buttonLabel = typeLabel;
		if (StringUtils.isValue(buttonLabel)) {
			buttonLabel += (" " + i);
		}
		else {
			buttonLabel = "" + i;
		}
		return buttonLabel;
	}

	/**
	 * Search for an unused combination of name and label.
	 * Names that overlap with existing names in name, label or view name are skipped.
	 *
	 * @param name
	 * @param label
	 * @param viewConfigurationsOfModule
	 * @return
	 */
	public static Pair<String, String> getUnusedView(String name, String label, List<ViewConfig> viewConfigurationsOfModule) {

		// Tries suffixes 1, 2, 3 and so on until neither the name nor the label is taken. The list
		// is finite, so the loop ends. For example, "list" and "List" first try "list_1" and "List
		// 1".
		int i = 0;
		while (true) {

			i++;

			String buttonLabel = label + " " + i;
			String newContainerName = name + "_" + i;

			boolean skipNewContainer = false;
			for (ViewConfig config : viewConfigurationsOfModule) {

				if (buttonLabel.equals(config.getItemLabel())) {
					skipNewContainer = true;
					break;
				}
				if (newContainerName.equals(config.getName())) {
					skipNewContainer = true;
					break;
				}
			}
			if (skipNewContainer) {
				continue;
			}

			return new Pair<String, String>(newContainerName, buttonLabel);
		}
	}

	/**
	 * Add the given IDs to the given view, if it is a container view
	 * (update the view configuration by the filter for the IDs).
	 *
	 * @param handle
	 * @param viewName
	 * @param idsInserted
	 * @param hasViewChanges
	 * @throws Exception
	 */
	public static void addIdsToView(DataHandle handle, String viewName, List<Long> idsInserted, ValueModel<Boolean> hasViewChanges) throws Exception {

		// Missing or non-container views are left alone. The flag is only ever set here, never
		// cleared.
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(handle, viewName);

		if (viewConfig != null && viewConfig.isContainerView()) {

			addToContainerView(null, handle, idsInserted, null, viewName, null);
			hasViewChanges.setTrue();
		}
	}

	/**
	 * Marks the project changed only if some addIdsToView call updated a view.
	 */
	public static void applyHasViewChanges(ValueModel<Boolean> hasViewChanges) {

		if (hasViewChanges.isTrue()) {
			ProjectsManager.applyProjectChanged();
		}
	}

}
