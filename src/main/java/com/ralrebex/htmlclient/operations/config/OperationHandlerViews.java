/*
 * Handles view and navigation commands from the HTML client and turns each into a change of
 * per-user view state or of stored configuration. handle picks a private handler by command path,
 * and that handler returns the next command to run, usually SHOW_VIEW. The command is kept in
 * followingCommand, so a caller reads getFollowingCommand after handle. Saving view changes copies
 * the effective filter, grouping, sorting and state display settings into the ViewConfig and
 * writes chart settings as separate JSON before resetViewState clears the session state. The
 * navigation handlers rebuild the whole NavConfig list and replace it.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.history.CommandHistoryTool;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.readwrite.NavConfigPersistence;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.SaveNavigationConfiguration;
import com.ralrebex.htmlclient.operations.projectmodule.ApplyViewParameters;
import com.ralrebex.htmlclient.operations.projectmodule.SaveViewHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationHandlerViews extends AbstractOperationHandler
{
	/**
	 * Supplies the current and most recent view name, the user's UserState, the login and new data
	 * contexts for every handler.
	 */
	private ContextHandler contextBean;
	private IJsBridge browser;

	/**
	 * Overwritten only when a branch reports success; a no-operation result leaves the value from
	 * the previous call in place.
	 */
	private Command followingCommand;

	public OperationHandlerViews(ContextHandler contextBean, IJsBridge browser)
	{
		this.contextBean = contextBean;
		this.browser = browser;
	}

	/**
	 * Tests each known path in turn, runs its handler and stores the returned command; any path
	 * not listed falls through to a no-operation result.
	 */
	@Override
	public ExecutionResult handle(Command command) throws Exception
	{
		if (command.equalsPath(CommandPath.SAVE_VIEW_CHANGES))
		{
			this.followingCommand = handleSaveViewChanges();
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.REVERT_VIEW_CHANGES))
		{
			this.followingCommand = handleRevertViewChanges();
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.SAVE_VIEW))
		{
			this.followingCommand = handleSaveView(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.CONFIGURE_VIEW_APPEARANCE))
		{
			this.followingCommand = handleSaveViewAppearance(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.ARRANGE_VIEWS))
		{
			String viewOrder = command.getValue("view_order");
			// Without a view_order value nothing is saved and the method ends with the
			// no-operation result.
			if (viewOrder != null)
			{
				this.followingCommand = handleSaveViewOrder(viewOrder);
				return ExecutionResult.getSuccess();
			}
		}
		else if (command.equalsPath(CommandPath.ADJUST_GROUPS))
		{
			this.followingCommand = handleAdjustGroups(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.CONFIGURE_VIEW))
		{
			this.followingCommand = handleConfigureView(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.EDIT_TABLE_SETTINGS))
		{
			this.followingCommand = handleEditTableSettings(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.APPLY_NAV_ITEMS))
		{
			this.followingCommand = handleApplyNavigation(command);
			return ExecutionResult.getSuccess();
		}
		else if (command.equalsPath(CommandPath.ADD_SEPARATOR))
		{
			this.followingCommand = handleAddSeparators(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * SaveViewHandler first applies the command's parameters and then stores the result; the
	 * project content is then reloaded and the command history pruned before the view is shown
	 * under the name given in the command.
	 */
	private Command handleSaveView(Command command) throws Exception
	{
		String viewNameNew = command.getValue("name");
		ApplyViewParameters parameters = SaveViewHandler.applyViewConfiguration(contextBean, command);
		SaveViewHandler.storeViewConfiguration(contextBean, parameters);

		ProjectsManager.reloadContent();
		// Runs after the reload so the history tool checks entries against the content as it now
		// stands.
		CommandHistoryTool.removeInvalidCommands(ClientInstance.getInstance().getCommandHistory());

		return new Command(CommandPath.SHOW_VIEW).setView(viewNameNew);
	}

	/**
	 * Reads the colour, icon and target view name from the command, updates that view's stored
	 * configuration and reloads the content so the change shows at once.
	 */
	private Command handleSaveViewAppearance(Command command) throws Exception
	{
		String viewColor = command.getValue("view_color");
		String viewIcon = command.getValue("view_icon");
		String viewName = command.getValue("view");
		// An empty icon string is stored as null; the colour is stored exactly as sent, empty or
		// not.
		if (viewIcon != null && viewIcon.isEmpty())
		{
			viewIcon = null;
		}

		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
		viewConfig.setViewItemColor(viewColor);
		viewConfig.setViewItemIcon(viewIcon);
		ConfigUpdateAccess.getInstance().updateView(viewConfig);

		ProjectsManager.reloadContent();

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Makes the session's temporary view settings permanent: effective filter, grouping and
	 * sorting plus the display values from the state record are copied into the stored ViewConfig.
	 * All of these are read before resetViewState runs, because that call replaces the state
	 * record and clears the session sorting, filter and grouping.
	 */
	private Command handleSaveViewChanges() throws Exception
	{
		String viewName = contextBean.getCurrentViewName();
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		FilterGroupDef filter = (FilterGroupDef) FilterExtendedUtil.getEffectiveFilter(contextBean, null);
		// A null effective filter leaves the stored filter as it was, while grouping and sorting
		// below are set even when null.
		if (filter != null)
		{
			viewConfig.setFilter(filter);
		}

		GroupSettings groupSettings = GroupingExtendedUtil.getEffectiveGrouping(contextBean);
		viewConfig.setGroupSettings(groupSettings);

		SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);
		viewConfig.setSortSettings(sorting);

		UserState userState = contextBean.getUserState();
		Record viewStateRecord = userState.getBasics(viewName);
		// With no state record for the view the display settings of the config stay unchanged;
		// otherwise each value replaces the stored one only when the state holds it.
		if (viewStateRecord != null)
		{
			String viewMode = viewStateRecord.getStringValue("view_mode");
			String viewContentMode = viewStateRecord.getStringValue("view_content_mode");
			String viewVariant = viewStateRecord.getStringValue("view_variant");
			String itemType = viewStateRecord.getStringValue("view_item_type");
			String itemZoom = viewStateRecord.getStringValue("view_item_zoom");
			String itemSizeMode = viewStateRecord.getStringValue("item_size_mode");
			String itemLayoutMode = viewStateRecord.getStringValue("item_layout_mode");
			String columnAppearanceMode = viewStateRecord.getStringValue("column_appearance_mode");
			String dayParameter = viewStateRecord.getStringValue("parameter_day");
			String timeParameter = viewStateRecord.getStringValue("parameter_time");

			if (viewMode != null)
			{
				viewConfig.setViewMode(viewMode);
			}
			if (viewContentMode != null)
			{
				viewConfig.setViewContentMode(viewContentMode);
			}
			if (viewVariant != null)
			{
				viewConfig.setViewVariant(viewVariant);
			}
			if (itemType != null)
			{
				viewConfig.setItemType(itemType);
			}
			if (itemZoom != null)
			{
				viewConfig.setItemZoom(itemZoom);
			}
			if (itemSizeMode != null)
			{
				viewConfig.setItemSizeMode(itemSizeMode);
			}
			if (itemLayoutMode != null)
			{
				viewConfig.setItemLayoutMode(itemLayoutMode);
			}
			if (columnAppearanceMode != null)
			{
				viewConfig.setColumnAppearanceMode(columnAppearanceMode);
			}
			if (dayParameter != null)
			{
				viewConfig.setDayAttribute(dayParameter);
			}
			if (timeParameter != null)
			{
				viewConfig.setTimeAttribute(timeParameter);
			}
		}

		// Normalises the day and time attributes against the final mode and variant, so values
		// copied from the state cannot survive in a mode that does not use them.
		checkViewConfig(viewConfig);

		// store chart configuration separately
		storeChartConfiguration();

		// reset view: remove previous parameters, but give some exceptions; the view config has no
		// image mode, so it stays in the state
		resetViewState(contextBean, viewName, "parameter_period", "chart_show_configuration", "item_image_mode");

		// Written after the reset and followed by a reload, so the SHOW_VIEW command renders the
		// saved configuration.
		ConfigUpdateAccess.getInstance().updateView(viewConfig);
		ProjectsManager.reloadContent();

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Keeps day and time only where the mode uses them. Example: mode "calendar" with variant
	 * "week" keeps both; "calendar" with "month" keeps the day and clears the time; a mode such as
	 * "list" clears both.
	 */
	private void checkViewConfig(ViewConfig viewConfig)
	{
		String viewVariant = viewConfig.getViewVariant();
		String viewMode = viewConfig.getViewMode();
		if ("calendar".equals(viewMode))
		{
			if (!"week".equals(viewVariant))
			{
				viewConfig.setTimeAttribute(null);
			}
		}
		else
		{
			viewConfig.setDayAttribute(null);
			viewConfig.setTimeAttribute(null);
		}
	}

	/**
	 * Drops unsaved session changes without touching the stored config; unlike saving,
	 * item_image_mode is not kept, only the period and the chart-configuration flag.
	 */
	private Command handleRevertViewChanges() throws Exception
	{
		String viewName = contextBean.getCurrentViewName();
		resetViewState(contextBean, viewName, "parameter_period", "chart_show_configuration");

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Saving the order is delegated; the next view is then chosen by ProjectInfo from the user
	 * login and the most recent view name.
	 */
	private Command handleSaveViewOrder(String viewOrderStr) throws Exception
	{
		SaveNavigationConfiguration.handleSaveViewOrder(viewOrderStr);

		ViewConfig nextView = ProjectInfo.getFirstViewAvailable(contextBean.getUserLogin(), contextBean.getMostRecentViewName());

		return CmdCreator.getShowViewCommand(nextView);
	}

	/**
	 * Changes only the session state record of the current view, not the stored ViewConfig; each
	 * parameter missing from the command leaves its existing state value untouched. These values
	 * become permanent only through SAVE_VIEW_CHANGES.
	 */
	private Command handleConfigureView(Command command) throws Exception
	{
		String viewMode = command.getValue("view_mode");
		String viewContentMode = command.getValue("view_content_mode");
		String viewVariant = command.getValue("view_variant");
		String viewItemType = command.getValue(ViewConstants.ITEM_TYPE_PARAMETER);
		String viewItemZoom = command.getValue(ViewConstants.ITEM_ZOOM_PARAMETER);
		String viewItemImage = command.getValue(ViewConstants.ITEM_IMAGE_PARAMETER);
		String viewItemSizeMode = command.getValue(ViewConstants.ITEM_SIZE_PARAMETER);
		String viewItemLayoutMode = command.getValue(ViewConstants.ITEM_LAYOUT_PARAMETER);
		String columnAppearanceMode = command.getValue(ViewConstants.COLUMN_APPEARANCE_PARAMETER);
		String dayParameter = command.getValue("parameter_day");
		String timeParameter = command.getValue("parameter_time");
		String period = command.getValue("parameter_period");

		String viewName = contextBean.getCurrentViewName();
		UserState userState = contextBean.getUserState();
		Record viewStateRecord = userState.getBasics(viewName);

		if (viewMode != null)
		{
			viewStateRecord.setStringValue("view_mode", viewMode);
		}
		if (viewContentMode != null)
		{
			viewStateRecord.setStringValue("view_content_mode", viewContentMode);
		}
		if (viewVariant != null)
		{
			viewStateRecord.setStringValue("view_variant", viewVariant);
		}
		if (viewItemType != null)
		{
			viewStateRecord.setStringValue("view_item_type", viewItemType);
		}
		if (viewItemZoom != null)
		{
			viewStateRecord.setStringValue("view_item_zoom", viewItemZoom);
		}
		// The image mode lives only in the state, which is why saving view changes passes
		// item_image_mode to resetViewState as a value to keep.
		if (viewItemImage != null)
		{
			viewStateRecord.setStringValue("item_image_mode", viewItemImage);
		}
		if (viewItemSizeMode != null)
		{
			viewStateRecord.setStringValue("item_size_mode", viewItemSizeMode);
		}
		if (viewItemLayoutMode != null)
		{
			viewStateRecord.setStringValue("item_layout_mode", viewItemLayoutMode);
		}
		if (columnAppearanceMode != null)
		{
			viewStateRecord.setStringValue("column_appearance_mode", columnAppearanceMode);
		}
		if (dayParameter != null)
		{
			viewStateRecord.setStringValue("parameter_day", dayParameter);
		}
		if (timeParameter != null)
		{
			viewStateRecord.setStringValue("parameter_time", timeParameter);
		}
		if (period != null)
		{
			viewStateRecord.setStringValue("parameter_period", period);
		}

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Serialises the effective chart settings of the current view to JSON and writes them under
	 * "view_options"/"chart_config" with the view name as key. Booleans and numbers are stored as
	 * strings through "" + value.
	 */
	private void storeChartConfiguration()
	{
		ChartConfig chartConfig = ViewExtendedUtil.getEffectiveChartConfig(contextBean);
		Double minValue = chartConfig.getMinValue();
		Double maxValue = chartConfig.getMaxValue();

		String minValueStr = null;
		String maxValueStr = null;
		// Min and max stay null when unset; org.json's put with a null value removes the key, so
		// they are then absent from the stored JSON, as is any other setting whose getter returns
		// null.
		if (minValue != null)
		{
			minValueStr = minValue.toString();
		}
		if (maxValue != null)
		{
			maxValueStr = maxValue.toString();
		}

		JSONObject config = new JSONObject();

		config.put("chart_type", chartConfig.getChartType());
		config.put("use_time_range", "" + chartConfig.isUseTimeRange());
		config.put("source_mode", chartConfig.getSourceMode());
		config.put("label_attribute", chartConfig.getLabelAttribute());
		config.put("add_sum", "" + chartConfig.getAddSums());
		config.put("add_count", "" + chartConfig.getAddCounts());
		config.put("add_record_count", "" + chartConfig.getAddRecordCounts());
		config.put("accumulated", "" + chartConfig.getAccumulated());
		config.put("groups_in_datasets", chartConfig.getDataCombineMode());
		config.put("datalabels_position", chartConfig.getDatalabelsPosition());
		config.put("fill_mode", chartConfig.getDataFillMode());
		config.put("data_table", chartConfig.getDataTableMode());
		config.put("legend", chartConfig.getLegendMode());
		config.put("animated", "" + chartConfig.getAnimated());
		config.put("dataset_presentation", chartConfig.getDatasetPresentation());
		config.put("line_style", chartConfig.getLineStyle());
		config.put("min", minValueStr);
		config.put("max", maxValueStr);
		config.put("width", chartConfig.getWidth());
		config.put("height", chartConfig.getHeight());

		JSONArray datasetsArr = new JSONArray();
		List<DatasetConfig> datasets = chartConfig.getDatasets();
		for (DatasetConfig dataset : datasets)
		{
			JSONObject datasetJson = new JSONObject();

			String chartType = dataset.getChartType();

			datasetJson.put("attribute", dataset.getAttributeName());
			datasetJson.put("accumulated", "" + dataset.getAccumulated());

			// A dataset's own chart type is written only when set, so the key is missing for
			// datasets without one.
			if (chartType != null)
			{
				datasetJson.put("chart_type", chartType);
			}

			datasetsArr.put(datasetJson);
		}
		config.put("chart_datasets", datasetsArr);

		String configString = JsonUtils.asJson(config);

		ConfigPersistence.writeConfig(contextBean.createContext(), "view_options", "chart_config", contextBean.getCurrentViewName(), configString);
	}

	/**
	 * Performs no setting change; it only shows the current view again.
	 */
	@Deprecated
	private Command handleEditTableSettings(Command command) throws Exception
	{
		String viewName = contextBean.getCurrentViewName();
		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Moves a navigation entry after a drag and drop. "after" names the entry the dragged item
	 * goes in front of; no before means the start of the list and no after means the end. Example:
	 * list A,B,C,D, item D, before B, after C: A and B are copied, at C the item D is added first,
	 * the original D is skipped, giving A,B,D,C.
	 */
	private Command handleApplyNavigation(Command command) throws Exception
	{
		String viewName = contextBean.getCurrentViewName();
		Command nextCommand = CmdCreator.getShowViewCommand(viewName, false);

		String itemDragged = command.getStringValue("item");
		String before = command.getStringValue("before");
		String after = command.getStringValue("after");

		if (StringUtils.isNotAValue(before))
		{
			before = null;
		}
		if (StringUtils.isNotAValue(after))
		{
			after = null;
		}

		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(null);
		List<NavConfig> result = new ArrayList<>();

		// no change if the dragged item is given as its own neighbour
		if (StringUtils.isNotAValue(before) && EqualsUtil.isEqual(itemDragged, after))
		{
			return nextCommand;
		}
		// When before is set and after is the item itself, after is cleared, so the item is
		// appended at the end of the list.
		if (StringUtils.isValue(before) && EqualsUtil.isEqual(itemDragged, after))
		{
			after = null;
		}

		NavConfig draggedItem = null;
		for (NavConfig config : navConfigs)
		{
			String name = config.getName();

			if (EqualsUtil.isEqual(itemDragged, name))
			{
				draggedItem = config;
				break;
			}
		}

		// beginning of list
		if (before == null)
		{
			result.add(draggedItem);
		}

		for (NavConfig config : navConfigs)
		{
			String name = config.getName();

			// The insertion point is only looked for when before is set; with before null the item
			// was already added at the start.
			if (before != null)
			{
				boolean isAfter = EqualsUtil.isEqual(after, name);
				if (isAfter)
				{
					result.add(draggedItem);
				}
			}

			boolean isItem = EqualsUtil.isEqual(itemDragged, name);
			if (!isItem)
			{
				result.add(config);
			}
		}

		// end of list
		if (after == null)
		{
			result.add(draggedItem);
		}

		// The list is replaced and the project reopened only when the order of names actually
		// differs.
		if (hasChange(navConfigs, result))
		{
			ConfigUpdateAccess.getInstance().replaceNavConfigs(result);
			ProjectsManager.reopenCurrentProject(true);
		}

		return nextCommand;
	}

	/**
	 * Updates the stored colours of one group of the current view in the JSON under
	 * "view_options"/"page_adjustments". The entry is matched on attribute and group value.
	 * Example: with an entry for attribute "status" and groupvalue "open", a command for the same
	 * pair overwrites its three colours, while a new pair is appended as a new entry.
	 */
	private Command handleAdjustGroups(Command command)
	{
		String viewName = contextBean.getCurrentViewName();
		IDataContext context = contextBean.createContext();

		String forAttribute = command.getStringValue("attribute");
		String forGroupValue = command.getStringValue("groupvalue");
		String color = command.getStringValue("color");
		String colorHeading = command.getStringValue("color_header");
		String colorContent = command.getStringValue("color_content");

		// A missing group value becomes null, so it matches entries stored without a group value.
		if (StringUtils.isNotAValue(forGroupValue))
		{
			forGroupValue = null;
		}

		Record configRecord = ConfigPersistence.readConfig(context, "view_options", "page_adjustments", viewName);
		String json = null;
		if (configRecord != null)
		{
			json = configRecord.getStringValue("config");
		}
		JSONObject jsonObject = null;
		if (json != null)
		{
			jsonObject = JsonUtils.parse(json);
		}
		// A missing record, a missing config string or a null parse result all start from an empty
		// object, which keeps any other keys of an existing document.
		if (jsonObject == null)
		{
			jsonObject = new JSONObject();
		}

		List<Record> groupConfigs = new ArrayList<>();
		JSONArray groupsArr = JsonUtils.getArray(jsonObject, "groups");
		if (groupsArr != null)
		{
			List<Record> groupsTransformed = JsonUtils.readArray(groupsArr);
			groupConfigs.addAll(groupsTransformed);
		}

		Record configOfGroup = null;
		for (Record groupConfig : groupConfigs)
		{
			String attribute = groupConfig.getStringValue("attribute");
			String groupValue = groupConfig.getStringValue("groupvalue");
			// The loop does not stop at a match, so if several entries match, the last one is the
			// one updated.
			if (EqualsUtil.isEqual(attribute, forAttribute) && EqualsUtil.isEqual(groupValue, forGroupValue))
			{
				configOfGroup = groupConfig;
			}
		}
		if (configOfGroup == null)
		{
			configOfGroup = new Record();
			configOfGroup.setStringValue("attribute", forAttribute);
			configOfGroup.setStringValue("groupvalue", forGroupValue);
			groupConfigs.add(configOfGroup);
		}

		// All three colours are overwritten, also with null when the command leaves one out.
		configOfGroup.setStringValue("color", color);
		configOfGroup.setStringValue("color_header", colorHeading);
		configOfGroup.setStringValue("color_content", colorContent);

		jsonObject.put("groups", JsonUtils.recordsToJsonArr(groupConfigs));
		String configString = JsonUtils.asJson(jsonObject);
		ConfigPersistence.writeConfig(context, "view_options", "page_adjustments", viewName, configString);

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Copies the navigation list and inserts new separators directly before or after the current
	 * view's entry; for any other position value the list is written back unchanged. The list is
	 * replaced without the hasChange check and without reopening the project.
	 */
	private Command handleAddSeparators(Command command)
	{
		String viewName = contextBean.getCurrentViewName();
		String position = command.getStringValue("position");

		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(null);
		List<NavConfig> result = new ArrayList<>();

		for (NavConfig current : navConfigs)
		{
			boolean isView = EqualsUtil.isEqual(current.getName(), viewName);
			if (isView && "before".equals(position))
			{
				addNewSeparators(navConfigs, result, command);
			}

			result.add(current);

			if (isView && "after".equals(position))
			{
				addNewSeparators(navConfigs, result, command);
			}
		}
		ConfigUpdateAccess.getInstance().replaceNavConfigs(result);

		return new Command(CommandPath.SHOW_VIEW).setView(viewName);
	}

	/**
	 * Appends count separators sharing one colour and title to result; count falls back to 1
	 * through LongUtil.parseLong.
	 */
	private void addNewSeparators(List<NavConfig> allNavConfigs, List<NavConfig> result, Command command)
	{
		Long count = LongUtil.parseLong(command.getStringValue("count"), 1L);
		String color = command.getStringValue("color");
		String title = command.getStringValue("title");

		// Names are checked against both the list built so far and the original list, and each new
		// separator is added here too, so a count of 3 yields three distinct unused names.
		List<NavConfig> existingList = new ArrayList<>();
		existingList.addAll(result);
		existingList.addAll(allNavConfigs);

		for (int i = 0; i < count; i++)
		{
			String name = NavConfigPersistence.findUnusedName(existingList, "_separator_");

			NavConfig newConfig = new NavConfig();
			newConfig.setSpecialType(ConfigConstants.NavigationSpecialType.SEPARATOR);
			newConfig.setColor(color);
			newConfig.setTitle(title);
			newConfig.setName(name);

			result.add(newConfig);
			existingList.add(newConfig);
		}
	}

	/**
	 * Compares only sizes and names position by position, so entries whose other properties
	 * changed but whose order did not count as unchanged. Example: A,B,C against A,C,B differs at
	 * index 1 and returns true.
	 */
	private static boolean hasChange(List<NavConfig> oldList, List<NavConfig> newList)
	{
		if (oldList.size() != newList.size())
		{
			return true;
		}

		int i = 0;
		for (NavConfig old : oldList)
		{
			NavConfig current = newList.get(i);
			if (current == null || EqualsUtil.isDifferent(old.getName(), current.getName()))
			{
				return true;
			}
			i++;
		}

		return false;
	}

	/**
	 * Used by both save and revert. It replaces the view's state record with a new one holding
	 * only the listed parameters that had a non-null value; with no previous record the view
	 * simply gets an empty one.
	 */
	public static void resetViewState(ContextHandler contextBean, String viewName, String... keepParameters)
	{
		UserState userState = contextBean.getUserState();

		// reset view: clear all old parameters, keep some special parameters
		Record basicsRecord = userState.getBasics(viewName);
		Record newRecord = new Record("mode");
		if (basicsRecord != null)
		{
			for (String parameter : keepParameters)
			{
				String value = basicsRecord.getStringValue(parameter);
				if (value != null)
				{
					newRecord.setStringValue(parameter, value);
				}
			}
		}
		userState.setBasics(viewName, newRecord);

		// reset some view settings back to the stored base version
		userState.setSorting(viewName, null);
		userState.setFilter(viewName, null);
		userState.setGrouping(viewName, null);
	}

	/**
	 * Returns the command stored by the last successful handle call, or null before any.
	 */
	@Override
	public Command getFollowingCommand()
	{
		return followingCommand;
	}
}
