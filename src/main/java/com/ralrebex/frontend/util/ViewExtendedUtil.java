/*
 * Resolves display settings for the current view of a ContextHandler, preferring values the user
 * changed in the per-view user state record and falling back to the view configuration. Each typed
 * getter reads a string through getViewConfigValue and parses it into an enum, returning null when
 * no value is found. getEffectiveDisplayMode combines these into a DisplayMode, while
 * applyViewSettings and applyEffectiveSettings copy resolved values into a target ViewConfig.
 * getEffectiveChartConfig builds a ChartConfig from a stored chart_config record, overridden field
 * by field by user-state values once a chart type has been chosen there.
 */
package com.ralrebex.frontend.util;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewContentMode;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.project.module.ViewVariant;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.group.GroupsInfo;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A view is an individual visualization or screen of the application.
 * View settings control the layout, size and visibility of elements.
 *
 */
public class ViewExtendedUtil implements IUtil {

    /**
     * Returns null instead of parsing when neither user state nor view configuration holds an item
     * type; the other enum getters below follow the same pattern.
     */
    public static ItemType getEffectiveItemType(ContextHandler contextBean) {
        String modeStr = getEffectiveItemTypeString(contextBean);
        if (modeStr != null) {
            return ItemType.parse(modeStr);
        }
        return null;
    }

    public static ItemZoom getEffectiveViewZoom(ContextHandler contextBean) {
        String viewZoomString = getEffectiveViewZoomString(contextBean);
        if (viewZoomString != null) {
            return ItemZoom.parse(viewZoomString);
        }
        return null;
    }

    public static ViewConstants.AppearanceType getEffectiveColumnAppearanceType(ContextHandler contextBean) {
        String modeStr = getColumnAppearanceMode(contextBean);
        if (modeStr != null) {
            return ViewConstants.AppearanceType.parse(modeStr);
        }
        return null;
    }

    public static ViewMode getEffectiveViewMode(ContextHandler contextBean) {
        String modeStr = getViewConfigValue(contextBean, "view_mode");
        if (modeStr != null) {
            return ViewMode.getFromPersistenceString(modeStr);
        }
        return null;
    }

    public static ViewContentMode getEffectiveViewContentMode(ContextHandler contextBean) {
        String modeStr = getViewConfigValue(contextBean, "view_content_mode");
        if (modeStr != null) {
            return ViewContentMode.getFromPersistenceString(modeStr);
        }
        return null;
    }

    /**
     * The variant is looked up with ViewVariant.get rather than a persistence-string parser,
     * unlike view mode and content mode.
     */
    public static ViewVariant getEffectiveViewVariant(ContextHandler contextBean) {
        String modeStr = getViewConfigValue(contextBean, "view_variant");
        if (modeStr != null) {
            return ViewVariant.get(modeStr);
        }
        return null;
    }

    private static String getEffectiveItemTypeString(ContextHandler contextBean) {
        return getViewConfigValue(contextBean, "view_item_type");
    }

    public static String getEffectiveViewZoomString(ContextHandler contextBean) {
        return getViewConfigValue(contextBean, "view_item_zoom");
    }

    public static String getItemSizeMode(ContextHandler contextBean) {
        return getViewConfigValue(contextBean, "item_size_mode");
    }

    public static String getItemLayoutMode(ContextHandler contextBean) {
        return getViewConfigValue(contextBean, "item_layout_mode");
    }

    public static String getColumnAppearanceMode(ContextHandler contextBean) {
        return getViewConfigValue(contextBean, "column_appearance_mode");
    }

    /**
     * Any key passes straight to getViewConfigValue, so a key with no view configuration mapping
     * must be listed in VIEW_VALUES_IGNORED or the lookup throws IllegalArgumentException when a
     * view is current and user state lacks the value.
     */
    public static String getEffectiveValue(ContextHandler contextBean, String parameterName) {
        return getViewConfigValue(contextBean, parameterName);
    }

