/*
 * Builds the CSV import page from the current command. It reads the submitted text, the headings
 * flag and the separator and quote settings, and parses the text into a RecordImportTask. It then
 * restores the column mapping from the command, or assigns columns automatically. Finally it
 * renders a form with the import and cancel buttons, a mapping table and the text area with its
 * CSV settings. Each preview submit posts back to IMPORT_CSV_DATA and rebuilds the page from the
 * new values, and a hidden flag tells the next request whether it is still the first preview.
 */
package com.ralrebex.htmlclient.pages.import_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.imports.ImportUtil;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.import_data.ImportDataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Page with combination of bulk import
 */
public class ImportCsvDataPage {

	/**
	 * Request context that supplies the command, type definition, language, display config and
	 * script collector to every builder method here.
	 */
	private ContextHandler contextBean;

	public ImportCsvDataPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Order matters: the task must parse the text before the mapping is read from the command, and
	 * automatic assignment then runs only on a first preview or when the command carried no
	 * mapping, so choices made in an earlier preview are kept.
	 */
	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<>();

		Command command = contextBean.getCommand();

		TypeDefinition typeDefinition = contextBean.getTypeDefinition();

		List<TypeAttribute> columnsSelectable = TypeDefinitionInfo.getTypeAttributes(
			typeDefinition, ImportDataPart.getTypeAttributeSelection());

		SortUtils.sortByDisplayName(columnsSelectable);

		String inputtext = command.getValue("inputtext");
		// An empty text area counts as no input, so the import button is disabled and the hidden
		// first-preview flag is written as true.
		if (inputtext != null && inputtext.isEmpty()) {
			inputtext = null;
		}

		inputtext = ImportDataPart.prepareInputtext(inputtext);

		boolean hasHeadingsLine = command.getValueAsBoolean("_has_headings_line");
		// Defaults to true when the field is absent, as when the page is opened before any submit.
		boolean isFirstPreview = command.getValueAsBoolean("_is_first_preview", true);

		boolean hasInputtext = inputtext != null;
		String separator = command.getValue("_inputtext_separator");
		String quote = command.getValue("_inputtext_quote");

		// The names and display names of the sortable, selectable attributes are passed to readCsv
		// together with the headings flag.
		List<String> columnNamesMappable = TypeDefinitionInfo.getAttributeNamesAndDisplayNames(columnsSelectable);

		RecordImportTask importTask = new RecordImportTask(contextBean.getLn());
		// Separator and quote come from the previous submit and may be null when the page is first
		// opened.
		importTask.readCsv(inputtext, isFirstPreview, hasHeadingsLine, columnNamesMappable, CsvOptions.create(separator, quote));

		List<String> names = importTask.getSourceAttrNames();

		ImportUtil.readMappingFromCommand(importTask, command, typeDefinition, names);
		boolean hasAnyMapping = importTask.hasAttributeMapping();

		// Automatic assignment replaces nothing the user chose: after the first preview it runs
		// only if no mapping at all came back in the command.
		if(isFirstPreview || !hasAnyMapping) {
			ImportDataPart.autoAssignment(importTask, contextBean.getTypeDefinition());
		}

		Command importCommand = new Command(CommandPath.IMPORT_CSV_DATA);

		// form
		FormHtml form = new FormHtml("import_csv_data", contextBean.writeCommand(importCommand));
		form.addElement(getButtons(hasInputtext));
		form.addElement(new Br());

		// data
		XTable table = new XTable();
		table.setClassString("import-csv-table");

		RowHtml row = table.addRow();
		row.addValue(getImportValuesOptions());
		row.addValue(getImportValues(importTask, columnsSelectable));

		row = table.addRow();
		row.addValue(getImportTextOptions(importTask, inputtext, hasInputtext));
		row.addValue(getImportText(importTask, inputtext, hasInputtext));

		// Starts empty; the import button's script sets it to "yes" before submitting, which is
		// how an import submit is told apart from a preview submit.
		HiddenFieldHtml doImport = new HiddenFieldHtml("import", null);
		form.addElement(doImport);
		// Once text exists, this is written as "false", so the next submit keeps the user's edited
		// mapping instead of reassigning columns.
		HiddenFieldHtml isFirstPreviewField = new HiddenFieldHtml("_is_first_preview", (inputtext == null ? "true" : "false"));
		form.addElement(isFirstPreviewField);
		form.addContent(table);

		result.add(form.getElement());

		contextBean.getJsCollectorEndOfFile().addFileContent("import_data/import_csv_data.js");
		result.add(CssCollector.getFileLinked("features/import.css", true));

