/*
 * Builds a two-row table for one group: a header cell whose title links to linkTarget, and a body
 * cell with optional details text followed by a second link to the same target.
 */
package com.ralrebex.htmlclient.controls.details;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.TextHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

public class GroupedDetailsHtml extends BaseHtml implements IHasElement {

	private String title;
	private String details;
	private String linkTarget;
	private String tableClass;

	public GroupedDetailsHtml(String title, String details, String linkTarget, String tableClass) {
		this.title = title;
		this.details = details;
		this.linkTarget = linkTarget;
		this.tableClass = tableClass;
	}

	@Override
	public XElement getElement() {
		XElement table = new XElement("table");
		// The class attribute is set only when a table class is given; the inline style is always
		// applied.
		if (this.tableClass != null) {
			table.setAttribute("class", this.tableClass);
		}
		table.setStyle("border-collapse: collapse; border-spacing: 0px;");

		XElement headerRow = this.create(table, "tr");
		XElement header = this.create(headerRow, "th");

		LinkHtml link = new LinkHtml(this.title, this.linkTarget);
		header.addElement(link);

		XElement tr = this.create(table, "tr");
		XElement td = this.create(tr, "td");

		// Null or empty details skip both the text and the line break, leaving only the link in
		// the body cell.
		if ((this.details != null) && (! this.details.isEmpty())) {
			TextHtml text = new TextHtml(this.details);
			td.addElement(text);
			td.addElement(new BrHtml());
		}
		// The third argument combines a fixed prefix with the title.
		link = new LinkHtml("weiter...", this.linkTarget, "\u00d6ffnen: "+this.title);
		td.addElement(link);

		return table;
	}

}
