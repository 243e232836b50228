/*
 * Holds one labelled series of chart values and turns it into the JSON object that describes one
 * dataset. Values are collected with addValue, then optionally coloured by
 * generateBackgroundColors. asJsonObj rounds each value and picks either that per-value color list
 * or one color chosen by the dataset's index. It then adds fill, type, line style and data label
 * keys.
 */
package com.ralrebex.htmlclient.controls.chart.def;

import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A dataset is a series of values with a same label, e.g. "Temperature", the values could be: 10 and 15.
 * 
 */
public class ChartDataset {

	private String label;
	private boolean fill;
	private String customChartType;
	private String lineStyle;

	private List<ChartDatasetValue> values = new ArrayList<>();
	/**
	 * Empty unless generateBackgroundColors has run; asJsonObj uses emptiness to choose between
	 * one color for the whole dataset and one per value.
	 */
	private List<String> backgroundColors = new ArrayList<>();

	/**
	 * Constructor
	 * 
	 * @param label
	 * @param fill
	 * @param customChartType
	 */
	public ChartDataset(String label, boolean fill, String customChartType) {
		super();
		this.label = label;
		this.fill = fill;
		this.customChartType = customChartType;
	}

	/**
	 * @return the number of values
	 */
	public int getValueCount() {
		return this.values.size();
	}

	/**
	 * Add a value
	 * 
	 * @param value
	 * @param calculated
	 */
	public void addValue(Double value, boolean calculated) {
		this.values.add(ChartDatasetValue.get(value, calculated));
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @param lineStyle
	 */
	public void setLineStyle(String lineStyle) {
		this.lineStyle = lineStyle;
	}

	/**
	 * generate colors
	 */
	public void generateBackgroundColors() {
		// Clearing keeps the list as long as the values on repeated calls; values added afterwards
		// get no color, so call this once all values are in. Three values get palette indexes 0, 1
		// and 2.
		this.backgroundColors.clear();
		for (int i = 0; i < this.values.size(); i++) {
			String color = ChartConstants.getColor(i);
			this.backgroundColors.add(color);
		}
	}

	/**
	 * @return the values
	 */
	public List<ChartDatasetValue> getValues() {
		return this.values;
	}

	/**
	 * @return true, if has custom chart type
	 */
	public boolean hasChartType() {
		return this.customChartType != null;
	}

	/**
	 * Generate the json object
	 * 
	 * @param datasetIndex
	 * @param isLineChart
	 * @param datalabelsPosition
	 * @return the json object
	 */
	public JSONObject asJsonObj(int datasetIndex, boolean isLineChart, String datalabelsPosition) {
		JSONObject dataset = new JSONObject();
		JSONArray data = new JSONArray();
		for (ChartDatasetValue value : this.values) {
			Double doubleValue = value.getDoubleValue();
			// Rounding to two decimals affects only the output; the stored values are not changed.
			Double value2Digits = DoubleUtil.round(doubleValue, 2);
			data.put(value2Digits);
		}

		// The palette index is the dataset's position in the chart, so datasets 0 and 1 get
		// different single colors.
		String singleColor = ChartConstants.getColor(datasetIndex);
		boolean hasSingleColor = this.backgroundColors.isEmpty();

		dataset.put("label", this.label);
		dataset.put("data", data);

		if (hasSingleColor) {
			dataset.put("backgroundColor", singleColor);
		}
		else {
			JSONArray backgroundColorsArr = new JSONArray();
			for (String color : this.backgroundColors) {
				backgroundColorsArr.put(color);
			}
			dataset.put("backgroundColor", backgroundColorsArr);
		}

		// With per-value colors an unfilled dataset gets no border color.
		if (!this.fill) {			
			if (hasSingleColor) {
				dataset.put("borderColor", singleColor);
			}
			dataset.put("fill", false);
		}

		if (this.customChartType != null) {
			dataset.put("type", this.customChartType);
		}

		// A null or unknown style adds none of these keys.
		if (EqualsUtil.isEqual(this.lineStyle, "normal")) {
			dataset.put("lineTension", 0);
		}
		else if (EqualsUtil.isEqual(this.lineStyle, "rounded")) {
			dataset.put("lineTension", 0.4);
		}
		else if (EqualsUtil.isEqual(this.lineStyle, "steps")) {
			dataset.put("steppedLine", "before");
		}
		else if (EqualsUtil.isEqual(this.lineStyle, "none")) {
			dataset.put("showLine", false);
		}

		applyDatalabels(dataset, isLineChart, datalabelsPosition);

		return dataset;
	}

	/**
	 * @param dataset
	 * @param isLineChart
	 * @param datalabelsPosition
	 */
	private void applyDatalabels(JSONObject dataset, boolean isLineChart, String datalabelsPosition) {
		JSONObject datalabelsObj = new JSONObject();

		boolean isLine = isLineChart;
		// A dataset's own chart type decides line placement instead of the chart-wide flag, e.g. a
		// bar dataset inside a line chart.
		if (this.customChartType != null) {
			isLine = ChartConstants.isLine(this.customChartType);
		}

		boolean datalabels = false;
		boolean datalabelsTop = false;
		// Null and "none" hide labels; any other position shows them, and only "top" adds end
		// anchoring.
		if ((datalabelsPosition != null) && !"none".equals(datalabelsPosition)) {
			datalabels = true;
			if ("top".equals(datalabelsPosition)) {
				datalabelsTop = true;
			}
		}

		if (datalabels) {
			datalabelsObj.put("display", true);
			datalabelsObj.put("color", "#000000");

			if (isLine) {
				datalabelsObj.put("align", "end");
				datalabelsObj.put("offset", 4);
			}

			if (datalabelsTop) {
				datalabelsObj.put("anchor", "end");
				datalabelsObj.put("align", "end");
			}
		}
		else {
			datalabelsObj.put("display", false);
		}

		dataset.put("datalabels", datalabelsObj);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("\n  - ChartDataset [label=");
		builder.append(this.label);
		builder.append("\n  values=");
		builder.append(this.values);
		builder.append("\n  backgroundColors=");
		builder.append(this.backgroundColors);
		builder.append("]");
		return builder.toString();
	}

}
