/*
 * String constants for view configuration: key names such as view, item, column, link and arrange
 * modes, bare values such as week, month, timeline, layout and image names, and two parallel sets
 * of chart keys. Each constant is a literal string, so renaming a constant changes nothing at
 * runtime, but changing a value changes the string every user of that constant reads or compares.
 * The class holds no state and no methods.
 */
package com.ralrebex.data;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Constants related to view configurations
 *
 */
public class ViewConfigConstants implements IConstants
{
	/**
	 * The three view keys share the view_ prefix in both name and value; other constants below do
	 * not always keep name and value in step, so search by the string value when tracing a key.
	 */
	public static final String VIEW_MODE = "view_mode";

	public static final String VIEW_CONTENT_MODE = "view_content_mode";

	public static final String VIEW_VARIANT = "view_variant";

	/** determines how the images of the items are displayed */
	public static final String ITEM_IMAGE_MODE = "item_image_mode";

	/**
	 * Note the odd pairing nearby: ITEM_TYPE's value is view_item_type and ITEM_ZOOM's is
	 * view_item_zoom, while this key and the image and layout keys keep the item_ prefix without
	 * view_.
	 */
	public static final String ITEM_SIZE_MODE = "item_size_mode";

	/** The view item type */
	public static final String ITEM_TYPE = "view_item_type";

	/** for some items type the size can be adjusted */
	public static final String ITEM_ZOOM = "view_item_zoom";

	/**
	 * The string is item_layout_mode, kept apart from ITEM_LAYOUT_SINGLE_COLUMN further down,
	 * whose value is the bare word single_column.
	 */
	public static final String ITEM_LAYOUT_MODE = "item_layout_mode";

	/**
	 * The value view_color drops the item part of the constant name, and VIEW_ITEM_ICON below does
	 * the same with view_icon.
	 */
	public static final String VIEW_ITEM_COLOR = "view_color";
	public static final String VIEW_ITEM_ICON = "view_icon";

	public static final String VIEW_TITLE_ADD_SUM = "view_title_add_sum";

	/**
	 * Parameter keys put parameter_ first in the value but last in the constant name, e.g.
	 * DAY_PARAMETER is parameter_day.
	 */
	public static final String DAY_PARAMETER = "parameter_day";
	public static final String TIME_PARAMETER = "parameter_time";
	public static final String PERIOD_PARAMETER = "parameter_period";
	/**
	 * WEEK, MONTH and TIMELINE are bare words with no prefix, unlike the parameter keys above.
	 */
	public static final String WEEK = "week";
	public static final String MONTH = "month";
	public static final String TIMELINE = "timeline";

	/**
	 * SPECIAL_TYPE is the only prefixed string in this group; the next four are bare words. The
	 * value group differs from the hyphenated, deprecated group-by-attribute and group-by-mode
	 * further down.
	 */
	public static final String SPECIAL_TYPE = "special_type";
	public static final String SPECIAL_NOTE_LIST = "note_list";
	public static final String SPECIAL_GROUP = "group";
	public static final String SPECIAL_SEPARATOR = "separator";
	public static final String SPECIAL_VIEW_AREA = "view_area";

	/**
	 * The mode key is column_appearance_mode and the single appearance value declared here is the
	 * bare word separated.
	 */
	public static final String COLUMN_APPEARANCE_MODE = "column_appearance_mode";
	public static final String COLUMN_APPEARANCE_SEPARATED = "separated";

	/**
	 * A single key with no value constants declared in this class.
	 */
	public static final String LINK_MODE = "link_mode";

	/** Deprecated */
	@Deprecated
	public static final String VIEW_GROUPING_BY = "group-by-attribute";
	/** Deprecated */
	@Deprecated
	public static final String VIEW_GROUPING_MODE = "group-by-mode";

	/** Deprecated */
	@Deprecated
	public static final String ITEM_TYPE_TABLE = "table";

	/**
	 * Layout values are plain words with underscores and no common prefix; BLOCKS_LAYOUT_TABLE_ROW
	 * is table_row, a different string from the deprecated ITEM_TYPE_TABLE value table.
	 */
	public static final String BLOCKS_LAYOUT_TABLE_ROW = "table_row";
	public static final String BLOCKS_LAYOUT_TILES_IMAGE = "tiles_image";
	public static final String BLOCKS_LAYOUT_VERTICAL_RECT = "vertical_rectangle";
	public static final String BLOCKS_LAYOUT_BRICK = "brick";
	public static final String BLOCKS_LAYOUT_TASKITEM_MEDIUM = "task_item_medium";
	public static final String BLOCKS_LAYOUT_FLEX = "flex";
	public static final String BLOCKS_LAYOUT_CHART = "chart";

	/**
	 * These values are bare words such as disabled and default, with nothing in the string marking
	 * which key they belong to.
	 */
	public static final String ITEM_IMAGE_DISABLED = "disabled";
	public static final String ITEM_IMAGE_DEFAULT = "default";
	public static final String ITEM_VARIABLE_SIZE = "variable_size";
	public static final String ITEM_LAYOUT_SINGLE_COLUMN = "single_column";

