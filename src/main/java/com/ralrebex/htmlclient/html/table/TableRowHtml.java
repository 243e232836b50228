/*
 * Builds a label/value table row with four cells: the label as a span, the content, and two empty
 * spans. Cells one and three are label positions and get scope="row". An optional tdStyle is
 * applied to every cell.
 */
package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;

import java.util.ArrayList;
import java.util.List;

public class TableRowHtml extends BaseHtml implements IHasElement  {

	private List<IHasElement> contents = new ArrayList<IHasElement>();

	private String tdStyle;


	public TableRowHtml(String label, IHasElement content) {
		super();
		// The two empty cells fill the second label/value pair; addCell can append more cells
		// after them.
		addCell(label);
		addCell(content);
		addCell("");
		addCell("");
	}

	public TableRowHtml(String label, IHasElement content, String tdStyle) {
		this(label, content);
		this.tdStyle = tdStyle;
	}

	public XElement getElement() {
		XElement row = new XElement("tr");

		int i = 0;
		for (IHasElement cell : this.contents) {
			XElement td = create(row, "td");

			// Positions 0 and 2 are the label slots of the two label/value pairs.
			if (i == 0 || i == 2) {
				td.setAttribute("scope", "row");
			}

			if (this.tdStyle != null) {
				td.setStyle(this.tdStyle);
			}

			td.addContent(cell.getElement());
			i++;
		}

		return row;
	}

	public void addCell(String text) {
		// Text is wrapped in a span so plain strings and elements can share one IHasElement list.
		XElement element = new XElement("span");
		element.setText(text);
		this.contents.add(element);
	}

	public void addCell(IHasElement element) {
		this.contents.add(element);
	}

}
