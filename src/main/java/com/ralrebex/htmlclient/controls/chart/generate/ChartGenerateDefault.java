/*
 * Builds a chart from records, one chart position per record, or one per day of a single month,
 * with one value per configured dataset. apply copies the chart settings and computes per-record
 * totals when percentages are wanted. It fills a ChartValues per record in prepareNormal or per
 * calendar day in prepareIsMonth. It then hands that to ChartGenerate.fillChart. The list order of
 * the configured datasets fixes the index each one uses for running sums.
 */
package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.TimeRangesUtil;
import com.ralrebex.htmlclient.controls.chart.ChartUtil;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Generate a chart from records
 * 
 */
public class ChartGenerateDefault {
	
	/**
	 * @param chartConfig
	 * @param records
	 * @param typeRenderInfo 
	 * @return a chart, null, if check failed
	 */
	public static Chart apply(ChartConfig chartConfig, List<Record> records, TypeRenderInfo typeRenderInfo) {
		Chart chart = new Chart();
		chart.applySettings(chartConfig);
		
		// The time-range option switches to one position per day of a month; prepareIsMonth does
		// not read the per-record sums computed below.
		boolean isMonth = chartConfig.isUseTimeRange();
		
		boolean percentage = chartConfig.isDatasetPresentationPercentage();
		Map<Record, Double> recordSums = null;
		if (percentage) {
			// Computed up front because prepareNormal divides each record's dataset value by that
			// record's total across all datasets.
			recordSums = readDatasetSums(chartConfig, records);
		}
		
		ChartValues chartValues = new ChartValues();
		
		if (isMonth) {
			prepareIsMonth(chartConfig, chartValues, records);
		}
		else {
			prepareNormal(chartConfig, chartValues, records, recordSums, typeRenderInfo);
		}
		
		// Passing true gives every configured dataset an entry at every position, so each dataset
		// is as long as the label list; a failed validity check yields null instead of a chart.
		boolean valid = ChartGenerate.fillChart(chartConfig, chart, chartValues, chartConfig.getDatasets(), true);
		if (!valid) {
			return null;
		}
		return chart;
	}
	
	/**
	 * @param chartConfig
	 * @param chartValues
	 * @param records
	 * @param recordSums 
	 * @param typeRenderInfo 
	 */
	private static void prepareNormal(ChartConfig chartConfig, ChartValues chartValues,
			List<Record> records, Map<Record, Double> recordSums, TypeRenderInfo typeRenderInfo) {
		
		Ln ln = chartConfig.getLn();
		
		String labelAttribute = chartConfig.getLabelAttribute();
		String labelPattern = null;
		if (labelAttribute != null) {
			// The attribute name wrapped in percent signs is the pattern getFilledPattern fills
			// from each record to label its position.
			labelPattern = "%" + labelAttribute + "%";
		}
		
		boolean percentage = chartConfig.isDatasetPresentationPercentage();
		
		boolean accumulated = chartConfig.getAccumulated();
		// Each dataset keeps its own running sum over all records. With datasets A=1 and B=2 in
		// the first record, A shows 1 and B shows 2.
		double[] sums = new double[chartConfig.getDatasets().size()];
		
		for (Record record : records) {
			String valueLabel = record.getFilledPattern(ln, labelPattern, typeRenderInfo);
			
			ChartPositionValues chartValue = new ChartPositionValues();
			
			// i walks the datasets in list order so each reads and updates only its own slot in
			// sums.
			int i = 0;
			for (DatasetConfig dataset : chartConfig.getDatasets()) {
				String attributeName = dataset.getAttributeName();
				String datasetLabel = dataset.getLabel();
				
				Double value = ChartUtil.getValueOfRecord(ln, record, attributeName);
				
				// Percentage is applied before accumulation, so an accumulated chart sums each
				// record's share rather than the raw values.
				if (percentage) {
					Double recordSum = recordSums.get(record);
					value = DoubleUtil.getPercentageValue(value, recordSum);
				}
				
				if (accumulated) {
					sums[i] = sums[i] + value;
					chartValue.addDatasetValue(datasetLabel, null, sums[i]);
				}
				else {
					chartValue.addDatasetValue(datasetLabel, null, value);
				}
				i++;
			}
			
			chartValues.addValue(valueLabel, chartValue, true);
		}
	}

