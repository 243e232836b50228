/*
 * Collects the settings of one chart: source mode, chart type, presentation, datasets, label
 * attribute, bounds, size, and flags for animation, time range, accumulation and added sums or
 * counts. Most members are plain accessors over private fields, and Chart.applySettings reads the
 * display-related ones. isValid requires at least one valid dataset and a label attribute, and
 * getAttributeNames lists the datasets' attribute names in order.
 */
package com.ralrebex.htmlclient.controls.chart.def;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartConfig {

	/**
	 * Language handed to Chart through getLn.
	 */
	private L.Ln ln;

	/**
	 * Mode: column or grouping
	 */
	private String sourceMode = ChartConstants.SOURCE_MODE_COLUMN;

	/**
	 * Type of chart, e.g. "bar"
	 */
	private String chartType = ChartConstants.BAR;

	/**
	 * Dataset presentation: normal, stacked, percentage
	 */
	private String datasetPresentation = ChartConstants.PRESENTATION_NORMAL;
	private String lineStyle = ChartConstants.LINE_STYLE_NORMAL;

	/**
	 * Attribute that provides the category names used to divide the records into groups
	 * (for each one dataset will be created)
	 */
	private String groupsAttribute;

	/**
	 * Configured datasets
	 */
	private List<DatasetConfig> datasets = new ArrayList<>();

	private String labelAttribute;
	/**
	 * Null means no bound; Chart then writes no min or max tick for the axis.
	 */
	private Double minValue = null;
	private Double maxValue = null;
	/**
	 * Width and height are kept as strings exactly as set; nothing here parses them.
	 */
	private String width = null;
	private String height = null;

	private boolean animated = false;
	private boolean useTimeRange = false;
	private boolean accumulated = false;

	private boolean addSums = false;
	private boolean addCounts = false;
	private boolean addRecordCounts = false;

	/**
	 * Data labels default to the center position; Chart passes this value into each dataset's
	 * JSON.
	 */
	private String datalabelsPosition = ChartConstants.POSITION_CENTER;

	/**
	 * no_fill, fill_with_zero, interpolate
	 */
	private String dataFillMode = null;

	/**
	 * none, right, below
	 */
	private String dataTableMode = null;

	/**
	 * none, top, left, right, bottom
	 */
	private String legendMode = null;

	/**
	 * group, group_and_values
	 */
	private String dataCombineMode = null;

	public ChartConfig(L.Ln ln) {
		this.ln = ln;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public Double getMinValue() {
		return minValue;
	}

	public boolean isUseTimeRange() {
		return useTimeRange;
	}

	/**
	 * Comparisons are exact, so a source mode other than the two constants makes both
	 * isModeColumns and isModeGrouping return false.
	 */
	public boolean isModeColumns() {
		return EqualsUtil.isEqual(sourceMode, ChartConstants.SOURCE_MODE_COLUMN);
	}

	public boolean isModeGrouping() {
		return EqualsUtil.isEqual(sourceMode, ChartConstants.SOURCE_MODE_GROUPING);
	}

	/**
	 * True only for "group_and_values"; null or "group" gives false.
	 */
	public boolean getCombineGroupsAndValues() {
		return EqualsUtil.isEqual(dataCombineMode, ChartConstants.DATA_COMBINE_GROUP_AND_VALUES);
	}

	public L.Ln getLn() {
		return ln;
	}

	public String getChartType() {
		return chartType;
	}

	public String getSourceMode() {
		return sourceMode;
	}

	public String getLabelAttribute() {
		return labelAttribute;
	}

	public boolean getAnimated() {
		return animated;
	}

	public String getGroupsAttribute() {
		return groupsAttribute;
	}

	/**
	 * Returns the field's own list, so changes made by callers affect this configuration.
	 */
	public List<DatasetConfig> getDatasets() {
		return datasets;
	}

	public String getDatalabelsPosition() {
		return datalabelsPosition;
	}

	public String getDataCombineMode() {
		return dataCombineMode;
	}

	public String getDataFillMode() {
		return dataFillMode;
	}

	public String getDataTableMode() {
		return dataTableMode;
	}

	public String getLegendMode() {
		return legendMode;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	public void addDataset(DatasetConfig dataset) {
		datasets.add(dataset);
	}

	public void setGroupsAttribute(String groupsAttribute) {
		this.groupsAttribute = groupsAttribute;
	}

	public void setChartType(String type) {
		this.chartType = type;
	}

	public void setSourceMode(String sourceMode) {
		this.sourceMode = sourceMode;
	}

	public void setLabelAttribute(String labelAttribute) {
		this.labelAttribute = labelAttribute;
	}

	public void setUseTimeRange(boolean useTimeRange) {
		this.useTimeRange = useTimeRange;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public void setDataCombineMode(String dataCombineMode) {
		this.dataCombineMode = dataCombineMode;
	}

	public void setDataFillMode(String dataFillMode) {
		this.dataFillMode = dataFillMode;
	}

	public void setDataTableMode(String dataTableMode) {
		this.dataTableMode = dataTableMode;
	}

	public void setLegendMode(String legendMode) {
		this.legendMode = legendMode;
	}

	public void setAddSums(boolean addSums) {
		this.addSums = addSums;
	}

	public void setAddCounts(boolean addCounts) {
		this.addCounts = addCounts;
	}

	public void setAddRecordCounts(boolean addRecordCounts) {
		this.addRecordCounts = addRecordCounts;
	}

	/**
	 * Two setMaxValue overloads exist: this one stores the value as given, and the String one
	 * parses it.
	 */
	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	public void setAccumulated(boolean accumulated) {
		this.accumulated = accumulated;
	}

	public void setDatasetPresentation(String datasetPresentation) {
		this.datasetPresentation = datasetPresentation;
	}

	public void setLineStyle(String lineStyle) {
		this.lineStyle = lineStyle;
	}

	public void setDatalabelsPosition(String datalabelsPosition) {
		this.datalabelsPosition = datalabelsPosition;
	}

	/**
	 * The text goes to DoubleUtil.parseDoubleLocal with L.Ln.en, not with the ln field, so parsing
	 * of bounds does not follow the chart's language.
	 */
	public void setMinValue(String minValueStr) {
		this.minValue = DoubleUtil.parseDoubleLocal(minValueStr, L.Ln.en);
	}

	public void setMaxValue(String maxValueStr) {
		this.maxValue = DoubleUtil.parseDoubleLocal(maxValueStr, L.Ln.en);
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public boolean getAddSums() {
		return addSums;
	}

	public boolean getAddCounts() {
		return addCounts;
	}

	public boolean getAddRecordCounts() {
		return addRecordCounts;
	}

	public boolean getAccumulated() {
		return accumulated;
	}

	public String getDatasetPresentation() {
		return datasetPresentation;
	}

	public String getLineStyle() {
		return lineStyle;
	}

	/**
	 * The same exact comparison that Chart.applySettings uses to set its percentage flag.
	 */
	public boolean isDatasetPresentationPercentage() {
		return EqualsUtil.isEqual(datasetPresentation, ChartConstants.PRESENTATION_PERCENTAGE);
	}

	/**
	 * One entry per dataset in configured order; null or repeated attribute names are passed
	 * through as they are.
	 */
	public List<String> getAttributeNames() {
		List<String> names = new ArrayList<>();

		for (DatasetConfig config : datasets) {
			names.add(config.getAttributeName());
		}

		return names;
	}

	public void clearDatasets() {
		datasets.clear();
	}

	/**
	 * Datasets that fail their own check are ignored as long as one passes, and an empty dataset
	 * list is always invalid.
	 */
	public boolean isValid() {
		// must have at least one valid dataset
		boolean hasValidDataset = false;
		for (DatasetConfig dataset : datasets) {
			if (dataset.isValid()) {
				hasValidDataset = true;
				break;
			}
		}
		if (!hasValidDataset) {
			return false;
		}

		// must have label attribute
		if (labelAttribute == null) {
			return false;
		}

		// otherwise ok
		return true;
	}

}
