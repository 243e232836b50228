/*
 * Shows clipboard text as a table preview for importing values into a column. The text is trimmed
 * of surrounding newlines and parsed with empty lines kept, no headings line and default options.
 * The form has no target, and it carries the attribute, targetId and targetIds values from the
 * command in hidden fields. The static createPreviewSimple renders each parsed source record as
 * one table row.
 */
package com.ralrebex.htmlclient.pages.import_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.import_data.ImportDataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Page with API to import tabular text into column
 */
public class ImportValuesPage {

	private ContextHandler contextBean;
	/**
	 * Raw clipboard text supplied by the caller; only surrounding newlines are trimmed before
	 * parsing.
	 */
	private String clipboard;

	public ImportValuesPage(ContextHandler contextBean, String clipboard) {
		this.contextBean = contextBean;
		this.clipboard = clipboard;
	}

	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		L.Ln ln = contextBean.getLn();
		Command command = contextBean.getCommand();

		List<TypeAttribute> columnsSelectable = TypeDefinitionInfo.getTypeAttributes(
			contextBean.getTypeDefinition(), ImportDataPart.getTypeAttributeSelection());
		SortUtils.sortByDisplayName(columnsSelectable);
		List<String> columnNamesMappable = TypeDefinitionInfo.getAttributeNamesAndDisplayNames(columnsSelectable);

		String inputtext = StringUtils.trimNewlinesOnly(clipboard);

		RecordImportTask importTask = new RecordImportTask(contextBean.getLn());
		// Blank clipboard lines are kept as records, so the preview keeps the same row positions
		// as the pasted text.
		importTask.setAcceptEmptyLines(true);

		// Not a first preview, no headings line, and null options.
		importTask.readCsv(inputtext, false, false, columnNamesMappable, null);

		FormHtml form = new FormHtml("import_row_values", null);

		XTable table = new XTable();
		table.setClassString("table-default-form");
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "Preview"));
		Div divPreview = new Div();
		divPreview.setStyle("max-width: 800px; max-height: 200px; overflow: auto;");
		// A limit of -1 renders every record; the surrounding div scrolls past 800 by 200 pixels.
		Div previewContent = createPreviewSimple(importTask, -1);
		divPreview.addElement(previewContent);
		row.addValue(divPreview);

		row = table.addRow();
		row.addValue(L.getMandatoryColon(ln, "InputData"));
		Div inputDiv = new Div();

		TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", inputtext, 60, 18);
		textAreaInput.addClass("import-text-inputtext-field");
		textAreaInput.setEditable(false);
		inputDiv.addElement(textAreaInput);
		row.addValue(inputDiv);

		// Echoes the target values from the command so that they travel with any later submit of
		// this form.
		form.addContent(HiddenFieldHtml.create("attribute", command.getValue("attribute")));
		form.addContent(HiddenFieldHtml.create("targetId", command.getValue("targetId")));
		form.addContent(HiddenFieldHtml.create("targetIds", command.getValue("targetIds")));

		form.addContent(table);

		result.add(form.getElement());
		return result;
	}

	/**
	 * Renders one row per source record and one cell per subrecord; with recordsLimit -1 every
	 * record is shown, otherwise, for example, 10 records with a limit of 3 are cut to the first
	 * 3.
	 */
	public static Div createPreviewSimple(RecordImportTask action, int recordsLimit) {
		Div div = new Div();

		List<Record> newRecords = action.getSourceRecords();
		if(recordsLimit != -1) {
			if(newRecords.size() > recordsLimit) {
				// subList returns a view over the first recordsLimit records; the list is only
				// read here.
				newRecords = newRecords.subList(0, recordsLimit);
			}
		}

		XTable table = new XTable();
		table.setClassString("table-simple-with-border");

		for (Record record : newRecords) {
			RowHtml row = table.addRow();

			List<Record> subrecords = record.getSubrecords();
			for (Record subrecord : subrecords) {
				Object value = subrecord.getValue();
				// A null value still adds an empty cell, so later columns keep their positions.
				if(value == null) {
					row.addValue("");
					continue;
				}
				row.addValue("" + subrecord.getValue());
			}

			// A record without subrecords would give a row with no cells, so it gets a
			// non-breaking space to stay visible as an empty line.
			if(row.isEmpty()) {
				// empty line
				row.addValue("\u00a0");
			}
		}

		div.addElement(table);

		return div;
	}
}
