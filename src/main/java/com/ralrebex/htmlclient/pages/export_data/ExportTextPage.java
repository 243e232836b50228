/*
 * Renders a page that turns the current type's records into text through a user-supplied pattern.
 * The form has a pattern text area, an export button and an output text area. The button first
 * runs validateInput() and then submits only the "pattern" field to an EXPORT_AS_TEXT command. The
 * output area is filled by createResult, which parses the pattern read from the current command
 * and writes each record through every pattern line.
 */
package com.ralrebex.htmlclient.pages.export_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.misc.pattern.TextPatternReader;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFactory;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.SubmitTool;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ExportTextPage {

	private ContextHandler contextBean;

	public ExportTextPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}
	
	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();
		
		L.Ln ln = this.contextBean.getLn();
		
 		Command command = this.contextBean.getCommand();

 		// Null when the command carries no pattern, in which case createResult returns null for
 		// the output area.
 		String pattern = command.getValue("pattern");
 		
 		result.add(new HeadingHtml(L.get(ln, "ExportAsText"), 1).getElement());
 		
 		Command importCommand = new Command(CommandPath.EXPORT_AS_TEXT);
 		FormHtml form = new FormHtml(this.contextBean.writeCommand(importCommand));

 		XTable table = new XTable();
 		table.setClassString("detail view");
 		
 		RowHtml row;
 		
 		row = table.addRow();
 		row.addValue("Pattern*:");
 		Div patternDiv = new Div();
 		TextAreaHtml textAreaPattern = new TextAreaHtml("pattern", pattern, 50, 6);
 		textAreaPattern.addClass("import-text-pattern-field");
 		patternDiv.addElement(textAreaPattern);
 		patternDiv.addElement(new Br());
 		row.addValue(patternDiv);
 		
 		// The submit script targets this form and sends just the "pattern" field.
 		String saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString(),
 			new String[]{"pattern"}, "");
 		
 		// validateInput() comes from misc/validate.js, which is added to the script collector
 		// below; without that file the button's handler would fail before submitting.
 		CmdButton button = new CmdButton("Exportieren", "button_export", "if (validateInput()) "+ saveJavascript);
 		
 		row = table.addRow();
 		row.addValue("Exportieren:");
 		row.addValue(button);
 		
 		row = table.addRow();
 		row.addValue("Ausgabe*:");
 		Div inputDiv = new Div();
		// Records of the current type are rendered here on every page build, so a large type is
		// fully read even when only the pattern field is wanted.
		String resultText = createResult(this.contextBean.getCurrentType(), pattern);
 		TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", resultText, 150, 20);
 		textAreaInput.addClass("import-text-inputtext-field");
 		inputDiv.addElement(textAreaInput);
 		
 		row.addValue(inputDiv);
 		
 		form.addContent(table);
 		
 		result.add(form.getElement());
 		
 		JsCollector js = new JsCollector();
 		// validate.js content is collected together with the submit-page helper, and both are
 		// emitted as one script element after the form.
 		js.addFileContent("misc/validate.js");
 		
 		new JsFactory.JavascriptSubmit(js).addSubmitPage();
 		
 		result.add(js.getElement());
		return result;
	}
	
	/**
	 * Builds the output text by visiting records in the outer loop and pattern lines in the inner
	 * loop. Literal text parts are always copied, and attribute parts copy the record's value only
	 * when it is non-null. For example, a line made of the text "Name: " and attribute "title"
	 * gives "Name: A\n" for a record whose title is "A". A line with only that attribute gives
	 * nothing at all, not even the newline, for a record whose title is null.
	 */
	private String createResult(String typeName, String patternStr) throws Exception {
		if (patternStr == null) {
			return null;
		}

		L.Ln ln = this.contextBean.getLn();
		
		TextPatternReader reader = new TextPatternReader(patternStr);
		List<TextPatternReader.PatternLine> pattern = reader.readPattern();
		
		StringBuilder sb = new StringBuilder();
		
		// The third argument is passed as null; the records returned are whatever DataHandle
		// yields for the type with it.
		List<com.ralrebex.common.data.Record> records = DataHandle.readRecords(this.contextBean.createContext(), typeName, null);
		for (com.ralrebex.common.data.Record record : records) {
			
			for (TextPatternReader.PatternLine line : pattern) {
				// Tracks whether this line wrote anything, so lines made up only of null
				// attributes are dropped without leaving a blank line.
				boolean hasContent = false;
				
				for (TextPatternReader.PatternPart part : line.getParts()) {
					if (part instanceof TextPatternReader.PatternPartText) {
						TextPatternReader.PatternPartText textPart = (TextPatternReader.PatternPartText) part;
						String text = textPart.getText();
						sb.append(text);
						hasContent = true;
					}
					// The two type checks are independent; a part of any other kind adds nothing.
					if (part instanceof TextPatternReader.PatternPartAttribute) {
						TextPatternReader.PatternPartAttribute attributePart = (TextPatternReader.PatternPartAttribute) part;
						String attributeName = attributePart.getAttribute();
						String valueAsString = record.getValueAsString(ln, attributeName);
						
						if (valueAsString != null) {
							sb.append(valueAsString);
							hasContent = true;
						}
					}
				}
				
				if (hasContent) {
					sb.append("\n");
				}
			}
		}
		
		String result = sb.toString();
		// An empty text is reported as null, the same as a missing pattern, so callers see one
		// value for both.
		if (result.isEmpty()) {
			return null;
		}
		return result;
	}
	
}
