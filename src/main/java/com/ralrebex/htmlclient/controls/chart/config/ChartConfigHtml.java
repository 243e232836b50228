/*
 * Builds the HTML form for editing one chart configuration. The current values are read from a
 * ChartConfig, and the choices come from lists of (key, display name) attribute pairs. getElement
 * creates a form that posts the APPLY_CHART_CONFIGURATION command. It fills one two-column table
 * through addRow in a fixed order: buttons, chart type, x axis, y axis, dataset options, general
 * options. A script snippet listing the date attribute keys is appended after the form. Several
 * sub-blocks are rendered hidden and tagged with class names, and the table carries grouping_month
 * and grouping_attribute attributes; nothing in this class shows those blocks again, so page-side
 * code must rely on these names staying as they are.
 */
package com.ralrebex.htmlclient.controls.chart.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controls.SubmitButtonHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.MultiSelectionList;
import com.ralrebex.htmlclient.fields.RadioButtonsSelection;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.fields.TextFieldWithListHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * HTML for a chart configuration
 */
public class ChartConfigHtml implements IHasElement {

	/**
	 * Source of every preselected value and of the language (getLn) used for all labels; this
	 * class only reads from it.
	 */
	private ChartConfig config;

	/**
	 * CSS class names that mark the hidden info and option blocks, so they can be found in the
	 * rendered page; renaming one breaks that lookup.
	 */
	private static final String CLASS_CHART_TYPE_OPTIONS = "_chart_type_options";
	private static final String CLASS_CHART_TABLE = "chart_config_table";
	private static final String CLASS_CHART_BUTTON_OK = "chart_config_button_ok";
	private static final String CLASS_INFO_PIE_STACKED = "chart_info_pie_stacked";
	private static final String CLASS_INFO_GROUPING = "chart_info_grouping";
	private static final String CLASS_INFO_GROUPING_UNDEFINED = "chart_info_grouping_undefined";
	private static final String CLASS_INFO_Y_AXIS_MISSING = "chart_info_y_axis_missing";

	/**
	 * Extra attribute on the main table holding the grouping attribute's display name, written
	 * only when a grouping attribute is set.
	 */
	private static final String ATTR_GROUPING_ATTRIBUTE = "grouping_attribute";

	/**
	 * Each pair is (key, display name): the first element is the submitted option value and the
	 * second is the visible text, as used by the label select and the grouping name lookup.
	 */
	private List<Pair<String, String>> labelAttributes;
	private List<Pair<String, String>> valuesAttributes;
	/**
	 * Only the keys (first elements) are used, in addInit, to build the script snippet.
	 */
	private List<Pair<String, String>> dateAttributes;
	/**
	 * Written to the main table as the string "true" or "false".
	 */
	private boolean isGroupingMonth;

	/**
	 * Stores the references as given. addXAxis, addYAxis, getDatasetConfigs and addInit iterate
	 * the three lists without null checks, so a null list makes getElement fail.
	 */
	public ChartConfigHtml(ChartConfig config, List<Pair<String, String>> labelAttributes,
			List<Pair<String, String>> valuesAttributes, List<Pair<String, String>> dateAttributes,
			boolean isGroupingMonth) {
		this.config = config;
		this.labelAttributes = labelAttributes;
		this.valuesAttributes = valuesAttributes;
		this.dateAttributes = dateAttributes;
		this.isGroupingMonth = isGroupingMonth;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();

		// form
		Command commandSave = new Command(CommandPath.APPLY_CHART_CONFIGURATION);
		// The form's action is the serialized save command, so submitting sends every named field
		// below to APPLY_CHART_CONFIGURATION.
		FormHtml form = new FormHtml("chart_config_form", CommandWriterSimple.writeCommand(commandSave));

		XTable table = new XTable(false);
		table.setClassString(CLASS_CHART_TABLE);
		// String concatenation turns the boolean into "true" or "false".
		table.getExtraAttributes().add("grouping_month", "" + this.isGroupingMonth);

		// buttons
		addButtons(table);

		// chart type
		addChartType(table);

		addXAxis(table);

		addYAxis(table);

		addDatasetOptions(table);

		addOptions(table);

		// The script snippet goes into the outer div next to the form, not inside the table.
		addInit(div);

		// The table is attached only after all rows are built, then the form is placed into the
		// returned div.
		form.addElement(table);
		div.addElement(form);

		return div;
	}

