/*
 * Renders a read-only preview of a CSV import. The submitted text is parsed as a first preview
 * with no headings line and null CSV options. Columns are assigned automatically, and the mapping
 * sent in the command is applied on top. The page returns a preview table and a non-editable text
 * area with the stylesheet, and it has no form or buttons of its own.
 */
package com.ralrebex.htmlclient.pages.import_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.import_data.ImportDataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Page with combination of preview import and process, without headers line.
 */
@Deprecated
public class ImportCsvSimplePage {


	/**
	 * Request context providing the command, type definition and language used to build the page.
	 */
	private ContextHandler contextBean;

	public ImportCsvSimplePage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}


	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		L.Ln ln = contextBean.getLn();
		Command command = contextBean.getCommand();

		List<TypeAttribute> columnsSelectable = TypeDefinitionInfo.getTypeAttributes(
			contextBean.getTypeDefinition(), ImportDataPart.getTypeAttributeSelection());
		SortUtils.sortByDisplayName(columnsSelectable);

		List<String> columnNamesMappable = TypeDefinitionInfo.getAttributeNamesAndDisplayNames(columnsSelectable);

		String inputtext = command.getValue("inputtext");

		inputtext = ImportDataPart.prepareInputtext(inputtext);

		RecordImportTask importTask = new RecordImportTask(contextBean.getLn());
		// Arguments: first preview true, no headings line, and null options instead of separator
		// and quote settings.
		importTask.readCsv(inputtext, true, false, columnNamesMappable, null);

		// Automatic assignment runs first, and the command's mapping is applied afterwards, so
		// submitted choices come last.
		ImportDataPart.autoAssignment(importTask, contextBean.getTypeDefinition());

		ImportDataPart.applyMapping(importTask, command);

		XTable table = new XTable();
		table.setClassString("table-default-form");
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "Preview"));
		Div divPreview = new Div();
		divPreview.setClassName("import-csv-preview");
		// The whole task goes into the preview with a record limit of -1.
		Div previewContent = ImportDataPart.createPreviewDiv(contextBean,  importTask, -1, true);
		divPreview.addElement(previewContent);
		row.addValue(divPreview);

		row = table.addRow();
		row.addValue(L.getMandatoryColon(ln, "InputData"));
		Div inputDiv = new Div();

		TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", inputtext, -1, 6);
		textAreaInput.setPlaceholder(L.get(ln, "ImporttextPlaceholder"));
		textAreaInput.addClass("import-csv-inputtext");
		// The text only echoes the submitted input; the user cannot edit it here.
		textAreaInput.setEditable(false);

		inputDiv.addElement(textAreaInput);
		row.addValue(inputDiv);

		result.add(table.getElement());

		result.add(CssCollector.getFileLinked("features/import.css"));

		return result;
	}
}
