/*
 * Builds one table row per configured dataset: a numbered caption with a hidden field carrying the
 * attribute name, and a checkbox that marks the dataset to be drawn as a line. Field names end in
 * "__" plus the index. ChartConfigInfo.readDatasetConfigs reads these back from consecutive
 * indices starting at zero, so callers must number datasets 0, 1, 2 without gaps.
 */
package com.ralrebex.htmlclient.controls.chart.config;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.chart.def.ChartConstants;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.List;

public class DatasetConfigHtml {

	private static String CLASSNAME_AS_LINE = "chart_dataset_as_line";

	private L.Ln ln;
	private int index;
	private List<Pair<String, String>> valueAttributes;
	private DatasetConfig config;

	public DatasetConfigHtml(L.Ln ln, DatasetConfig config, int index, List<Pair<String, String>> valueAttributes) {
		this.ln = ln;
		this.config = config;
		this.index = index;
		this.valueAttributes = valueAttributes;
	}

	public void add(XTable table) {
		RowHtml row = table.addRow();

		addShowAttribute(row);
		addChartType(row);
	}

	private void addShowAttribute(RowHtml row) {
		String attributeName = config.getAttributeName();

		HiddenFieldHtml hiddenField = new HiddenFieldHtml("chart_dataset_attribute__" + index, attributeName);

		// The caption is one-based: index 0 shows as "1: " followed by the value paired with the
		// attribute name in valueAttributes.
		Span attribute = new Span((index + 1) + ": " + PairUtil.getValueByKey(valueAttributes, attributeName));

		Span content = new Span();
		content.addElement(attribute);
		content.addElement(hiddenField);

		row.addValue(content);
	}

	private void addChartType(RowHtml row) {
		String chartType = config.getChartType();
		boolean isLine = ChartConstants.isLine(chartType);

		// Checked when the dataset's own chart type is "line"; the submitted value "line" is kept
		// by readDatasetConfigs as the dataset's chart type.
		CheckboxFieldHtml checkboxLine = new CheckboxFieldHtml("chart_dataset_type__" + index, isLine, true);
		checkboxLine.addClass(CLASSNAME_AS_LINE);
		checkboxLine.setLabelClassname(CLASSNAME_AS_LINE);
		checkboxLine.setValue("line");
		checkboxLine.setText(L.get(ln, "ChartDatasetAsLine"));
		row.addValue(checkboxLine);
	}

}
