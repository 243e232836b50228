package com.ralrebex.htmlclient.html.table.head;

import com.ralrebex.common.interfaces.IHasElement;

import java.util.LinkedList;
import java.util.List;

/**
 * HTML table heading row
 */
public class TableHeadingRowHtml {

	private List<TableHeadingHtml> headings = new LinkedList<>();

	public void addHeading(TableHeadingHtml heading) {
		this.headings.add(heading);
	}

	public void addHeading(IHasElement element) {
		// getElement is called once here, so the heading holds the element as it was at this
		// point.
		this.headings.add(new TableHeadingHtml(element.getElement()));
	}

	/**
	 * Adds a heading cell with an optional class name
	 *
	 * @param element
	 * @param className
	 */
	public void addHeading(IHasElement element, String className) {
		TableHeadingHtml heading = new TableHeadingHtml(element.getElement());
		// A null class name leaves the heading without an extra class.
		if (className != null) {
			heading.setExtraClassString(className);
		}

		this.headings.add(heading);
	}

	public List<TableHeadingHtml> getHeadings() {
		// Returns the live list, so changes to it change this row.
		return this.headings;
	}

}
