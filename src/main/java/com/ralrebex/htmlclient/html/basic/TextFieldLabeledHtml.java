/*
 * Shows a text input with a label beside it as a one-row table: the label cell first, then the
 * field. The field is created once in the constructor from name, value and size, and the table is
 * rebuilt on each getElement call.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

public class TextFieldLabeledHtml implements IHasElement {

	private TextFieldHtml field;
	private String labelText;

	public TextFieldLabeledHtml(String name, String value, int size, String labelText) {
		this.field = new TextFieldHtml(name, value, size);
		this.labelText = labelText;
	}

	@Override
    public XElement getElement() {
		XTable xTable = new XTable();
		RowHtml row = xTable.addRow();
		// The 0.4em top margin moves the label text down within its cell, relative to the field
		// cell next to it.
		row.addValue(new Div(labelText).setStyle("margin-top: 0.4em"));
		row.addValue(field);
		
	    return xTable.getElement();
    }

}
