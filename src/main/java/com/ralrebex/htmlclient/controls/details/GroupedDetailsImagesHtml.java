/*
 * Builds a table for one group with a header spanning the full width that holds a title link.
 * Below it is a row of two cells: an image and a text cell ending in a link. The header link, the
 * image and the closing link all receive linkTarget.
 */
package com.ralrebex.htmlclient.controls.details;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.TextHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

public class GroupedDetailsImagesHtml extends BaseHtml implements IHasElement {

	private String title;
	private String image;
	private String details;
	private String linkTarget;
	private String tableClass;

	public GroupedDetailsImagesHtml(String title, String image, String details, String linkTarget, String tableClass) {
		this.title = title;
		this.image = image;
		this.details = details;
		this.linkTarget = linkTarget;
		this.tableClass = tableClass;
	}

	@Override
	public XElement getElement() {
		XElement table = new XElement("table");
		if (this.tableClass != null) {
			table.setAttribute("class", this.tableClass);
		}
		table.setStyle("border-collapse: collapse; border-spacing: 0px;");

		XElement headerRow = this.create(table, "tr");
		XElement header = this.create(headerRow, "th");
		// Spans both cells of the body row below.
		header.setAttribute("colspan", "2");

		LinkHtml link = new LinkHtml(this.title, this.linkTarget);
		header.addElement(link);

		XElement tr = this.create(table, "tr");

		// image
		XElement td = this.create(tr, "td");
		// The image also receives linkTarget as its second argument.
		ImgHtml img = new ImgHtml(this.image, this.linkTarget);
		td.addElement(img);

		// text
		td = this.create(tr, "td");
		// details is wrapped without a null or empty check, and two line breaks always separate it
		// from the link.
		TextHtml text = new TextHtml(this.details);
		td.addElement(text);
		td.addElement(new BrHtml());
		td.addElement(new BrHtml());

		link = new LinkHtml("weiter...", this.linkTarget);
		td.addElement(link);

		return table;
	}

}