    public static DisplayMode getEffectiveDisplayMode(ContextHandler contextBean) {

        ViewMode viewMode = getEffectiveViewMode(contextBean);
        ItemType itemType = getEffectiveItemType(contextBean);
        ItemZoom itemZoom = getEffectiveViewZoom(contextBean);
        ViewVariant viewVariant = getEffectiveViewVariant(contextBean);

        String dayParameter = getEffectiveValue(contextBean, "parameter_day");
        String timeParameter = getEffectiveValue(contextBean, "parameter_time");
        String period = getEffectiveValue(contextBean, "parameter_period");

        // Only when no item type is set and the view mode is normal or columns does the item type
        // fall back to CARDS; other modes keep null. Example: view_mode normal with no
        // view_item_type anywhere gives CARDS.
        if (itemType == null && viewMode != null && (viewMode.isNormal() || viewMode.isColumnsView())) {
            itemType = ItemType.CARDS;
        }

        // Calendar attributes and the period are applied after DisplayMode.get has built the mode
        // from the resolved enums.
        ViewConfig viewConfig = contextBean.getCurrentView();
        DisplayMode mode = DisplayMode.get(viewConfig, viewMode, itemType, itemZoom, viewVariant);
        mode.setCalendarOptions(dayParameter, timeParameter);

        // parameter_period has no view configuration default, so period is null unless user state
        // holds it.
        mode.setDateSelection(DateUtils.parseDateTimeObjectFromPersistence(period));

        return mode;

    }

    /**
     * Get a value for the current view
     *
     * @param contextBean
     * @param sessionValueName
     * @return the user state value, otherwise the view configuration value
     */
    private static String getViewConfigValue(ContextHandler contextBean, String sessionValueName) {

        String viewName = contextBean.getCurrentViewName();
        UserState userState = contextBean.getUserState();

        // User state is kept per view name. Without a state record for the view, only the view
        // configuration is consulted.
        Record viewStateRecord = userState.getBasics(viewName);

        String sessionValue = null;
        if (viewStateRecord != null) {
            sessionValue = viewStateRecord.getStringValue(sessionValueName);
        }

        // A stored user value wins even when it differs from the configuration; only a null value
        // falls through to the view configuration.
        if (sessionValue != null) {
            return sessionValue;
        }

        ViewConfig viewConfig = contextBean.getCurrentView();

        // Each known key maps to one ViewConfig getter; keys in VIEW_VALUES_IGNORED have no
        // configured default and give null, and any other key throws IllegalArgumentException, so
        // a new setting must be added either to this chain or to that set.
        if (viewConfig != null) {

            if (sessionValueName.equals("view_item_type")) {
                return viewConfig.getItemType();
            } else if (sessionValueName.equals("view_item_zoom")) {
                return viewConfig.getItemZoom();
            } else if (sessionValueName.equals("item_layout_mode")) {
                return viewConfig.getItemLayoutMode();
            } else if (sessionValueName.equals("item_size_mode")) {
                return viewConfig.getItemSizeMode();
            } else if (sessionValueName.equals("view_mode")) {
                return viewConfig.getViewMode();
            } else if (sessionValueName.equals("view_content_mode")) {
                return viewConfig.getViewContentMode();
            } else if (sessionValueName.equals("parameter_day")) {
                return viewConfig.getDayAttribute();
            } else if (sessionValueName.equals("parameter_time")) {
                return viewConfig.getTimeAttribute();
            } else if (sessionValueName.equals("view_variant")) {
                return viewConfig.getViewVariant();
            } else if (sessionValueName.equals("column_appearance_mode")) {
                return viewConfig.getColumnAppearanceMode();
            }  else if (VIEW_VALUES_IGNORED.contains(sessionValueName)) {
                return null;
            } else {
                throw new IllegalArgumentException("Missing: " + sessionValueName);
            }
        }

        // With no current view configuration any key, known or not, yields null without throwing.
        return null;

    }

    /**
     * Unlike getViewConfigValue, a state record for the view replaces the configured item type
     * outright, so a record lacking view_item_type yields null rather than the configured value;
     * user state is consulted only when the view has a name.
     */
    public static String getItemType(ViewConfig viewConfig, UserState userState) {
        String viewName = viewConfig.getName();
        String session_item_type = null;

        String item_type = viewConfig.getItemType();

        session_item_type = item_type;
        if (viewName != null) {
            Record modeRecord = userState.getBasics(viewName);
            if (modeRecord != null) {
                session_item_type = modeRecord.getStringValue("view_item_type");
            }
        }
        return session_item_type;
    }