	private void addChartType(XTable table) {
		L.Ln ln = this.config.getLn();

		// An unset chart type falls back to "bar", so one button is always preselected.
		String selected = this.config.getChartType();
		if (selected == null) {
			selected = "bar";
		}

		// The pair keys are the submitted chart type values and the seconds are localized labels;
		// list order is button order.
		List<Pair<String, String>> typesSelection = new ArrayList<Pair<String, String>>();
		typesSelection.add(Pair.get("bar", L.get(ln, "ChartTypeBar")));
		typesSelection.add(Pair.get("line", L.get(ln, "ChartTypeLine")));
		typesSelection.add(Pair.get("pie", L.get(ln, "ChartTypePie")));
		typesSelection.add(Pair.get("doughnut", L.get(ln, "ChartTypeDoughnut")));

		ButtonsSelection selection = new ButtonsSelection(typesSelection, selected, "chart_config_type",
				"buttons_blue");
		selection.addClass(FormElement.INPUTFIELD_SELECTION_CLASS);

		Div content = new Div();
		// The line style choices are rendered hidden beneath the type buttons.
		Div chartTypeOptions = getChartTypeOptions();
		content.addElement(selection);
		content.addElement(chartTypeOptions);

		addRow(table, L.getColon(ln, "ChartType"), content);
	}

	private void addXAxis(XTable table) {
		L.Ln ln = this.config.getLn();

		Div content = new Div();

		String selected = this.config.getLabelAttribute();
		String sourceMode = this.config.getSourceMode();

		// The grouping key is replaced by its display name when labelAttributes contains it. For
		// example, key "region" with the pair ("region", "Region") becomes "Region"; an unknown
		// key is kept as is.
		String groupingAttribute = this.config.getGroupsAttribute();
		String displayName = PairUtil.getValueByKey(labelAttributes, groupingAttribute);
		if (displayName != null) {
			groupingAttribute = displayName;
		}
		String groupingByText = null;
		// With a grouping attribute, the localized "ChartGrouping" text has the name inserted;
		// without one, the "no grouping" text is shown.
		if (groupingAttribute != null) {
			groupingByText = L.replaced(ln, "ChartGrouping", groupingAttribute);
		}
		else {
			groupingByText = L.get(ln, "ChartNoGrouping");
		}

		if (groupingAttribute != null) {
			// Because of the mapping above, the attribute receives the display name rather than
			// the key whenever a mapping exists.
			table.getExtraAttributes().add(ATTR_GROUPING_ATTRIBUTE, groupingAttribute);
		}

		Div groupingAttributeElement = new Div(groupingByText);
		groupingAttributeElement.setStyle("padding-left: 0.1em; margin-top: 0.4em;");
		groupingAttributeElement.setClassName(CLASS_INFO_GROUPING);

		XTable layout = new XTable();
		layout.setClassString("chart_config_x_axis");
		layout.setWidth100percent(false);
		// Both radio buttons share the name chart_config_source_mode, so exactly one of "column"
		// or "grouping" is submitted.
		RadioButtonHtml radioColumn = new RadioButtonHtml("_chart_source_mode_column", "column",
				L.getColon(ln, "ChartSourceColumn"), "chart_config_source_mode");
		RadioButtonHtml radioGrouping = new RadioButtonHtml("_chart_source_mode_grouping", "grouping",
				L.get(ln, "ChartSourceGrouping"), "chart_config_source_mode");

		// A null source mode is treated as "column". Any value other than "column" or "grouping"
		// leaves both radios unselected.
		if (sourceMode == null || EqualsUtil.isEqual(sourceMode, "column")) {
			radioColumn.setSelected(true);
		}
		else if (EqualsUtil.isEqual(sourceMode, "grouping")) {
			radioGrouping.setSelected(true);
		}

		// Options follow labelAttributes order, and the config's label attribute is preselected by
		// key.
		SelectHtml labelField = new SelectHtml("chart_config_label", null, selected);
		for (Pair<String, String> attribute : labelAttributes) {
			labelField.add(attribute.getFirst(), attribute.getSecond());
		}

		Div groupingInfo = new Div();
		groupingInfo.addElement(radioGrouping);
		groupingInfo.addElement(new Br());
		groupingInfo.addElement(groupingAttributeElement);
		// The hidden "no grouping" hint sits directly under the grouping description.
		groupingInfo.addElement(getXAxisValidation());

		// The x-axis layout is a single row: column radio, label select, then the grouping radio
		// with its info.
		RowHtml row1 = layout.addRow();
		row1.addValue(radioColumn);
		row1.addValue(labelField);
		row1.addValue(groupingInfo);

		content.addElement(layout);

		addRow(table, L.getColon(ln, "ChartLabel"), content);
	}

