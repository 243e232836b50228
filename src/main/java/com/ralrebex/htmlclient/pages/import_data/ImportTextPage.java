/*
 * Builds the structured-text import page, where the user types a pattern with %placeholder%
 * markers, pastes input text and names a module and a data type to create. The preview button
 * works only on the client through updatePreview(). The import button submits four named fields to
 * the IMPORT_STRUCTURED_TEXT target, but only after validateInput() succeeds. All labels and hints
 * are fixed German strings. One script element bundles import_text.js, validate.js and the
 * submit-page helper, and it is added after the form.
 */
package com.ralrebex.htmlclient.pages.import_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFactory;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.SubmitTool;

import java.util.ArrayList;
import java.util.List;

public class ImportTextPage {

	/**
	 * Request context used only to write the import command into the form target.
	 */
	private ContextHandler contextBean;

	public ImportTextPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<>();

		result.add(new HeadingHtml("Strukturierten Text importieren", 1).getElement());

		Command importCommand = new Command(CommandPath.IMPORT_STRUCTURED_TEXT);

		FormHtml form = new FormHtml(contextBean.writeCommand(importCommand));

		XTable table = new XTable();
		table.setClassString("detail view");
		RowHtml row = table.addRow();

		// enter pattern
		row.addValue("Pattern*:");
		Div patternDiv = new Div();
		// Width 150 and height 4 for the pattern area; its field name pattern is one of the four
		// values submitted on import.
		TextAreaHtml textAreaPattern = new TextAreaHtml("pattern", null, 150, 4);
		textAreaPattern.addClass("import-text-pattern-field");
		patternDiv.addElement(textAreaPattern);
		patternDiv.addElement(new Br());
		patternDiv.addElement(new InfotextHtml("Bitte verwenden Sie Prozentzeichen, um Platzhalter (%vorname%) zu kennzeichnen."));
		patternDiv.addElement(new InfotextHtml("Text au\u00dferhalb der Platzhalter dient der Abtrennung. z.B. \"%vorname% %name%, %alter%\" " +
				"f\u00fcr \"Angelika Sommer, 28\"."));
		row.addValue(patternDiv);

		// enter imported data
		row = table.addRow();
		row.addValue("Eingabedaten*:");
		Div inputDiv = new Div();
		// The onclick returns false, so clicking preview runs the script without submitting the
		// form.
		ButtonInputHtml buttonPreview = new ButtonInputHtml(new ButtonDef(
			"Vorschau erzeugen", "preview_button", "updatePreview();return false;"));

		TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", null, 150, 20);
		textAreaInput.addClass("import-text-inputtext-field");
		inputDiv.addElement(textAreaInput);
		inputDiv.addElement(new Br());
		inputDiv.addElement(buttonPreview);

		row.addValue(inputDiv);

		// create definition
		Div createDiv = new Div();
		SelectHtml moduleList = createModuleList();
		TextFieldHtml typeNameField = new TextFieldHtml("type_name", null, 25);
		// Builds the submit script from the form target, sending exactly the pattern, inputtext,
		// module_name and type_name fields.
		String saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString(),
				new String[]{"pattern", "inputtext", "module_name", "type_name"}, "");
		// The submit runs only when validateInput() returns true; validate.js is added to the
		// page's script collector below.
		CmdButton button = new CmdButton("Importieren", "button_import", "if (validateInput()) " + saveJavascript);

		row = table.addRow();
		row.addValue("Anlegen:");
		createDiv.addElement(new Span("Modul*:"));
		createDiv.addElement(moduleList);
		createDiv.addElement(new Span("Datentypname*:"));
		createDiv.addElement(typeNameField);
		createDiv.addElement(button);
		row.addValue(createDiv);

		// preview
		row = table.addRow();
		row.addValue("Vorschau:");
		Div divPreview = new Div();
		// Left empty on the server; the id output lets a script write the preview into it.
		divPreview.setAttribute("id", "output");
		row.addValue(divPreview);

		form.addContent(table);

		result.add(form.getElement());

		// The collector starts from import_text.js, and validate.js is appended to the same script
		// element.
		JsCollector js = new JsCollector("create/import_text.js");
		js.addFileContent("misc/validate.js");

		// Registers the submit-page script on the same collector before its element is added to
		// the result.
		JsFactory.JavascriptSubmit postSave = new JsFactory.JavascriptSubmit(js);
		postSave.addSubmitPage();

		result.add(js.getElement());

		result.add(CssCollector.getFileLinked("features/import.css"));

		return result;
	}

	/**
	 * Create module selection list with an empty entry
	 */
	private SelectHtml createModuleList() {
		SelectHtml moduleList = new SelectHtml("module_name", null, null);
		moduleList.add("");

		return moduleList;
	}

}
