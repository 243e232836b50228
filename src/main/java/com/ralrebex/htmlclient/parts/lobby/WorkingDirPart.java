/*
 * Builds a small form for renaming a working directory: one table row with a localized label and a
 * text field "working_dir_name" that starts with the current path. A script snippet then focuses
 * that field after a timeout. The JDOM element of the wrapping div is returned.
 */
package com.ralrebex.htmlclient.parts.lobby;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import org.jdom2.Element;

public class WorkingDirPart {

	public static Element renameWorkingDir(L.Ln ln, String workingDirPath) throws Exception {
	
		Div div = new Div();
		
		XTable table = new XTable();
		RowHtml row = table.addRow();
	
		TextFieldHtml fieldName = new TextFieldHtml("working_dir_name", workingDirPath, -1);
		fieldName.addClass(FormElement.INPUTFIELD_CLASS);
	
		CellHtml cell = row.addValue(L.getColon(ln, "NewWorkingDirTitle"));
		cell.setClassString("form_label_td");
		cell = row.addValue(fieldName);
		cell.setClassString("form_value_td");
	
	
		div.addElement(table);
	
		// The jQuery selector must match the field name given above; renaming "working_dir_name"
		// in one place requires the same change in the other.
		div.addElement(JsCollector.getSnippedWrapped(JsUtil.wrapInTimout("$('#working_dir_name').focus();")));
	
		return div.getElement();
	}
}