	/**
	 * Returns a hidden hint block tagged CLASS_INFO_GROUPING_UNDEFINED; it is only rendered here,
	 * never made visible by this class.
	 */
	private Div getXAxisValidation() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		div.setDisplayNone();
		div.setClassName(CLASS_INFO_GROUPING_UNDEFINED);
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "ChartInfoNoGrouping"));
		div.addElement(infotext);
		return div;
	}

	/**
	 * Hidden hint block for a missing y-axis selection, tagged CLASS_INFO_Y_AXIS_MISSING and
	 * placed under the attribute list.
	 */
	private Div getYAxisValidation() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		div.setDisplayNone();
		div.setClassName(CLASS_INFO_Y_AXIS_MISSING);
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "ChartInfoYAxisMissing"));
		div.addElement(infotext);
		return div;
	}

	private void addYAxis(XTable table) {
		L.Ln ln = this.config.getLn();

		Div div = new Div();

		// The value attributes are copied into a new list, so the MultiSelectionList does not
		// receive the field itself.
		List<Pair<String, String>> available = new ArrayList<Pair<String, String>>();
		// Attribute names already in the config are passed as the preselected entries.
		List<String> selected = this.config.getAttributeNames();

		available.addAll(valuesAttributes);

		MultiSelectionList selectionList = new MultiSelectionList(ln, null, available, selected,
				"chart_config_attributes", -1, false);
		div.addElement(selectionList);

		div.addElement(getYAxisValidation());

		addRow(table, L.getColon(ln, "ChartContents"), div);
	}

	/**
	 * Stacks the sub-blocks in a fixed order: extended grouping options, sums, counts, value
	 * options, presentation, then per-dataset settings.
	 */
	private void addDatasetOptions(XTable table) {
		L.Ln ln = this.config.getLn();

		Div div = new Div();

		Div optionsExt = getExtOptions();
		Div optionsSum = getSumOptions();
		Div optionsCount = getCountOptions();
		Div values = getValuesOptions();
		Div presentation = getPresentationOptions();
		Div datasets = getDatasetConfigs();

		div.addElement(optionsExt);
		div.addElement(optionsSum);
		div.addElement(optionsCount);
		div.addElement(values);
		div.addElement(presentation);
		div.addElement(datasets);

		addRow(table, L.getColon(ln, "ChartContentOptions"), div);
	}

	private void addOptions(XTable table) {
		L.Ln ln = this.config.getLn();

		Div div = new Div();

		Div minmax = getMinMax();

		// The checked state is reused later for the size checkbox.
		boolean checked = this.config.getAnimated();
		CheckboxFieldHtml animated = new CheckboxFieldHtml("chart_config_is_animated", checked, true);
		animated.setText(L.get(ln, "ChartAnimated"));

		// Each select below preselects the config's stored value; the first argument of add is the
		// submitted value.
		String position = this.config.getDatalabelsPosition();
		SelectHtml datalabels = new SelectHtml("chart_config_datalabels_position", null, position);
		datalabels.setCompact(true);
		datalabels.add("none", L.get(ln, "NonePlural"));
		datalabels.add("top", L.get(ln, "ChartDatalabelsTop"));
		datalabels.add("center", L.get(ln, "ChartDatalabelsCenter"));

		String fillMode = this.config.getDataFillMode();
		SelectHtml selectFillMode = new SelectHtml("chart_config_data_fill_mode", null, fillMode);
		selectFillMode.setCompact(true);
		selectFillMode.add("no_fill", L.get(ln, "ChartDataFillModeIgnore"));
		selectFillMode.add("fill_with_zero", L.get(ln, "ChartDataFillModeZero"));
		selectFillMode.add("interpolate", L.get(ln, "ChartDataFillModeInterpolate"));

		String dataTable = this.config.getDataTableMode();
		SelectHtml dataTableMode = new SelectHtml("chart_config_data_table_mode", null, dataTable);
		dataTableMode.setCompact(true);
		dataTableMode.add("none", L.get(ln, "ChartDataTableModeNone"));
		dataTableMode.add("right", L.get(ln, "ChartDataTableModeRight"));
		dataTableMode.add("below", L.get(ln, "ChartDataTableModeBelow"));

		String legend = this.config.getLegendMode();
		SelectHtml legendMode = new SelectHtml("chart_config_legend_mode", null, legend);
		legendMode.setCompact(true);
		legendMode.add("top", L.get(ln, "ChartPositionTop"));
		legendMode.add("bottom", L.get(ln, "ChartPositionBottom"));
		legendMode.add("left", L.get(ln, "ChartPositionLeft"));
		legendMode.add("right", L.get(ln, "ChartPositionRight"));
		legendMode.add("none", L.get(ln, "ChartDataLegendNone"));

		// Width and height are plain strings such as "400px", edited through text fields with a
		// suggestion list.
		String width = this.config.getWidth();
		String height = this.config.getHeight();

		// Separate lists are built for width and height, each holding 37 entries from 200px to
		// 2000px.
		List<Pair<String, String>> widthValues = getSizeValues();
		List<Pair<String, String>> heightValues = getSizeValues();

		// The size checkbox starts checked when StringUtils.isValue holds for either the width or
		// the height.
		checked = StringUtils.isValue(width) || StringUtils.isValue(height);
		CheckboxFieldHtml setSizeCheckbox = new CheckboxFieldHtml("chart_config_size", checked, true);
		setSizeCheckbox.setText(L.get(ln, "ChartSetSize"));

		TextFieldWithListHtml widthField = new TextFieldWithListHtml(15, 3, "chart_config_width", width, false,
				false);
		widthField.setCompactField(true);
		widthField.setSelectionListValues(widthValues);
		TextFieldWithListHtml heightField = new TextFieldWithListHtml(15, 3, "chart_config_height", height, false,
				false);
		heightField.setCompactField(true);
		heightField.setSelectionListValues(heightValues);

		Span sizeSpan = new Span();
		sizeSpan.addElement(widthField);
		sizeSpan.addElement(heightField);
		sizeSpan.addElement(new InfotextHtml(L.get(ln, "ChartSetSizeInfo")));

		XTable optionsTable = new XTable(false);

		RowHtml row = optionsTable.addRow();
		// Three non-breaking spaces pad each label away from its select.
		row.addValue(L.getColon(ln, "ChartDatalabels") + "\u00a0\u00a0\u00a0");
		row.addValue(datalabels);

		row = optionsTable.addRow();
		row.setClass("chart_row_fill_mode");
		row.addValue(L.getColon(ln, "ChartDataFillMode") + "\u00a0\u00a0\u00a0");
		row.addValue(selectFillMode);

		row = optionsTable.addRow();
		row.addValue(L.getColon(ln, "ChartDataTable") + "\u00a0\u00a0\u00a0");
		row.addValue(dataTableMode);

		row = optionsTable.addRow();
		row.addValue(L.getColon(ln, "ChartDataLegend") + "\u00a0\u00a0\u00a0");
		row.addValue(legendMode);

		// The size row starts hidden and is tagged chart_row_set_size; it holds the width and
		// height fields.
		row = optionsTable.addRow();
		row.setClass("chart_row_set_size");
		row.setStyle("display: none;");
		row.addValue(L.getColon(ln, "ChartDataSize") + "\u00a0\u00a0\u00a0");
		row.addValue(sizeSpan);

		// Final order: animated checkbox, min/max block, size checkbox, a spacer, then the options
		// table.
		div.addElement(animated);
		div.addElement(minmax);
		div.addElement(setSizeCheckbox);
		div.addElement(new SpaceHtml(6));
		div.addElement(optionsTable);

		addRow(table, L.getColon(ln, "Options"), div);
	}

	/**
	 * Builds the value options block with the single "accumulate" checkbox, preset from the
	 * config.
	 */
	private Div getValuesOptions() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		div.setClassName("chart_config_options_prepare");
		div.setStyle("margin-bottom: 0.5em;");

		Span title = new Span(L.getColon(ln, "ChartValueOptions"));
		title.setStyle("margin-top: 0.5em; display: inline-block;");

		boolean checked = this.config.getAccumulated();
		CheckboxFieldHtml accumulate = new CheckboxFieldHtml("chart_config_accumulate", checked, true);
		accumulate.setText(L.get(ln, "ChartAccumulate"));

		div.addElement(title);
		div.addElement(new Br());
		div.addElement(accumulate);
		return div;
	}

	/**
	 * Builds the radio group for normal, stacked or percentage presentation, plus a hidden hint
	 * about pie charts and stacking.
	 */
	private Div getPresentationOptions() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		div.setStyle("margin-top: 0.2em;");

		Span title = new Span(L.getColon(ln, "ChartPresentation"));

		InfotextHtml infotextStacked = new InfotextHtml(L.get(ln, "ChartInfoPieStacked"));
		infotextStacked.setClassName(CLASS_INFO_PIE_STACKED);
		infotextStacked.setStyle("display: none;");

		// An unset presentation defaults to "normal" so one radio is always selected.
		String selected = null;

		selected = this.config.getDatasetPresentation();
		if (selected == null) {
			selected = "normal";
		}

		List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
		values.add(Pair.get("normal", L.get(ln, "CheckboxDefault")));
		values.add(Pair.get("stacked", L.get(ln, "ChartStacked")));
		values.add(Pair.get("percentage", L.get(ln, "ChartPercentage")));
		RadioButtonsSelection datasetPresentation = new RadioButtonsSelection(values, selected,
				"chart_config_dataset_presentation", -1, true, false);

		div.addElement(title);
		div.addElement(new Br());
		div.addElement(datasetPresentation);
		div.addElement(new Br());
		div.addElement(infotextStacked);
		return div;
	}

	/**
	 * Each DatasetConfig gets its zero-based index and adds its own rows to one shared table. For
	 * example, three datasets get indices 0, 1 and 2, and i ends at 3.
	 */
	private Div getDatasetConfigs() {
		L.Ln ln = this.config.getLn();
		Div div = new Div();
		div.setStyle("margin-top: 1.7em");

		XTable tableDatasets = new XTable(false);
		tableDatasets.setClassString("chart_config_datasets");
		int i = 0;
		for (DatasetConfig dataset : this.config.getDatasets()) {
			DatasetConfigHtml datasetContent = new DatasetConfigHtml(ln, dataset, i, valuesAttributes);
			datasetContent.add(tableDatasets);
			i++;
		}

		Span title = new Span(L.getColon(ln, "ChartDatasetConfigs"));
		// With no datasets, the title and table are left out and an empty div with only a top
		// margin is returned.
		if (i > 0) {
			div.addElement(title);
			div.addElement(new Br());
			div.addElement(tableDatasets);
		}
		return div;
	}

	/**
	 * The submit button posts the whole form. The close button instead navigates to the same
	 * command path with chart_show_configuration=false, so it sends none of the edited field
	 * values.
	 */
	private void addButtons(XTable table) {
		L.Ln ln = this.config.getLn();

		Div div = new Div();

		SubmitButtonHtml submitButton = new SubmitButtonHtml(L.get(ln, "Apply"));
		submitButton.setClassname(CLASS_CHART_BUTTON_OK);

		Command commandHide = new Command(CommandPath.APPLY_CHART_CONFIGURATION);
		commandHide.setData("chart_show_configuration", "false");

		ButtonHtml buttonHide = new ButtonHtml(L.get(ln, "CloseButton"));
		buttonHide.getExtraAttribute().setOnClick(Js.newlocationWithSemicolon(
				CommandWriterSimple.writeCommand(commandHide)));
		buttonHide.setClass("button-style-default");
		buttonHide.setTypeButton();

		div.addElement(submitButton);
		div.addElement(buttonHide);

		// A non-breaking space fills the label cell of the button row.
		addRow(table, "\u00a0", div);
	}

	/**
	 * Emits one line per date attribute key. For example, keys "created" and "due" give
	 * chartDateAttributes.push("created"); and chartDateAttributes.push("due");. An empty list
	 * still adds an empty wrapped snippet.
	 */
	private void addInit(Div div) {
		StringBuilder sb = new StringBuilder();
		for (Pair<String, String> entry : dateAttributes) {
			sb.append("chartDateAttributes.push(");
			sb.append("\"");
			sb.append(entry.getFirst());
			sb.append("\"");
			sb.append(");\n");
		}
		div.addElement(JsCollector.getSnippedWrapped(sb.toString()));
	}

	/**
	 * Builds the line style radio group, hidden by default; an unset style defaults to "normal".
	 */
	private Div getChartTypeOptions() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		div.setClassName(CLASS_CHART_TYPE_OPTIONS);
		div.setDisplayNone();

		String selected = this.config.getLineStyle();
		if (selected == null) {
			selected = "normal";
		}

		List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
		values.add(Pair.get("normal", L.get(ln, "ChartLineStyleNormal")));
		values.add(Pair.get("rounded", L.get(ln, "ChartLineStyleRounded")));
		values.add(Pair.get("steps", L.get(ln, "ChartLineStyleSteps")));
		values.add(Pair.get("none", L.get(ln, "ChartLineStyleNone")));
		RadioButtonsSelection lineStyle = new RadioButtonsSelection(values, selected, "chart_config_line_style", -1,
				true, false);
		div.addElement(lineStyle);
		return div;
	}

	/**
	 * Builds the block with the "add sums" checkbox, tagged _chart_grouping_options_sums and
	 * preset from the config.
	 */
	private Div getSumOptions() {
		L.Ln ln = this.config.getLn();

		Div divSums = new Div();
		divSums.setClassName("_chart_grouping_options_sums");
		Span titleSums = new Span(L.getColon(ln, "ChartSumOptions"));
		titleSums.setStyle("margin-top: 0.5em; display: inline-block;");
		boolean checked = this.config.getAddSums();
		CheckboxFieldHtml addSums = new CheckboxFieldHtml("chart_config_add_sums", checked, true);
		addSums.setText(L.get(ln, "ChartAddSums"));

		divSums.addElement(titleSums);
		divSums.addElement(new Br());
		divSums.addElement(addSums);
		return divSums;
	}

	/**
	 * Builds two checkboxes, item counts and record counts, sharing one boolean that is reassigned
	 * before each is created.
	 */
	private Div getCountOptions() {
		L.Ln ln = this.config.getLn();

		Div divCounts = new Div();
		divCounts.setClassName("_chart_grouping_options_count");
		boolean checked;
		Span titleCounts = new Span(L.getColon(ln, "ChartCountOptions"));
		titleCounts.setStyle("margin-top: 0.5em; display: inline-block;");
		checked = this.config.getAddCounts();
		CheckboxFieldHtml addCounts = new CheckboxFieldHtml("chart_config_add_counts", checked, true);
		addCounts.setText(L.get(ln, "ChartAddCounts"));

		checked = this.config.getAddRecordCounts();
		CheckboxFieldHtml addRecordCounts = new CheckboxFieldHtml("chart_config_add_record_counts", checked, true);
		addRecordCounts.setText(L.get(ln, "ChartAddRecordCounts"));

		divCounts.addElement(titleCounts);
		divCounts.addElement(new Br());
		divCounts.addElement(addCounts);
		divCounts.addElement(new Br());
		divCounts.addElement(addRecordCounts);
		return divCounts;
	}

	/**
	 * Builds the hidden extended grouping block: a choice between grouping only and grouping
	 * combined with values, and a hidden time range checkbox.
	 */
	private Div getExtOptions() {
		L.Ln ln = this.config.getLn();

		XTable layout = new XTable(false);

		Div divExt = new Div();
		divExt.setDisplayNone();
		divExt.setClassName("chart_config_options_ext");
		Span titleExt = new Span(L.getColon(ln, "ChartExtOptions"));
		titleExt.setStyle("margin-top: 0.2em; margin-right: 0.9em; display: inline-block;");

		// The combine mode is derived from a boolean: true selects "group_and_values", otherwise
		// "group" is preselected.
		String dataCombineMode = "group";

		if (this.config.getCombineGroupsAndValues()) {
			dataCombineMode = "group_and_values";
		}

		List<Pair<String, String>> combineModeValues = new ArrayList<Pair<String, String>>();
		combineModeValues.add(Pair.get("group_and_values", L.get(ln, "ChartGroupsInDataset")));
		combineModeValues.add(Pair.get("group", L.get(ln, "ChartGroups")));
		RadioButtonsSelection combineMode = new RadioButtonsSelection(combineModeValues, dataCombineMode,
				"chart_config_groups_in_datasets", -1, true, false);

		boolean checked = this.config.isUseTimeRange();
		CheckboxFieldHtml fullTimeRange = new CheckboxFieldHtml("chart_config_use_time_range", checked, true);
		fullTimeRange.setStyle("display: inline-block; padding-top: 0.3em; padding-bottom: 1em;");
		// The time range checkbox starts hidden, and its title text explains that grouping is
		// required for it.
		fullTimeRange.setDisplayNone(true);
		fullTimeRange.setText(L.get(ln, "ChartUseTimeRange"));
		fullTimeRange.setTitle(L.get(ln, "ChartTimeRangeGroupingNeeded"));

		RowHtml row = layout.addRow();
		row.addValue(titleExt);
		row.addValue(combineMode);

		// The second layout row leaves the first cell empty so the checkbox lines up under the
		// radio group.
		row = layout.addRow();
		row.addEmptyCell();
		row.addValue(fullTimeRange);

		divExt.addElement(layout);
		return divExt;
	}

	/**
	 * Builds the min/max block: a checkbox plus a hidden span with the min and max text fields.
	 */
	private Div getMinMax() {
		L.Ln ln = this.config.getLn();

		Div div = new Div();
		Span fields = new Span();
		fields.setDisplayNone();

		div.setClassName("chart_config_options_minmax");
		fields.setClassName("chart_config_options_minmax_fields");

		Double min = this.config.getMinValue();
		Double max = this.config.getMaxValue();

		// The checkbox starts checked when either bound is set, for example min 0.0 with max null.
		boolean checked = min != null || max != null;
		CheckboxFieldHtml applyMinMax = new CheckboxFieldHtml("chart_config_apply_minmax", checked, true);
		applyMinMax.setText(L.get(ln, "ChartApplyMinMax"));

		// Bounds are shown with two decimals, formatted for the config's language.
		String minStr = DoubleRenderer.render2Digits(min, ln);
		String maxStr = DoubleRenderer.render2Digits(max, ln);

		Span labelMin = new Span(L.getColon(ln, "ChartMin"));
		Span labelMax = new Span(L.getColon(ln, "ChartMax"));

		TextFieldHtml fieldMin = new TextFieldHtml("chart_config_min", minStr, 4);
		TextFieldHtml fieldMax = new TextFieldHtml("chart_config_max", maxStr, 4);
		fieldMin.addClass("form_field_default");
		fieldMax.addClass("form_field_default");

		div.addElement(applyMinMax);

		fields.addElement(labelMin);
		fields.addElement(fieldMin);
		fields.addElement(labelMax);
		fields.addElement(fieldMax);
		div.addElement(fields);

		return div;
	}

	/**
	 * Adds one row with a label cell and a content cell, each tagged with its own CSS class; every
	 * main table row uses this helper.
	 */
	private void addRow(XTable table, String title, IHasElement content) {
		RowHtml row = table.addRow();
		CellHtml cellLabel = row.addValue(title);
		cellLabel.setClassString("chart_config_table_label");
		CellHtml cellContent = row.addValue(content);
		cellContent.setClassString("chart_config_table_content");
	}

	/**
	 * Counts from 200 to 2000 inclusive in steps of 50, which gives 37 entries such as "250px".
	 * The key and the label are identical.
	 */
	private List<Pair<String, String>> getSizeValues() {
		List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();
		for (int i = 200; i <= 2000; i = i + 50) {
			String value = i + "px";
			values.add(Pair.get(value, value));
		}
		return values;
	}
}