	/**
	 * MODE_ARRANGE is the key, and auto and manual are the two arrange values declared for it
	 * here.
	 */
	public static final String MODE_ARRANGE = "mode_arrange";
	public static final String MODE_ARRANGE_AUTO = "auto";
	public static final String MODE_ARRANGE_MANUAL = "manual";


	/*
	 * chart config
	 */
	public static final String CHART_TYPE = "chart_config_type";
	/**
	 * Every key in this block starts with chart_config_, while the plain JSON names further down
	 * drop that prefix.
	 */
	public static final String CHART_SOURCE_MODE = "chart_config_source_mode";
	/**
	 * The value chart_config_label drops the word attribute that the constant name carries; its
	 * JSON name below is label_attribute.
	 */
	public static final String CHART_ATTRIBUTE_LABEL = "chart_config_label";
	/**
	 * By name, CHART_ATTRIBUTES, CHART_DATALABELS, CHART_SIZE and CHART_APPLY_MINMAX have no
	 * CHART_JSON_ counterpart in this class.
	 */
	public static final String CHART_ATTRIBUTES = "chart_config_attributes";
	public static final String CHART_DATALABELS = "chart_config_datalabels";
	public static final String CHART_DATALABELS_POSITION = "chart_config_datalabels_position";
	public static final String CHART_ANIMATED = "chart_config_is_animated";
	/**
	 * The config value says data_fill_mode, while the JSON name below is just fill_mode.
	 */
	public static final String CHART_DATA_FILL_MODE = "chart_config_data_fill_mode";
	/**
	 * The config value chart_config_data_table_mode pairs by name with the JSON name data_table,
	 * which has no _mode suffix.
	 */
	public static final String CHART_DATA_TABLE_MODE = "chart_config_data_table_mode";
	public static final String CHART_LEGEND = "chart_config_legend_mode";
	public static final String CHART_SIZE = "chart_config_size";
	public static final String CHART_WIDTH = "chart_config_width";
	public static final String CHART_HEIGHT = "chart_config_height";
	public static final String CHART_USE_TIME_RANGE = "chart_config_use_time_range";
	/**
	 * The config values are plural (add_sums, add_counts, add_record_counts), while the JSON names
	 * below are singular (add_sum, add_count, add_record_count).
	 */
	public static final String CHART_ADD_SUMS = "chart_config_add_sums";
	public static final String CHART_ADD_COUNTS = "chart_config_add_counts";
	public static final String CHART_ADD_RECORD_COUNTS = "chart_config_add_record_counts";
	public static final String CHART_GROUPS_IN_DATASETS = "chart_config_groups_in_datasets";
	/**
	 * The value chart_config_accumulate does not contain the word groups that the constant name
	 * has, and its JSON name is accumulated.
	 */
	public static final String CHART_GROUPS_ACCUMULATE = "chart_config_accumulate";
	public static final String CHART_APPLY_MINMAX = "chart_config_apply_minmax";
	public static final String CHART_MIN = "chart_config_min";
	public static final String CHART_MAX = "chart_config_max";
	public static final String CHART_DATASET_PRESENTATION = "chart_config_dataset_presentation";
	public static final String CHART_LINE_STYLE = "chart_config_line_style";


	/**
	 * The dataset keys use the chart_dataset prefix, not chart_config_.
	 */
	public static final String CHART_DATASETS = "chart_datasets";

	public static final String CHART_DATASET_ATTRIBUTE = "chart_dataset_attribute";
	public static final String CHART_DATASET_TYPE = "chart_dataset_type";

	// for JSON
	public static final String CHART_JSON_TYPE = "chart_type";
	/**
	 * Each JSON name drops the chart_config_ prefix. Only CHART_JSON_TYPE keeps a chart_ prefix,
	 * as chart_type.
	 */
	public static final String CHART_JSON_SOURCE_MODE = "source_mode";
	public static final String CHART_JSON_LABEL_ATTRIBUTE = "label_attribute";
	public static final String CHART_JSON_USE_TIME_RANGE = "use_time_range";
	public static final String CHART_JSON_DATALABELS_POSITION = "datalabels_position";
	public static final String CHART_JSON_FILL_MODE = "fill_mode";
	public static final String CHART_JSON_DATA_TABLE_MODE = "data_table";
	public static final String CHART_JSON_ANIMATED = "animated";
	public static final String CHART_JSON_LEGEND = "legend";
	public static final String CHART_JSON_WIDTH = "width";
	public static final String CHART_JSON_HEIGHT = "height";
	public static final String CHART_JSON_DATASET_PRESENTATION = "dataset_presentation";
	public static final String CHART_JSON_LINE_STYLE = "line_style";
	public static final String CHART_JSON_GROUPS_IN_DATASETS = "groups_in_datasets";
	public static final String CHART_JSON_ADD_SUM = "add_sum";
	public static final String CHART_JSON_ADD_COUNT = "add_count";
	public static final String CHART_JSON_ADD_RECORD_COUNT = "add_record_count";
	public static final String CHART_JSON_MIN = "min";
	public static final String CHART_JSON_MAX = "max";
	/**
	 * The value is the singular attribute, distinct from the config key chart_config_attributes.
	 */
	public static final String CHART_JSON_ATTRIBUTE = "attribute";
	public static final String CHART_JSON_ACCUMULATED = "accumulated";
}
