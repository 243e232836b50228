/*
 * Turns grouped data tables into chart markup. In column mode it draws one chart per table; in
 * grouping mode it adds every table's values to one shared ChartValues and draws a single combined
 * chart at the end. renderSet drives the flow. When groups and values are combined, it first runs
 * prepareTableLevel over the whole tree, then walks the tree with addTableLevel, then draws the
 * combined chart. The chosen chart level, the chart counter, the accumulated values and the
 * derived dataset configs are instance state shared by these passes.
 */
package com.ralrebex.frontend.datasets;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.frontend.show.GroupTitleUtil;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.htmlclient.controls.chart.ShowChartHtml;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.controls.chart.generate.ChartGenerate;
import com.ralrebex.htmlclient.controls.chart.generate.ChartGenerateDefault;
import com.ralrebex.htmlclient.controls.chart.generate.ChartGenerateGroups;
import com.ralrebex.htmlclient.controls.chart.generate.ChartGenerateGroupsInDatasets;
import com.ralrebex.htmlclient.controls.chart.generate.ChartValues;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChartsDataSetRenderer implements IDataSetRenderer {

	private ChartConfig chartConfig;
	/**
	 * Set at the start of each renderSet call; the private helpers read it, so they must not run
	 * before that.
	 */
	private ItemRenderSettings itemRenderSettings;

	/**
	 * Number handed to each ShowChartHtml; starts at 1 and advances once per column chart
	 * attempted, including charts that failed to generate.
	 */
	private int chartCounter = 1;

	/**
	 * Collects the values of every table filled in grouping mode, for addChartGroupsInDatasets to
	 * draw; renderSet does not reset it.
	 */
	private ChartValues currentChartValues = new ChartValues();

	/**
	 * -1 means no level chosen yet. The first level found with tables becomes the only level whose
	 * tables are combined. The search is depth first and visits sub groups before a level's own
	 * tables.
	 */
	private int levelUsedForCharts = -1;

	/**
	 * Holds one entry per readable table and per configured dataset, in table order then dataset
	 * order; for example, two tables and three datasets give six entries.
	 */
	private List<DatasetConfig> derivedDatasetConfigs = new ArrayList<DatasetConfig>();

	/* constructor */
	public ChartsDataSetRenderer(ChartConfig chartConfig) {
		this.chartConfig = chartConfig;
	}

	@Override
	public List<XElement> renderSet(DataTables dataTables, ItemRenderSettings itemRenderSettings) {

		List<XElement> result = new ArrayList<XElement>();

		this.itemRenderSettings = itemRenderSettings;

		// The chart level and the derived dataset labels must exist before addTableLevel fills
		// values, so this pass runs first over the whole tree.
		if (chartConfig.getCombineGroupsAndValues()) {

			prepareTableLevel(dataTables, result, 1);
		}

		// Added before any chart element, so this declaration comes first in the output.
		result.add(JsCollector.getSnippedWrapped("var allCharts = new Array();"));

		addTableLevel(dataTables, result, 1);

		// add charts with values per group
		if (chartConfig.isModeGrouping()) {
			// Drawn only after the whole tree is walked, since it needs the values of every table.
			addChartGroupsInDatasets(result);
		}

		return result;
	}

	/**
	 * Walks the tree in the same order as addTableLevel, but only records the chart level and
	 * derives dataset configs; it adds nothing to result.
	 */
	private void prepareTableLevel(DataTables dataTables, List<XElement> result, int level) {

		// descend into sub groups
		for (DataTables subtable : dataTables.getSubtables()) {

			prepareTableLevel(subtable, result, level + 1);
		}

		List<DataTable> tables = dataTables.getTables();
		if (tables.isEmpty()) {
			return;
		}

		// same level selection as addTableLevel
		if (levelUsedForCharts == -1) {
			levelUsedForCharts = level;
		} else if (levelUsedForCharts != level) {
			// Tables on other levels get no derived datasets, which matches addTableLevel skipping
			// their values.
			return;
		}

		for (DataTable dataTable : tables) {

			// determine group name
			TitleInfo title = dataTable.getTitle();

			// tables whose rows cannot be read are not filled either
			try {
				// Called only to test that the rows can be read; the returned rows are discarded.
				dataTable.getRows();
			} catch (Exception e) {
				// getRows keeps the partly built rows, so they are dropped to fail again when filling
				dataTable.resetRows();
				continue;
			}

			for (DatasetConfig datasetConfig : chartConfig.getDatasets()) {

				// For a table titled North and a dataset labelled Sales, this gives "North -
				// Sales".
				String titleString = title.getTitleDisplayValue() + " - " + datasetConfig.getLabel();
				// The derived config keeps the attribute and chart type of its source and changes
				// only the label.
				DatasetConfig derivedConfig = new DatasetConfig(datasetConfig.getAttributeName(), titleString);
				derivedConfig.setChartType(datasetConfig.getChartType());

				this.derivedDatasetConfigs.add(derivedConfig);
			}
		}
	}

	/**
	 * Recurses into sub groups before handling this level's tables, so nested groups reach result
	 * ahead of their parent's own tables.
	 */
	private void addTableLevel(DataTables dataTables, List<XElement> result, int level) {

		// descend into sub groups
		for (DataTables subtable : dataTables.getSubtables()) {

			if (itemRenderSettings.getApplyGrouping()) {
				GroupTitleUtil.addTitleIfNoContent(subtable, result);
			}

			addTableLevel(subtable, result, level + 1);
		}

		List<DataTable> tables = dataTables.getTables();
		if (tables.isEmpty()) {
			return;
		}

		if (chartConfig.isModeGrouping()) {

			if (chartConfig.getCombineGroupsAndValues()) {

				if (levelUsedForCharts == -1) {
					levelUsedForCharts = level;
				} else if (levelUsedForCharts != level) {
					// This return also skips the column charts of this level when column mode is
					// on as well.
					Log.warning("Ignore level", level);
					// skip all levels but the one used for charts
					return;
				}

				fillChartsGroupsInDatasets(tables);
			} else {
				// Without combining, tables of every level add to the same values.
				fillChartsGroupSums(tables);
			}
		}

		if (chartConfig.isModeColumns()) {

			// Column charts are rendered for every level that has tables, whether or not grouping
			// mode is on.
			addChartsDefault(tables, result, level);
		}
	}

	/**
	 * Renders one chart per table, each wrapped in a group div that may carry a group title.
	 */
	private void addChartsDefault(List<DataTable> tables, List<XElement> result, int level) {

		for (DataTable dataTable : tables) {

			Div groupDiv = new Div();

			if (itemRenderSettings.getApplyGrouping()) {

				groupDiv.setClassName(StringUtils.joinSpace("group_container", "group_area"));
			}

			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());

			boolean hasTitle = false;

			// determine whether group name is shown

			// the group name is shown if it is configured to be shown in general or we are not on first level
			boolean showCurrentGroupName = itemRenderSettings.getShowGroupNames() || level > 1;

			if (itemRenderSettings.getApplyGrouping() && showCurrentGroupName) {

				hasTitle = GroupTitleUtil.addTitleToDiv(groupDiv, dataTable);
			}

			// With an invalid config, no chart is drawn and the table's rows are never read; only
			// a titled group is still added.
			if (!chartConfig.isValid()) {

				// only add the group if there is a title
				if (hasTitle) {
					result.add(groupDiv);
				}
				continue;
			}

			Div tableDiv = new Div();
			tableDiv.setClassName("chart_container");

			List<TableRow> rows = null;
			try {
				rows = dataTable.getRows();
			} catch (Exception e) {
				Log.error("Error reading rows", e);
				// A table whose rows fail to load is left out entirely and does not advance
				// chartCounter.
				continue;
			}

			// A titled but empty table still gets a chart attempt; only an untitled empty one is
			// dropped.
			if (!hasTitle) {

				// omit group if empty
				if (rows.isEmpty()) {
					continue;
				}
			}

			List<Record> records = new ArrayList<Record>();

			for (TableRow row : rows) {

				Record record = row.getRecord();

				records.add(record);
			}

			// May return null; that case gets a failure message in place of the chart.
			Chart chart = ChartGenerateDefault.apply(chartConfig, records, typeDefinition.getRenderInfo());

			// generate chart and add to result
			if (chart != null) {

				ShowChartHtml showChart = new ShowChartHtml(chart, chartCounter, chartConfig.getDataTableMode());
				showChart.setSize(chartConfig.getWidth(), chartConfig.getHeight());

				XElement rendered = showChart.getElement();

				tableDiv.addElement(rendered);

			} else {
				tableDiv.addElement(new Span("Failed to create chart (Default)"));
			}

			chartCounter++;

			groupDiv.addElement(tableDiv);

			if (itemRenderSettings.getApplyGrouping()) {
				GroupHtmlTool.applyGroupInformation(dataTable.getGroupStack(), typeDefinition, groupDiv, null);
			}

			result.add(groupDiv);
		}
	}

	/**
	 * Feeds each table's records into currentChartValues under that table's title; it draws
	 * nothing itself.
	 */
	private void fillChartsGroupsInDatasets(List<DataTable> tables) {

		for (DataTable dataTable : tables) {

			// determine group name
			TitleInfo title = dataTable.getTitle();

			List<TableRow> rows = null;
			try {
				rows = dataTable.getRows();
			} catch (Exception e) {
				Log.error("Error reading rows", e);
				continue;
			}

			List<Record> records = new ArrayList<Record>();

			for (TableRow row : rows) {

				Record record = row.getRecord();

				records.add(record);
			}

			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());

			ChartGenerateGroupsInDatasets.apply(chartConfig, currentChartValues, title, records, typeDefinition.getRenderInfo());
		}
	}

	/**
	 * Works like fillChartsGroupsInDatasets but accumulates through ChartGenerateGroups, which
	 * takes the whole type definition rather than its render info.
	 */
	private void fillChartsGroupSums(List<DataTable> tables) {

		for (DataTable dataTable : tables) {

			// determine group name
			TitleInfo title = dataTable.getTitle();

			List<TableRow> rows = null;
			try {
				rows = dataTable.getRows();
			} catch (Exception e) {
				Log.error("Error reading rows", e);
				continue;
			}

			List<Record> records = new ArrayList<Record>();

			for (TableRow row : rows) {

				Record record = row.getRecord();

				records.add(record);
			}

			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(dataTable.getTypeName());

			ChartGenerateGroups.apply(chartConfig, currentChartValues, title, records, typeDefinition);
		}
	}

	/**
	 * Builds the single combined chart from currentChartValues and adds it, or a failure message,
	 * to result.
	 */
	private void addChartGroupsInDatasets(List<XElement> result) {

		Chart chart = new Chart();
		chart.applySettings(chartConfig);

		List<DatasetConfig> datasetConfigs = chartConfig.getDatasets();

		boolean fillAllDatasets = false;

		if (chartConfig.isModeGrouping() && chartConfig.getCombineGroupsAndValues()) {

			if (chartConfig.isUseTimeRange()) {

				// With a time range, the derived configs are used only to fill the values; the
				// chart keeps the configured datasets, and filling all datasets is not forced
				// here.
				ChartGenerateGroupsInDatasets.fillTimeRangeValues(currentChartValues, derivedDatasetConfigs);

			} else {
				// use derived dataset configs for filling and labels
				datasetConfigs = derivedDatasetConfigs;
				fillAllDatasets = true;
			}
		}

		if (chartConfig.isModeColumns()) {
			// Column mode forces filling all datasets, whichever branch above ran.
			fillAllDatasets = true;
		}

		boolean valid = ChartGenerate.fillChart(chartConfig, chart, currentChartValues, datasetConfigs, fillAllDatasets);

		if (valid) {

			Div tableDiv = new Div();
			tableDiv.setClassName("chart_container");

			// generate chart and add to result
			ShowChartHtml showChart = new ShowChartHtml(chart, chartCounter, chartConfig.getDataTableMode());
			showChart.setSize(chartConfig.getWidth(), chartConfig.getHeight());

			XElement rendered = showChart.getElement();

			tableDiv.addElement(rendered);

			result.add(tableDiv);
		} else {
			result.add(new Span("Failed to create chart"));
		}
	}

	/**
	 * Charts take no spacing slots; the call has no effect.
	 */
	@Override
	public void setSpacingSlots(Set<Integer> spacingSlots) {
	}

}
