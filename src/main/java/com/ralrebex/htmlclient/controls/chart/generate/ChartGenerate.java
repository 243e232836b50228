package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.MultipleStringMap;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfigInfo;
import com.ralrebex.htmlclient.controls.chart.def.ChartDataset;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chart generation from chart values
 * 
 */
public class ChartGenerate {

	/**
	 * Apply the values from chartValues to chart (overrides chart).
	 * 
	 * @param chartConfig
	 * @param chart
	 * @param chartValues
	 * @param datasetConfigs
	 * @param fillAllDatasets - true => fill values of all datasets in all value positions,
	 *                          false => fill values of all datasets in the value positions with values
	 * @return true, if valid
	 */
	public static boolean fillChart(ChartConfig chartConfig, Chart chart, ChartValues chartValues,
			List<DatasetConfig> datasetConfigs, boolean fillAllDatasets) {

		MultipleStringMap<ChartPositionValues> valuesMap = chartValues.getValues();
		List<String> valueLabels = new ArrayList<>();
		// The sums live across all positions, so accumulated values are running totals per dataset
		// label over the whole chart. For example, 2 then 3 is shown as 2 and 5.
		Map<String, Double> datasetSums = new HashMap<>();

		for (Map.Entry<String, List<ChartPositionValues>> entry : valuesMap.entrySet()) {
			String valueLabel = entry.getKey();
			List<ChartPositionValues> valuesInPosition = entry.getValue();
			int valueCount = valuesInPosition.size();

			if (fillAllDatasets) {
				// Every configured dataset gets a value at every position, null where the position
				// has no value for its label. This keeps all datasets the same length.
				applyFillAllDatasets(valuesInPosition, datasetConfigs, chart);
			}
			else {
				applyDatasetsWithValues(valuesInPosition, datasetSums, datasetConfigs, chart, chartConfig.getAccumulated());
			}

			// One label is added per position under this key, so labels stay in step with
			// positions when a key holds several of them.
			for (int i = 0; i < valueCount; i++) {
				valueLabels.add(valueLabel);
			}
		}

		chart.setLabels(valueLabels);

		return ChartInfo.checkChartIsValid(chart, false);
	}

	/**
	 * Fill values of all datasets in all value positions, missing values are added as null.
	 * 
	 * @param valuesInPosition
	 * @param datasetConfigs
	 * @param chart
	 */
	private static void applyFillAllDatasets(List<ChartPositionValues> valuesInPosition, List<DatasetConfig> datasetConfigs,
			Chart chart) {

		for (ChartPositionValues value : valuesInPosition) {
			for (DatasetConfig dataset : datasetConfigs) {
				String datasetLabel = dataset.getLabel();
				DatasetValue datasetValue = value.getForLabel(datasetLabel);

				Double doubleValue = null;
				boolean calculated = false;
				if (datasetValue != null) {
					doubleValue = datasetValue.getValue();
					calculated = datasetValue.isValueCalculated();
				}

				ChartDataset chartDataset = chart.applyDataset(datasetLabel, false, dataset.getChartType());
				chartDataset.addValue(doubleValue, calculated);
			}
		}
	}

	/**
	 * Fill values of all datasets in the value positions with values
	 * 
	 * @param valuesInPosition
	 * @param datasetSums
	 * @param datasetConfigs
	 * @param chart
	 * @param accumulate
	 */
	private static void applyDatasetsWithValues(List<ChartPositionValues> valuesInPosition, Map<String, Double> datasetSums,
			List<DatasetConfig> datasetConfigs, Chart chart, boolean accumulate) {

		for (ChartPositionValues value : valuesInPosition) {
			for (DatasetValue entry : value.getDatasetValues()) {
				String datasetLabel = entry.getDatasetLabel();
				String attributeName = entry.getAttributeName();
				Double datasetValue = entry.getValue();
				boolean calculated = entry.isValueCalculated();

				if (accumulate) {
					// When accumulating, a missing value counts as 0 so the running total carries
					// forward unchanged.
					if (datasetValue == null) {
						datasetValue = 0.0;
					}
					MapUtils.incrementBy(datasetSums, datasetLabel, datasetValue);
					datasetValue = datasetSums.get(datasetLabel);
				}

				// The chart type is found by attribute name, not by label. Values without a
				// matching config get a null chart type.
				DatasetConfig datasetConfigExisting = ChartConfigInfo.getConfig(datasetConfigs, attributeName);
				String chartType = null;
				if (datasetConfigExisting != null) {
					chartType = datasetConfigExisting.getChartType();
				}

				ChartDataset chartDataset = chart.applyDataset(datasetLabel, false, chartType);
				chartDataset.addValue(datasetValue, calculated);
			}
		}
	}

}
