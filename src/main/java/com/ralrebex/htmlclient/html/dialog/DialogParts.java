/*
 * Builds the head block of a dialog as a two-row table, with an icon and a large title in the
 * first row and a subtitle beneath the title in the second.
 */
package com.ralrebex.htmlclient.html.dialog;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

/**
 * Representation of special elements of dialogs, mostly the parts above the main content
 */
public class DialogParts {

	public static XElement getDialogHead(String contextImage, String titleText, String subtitle) {

		Div div = new Div();
		div.setClassName("dialog-head dialog-head-background");

		ImgHtml img = new ImgHtml(contextImage);
		img.setClassString("svg_icon_48");

		Span title = new Span(titleText, "dialog-title");
		title.setStyle("font-size: 1.9em; padding-top: 0.2em;");

		XTable table = new XTable(false);

		RowHtml row = table.addRow();
		row.addValue(img);
		row.addValue(title);

		// The empty first cell keeps the subtitle in the title's column, under the icon column.
		row = table.addRow();
		row.addEmptyCell();
		row.addValue(new Span(subtitle, "dialog-subtitle"));

		div.addElement(table);

		return div;
	}

}
