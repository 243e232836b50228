/*
 * Lays out elements as table cells, filling rows from left to right. Elements are rendered when
 * added and kept in order, and per-cell options (right alignment, vertical centering, colspan) sit
 * in side collections keyed by the rendered element, where getElement looks each cell up. Rows
 * wrap only once columnsCount is set by the constructor or by nextRow; until then all cells share
 * one row.
 */
package com.ralrebex.htmlclient.html.layout;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom2.Element;

public class TableLayout implements IHasElement {

	private List<Element> contents;

	private String style;

	private String className;

	private String width;

	private List<String> colWidths;

	/**
	 * -1 means no wrapping, so every cell lands in one row.
	 */
	private int columnsCount = -1;

	private int padding = -1;

	private Set<XElement> contentsRight;

	private Set<XElement> verticalAlignMiddle;

	/**
	 * Colspan per rendered element; elements missing from the map take one column.
	 */
	private Map<Element, Integer> colspans;

	private ExtraAttributes extraAttributes = new ExtraAttributes();


	public TableLayout() {
		contents = new ArrayList<>();
		colWidths = new ArrayList<>();
		contentsRight = new HashSet<>();
		verticalAlignMiddle = new HashSet<>();
		colspans = new HashMap<>();
	}

	public TableLayout(int columnsCount) {
		this();
		this.columnsCount = columnsCount;
	}

	public TableLayout(boolean width100Percent) {
		this();
		if (width100Percent) {
			this.width = "100%";
		}
	}

	public TableLayout(IHasElement... elements) {
		this();
		for (IHasElement element : elements) {
			add(element.getElement());
		}
	}

	public void add(XElement content) {
		contents.add(content);
	}

	public void add(XElement content, boolean alignRight) {
		if (alignRight) {
			contentsRight.add(content);
		}

		contents.add(content);
	}

	public void add(IHasElement content) {
		contents.add(content.getElement());
	}

	public void addElement(IHasElement element) {
		contents.add(element.getElement());
	}

	public void addElement(IHasElement element, int colspan) {
		XElement xElement = element.getElement();
		this.contents.add(xElement);
		colspans.put(xElement, colspan);
	}

	/**
	 * The attribute goes on the child element itself, not on its td.
	 */
	public void addElement(IHasElement element, String attributeName, String attributeValue) {
		XElement xElement = element.getElement();
		xElement.setAttribute(attributeName, attributeValue);
		contents.add(xElement);
	}

	public void addElement(IHasElement element, boolean alignRight) {
		XElement xElement = element.getElement();

		if (alignRight) {
			contentsRight.add(xElement);
		}

		contents.add(xElement);
	}

	public void addElementVerticalAlignMiddle(IHasElement element) {
		XElement xElement = element.getElement();
		verticalAlignMiddle.add(xElement);
		contents.add(xElement);
	}

	public void add(List<IHasElement> contents) {
		for (IHasElement ihasElement : contents) {
			this.contents.add(ihasElement.getElement());
		}
	}

	public void addElements(List<XElement> contents) {
		for (XElement xElement : contents) {
			this.contents.add(xElement.getElement());
		}
	}

	/**
	 * Start next row. If no columns count was set, the number of elements added so far is used.
	 */
	public void nextRow() {
		// Only the first call has an effect. Called before anything is added, it sets columnsCount
		// to 0, and getElement then closes a row after every cell because 0 <= colIndex.
		if (columnsCount == -1) {
			columnsCount = contents.size();
		}
	}

	public ExtraAttributes getExtraAttributes() {
		return extraAttributes;
	}

	@Override
	public XElement getElement() {
		XElement table = new XElement("table");

		String styleFull = "border-collapse:collapse;";
		if (width != null) {
			styleFull += "width:" + width + ";";
		}
		if (style != null) {
			styleFull += style;
		}
		table.setStyle(styleFull);

		if (className != null) {
			table.setAttribute("class", className);
		}

		extraAttributes.apply(table);

		XElement tr = new XElement("tr");

		int colIndex = 0;

		for (Element content : contents) {
			XElement td = new XElement("td");
			td.addContent(content);

			String styleTd = "";
			// colIndex counts columns, not cells, so a cell after a colspan 2 cell takes the width
			// at index 2. colWidths ("20%", "80%") with padding 4 give the first cell "width:20%;
			// padding: 4px;".
			if (colWidths.size() > colIndex && colWidths.get(colIndex) != null) {
				styleTd += "width:" + colWidths.get(colIndex) + ";";
			}
			if (padding != -1) {
				styleTd += " padding: " + padding + "px;";
			}
			if (verticalAlignMiddle.contains(content)) {
				styleTd += " vertical-align: middle;";
			}
			if (contentsRight.contains(content)) {
				td.setAttribute("align", "right");
			}

			if (!styleTd.isEmpty()) {
				td.setStyle(styleTd);
			}

			Integer colspan = colspans.get(content);
			if (colspan != null) {
				td.setAttribute("colspan", "" + colspan);
				// With columnsCount 3, a colspan 2 cell followed by a plain cell brings colIndex
				// to 3 and closes the row. An overshoot, such as 2 to 4, also closes the row and
				// restarts at 0.
				colIndex += colspan;
			} else {
				colIndex++;
			}

			tr.addContent(td);

			if (columnsCount != -1) {
				if (columnsCount <= colIndex) {
					table.addContent(tr);

					// create new row
					tr = new XElement("tr");
					colIndex = 0;
				}
			}
		}

		// The last row is always added, so it is empty when the cells exactly fill the previous
		// row or when there are no cells.
		table.addContent(tr);

		return table;
	}

	public TableLayout setWidth(String width) {
		this.width = width;
		return this;
	}

	/**
	 * Widths are appended to earlier ones, so repeated calls extend the list; null entries give no
	 * width.
	 */
	public void setColWidths(String... colWidths) {
		for (String colWidth : colWidths) {
			this.colWidths.add(colWidth);
		}
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
