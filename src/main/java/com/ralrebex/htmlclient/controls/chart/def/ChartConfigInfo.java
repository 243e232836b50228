/*
 * Rebuilds dataset configurations from a submitted command by reading the attribute and type
 * parameters by index, as DatasetConfigHtml writes them. Also finds a configuration by attribute
 * name.
 */
package com.ralrebex.htmlclient.controls.chart.def;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartConfigInfo {

	public static List<DatasetConfig> readDatasetConfigs(Command command, TypeDefinition typeDefinition) {
		List<DatasetConfig> result = new ArrayList<DatasetConfig>();

		int counter = 0;
		// Reading stops at the first index without an attribute parameter, so a gap drops all
		// later datasets.
		while (true) {
			String paramAttribute = "chart_dataset_attribute__" + counter;
			String paramType = "chart_dataset_type__" + counter;

			String attributeName = command.getStringValue(paramAttribute);
			if (attributeName == null) {
				break;
			}

			String chartType = command.getStringValue(paramType);
			// "true" is taken as line; an empty value means the dataset has no own type and keeps
			// its default.
			if ("true".equals(chartType)) {
				chartType = ChartConstants.LINE;
			}
			if (chartType != null && chartType.isEmpty()) {
				chartType = null;
			}

			String label = TypeDefinitionInfo.getDisplayName(typeDefinition, attributeName);

			DatasetConfig dataset = new DatasetConfig(attributeName, label);

			if (chartType != null) {
				dataset.setChartType(chartType);
			}

			result.add(dataset);
			counter++;
		}

		return result;
	}

	/**
	 * The first match wins; returns null when no configuration has that attribute name.
	 */
	public static DatasetConfig getConfig(List<DatasetConfig> configs, String attributeName) {
		for (DatasetConfig config : configs) {
			if (EqualsUtil.isEqual(config.getAttributeName(), attributeName)) {
				return config;
			}
		}
		return null;
	}

}
