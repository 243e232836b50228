/*
 * Renders the column-mapping step of a record import and its option controls. createMappingDiv
 * lays out a table from a RecordImportTask with three heading rows and then preview rows: a
 * disabled text field per source column, a select per column to pick the target attribute, and the
 * display name of the current mapping. Below these come the transformed records. Select names come
 * from ImportUtil.getNameNew by column index, and applyMapping reads them back by the same index,
 * so the order of getSourceAttrNames must not change between rendering and submission.
 * autoAssignment prefills mappings, and the remaining create methods render the separator, quote
 * and checkbox inputs under fixed field names.
 */
package com.ralrebex.htmlclient.parts.import_data;

import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.util.PageUtil;
import com.ralrebex.data.imports.ImportUtil;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeAttributeComparator;
import com.ralrebex.data.types.TypeAttributeSelection;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingRowHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ImportDataPart {

	/**
	 * With no source records, an info text replaces the table. Note that columnsSelectable is the
	 * caller's list: addAssignments sorts it in place and may insert a null separator into it.
	 */
	public static Div createMappingDiv(RecordImportTask action, TypeDefinition typeDefinition,
		DisplayConfig displayConfig, List<TypeAttribute> columnsSelectable, int previewTextLimit) {

		Div mappingDiv = new Div();
		mappingDiv.setClassName("import-csv-mapping-div");

		L.Ln ln = action.getLn();

		List<String> names = action.getSourceAttrNames();
		List<Record> records = action.getSourceRecords();

		boolean hasData = !records.isEmpty();

		Set<String> attributesMappedOfCsv = action.getAttributesMappedOfCsv();

		XTable table = new XTable(false);
		table.setClassString("import-csv-mappings");
		if (hasData) {
			TableHeadingRowHtml headerRow = table.getHeadersRow(0);

			addInputNames(headerRow, names, attributesMappedOfCsv);

			headerRow = table.addHeaderRow(1);
			addAssignments(headerRow, names, columnsSelectable, attributesMappedOfCsv, action, displayConfig);

			headerRow = table.addHeaderRow(2);
			addAssignmentsDone(headerRow, names, typeDefinition, attributesMappedOfCsv, action);

			addDataRows(action, typeDefinition, table, records, names, attributesMappedOfCsv, previewTextLimit);

			mappingDiv.addElement(table);
		} else {
			InfotextHtml infotext = new InfotextHtml(L.get(ln, "ImportNoInput"));
			mappingDiv.addElement(infotext);
		}

		return mappingDiv;
	}

	/**
	 * Returns null for null input. The end is trimmed with StringUtils.trimEnd before the tab
	 * check, so for example "\tA\tB" becomes "!\tA\tB".
	 */
	public static String prepareInputtext(String inputtext) {
		if (inputtext == null) {
			return null;
		}

		inputtext = StringUtils.trimEnd(inputtext);

		// prefix text starting with a Tab with a marker
		if (inputtext.startsWith("\t")) {
			return "!" + inputtext;
		}

		return inputtext;
	}

	/**
	 * Writes one disabled text field per source column, named by its index. Disabled inputs are
	 * not submitted with an HTML form, so these fields only display the source names. Mapped
	 * columns get the "mapped" CSS class.
	 */
	private static void addInputNames(TableHeadingRowHtml row, List<String> names, Set<String> attributesMapped) {
		int i = 0;
		for (String name : names) {
			String textfieldName = ImportUtil.getNameOld(i);

			String nameShown = name;

			boolean mapped = attributesMapped.contains(name);

			TextFieldHtml fieldNameOld = new TextFieldHtml(textfieldName, nameShown, 10);
			fieldNameOld.setDisabled(true);
			row.addHeading(fieldNameOld, (mapped ? "mapped" : null));

			i++;
		}
	}

	private static void addAssignments(TableHeadingRowHtml row, List<String> names,
		List<TypeAttribute> columnsSelectable, Set<String> attributesMapped, RecordImportTask action,
		DisplayConfig displayConfig) {

		// ensure a specific initial sorting of the types to select:
		// columns of the list first, then missing columns of the form
		List<String> allColumns = new ArrayList<>();
		List<String> tableColumns = displayConfig.getListConfig().getShowListForViewOrMain(null).getColumns();
		allColumns.addAll(tableColumns);
		PageUtil.addColumnsOfFormMissing(displayConfig, null, allColumns);
		TypeAttributeComparator comparator = new TypeAttributeComparator(allColumns);
		Collections.sort(columnsSelectable, comparator);

		// separator after the list columns
		int listColumnsSelectable = 0;
		for (TypeAttribute typeAttribute : columnsSelectable) {
			// Null entries are skipped, so an existing separator is not counted.
			if (typeAttribute != null && tableColumns.contains(typeAttribute.getName())) {
				listColumnsSelectable++;
			}
		}
		// The null marks the list/form boundary and is inserted at the count of list columns,
		// which is the boundary when the sort has put those columns first. For example, 5
		// selectable attributes with 3 list columns give a null at index 3. No separator is added
		// when all or none are list columns.
		if (listColumnsSelectable > 0 && listColumnsSelectable < columnsSelectable.size()) {
			columnsSelectable.add(listColumnsSelectable, null);
		}

		int i = 0;
		for (String name : names) {
			// The column's current mapping becomes the preselected option of its select.
			String selection = action.getAttributeMapping(name);

			boolean mapped = attributesMapped.contains(name);

			IHasElement select = getAssignmentSelect(columnsSelectable, selection, i, displayConfig);

			row.addHeading(select, (mapped ? "mapped" : null));

			i++;
		}
	}

	/**
	 * Shows the display name of each column's mapped attribute. When getAttributeUser finds no
	 * attribute, the raw mapping value is shown instead.
	 */
	private static void addAssignmentsDone(TableHeadingRowHtml row, List<String> names, TypeDefinition typeDefinition,
		Set<String> attributesMapped, RecordImportTask action) {

		for (String name : names) {
			String attributeName = action.getAttributeMapping(name);
			TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);

			String attributeDisplayName = attributeName;
			if (attribute != null) {
				attributeDisplayName = attribute.getDisplayName();
			}

			boolean mapped = attributesMapped.contains(name);

			Span span = new Span(attributeDisplayName);
			span.setClassName("mapping_header");

			row.addHeading(span, (mapped ? "mapped" : null));
		}
	}

	/**
	 * The select starts with an empty option that stands for no mapping. A null entry becomes an
	 * option with value "-" and label "----", and every other entry uses the attribute name as its
	 * value and the display name as its label.
	 */
	private static IHasElement getAssignmentSelect(List<TypeAttribute> columnsSelectable, String selected, int index,
		DisplayConfig displayConfig) {

		String selectName = ImportUtil.getNameNew(index);
		SelectHtml selectNew = new SelectHtml(selectName, null, selected);
		selectNew.addClass("import_mapping_select");
		selectNew.add("");

		for (TypeAttribute typeAttribute : columnsSelectable) {
			if (typeAttribute == null) {
				selectNew.add("-", "----");
				continue;
			}

			selectNew.add(typeAttribute.getName(), typeAttribute.getDisplayName());
		}

		return selectNew;
	}

	/**
	 * Pairs each transformed record with the source record at the same index. The list from
	 * transform must therefore keep the source order and be no longer than records, or
	 * records.get(i) fails.
	 */
	private static void addDataRows(RecordImportTask action, TypeDefinition typeDefinition, XTable table,
		List<Record> records, List<String> names, Set<String> attributesMapped, int previewTextLimit) {

		L.Ln ln = action.getLn();

		List<Record> recordsParsed = action.transform(typeDefinition);

		int i = 0;
		for (Record record : recordsParsed) {

			RowHtml row = table.addRow();

			Record recordOrg = records.get(i);

			for (String name : names) {
				if (attributesMapped.contains(name)) {
					String mappedTo = action.getAttributeMapping(name);
					Object valueObj = record.getValue(mappedTo);

					String orgValue = recordOrg.getStringValue(name);

					String value = record.getValueAsString(ln, mappedTo);

					// if date: adapt depending on time or date field
					if (valueObj instanceof Date) {
						TypeAttribute attribute = typeDefinition.getAttributeUser(mappedTo);
						if (attribute != null && attribute.isTimeField()) {
							value = DateUtils.renderTime(ln, (Date) valueObj);
						}
					}

					// show original value if problems
					boolean hasParseError = false;
					// A null parsed value with non-null source text shows the source text and
					// flags the cell with parse_error. When both are null the cell value is null.
					if (valueObj == null) {
						if (orgValue != null) {
							hasParseError = true;
							value = orgValue;
						} else {
							value = null;
						}
					}

					// Each shown value is shortened to previewTextLimit.
					value = StringUtils.limitText(value, previewTextLimit, -1);

					CellHtml cell = row.addValue(value);
					cell.addClassString("mapped");
					if (hasParseError) {
						cell.addClassString("parse_error");
					}
				} else {
					// Unmapped columns show the raw source value without the "mapped" class.
					String value = recordOrg.getValueAsString(name);
					value = StringUtils.limitText(value, previewTextLimit, -1);
					row.addValue(value);
				}
			}
			i++;
		}
	}

	/**
	 * The line count is the number of source records and the column count is the number of source
	 * names. For example, 20 records and 4 names fill the two texts with "20" and "4". A note on
	 * the heading line is added only when headings were detected.
	 */
	public static Div createTextStats(L.Ln ln, RecordImportTask importTask) {

		Div div = new Div();
		div.setClassName("infotext");
		div.setStyle("padding-top: 3em;");

		boolean withHeadingLine = importTask.getHeadingsDetected();
		int textLinesCount = importTask.getSourceRecords().size();
		int sourceNamesCount = importTask.getSourceAttrNames().size();

		String textLines = L.replaced(ln, "ImportTextStatsLines", "" + textLinesCount);
		String textColumns = L.replaced(ln, "ImportTextStatsColumns", "" + sourceNamesCount);

		Span infoLines = new Span(textLines);
		Span infoColumns = new Span(textColumns);

		div.addElement(infoLines);
		div.addElement(new Br());
		div.addElement(infoColumns);

		if (withHeadingLine) {
			div.addElement(new Br());
			div.addElement(new Br());

			String textHeading = L.get(ln, "ImportTextStatsHeading");
			Span span = new Span(textHeading);
			div.addElement(span);
		}

		return div;
	}

	/**
	 * Matches each source name against the attribute display names first, then against the
	 * internal names. Read-only attributes are never mapped, and columns without a match keep any
	 * mapping they already had.
	 */
	public static void autoAssignment(RecordImportTask action, TypeDefinition typeDefinition) {
		List<String> names = action.getSourceAttrNames();

		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);

			// by display name, then by name
			TypeAttribute found = TypeDefinitionInfo.getAttributeWithDisplayName(typeDefinition, name);
			if (found == null) {
				found = typeDefinition.getAttributeUser(name);
			}

			if (found != null && !found.isReadonlyForUser()) {
				action.setAttributeMapped(name, found.getName());
			}
		}
	}

	/**
	 * Reads select i under the name from getNameNew(i), in the same column order used when
	 * rendering. The value is stored as given, including the empty "no mapping" option or null
	 * when the field is absent.
	 */
	public static void applyMapping(RecordImportTask importAction, IValueSource valueSource) {
		List<String> names = importAction.getSourceAttrNames();

		int i = 0;
		for (String name : names) {
			String selectName = ImportUtil.getNameNew(i);

			String selectValue = valueSource.getStringValue(selectName);

			importAction.setAttributeMapped(name, selectValue);
			i++;
		}
	}

	/**
	 * A recordsLimit of -1 means no limit. subList keeps only a view of the first recordsLimit
	 * records. Any rendering error is logged and an empty or partial div is returned.
	 */
	@Deprecated
	public static Div createPreviewDiv(ContextHandler contextHandler, RecordImportTask action, int recordsLimit,
		boolean onlyMappedColumns) {

		Div div = new Div();

		TypeDefinition typeDefinition = contextHandler.getTypeDefinition();

		List<Record> newRecords = action.transform(typeDefinition);

		if (recordsLimit != -1 && newRecords.size() > recordsLimit) {
			newRecords = newRecords.subList(0, recordsLimit);
		}

		// names of the mapped attributes
		List<String> attributeNamesWithValues = action.getSourceAttrNamesMappedTo();

		List<String> columnsShownInList;
		if (onlyMappedColumns) {
			// Only mapped attributes are shown here; the other branch shows all text-based
			// writable attributes with the mapped ones moved to the front.
			columnsShownInList = attributeNamesWithValues;
		} else {
			// all selectable attributes, mapped ones first
			List<TypeAttribute> columnsShown = TypeDefinitionInfo.getTypeAttributes(typeDefinition,
				getTypeAttributeSelection());
			columnsShownInList = TypeDefinitionInfo.getAttributeNames(columnsShown);
			SortUtils.sortToFront(columnsShownInList, attributeNamesWithValues);
		}

		ShowRecords showRecords = null;
		try {
			showRecords = new ShowRecords(contextHandler, DisplayModeSettings.create(ViewMode.table), null, false,
				false);
			showRecords.setRecords(newRecords);
			showRecords.setColumnsToShow(columnsShownInList);
			List<XElement> elements = showRecords.render();
			div.addAll(elements);
		} catch (Exception e) {
			Log.error("Error showing records", e);
		}

		return div;
	}

	/**
	 * The checkbox field is named "_has_headings_line" and is preset from checked.
	 */
	public static Div createCheckboxHeadings(L.Ln ln, boolean checked) {

		Div div = new Div();
		div.setStyle("padding-bottom: 0.3em;");
		CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_has_headings_line", L.get(ln, "FirstLineWithHeadingsH"),
			true);
		checkbox.setChecked(checked);
		div.addElement(checkbox);

		return div;
	}

	/**
	 * Offers four buttons in the order Tab, Semicolon, Comma, Space, labelled with a short tab
	 * word, the sign itself or the open-box sign for space. The titles are added in the same order
	 * and must stay aligned with the values.
	 */
	public static Div createSeparatorSelection(L.Ln ln, ImportExportConstants.CsvSeparator separator) {

		Div div = new Div();
		div.setStyle("padding-bottom: 0.3em;");

		String openBoxSign = "\u2423";

		String tabSign = L.get(ln, "SeparatorTabShort");
		String selectionString = ImportExportConstants.getSeparator(separator);

		List<Pair<String, String>> allValues = new ArrayList<>();
		allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Tab), tabSign));
		allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Semicolon), ";"));
		allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Comma), ","));
		allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Space),
			openBoxSign));

		ButtonsSelection buttons = new ButtonsSelection(allValues, selectionString, "_inputtext_separator", "switcher");
		buttons.setFixedSize(true);
		buttons.addButtonTitle(L.get(ln, "SeparatorTab"));
		buttons.addButtonTitle(L.get(ln, "SeparatorSemicolon"));
		buttons.addButtonTitle(L.get(ln, "SeparatorComma"));
		buttons.addButtonTitle(L.get(ln, "SeparatorSpace"));
		div.addElement(buttons);

		return div;
	}

	/**
	 * When getQuote gives null for the passed character, QUOTE_DEFAULT is preselected. There are
	 * two options, double and single quote, and their titles follow in the same order.
	 */
	public static Div createQuoteSelection(L.Ln ln, Character quote) {

		Div div = new Div();
		div.setStyle("padding-bottom: 0.3em;");

		String selectionString = ImportExportConstants.getQuote(quote);
		if (selectionString == null) {
			selectionString = ImportExportConstants.QUOTE_DEFAULT;
		}

		List<Pair<String, String>> allValues = new ArrayList<>();
		allValues.add(Pair.get(ImportExportConstants.getQuote(ImportExportConstants.QUOTE),
			ImportExportConstants.QUOTE_STRING));
		allValues.add(Pair.get(ImportExportConstants.getQuote(ImportExportConstants.SINGLE_QUOTE),
			ImportExportConstants.SINGLE_QUOTE_STRING));

		ButtonsSelection buttons = new ButtonsSelection(allValues, selectionString, "_inputtext_quote", "switcher");
		buttons.setFixedSize(true);
		buttons.addButtonTitle(L.get(ln, "QuoteDefault"));
		buttons.addButtonTitle(L.get(ln, "QuoteSingleQuote"));
		div.addElement(buttons);

		return div;
	}

	public static Div createCheckboxAutoPreview(L.Ln ln, boolean checked) {

		Div div = new Div();
		div.setStyle("padding-bottom: 0.3em;");
		CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_preview_on_paste", L.get(ln, "ImportAutoPreview"), true);
		checkbox.setChecked(checked);
		div.addElement(checkbox);

		return div;
	}

	/**
	 * Limits selectable attributes to text-based ones that the user can write.
	 */
	public static TypeAttributeSelection getTypeAttributeSelection() {

		TypeAttributeSelection selection = new TypeAttributeSelection();
		selection.setTextBasedWritableOnly(true);

		return selection;
	}
}