		return result;
	}

	/**
	 * Fields for importing by values
	 */
	private XElement getImportValuesOptions() {
		Div div = new Div();

		XElement buttonPreview = getButtonPreview();

		div.addElement(buttonPreview);

		return div;
	}

	private XElement getImportValues(RecordImportTask importTask, List<TypeAttribute> columnsSelectable) {

		Div div = new Div();

		Div mappingDiv = ImportDataPart.createMappingDiv(
			importTask, contextBean.getTypeDefinition(), contextBean.getDisplayConfig(), columnsSelectable,
			120);

		div.addElement(mappingDiv);

		return div;
	}

	/**
	 * Settings for importing text
	 */
	private XElement getImportTextOptions(RecordImportTask importTask, String inputtext,
			boolean hasInputtext) {

		L.Ln ln = contextBean.getLn();

		Div div = new Div();

		CsvOptions csvOptions = importTask.getOptions();

		// The headings checkbox starts from what the task detected while parsing, not from the
		// submitted flag.
		Div useHeadingsDiv = ImportDataPart.createCheckboxHeadings(ln,
			importTask.getHeadingsDetected());
		div.addElement(useHeadingsDiv);

		Div textSeparator = new Div(L.getColon(ln, "Separators"));
		div.addElement(new SpaceHtml(10));
		div.addElement(textSeparator);

		Div separatorDiv = ImportDataPart.createSeparatorSelection(ln, csvOptions.getSeparator());
		div.addElement(separatorDiv);

		Div textQualifier = new Div(L.getColon(ln, "CsvTextQualifier"));
		div.addElement(new SpaceHtml(5));
		div.addElement(textQualifier);

		Div quoteDiv = ImportDataPart.createQuoteSelection(ln, csvOptions.getQuoteCharacter());
		div.addElement(quoteDiv);

		Div textStatsDiv = ImportDataPart.createTextStats(contextBean.getLn(), importTask);

		// Statistics are built in every case, but they are shown only when there is input text.
		if(hasInputtext) {
			div.addElement(textStatsDiv);
		}

		return div;
	}

	private XElement getImportText(RecordImportTask importTask, String inputtext,
			boolean hasInputtext) {

		L.Ln ln = contextBean.getLn();

		Div inputDiv = new Div();
		inputDiv.setStyle("padding-bottom: 1.6em;");

		Span infotext = new Span(L.getMandatoryColon(ln, "InputData"));

		inputDiv.addElement(infotext);
		inputDiv.addElement(new Br());

		TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", inputtext,
				-1, 14);
		textAreaInput.setPlaceholder(L.get(ln, "ImporttextPlaceholder"));
		textAreaInput.addClass("import-csv-inputtext");

		inputDiv.addElement(textAreaInput);

		// Auto-preview starts checked only while the text area is still empty.
		Div preview = ImportDataPart.createCheckboxAutoPreview(ln, (!hasInputtext));
		inputDiv.addElement(preview);

		return inputDiv;
	}

	/**
	 * On click, the preview button validates the input and then posts the form as a plain submit,
	 * leaving the hidden import field empty.
	 */
	private XElement getButtonPreview() {
		JsCalls previewCalls = new JsCalls();
		previewCalls.addJs(JsSubmit.VALIDATE_INPUT);
		previewCalls.addJs(JsSubmit.getSubmitWithPost(null));

		Command previewCommand = new Command(previewCalls.getJsCodeFalse());

		CmdButton previewButton = new CmdButton(null, L.get(contextBean.getLn(), "Preview"), null,
				"resources/img/misc/redo.svg", previewCommand);
		previewButton.setClassname(StringUtils.joinSpace("_import_preview", "flat-button-blue", "flat-button", "button-rect-medium"));
		previewButton.setImageSvg16();

		previewButton.setSubmitButton(true);

		return previewButton.getElement();
	}

	private XElement getButtons(boolean hasInputtext) {
		// Marks the submit as a real import by setting the hidden import field before validation
		// and posting.
		String doImportJs = "$('#import').val('yes');";

		JsCalls importCalls = new JsCalls();
		importCalls.addJs(doImportJs);
		importCalls.addJs(JsSubmit.VALIDATE_INPUT);
		importCalls.addJs(JsSubmit.getSubmitWithPost(null));

		Command importCommand = new Command(importCalls.getJsCodeFalse());
		// Without input text, both the command and the button are disabled, so an import cannot be
		// posted before a preview.
		importCommand.setEnabled(hasInputtext);

		CmdButton importButton = new CmdButton(L.get(contextBean.getLn(), "PerformImport"), null,
				importCommand);
		importButton.setSubmitButton(true);
		importButton.setEnabled(hasInputtext);

		ButtonBar buttonBar = new ButtonBar();

		buttonBar.addButton(importButton);

		// cancel button
		String viewName = contextBean.getMostRecentViewName();
		// A cancel button is offered only when a recent view exists, and it returns to that view
		// through SHOW_VIEW.
		if(viewName != null) {

			Command cancelCommand = new Command(CommandPath.SHOW_VIEW);
			if (viewName != null) {
				cancelCommand.setView(viewName);
			}

			CmdButton cancelButton = new CmdButton(L.get(contextBean.getLn(), "CancelButton"), null,
					cancelCommand);

			buttonBar.addButton(cancelButton);
		}

		return new ButtonBarHtml(buttonBar).getElement();
	}

}