	/**
	 * @param chartConfig
	 * @param chartValues
	 * @param records
	 */
	private static void prepareIsMonth(ChartConfig chartConfig, ChartValues chartValues, List<Record> records) {		
		DateTime month = null;
		String labelAttribute = chartConfig.getLabelAttribute();
		Ln ln = chartConfig.getLn();
		boolean percentage = chartConfig.isDatasetPresentationPercentage();
		boolean accumulated = chartConfig.getAccumulated();
		double[] sumTotals = new double[chartConfig.getDatasets().size()];
		
		for (Record record : records) {
			DateTime dateValue = record.getDateTimeValue(labelAttribute);
			// The first record with a date sets the month, moved to its first day; a first date on
			// the 17th of March starts the chart at the 1st of March.
			if ((month == null) && (dateValue != null)) {
				month = dateValue.withDayOfMonth(1);
				break;
			}
		}
		
		if (month != null) {
			// A day with no entry in this map is treated below as a day whose sums are 0.
			TreeMap<Integer, List<Record>> recordsInDays = TimeRangesUtil.getRecordsInDays(records, month, labelAttribute);
			DateTime current = month;
			int monthNumber = current.getMonthOfYear();
			
			// Runs once per calendar day and stops when adding a day moves into the next month,
			// giving 30 positions for April; days without records still get a position.
			while (monthNumber == current.getMonthOfYear()) { 
				int dayOfMonth = current.getDayOfMonth();
				
				String valueLabel = DateUtils.renderDate(ln, current);
				List<Record> recordsOfDay = recordsInDays.get(dayOfMonth);
				
				ChartPositionValues chartValue = new ChartPositionValues();
				
				// The first pass sums each dataset over the day's records and builds the day's
				// total across datasets, which the second pass needs before any percentage.
				Map<Integer, Double> datasetSums = new HashMap<>();
				List<DatasetConfig> datasets = chartConfig.getDatasets();
				Double sumOfDayTotal = 0.0;
				
				int i = 0;
				for (DatasetConfig dataset : datasets) {
					String attributeName = dataset.getAttributeName();
					
					Double sumOfDay = 0.0;
					if (recordsOfDay != null) {
						for (Record record : recordsOfDay) {
							Double value = ChartUtil.getValueOfRecord(ln, record, attributeName);
							sumOfDay = sumOfDay + value;
						}
					}
					
					datasetSums.put(i, sumOfDay);
					sumOfDayTotal = sumOfDayTotal + sumOfDay;
					i++;
				}

			
				i = 0;
				for (DatasetConfig dataset : datasets) {
					String datasetLabel = dataset.getLabel();
					Double sumOfDay = datasetSums.get(i);
					
					Double datasetValue = null;
					// Accumulation takes precedence over percentage. Each dataset's running total
					// runs across all days.
					if (accumulated) {
						// sumTotals lives outside the day loop, so day sums 2, 0 and 5 show as 2,
						// 2 and 7.
						sumTotals[i] = sumTotals[i] + sumOfDay;
						datasetValue = sumTotals[i];
					}
					else if (percentage) {
						// With day sums A=3 and B=1 the divisor is 4 for both datasets.
						datasetValue = DoubleUtil.getPercentageValue(sumOfDay, sumOfDayTotal);
					}
					else {
						datasetValue = sumOfDay;
					}
					
					chartValue.addDatasetValue(datasetLabel, null, datasetValue);
					i++;
				}
				
				chartValues.addValue(valueLabel, chartValue, true);
				
				current = current.plusDays(1);
			}
			
		}
	}
	
	/**
	 * @param chartConfig
	 * @param records
	 * @return a map with the sum of all datasets for each record
	 */
	private static Map<Record, Double> readDatasetSums(ChartConfig chartConfig, List<Record> records) {
		// Keyed by the record itself, so records equal as map keys share one entry; each total
		// adds the values of every configured dataset for that record.
		Map<Record, Double> recordSums = new HashMap<>();
		
		Ln ln = chartConfig.getLn();
		
		for (Record record : records) {
			Double recordSum = 0.0;
			for (DatasetConfig dataset : chartConfig.getDatasets()) {
				String attributeName = dataset.getAttributeName();

				Double value = ChartUtil.getValueOfRecord(ln, record, attributeName);
				recordSum = recordSum + value;
			}
			recordSums.put(record, recordSum);
		}
		
		return recordSums;
	}
	
}