    /**
     * The passed viewModeStr is the fallback; once a state record exists for a named view, its
     * view_mode value is parsed instead, even when the record has none.
     */
    public static ViewMode getViewMode(ViewConfig viewConfig, UserState userState, String viewModeStr) {
        String viewName = viewConfig.getName();

        ViewMode viewModeEnum = ViewMode.getFromPersistenceString(viewModeStr);

        if (viewName != null) {
            Record modeRecord = userState.getBasics(viewName);
            if (modeRecord != null) {

                String viewModeSession = modeRecord.getStringValue("view_mode");
                viewModeEnum = ViewMode.getFromPersistenceString(viewModeSession);
            }
        }
        return viewModeEnum;
    }

    /**
     * Grouping and sorting are resolved by the grouping and sorting utilities and written into the
     * target, replacing whatever settings it held.
     */
    public static void applyEffectiveSettings(ContextHandler contextHandler, ViewConfig targetViewConfiguration) {

        GroupSettings grouping = GroupingExtendedUtil.getEffectiveGrouping(contextHandler);
        targetViewConfiguration.setGroupSettings(grouping);

        SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextHandler);
        targetViewConfiguration.setSortSettings(sorting);

    }

    /**
     * Copies resolved strings into the target; view mode and content mode go through their enums
     * and back to persistence strings, so a mode with no value is handed to getPersistenceString
     * as null.
     */
    public static void applyViewSettings(ContextHandler contextHandler, ViewConfig targetViewConfiguration) {

        String itemTypeStr = getEffectiveItemTypeString(contextHandler);
        targetViewConfiguration.setItemType(itemTypeStr);

        String zoomStr = getEffectiveViewZoomString(contextHandler);
        targetViewConfiguration.setItemZoom(zoomStr);

        ViewMode viewMode = getEffectiveViewMode(contextHandler);
        targetViewConfiguration.setViewMode(ViewMode.getPersistenceString(viewMode));

        ViewContentMode viewContentMode = getEffectiveViewContentMode(contextHandler);
        targetViewConfiguration.setViewContentMode(ViewContentMode.getPersistenceString(viewContentMode));

    }

    public static ChartConfig getEffectiveChartConfig(ContextHandler context) {

        ChartConfig config = new ChartConfig(context.getLn());

        // A chart type in user state marks the chart configuration as changed in this session;
        // every chart setting is then taken from user state instead of the stored record.
        String changedType = getEffectiveValue(context, "chart_config_type");

        // The stored chart configuration is keyed by the current view name.
        Record record = ConfigPersistence.readConfig(
                context.createContext(), "view_options", "chart_config", context.getCurrentViewName());

        // With neither a user-chosen type nor a stored record there is nothing to draw, so a
        // config with a null chart type and no other settings applied is returned.
        if (changedType == null && record == null) {
            config.setChartType(null);
            return config;
        }

        TypeDefinition typeDefinition = context.getTypeDefinition();

        String type = null;
        boolean transientChanges = changedType != null;

        JSONObject json = null;

        if (record != null) {
            String configString = record.getStringValue("config");
            if (configString != null) {
                json = JsonUtils.parse(configString);
            }
        }

        // Example for legendMode below: with no stored JSON and no transient change it stays top;
        // with a stored record it is the JSON legend entry; with a transient type it is
        // chart_config_legend_mode from user state, even if that is null.
        String source_mode = getValue(context, json, null, "source_mode", "chart_config_source_mode", transientChanges);
        String label_attribute = getValue(context, json, null, "label_attribute", "chart_config_label", transientChanges);
        String dataCombineMode = getValue(
                context, json, null, "groups_in_datasets", "chart_config_groups_in_datasets", transientChanges);
        String legendMode = getValue(context, json, "top", "legend", "chart_config_legend_mode", transientChanges);
        String width = getValue(context, json, null, "width", "chart_config_width", transientChanges);
        String height = getValue(context, json, null, "height", "chart_config_height", transientChanges);
        String min = getValue(context, json, null, "min", "chart_config_min", transientChanges);
        String max = getValue(context, json, null, "max", "chart_config_max", transientChanges);

        String datalabels_position = getValue(
                context, json, "center", "datalabels_position", "chart_config_datalabels_position", transientChanges);
        String dataFillMode = getValue(
                context, json, "no_fill", "fill_mode", "chart_config_data_fill_mode", transientChanges);
        String dataTableMode = getValue(
                context, json, "none", "data_table", "chart_config_data_table_mode", transientChanges);
        String datasetPresentation = getValue(
                context, json, null, "dataset_presentation", "chart_config_dataset_presentation", transientChanges);
        String lineStyle = getValue(
                context, json, null, "line_style", "chart_config_line_style", transientChanges);

        // Boolean settings all start from false; no other default is passed for them.
        boolean useTimeRange = getBooleanValue(
                context, json, "use_time_range", "chart_config_use_time_range", transientChanges);
        boolean addSums = getBooleanValue(context, json, "add_sum", "chart_config_add_sums", transientChanges);
        boolean addCounts = getBooleanValue(context, json, "add_count", "chart_config_add_counts", transientChanges);
        boolean addRecordCounts = getBooleanValue(
                context, json, "add_record_count", "chart_config_add_record_counts", transientChanges);
        boolean accumulate = getBooleanValue(context, json, "accumulated", "chart_config_accumulate", transientChanges);
        boolean animated = getBooleanValue(context, json, "animated", "chart_config_is_animated", transientChanges);

        // Chart type and datasets here come from the stored JSON; datasets built in this loop take
        // only attribute, display label and chart type, not the accumulated flag.
        if (json != null) {
            type = JsonUtils.getString(json, "chart_type");
            JSONArray datasets = JsonUtils.getArray(json, "chart_datasets");

            if (datasets != null) {
                for (Object datasetObj : datasets) {
                    // Each array entry is cast to JSONObject, so the stored array must hold only
                    // objects.
                    JSONObject datasetJson = (JSONObject) datasetObj;

                    String attributeName = JsonUtils.getString(datasetJson, "attribute");
                    String chartType = JsonUtils.getString(datasetJson, "chart_type");

                    String label = TypeDefinitionInfo.getDisplayName(typeDefinition, attributeName);
                    DatasetConfig dataset = new DatasetConfig(attributeName, label);

                    dataset.setChartType(chartType);

                    config.addDataset(dataset);
                }
            }
        }

        // A transient type replaces the stored one; stored datasets are kept unless chart_datasets
        // is also present in user state.
        if (transientChanges) {
            type = changedType;
        }

        config.setChartType(type);

        config.setSourceMode(source_mode);
        config.setUseTimeRange(useTimeRange);
        config.setLabelAttribute(label_attribute);
        config.setDataCombineMode(dataCombineMode);
        config.setAccumulated(accumulate);
        config.setAnimated(animated);
        config.setAddSums(addSums);
        config.setAddCounts(addCounts);
        config.setAddRecordCounts(addRecordCounts);
        config.setDatalabelsPosition(datalabels_position);
        config.setDataFillMode(dataFillMode);
        config.setDataTableMode(dataTableMode);
        config.setLegendMode(legendMode);
        config.setDatasetPresentation(datasetPresentation);
        config.setLineStyle(lineStyle);
        config.setMinValue(min);
        config.setMaxValue(max);
        config.setWidth(width);
        config.setHeight(height);

        // With no source mode resolved, sums are forced on after the earlier setAddSums,
        // overriding the add_sum setting.
        if (source_mode == null) {
            config.setAddSums(true);
        }

        String datasetsJson = getEffectiveValue(context, "chart_datasets");

        // User-state datasets replace all stored ones rather than merging with them, and they are
        // built by getDataset, which also reads each dataset's accumulated flag.
        if (datasetsJson != null) {

            config.clearDatasets();
            JSONArray datasetsArr = JsonUtils.parseArray(datasetsJson);

            for (Object datasetObj : datasetsArr) {

                DatasetConfig dataset = getDataset((JSONObject) datasetObj, typeDefinition);
                config.addDataset(dataset);

            }
        }

        // The group attribute follows the effective grouping, not anything in the chart record.
        GroupSettings grouping = GroupingExtendedUtil.getEffectiveGrouping(context);
        String groupAttribute = GroupsInfo.getGroupingAttribute(grouping);
        config.setGroupsAttribute(groupAttribute);

        return config;

    }

    /**
     * Precedence, last write wins: defaultValue, then the stored JSON value whenever json exists,
     * then the user-state value whenever transientChanges is set. The default therefore survives
     * only when there is no stored JSON and no transient change.
     */
    private static String getValue(
            ContextHandler contextHandler, JSONObject json, String defaultValue, String jsonSetting,
            String viewConfigSetting, boolean transientChanges) {

        String value = defaultValue;
        if (json != null) {
            value = JsonUtils.getString(json, jsonSetting);
        }
        if (transientChanges) {
            value = getEffectiveValue(contextHandler, viewConfigSetting);
        }
        return value;
    }

    /**
     * Same precedence as getValue with false as the base value, and false is also the fallback
     * passed to BooleanUtil for each parse.
     */
    private static boolean getBooleanValue(
            ContextHandler context, JSONObject json, String jsonSetting, String viewConfigSetting,
            boolean transientChanges) {
        boolean value = false;
        if (json != null) {
            value = BooleanUtil.parseBoolean(JsonUtils.getString(json, jsonSetting), false);
        }
        if (transientChanges) {
            value = BooleanUtil.parseBoolean(getEffectiveValue(context, viewConfigSetting), false);
        }
        return value;
    }

    /**
     * The label is the type definition's display name for the attribute; accumulated is parsed
     * with false as BooleanUtil's fallback.
     */
    private static DatasetConfig getDataset(JSONObject jsonObject, TypeDefinition typeDefinition) {

        String attributeName = JsonUtils.getString(jsonObject, "attribute");
        String accumulatedStr = JsonUtils.getString(jsonObject, "accumulated");
        String chartType = JsonUtils.getString(jsonObject, "chart_type");

        String label = TypeDefinitionInfo.getDisplayName(typeDefinition, attributeName);

        DatasetConfig dataset = new DatasetConfig(attributeName, label);

        dataset.setAccumulated(BooleanUtil.parseBoolean(accumulatedStr, false));
        dataset.setChartType(chartType);

        return dataset;

    }

    /*
     * View parameters that have no default in the view configuration.
     */
    private static Set<String> VIEW_VALUES_IGNORED = new HashSet<String>();
    static {
        // Without an entry here, a getEffectiveValue call for that key throws
        // IllegalArgumentException whenever a view configuration exists and user state has no
        // value; every chart key read by getEffectiveChartConfig is listed.
        VIEW_VALUES_IGNORED.add("parameter_period");

        VIEW_VALUES_IGNORED.add("chart_show_configuration");
        VIEW_VALUES_IGNORED.add("chart_config_attributes");
        VIEW_VALUES_IGNORED.add("chart_config_type");
        VIEW_VALUES_IGNORED.add("chart_config_source_mode");
        VIEW_VALUES_IGNORED.add("chart_config_use_time_range");
        VIEW_VALUES_IGNORED.add("chart_config_label");
        VIEW_VALUES_IGNORED.add("chart_datasets");
        VIEW_VALUES_IGNORED.add("chart_config_add_sums");
        VIEW_VALUES_IGNORED.add("chart_config_add_counts");
        VIEW_VALUES_IGNORED.add("chart_config_add_record_counts");
        VIEW_VALUES_IGNORED.add("chart_config_accumulate");
        VIEW_VALUES_IGNORED.add("chart_config_groups_in_datasets");
        VIEW_VALUES_IGNORED.add("chart_config_datalabels_position");
        VIEW_VALUES_IGNORED.add("chart_config_data_fill_mode");
        VIEW_VALUES_IGNORED.add("chart_config_data_table_mode");
        VIEW_VALUES_IGNORED.add("chart_config_legend_mode");
        VIEW_VALUES_IGNORED.add("chart_config_width");
        VIEW_VALUES_IGNORED.add("chart_config_height");
        VIEW_VALUES_IGNORED.add("chart_config_is_animated");
        VIEW_VALUES_IGNORED.add("chart_config_dataset_presentation");
        VIEW_VALUES_IGNORED.add("chart_config_line_style");
        VIEW_VALUES_IGNORED.add("chart_config_min");
        VIEW_VALUES_IGNORED.add("chart_config_max");
    }

}
