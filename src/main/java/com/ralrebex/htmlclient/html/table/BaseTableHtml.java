package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingRowHtml;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom2.Element;

/**
 * Base table implementation
 */
abstract public class BaseTableHtml extends BaseHtml implements IHasElement, ITableStyled {

	protected String id = null;

	protected String width = null;

	protected String classString = null;

	protected String style = null;

	protected String headerRowClassString = null;

	/**
	 * Keyed by row index in a TreeMap, so header rows render in ascending index order. Row 0
	 * always exists and holds the default headers.
	 */
	protected Map<Integer, TableHeadingRowHtml> headerRows = new TreeMap<Integer, TableHeadingRowHtml>();

	private boolean paddingSpacingDisabled = false;


	public BaseTableHtml() {
		super();

		// Row 0 must exist, because getHeadersDefault and every addHeader variant use it.
		this.headerRows.put(0, new TableHeadingRowHtml());
	}

	/**
	 * Creates the table element with attribute values
	 */
	protected XElement createTableElement() {
		XElement element = new XElement("table");
		// Cell padding and spacing are zeroed unless disabled. The border is always 0.
		if (!this.paddingSpacingDisabled) {
			element.setAttribute("cellpadding", "0");
			element.setAttribute("cellspacing", "0");
		}
		element.setAttribute("border", "0");
		if (this.id != null) {
			element.setAttribute("id", this.id);
		}
		if (this.classString != null) {
			element.setAttribute("class", this.classString);
		}
		if (this.width != null) {
			element.setAttribute("width", this.width);
		}
		if (this.style != null) {
			element.setStyle(this.style);
		}

		return element;
	}

	public void disablePaddingSpacing() {
		this.paddingSpacingDisabled = true;
	}

	/**
	 * @param parent
	 * @param columnCountMax Max. column count in all rows, for colspan
	 */
	protected void addHeaderRowCells(XElement parent, int columnCountMax) {
		// Header rows without headings produce no tr. A row with fewer headings than
		// columnCountMax lets its last heading span the rest. For example, 5 columns and 3
		// headings give colspan 5 - 3 + 1 = 3. Rows with as many headings or more get no colspan.
		for (Map.Entry<Integer, TableHeadingRowHtml> rows : this.headerRows.entrySet()) {
			TableHeadingRowHtml row = rows.getValue();

			List<TableHeadingHtml> headings = row.getHeadings();
			if (headings.isEmpty()) {
				continue;
			}

			int colSpanLastColumn = -1;

			Element trElement = create(parent, "tr");
			if (this.headerRowClassString != null) {
				trElement.setAttribute("class", this.headerRowClassString);
			}

			if (headings.size() < columnCountMax) {
				colSpanLastColumn = columnCountMax - headings.size() + 1;
			}

			int i = 0;
			for (TableHeadingHtml th : headings) {
				Element thElement = th.createElement();
				if (i == headings.size() - 1) {
					if (colSpanLastColumn != -1) {
						thElement.setAttribute("colspan", "" + colSpanLastColumn);
					}
				}
				trElement.addContent(thElement);
				i++;
			}
		}
	}

	/**
	 * Add a column heading
	 *
	 * @param text Text
	 * @param sortedAscending True for sorted ascending, false for sorted descending, null for not sorted.
	 */
	public void addHeader(String text, Boolean sortedAscending) {
		getHeadersDefault().add(new TableHeadingHtml(text, null, sortedAscending));
	}

	/**
	 * Add heading object and return it
	 *
	 * @param groupTitle
	 * @return
	 */
	public TableHeadingHtml addHeader(IHasElement groupTitle, String extraClassName) {
		TableHeadingHtml tableHeading = new TableHeadingHtml(groupTitle.getElement());
		tableHeading.setExtraClassString(extraClassName);

		getHeadersDefault().add(tableHeading);
		return tableHeading;
	}

	/**
	 * Add a heading
	 *
	 * @param text Text
	 * @param linkTarget Target of heading link, may be null
	 * @param sortedAscending True for sorted ascending, false for sorted descending, null for not sorted.
	 * @param extraClassName
	 */
	public void addHeader(String text, String linkTarget, Boolean sortedAscending, String extraClassName) {
		TableHeadingHtml heading = new TableHeadingHtml(text, linkTarget, sortedAscending, extraClassName);
		getHeadersDefault().add(heading);
	}

	public void addHeaderCell(TableHeadingHtml cell) {
		getHeadersDefault().add(cell);
	}

	public void addHeaders(String... headers) {
		for (String header : headers) {
			getHeadersDefault().add(new TableHeadingHtml(header));
		}
	}

	/**
	 * Returns the existing row for the index, or creates and registers a new one, so repeated
	 * calls share a row.
	 */
	public TableHeadingRowHtml addHeaderRow(int index) {
		TableHeadingRowHtml row = this.headerRows.get(index);
		if (row == null) {
			row = new TableHeadingRowHtml();
			this.headerRows.put(index, row);
		}
		return row;
	}

	/**
	 * @return Last heading, or null, if no headings exist.
	 */
	public TableHeadingHtml getLastHeaderCell() {
		// Looks only at header row 0. Headings in other rows are not considered.
		List<TableHeadingHtml> list = getHeadersDefault();
		if (list.isEmpty()) {
			return null;
		}
		return list.get(list.size() - 1);
	}

	/**
	 * Add a class string
	 *
	 * @param classString
	 */
	public void addClassString(String classString) {
		// Appends with a space separator, so several classes can be added.
		if (this.classString == null) {
			this.classString = classString;
		} else {
			this.classString += " " + classString;
		}
	}

	/**
	 * Set the class string
	 *
	 * @param classString
	 */
	public void setClassString(String classString) {
		this.classString = classString;
	}

	public void setHeaderRowClassString(String headerRowClassString) {
		this.headerRowClassString = headerRowClassString;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setId(String id) {
		this.id = id;
	}

	public TableHeadingRowHtml getHeadersRow(int index) {
		return headerRows.get(index);
	}

	private List<TableHeadingHtml> getHeadersDefault() {
		return this.headerRows.get(0).getHeadings();
	}

}
