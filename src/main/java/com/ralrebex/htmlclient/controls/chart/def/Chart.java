/*
 * Holds a chart's labels, datasets and display settings and turns them into the JSON structure
 * {type, data: {labels, datasets}, options} returned by asJson. applySettings copies values from a
 * ChartConfig, and applyDataset then creates or reuses datasets by label. Only datasets created
 * after applySettings receive its line style. asJson asks each dataset for its own JSON, then
 * applyOptions and addScales add animation, tooltip, legend, aspect-ratio and axis options that
 * depend on the shared type and presentation flags.
 */
package com.ralrebex.htmlclient.controls.chart.def;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chart {

	private L.Ln ln;
	private String type = ChartConstants.BAR;
	private List<String> valueLabels = new ArrayList<>();
	private List<ChartDataset> datasets = new ArrayList<>();
	private Double minValue;
	private Double maxValue;
	private boolean isAnimated = false;
	private boolean isStacked = false;
	private boolean isPercentage = false;
	private String datalabelsPosition;
	private String legendMode;
	private String lineStyle;
	private boolean keepAspectRatio = true;

	/**
	 * Datasets are unique by label: a second call with an existing label returns the first dataset
	 * unchanged and ignores fill and customChartType. The current lineStyle is copied only here,
	 * at creation, so a later applySettings call does not reach existing datasets.
	 */
	public ChartDataset applyDataset(String datasetLabel, boolean fill, String customChartType) {
		ChartDataset existing = getDataset(datasetLabel);
		if (existing != null) {
			return existing;
		}

		ChartDataset dataset = new ChartDataset(datasetLabel, fill, customChartType);
		datasets.add(dataset);

		dataset.setLineStyle(lineStyle);

		return dataset;
	}

	public void setLabels(List<String> valueLabels) {
		this.valueLabels.clear();
		this.valueLabels.addAll(valueLabels);
	}

	/**
	 * The longest dataset decides: with datasets of 3 and 5 values the result is 5, and with no
	 * datasets it is 0.
	 */
	public int getValueCount() {
		int maxCount = 0;
		for (ChartDataset dataset : datasets) {
			maxCount = Math.max(maxCount, dataset.getValueCount());
		}
		return maxCount;
	}

	private boolean isPieOrDonut() {
		return ChartConstants.isPieOrDoughnut(type);
	}

	public void setType(String type) {
		this.type = type;
	}

	public void applySettings(ChartConfig chartConfig) {
		this.ln = chartConfig.getLn();
		this.type = chartConfig.getChartType();
		this.isAnimated = chartConfig.getAnimated();

		// A single presentation string, so stacked and percentage never both hold; "normal" or
		// null leaves both false.
		String presentation = chartConfig.getDatasetPresentation();
		this.isStacked = EqualsUtil.isEqual(presentation, ChartConstants.PRESENTATION_STACKED);
		this.isPercentage = EqualsUtil.isEqual(presentation, ChartConstants.PRESENTATION_PERCENTAGE);

		this.lineStyle = chartConfig.getLineStyle();

		this.datalabelsPosition = chartConfig.getDatalabelsPosition();

		this.legendMode = chartConfig.getLegendMode();

		this.minValue = chartConfig.getMinValue();
		this.maxValue = chartConfig.getMaxValue();

		// Without a configured legend mode, the legend is placed at the top.
		if (legendMode == null) {
			legendMode = ChartConstants.POSITION_TOP;
		}
	}

	public void setIsAnimated(boolean isAnimated) {
		this.isAnimated = isAnimated;
	}
	
	public void setKeepAspectRatio(boolean keepAspectRatio) {
		this.keepAspectRatio = keepAspectRatio;
	}

	private ChartDataset getDataset(String label) {
		for (ChartDataset dataset : datasets) {
			if (EqualsUtil.isEqual(label, dataset.getLabel())) {
				return dataset;
			}
		}
		return null;
	}

	public List<String> getValueLabels() {
		return valueLabels;
	}

	public List<ChartDataset> getDatasets() {
		return datasets;
	}

	public L.Ln getLn() {
		return ln;
	}

	private boolean hasCustomChartType() {
		for (ChartDataset dataset : datasets) {
			if (dataset.hasChartType()) {
				return true;
			}
		}
		return false;
	}

	public String asJson() {
		JSONObject chart = new JSONObject();

		JSONObject data = new JSONObject();

		JSONObject options = new JSONObject();

		JSONArray dataLabels = new JSONArray();
		JSONArray dataDatasets = new JSONArray();

		boolean useMultipleColors = isPieOrDonut();
		boolean isLineChart = ChartConstants.isLine(type);

		for (String label : valueLabels) {
			dataLabels.put(label);
		}

		int i = 0;
		for (ChartDataset dataset : datasets) {
			// Pie and doughnut charts color each slice, so the dataset builds its background color
			// list before it is serialized.
			if (useMultipleColors) {
				dataset.generateBackgroundColors();
			}

			// The dataset's position i is passed along with whether the whole chart is a line
			// chart and the data label position.
			JSONObject datasetObj = dataset.asJsonObj(i, isLineChart, datalabelsPosition);
			dataDatasets.put(datasetObj);

			i++;
		}

		applyOptions(options);

		data.put("labels", dataLabels);
		data.put("datasets", dataDatasets);

		chart.put("type", type);
		chart.put("data", data);

		chart.put("options", options);

		return JsonUtils.asJson(chart);
	}

	private void applyOptions(JSONObject options) {
		JSONObject animation = new JSONObject();
		// Animation is switched off by a zero duration; when animated, no animation entry is
		// written.
		if (!isAnimated) {
			animation.put("duration", 0);
			options.put("animation", animation);
		}

		boolean extendedTooltips = isPieOrDonut();
		// TOOLTIP_CALLBACK is written as a plain string in the label callback slot.
		if (extendedTooltips) {
			JSONObject tooltips = new JSONObject();
			JSONObject callbacks = new JSONObject();
			tooltips.put("callbacks", callbacks);
			callbacks.put("label", ChartConstants.TOOLTIP_CALLBACK);
			options.put("tooltips", tooltips);
		}

		// legendMode is null only when applySettings was never called, and then no legend entry is
		// written. "none" hides the legend; any other value is used as the position.
		if (legendMode != null) {
			boolean hidden = EqualsUtil.isEqual(ChartConstants.LEGEND_NONE, legendMode);

			JSONObject legend = new JSONObject();
			if (hidden) {
				legend.put("display", false);
			} else {
				legend.put("position", legendMode);
			}

			options.put("legend", legend);
		}

		if (!keepAspectRatio) {
			options.put("maintainAspectRatio", false);
		}

		addScales(options);
	}

	private void addScales(JSONObject options) {
		JSONObject scales = new JSONObject();
		JSONArray xAxes = new JSONArray();
		JSONArray yAxes = new JSONArray();

		JSONObject xAxis1 = new JSONObject();
		JSONObject yAxis1 = new JSONObject();

		JSONObject yTicks = new JSONObject();

		boolean hasTicks = false;
		if (minValue != null) {
			yTicks.put("min", minValue);
			hasTicks = true;
		}
		if (maxValue != null) {
			yTicks.put("max", maxValue);
			hasTicks= true;
		}

		// A pie or doughnut with at least one dataset that has its own chart type still gets
		// scales, even without min or max, in which case the ticks object is empty.
		if (isPieOrDonut()) {
			boolean hasCustomChartType = hasCustomChartType();
			if (hasCustomChartType) {
				hasTicks = true;
			}
		}

		if (isStacked) {
			xAxis1.put("stacked", true);
			yAxis1.put("stacked", true);
		}

		// Without bounds, stacking or percentage, no "scales" key is written at all.
		if (!hasTicks && !isStacked && !isPercentage) {
			// add default scales without changes
			return;
		}

		// add custom scales

		if (hasTicks || isPercentage) {
			// yTicks is attached before the percentage block fills it; because the same object is
			// referenced, the later entries still appear in the output.
			yAxis1.put("ticks", yTicks);
		}

		if (isPercentage) {
			xAxis1.put("stacked", true);
			yAxis1.put("stacked", true);

			// Percentage mode overrides any configured bounds: with minValue 5 and maxValue 80,
			// the axis still runs from 0 to 100.
			yTicks.put("min", 0);
			yTicks.put("max", 100);
			yTicks.put("callback", ChartConstants.PERCENTAGE_CALLBACK);

			JSONObject scaleLabel = new JSONObject();
			scaleLabel.put("display", true);
			scaleLabel.put("labelString", "%");
			yAxis1.put("scaleLabel", scaleLabel);
		}

		yAxes.put(yAxis1);
		scales.put("yAxes", yAxes);

		xAxes.put(xAxis1);
		scales.put("xAxes", xAxes);

		options.put("scales", scales);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Chart [type=");
		builder.append(type);
		builder.append("\n labels=");
		builder.append(valueLabels);
		builder.append("\n datasets=");
		builder.append(datasets);
		builder.append("\n minValue=");
		builder.append(minValue);
		builder.append("\n maxValue=");
		builder.append(maxValue);
		builder.append("\n isAnimated=");
		builder.append(isAnimated);
		builder.append("]");
		return builder.toString();
	}

}
