/*
 * Saves a view from a submitted command in two steps. applyViewConfiguration reads the command and
 * the current context and builds a ViewConfig: either a copy of the old view or a fresh one, with
 * label, type, arrange mode, special type, filter and sorting. storeViewConfiguration then adds it
 * as a new view or replaces the old one. ApplyViewParameters carries the result between the steps,
 * so they must be called in that order. Renaming a view also moves the user's per-view state to
 * the new name.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.project.config.ViewConfigCopy;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.write.views.ViewConfigPersistence;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.operations.config.OperationHandlerViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator to save the view configuration
 *
 */
public class SaveViewHandler {

	public static ApplyViewParameters applyViewConfiguration(ContextHandler contextBean, Command command)
			throws Exception {

		String viewNameNew = command.getValue("name");
		String typeNameView = command.getValue(ViewConstants.TYPE_NAME);
		// Falls back to "type_name_org" when the command carries no type parameter.
		if (typeNameView == null) {
			typeNameView = command.getValue("type_name_org");
		}

		// Any value other than "yes", including none, means an existing view is being edited.
		boolean addView = "yes".equals(command.getValue("add"));
		boolean editView = !addView;

		// copy view configuration info
		boolean copyViewConfiguration = "true".equals(command.getValue(ViewConstants.COPY_VIEW_CONFIGURATION));

		String viewCategory = command.getValue(ViewConstants.VIEW_CATEGORY);
		String selectionType = command.getValue(ViewConstants.VIEW_SELECTION_TYPE);

		boolean isContainer = ViewConstants.VIEW_SPECIAL_TYPE_CONTAINER.equals(selectionType);
		boolean isViewArea = "special".equals(viewCategory);
		String currentViewName = contextBean.getCurrentViewName();
		String currentTypeName = contextBean.getSessionBean().getSessionData().getCurrentType();
		String viewNameOld = command.getValue("view");
		// Without a "view" parameter, the view being edited or copied is the current one.
		if (StringUtils.isEmpty(viewNameOld)) {
			viewNameOld = currentViewName;
		}

		// Editing always starts from a copy of the old view, while adding copies it only when the
		// copy flag was sent.
		boolean readExistingViewConfiguration = getReadExistingViewConfiguration(copyViewConfiguration, editView);
		// Live filter and sorting from the context are applied only when editing the view
		// currently shown, or when copying, and only if the command's type equals the current
		// type. For example, editing view B while A is shown gives false.
		boolean applyExistingViewConfiguration = getCopyViewConfiguration(copyViewConfiguration, editView,
				currentTypeName, typeNameView, currentViewName, viewNameOld);

		boolean resetFilter = false;
		// When the old view doesn't exist, a blank config with the new name is used, and no rename
		// handling or filter reset occurs.
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewNameOld);
		if (viewConfig != null) {
			if (readExistingViewConfiguration) {
				viewConfig = ViewConfigPersistence.createCopy(viewConfig);
				viewConfig.setName(viewNameNew);
			} else {
				viewConfig = new ViewConfig(viewNameNew);
			}
			if (editView) { // reset the filter if the container state changes
				// The container state compared here is the one read from the old view, so
				// switching to or from a container marks the filter for clearing.
				boolean currentViewIsContainer = viewConfig.isContainerView();

				if (currentViewIsContainer && !isContainer) {
					resetFilter = true;
				}
				if (!currentViewIsContainer && isContainer) {
					resetFilter = true;
				}
			}
			// On rename, the user's per-view state is moved to the new name now, before the view
			// itself is stored.
			if (!addView && EqualsUtil.isDifferent(viewNameOld, viewNameNew)) {
				// view got renamed
				onViewNameChanged(contextBean, viewNameOld, viewNameNew);
			}
		} else {
			viewConfig = new ViewConfig(viewNameNew);
		}

		applyValuesCommon(command, viewConfig, addView, currentTypeName, typeNameView);

		applyValuesArrange(contextBean, command, viewConfig, typeNameView);

		applySpecial(viewConfig, isContainer, isViewArea);

		// Selected rows become an OR of id equality settings; for example, ids 4 and 7 give id = 4
		// or id = 7. With no selection, the effective filter from the UI is used, and a null
		// result keeps the filter that was already there.
		if (applyExistingViewConfiguration) {
			FilterGroupDef filter = new FilterGroupDef(AbstractFilterDef.FilterConnector.or);
			String selectedRowsStr = command.getValue(ParamConstants.getSelectedRowsFieldName(currentTypeName));
			List<Long> ids = new ArrayList<>();
			if (selectedRowsStr != null && !selectedRowsStr.isEmpty()) {
				ids = IdUtils.getIdsFromSelectionString(selectedRowsStr);
			}
			if (!ids.isEmpty()) {
				for (Long id : ids) {
					filter.addFilterSetting(new FilterSettingDef("id", AbstractFilterDef.FilterMode.equals, "" + id));
				}
			} else {
				// return effective defined filter, defined via UI
				filter = (FilterGroupDef)FilterExtendedUtil.getEffectiveFilter(contextBean, null);
			}
			if (filter != null) {
				viewConfig.setFilter(filter);
			}
		}

		// The reset runs after the copied filter is applied, so a container change overrides it.
		if (resetFilter) {
			viewConfig.setFilter(null);
		}

		// New container views, and views whose container state changed, get the empty-container
		// filter.
		if (isContainer && (resetFilter || addView)) {
			ViewConfigInfo.applyFilterEmptyContainer(viewConfig);
		}

