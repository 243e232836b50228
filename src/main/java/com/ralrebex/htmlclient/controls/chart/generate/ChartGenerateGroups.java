/*
 * Turns one group of records into a single chart position labelled with the group's title. The
 * position holds an optional record count, and for each configured dataset an attribute sum, a
 * count of records where the attribute has a value, or both. Values are collected in a list first
 * so that in percentage mode each can be divided by their combined total before being stored.
 */
package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.controls.chart.ChartUtil;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart generation from chart values
 * 
 */
public class ChartGenerateGroups {

	/**
	 * Apply the values from group with title to chart values
	 * 
	 * @param chartConfig
	 * @param chartValues
	 * @param title
	 * @param records
	 * @param typeDefinition
	 */
	public static void apply(ChartConfig chartConfig, ChartValues chartValues, TitleInfo title, List<Record> records,
			TypeDefinition typeDefinition) {

		Ln ln = chartConfig.getLn();
		List<DatasetConfig> datasets = chartConfig.getDatasets();

		String groupTitleString = title.getTitleDisplayValue();

		boolean addCounts = chartConfig.getAddCounts();
		boolean addRecordCounts = chartConfig.getAddRecordCounts();
		boolean addSums = chartConfig.getAddSums();
		
		ChartPositionValues chartValue = new ChartPositionValues();

		List<DatasetValue> values = new ArrayList<>();

		// The record count comes before any dataset value and carries no attribute name.
		if (addRecordCounts) {
			Double recordCount = (double) records.size();
			String datasetLabel = L.get(ln, "RecordsCount");
			
			values.add(DatasetValue.get(datasetLabel, null, recordCount, false));
		}

		for (DatasetConfig dataset : datasets) {
			String attributeName = dataset.getAttributeName();
			
			// Falls back to the raw attribute name when the type definition has no such attribute.
			String displayName = attributeName;
			TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
			if (attribute != null) {
				displayName = attribute.getDisplayName();
			}

			Double valuesCount = 0.0;
			Double sum = 0.0;

			for (Record record : records) {
				if (addSums) {
					Double recordValue = ChartUtil.getValueOfRecord(ln, record, attributeName);
					sum = sum + recordValue;
				}

				// Counts records whose raw value is non-null, separately from the sum option;
				// values 5, null and 2 give a count of 2.
				if (addCounts) {
					Object value = record.getValue(attributeName);
					if (value != null) {
						valuesCount++;
					}
				}
			}
			
			if (addSums) {
				values.add(DatasetValue.get(displayName, attributeName, sum, false));
			}
			if (addCounts) {
				String countOfAttribute = L.get(ln, "RecordsCount") +  ": " + displayName;
				values.add(DatasetValue.get(countOfAttribute, attributeName, valuesCount, false));
			}
		}

		// The divisor spans every collected value, counts and sums alike; a record count of 4 and
		// one sum of 6 give a divisor of 10 for both.
		if (chartConfig.isDatasetPresentationPercentage()) {
			Double sumAll = 0.0;

			for (DatasetValue datasetValue : values) {
				Double value = datasetValue.getValue();
				if (value == null) {
					continue;
				}

				sumAll = sumAll + value;
			}

			for (DatasetValue datasetValue : values) {
				Double value = datasetValue.getValue();
				if (value == null) {
					continue;
				}

				Double percentage = DoubleUtil.getPercentageValue(value, sumAll);
				datasetValue.setValue(percentage, false);
			}
		}
		
		for (DatasetValue datasetValue : values) {
			chartValue.addDatasetValue(datasetValue);
		}

		chartValues.addValue(groupTitleString, chartValue, false);
	}

}