		if (applyExistingViewConfiguration) {
			// sorting
			SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);
			viewConfig.setSortSettings(sorting);
		}

		ApplyViewParameters parameters = new ApplyViewParameters();
		parameters.addView = addView;
		parameters.applyExistingViewConfiguration = applyExistingViewConfiguration;
		parameters.viewConfig = viewConfig;
		parameters.viewNameOld = viewNameOld;

		return parameters;
	}

	public static void storeViewConfiguration(ContextHandler contextBean, ApplyViewParameters parameters) throws Exception {
		boolean addView = parameters.addView;
		boolean applyExistingViewConfiguration = parameters.applyExistingViewConfiguration;
		ViewConfig viewConfig = parameters.viewConfig;
		String viewNameOld = parameters.viewNameOld;

		// store the view configuration
		if (addView) {
			ConfigUpdateAccess.getInstance().addView(viewConfig);

		} else {
			ConfigUpdateAccess.getInstance().setView(null, viewNameOld, viewConfig);

			ConfigUpdateAccess.getInstance().afterViewRenamed(viewNameOld, viewConfig.getName());
		}

		// Only when adding a copy does the old view's further configuration get duplicated into
		// the new view, through a fresh data context.
		if (applyExistingViewConfiguration && addView) {
			IDataContext dataContext = contextBean.createContext();
			ViewConfigCopy.duplicateViewConfigs(dataContext, viewNameOld, viewConfig);
		}
	}

	private static void applyValuesCommon(Command command, ViewConfig viewConfig, boolean addView, String typeName,
			String typeNameView) {

		String title = command.getValue("title");
		viewConfig.setLabel(title);

		// On edit the view takes the current type. Adding overrides it with the command's type and
		// detaches the view from any parent item and group.
		viewConfig.setTypeName(typeName);

		if (addView) {
			viewConfig.setParentItem(null);
			viewConfig.setGroupName(null);

			viewConfig.setTypeName(typeNameView);
		}

	}

	private static void applyValuesArrange(ContextHandler contextBean, Command command, ViewConfig viewConfig,
			String typeNameView) {

		String arrangeType = command.getValue(ViewConstants.VIEW_ARRANGE_TYPE);
		ConfigConstants.ViewArrangeType arrangeTypeEnum = null;
		// Values other than "auto" or "manual", including none, clear the arrange type.
		if ("auto".equals(arrangeType)) {
			arrangeTypeEnum = ConfigConstants.ViewArrangeType.AUTO;
		} else if ("manual".equals(arrangeType)) {
			arrangeTypeEnum = ConfigConstants.ViewArrangeType.MANUAL;
		}
		viewConfig.setArrangeType(arrangeTypeEnum);

		String viewModeStr = viewConfig.getViewMode();
		ViewMode viewMode = ViewMode.getFromPersistenceString(viewModeStr);
		ItemType itemType = ViewExtendedUtil.getEffectiveItemType(contextBean);

		// If either the view's mode or the context's effective item type is unavailable for the
		// chosen arrange type, mode, item type and zoom are reset to normal, cards and zoom 2.
		if (!CmdInfo.isAvailableForArrange(arrangeTypeEnum, viewMode)
				|| !CmdInfo.isAvailableForArrange(arrangeTypeEnum, itemType)) {
			viewConfig.setViewMode(ViewMode.getPersistenceString(ViewMode.normal));
			viewConfig.setItemType(ItemType.getPersistenceString(ItemType.CARDS));
			viewConfig.setItemZoom(ItemZoom.getPersistenceString(ItemZoom.ZOOM_2));
		}
	}

	private static void applySpecial(ViewConfig viewConfig, boolean isContainer, boolean isViewArea) {
		// The view-area category takes precedence over the container selection, and a view that is
		// neither has its special type cleared.
		if (isViewArea) {
			viewConfig.setSpecialType(ConfigConstants.NavigationSpecialType.VIEW_AREA);
			return;
		}

		if (isContainer) {
			viewConfig.setSpecialType(ConfigConstants.NavigationSpecialType.CONTAINER);
		} else {
			viewConfig.setSpecialType(null);
		}
	}

	private static void onViewNameChanged(ContextHandler contextBean, String viewNameOld, String viewNameNew) {
		UserState userState = contextBean.getUserState();
		// Copies basics, sorting, filter and grouping from the old name to the new one before
		// resetting the state held for the old name.
		userState.setBasics(viewNameNew, userState.getBasics(viewNameOld));
		userState.setSorting(viewNameNew, userState.getSorting(viewNameOld));
		userState.setFilter(viewNameNew, userState.getFilter(viewNameOld));
		userState.setGrouping(viewNameNew, userState.getGrouping(viewNameOld));

		OperationHandlerViews.resetViewState(contextBean, viewNameOld);
	}

	private static boolean getReadExistingViewConfiguration(boolean readExisting, boolean editView) {
		// Editing forces a read of the existing view, while adding keeps the copy request.
		if (editView) {
			readExisting = true;
		}

		return readExisting;
	}

	private static boolean getCopyViewConfiguration(boolean copyViewConfiguration, boolean editView,
			String currentTypeName, String typeNameView, String currentViewName, String viewNameOld) {

		if (editView) {
			copyViewConfiguration = true;
			// When editing, copying is implied only if the old view is the one currently shown.
			if (EqualsUtil.isDifferent(currentViewName, viewNameOld)) {
				copyViewConfiguration = false;
			}
		}
		if (copyViewConfiguration && EqualsUtil.isDifferent(currentTypeName, typeNameView)) {
			copyViewConfiguration = false;
		}

		return copyViewConfiguration;
	}

}
