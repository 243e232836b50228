package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom2.Element;

/**
 * HTML table element
 */
public class XTable extends BaseTableHtml {

	/**
	 * When true, getElement adds "width: 100%;" to the style of the rendered element, after the
	 * style attributes.
	 */
	private boolean width100percent = true;

	private String id;

	private String title;
	private Element titleContent;

	private StyleAttributes styleAttributes = new StyleAttributes();
	private ExtraAttributes extraAttributes = new ExtraAttributes();

	// rows per section, section 0 holds the main rows
	private Map<Integer, List<RowHtml>> sections = new TreeMap<>();

	/**
	 * Set only on the tbody of section 0; tbodies of other sections never get an id.
	 */
	private String tableBodyId;

	public XTable() {
		// Section 0 must exist in every constructor: getRowList reads it directly, and all addRow
		// and addCell methods write into it.
		this.sections.put(0, new ArrayList<RowHtml>());
	}

	public XTable(String id) {
		this.sections.put(0, new ArrayList<RowHtml>());
		this.id = id;
	}

	public XTable(boolean width100Percent) {
		this.sections.put(0, new ArrayList<RowHtml>());
		this.width100percent = width100Percent;
	}

	@Override
	public void addRow(RowHtml tr) {
		// Rows added this way always go to section 0.
		getRowList().add(tr);
	}

	public RowHtml addRow() {
		return addRow((String)null);
	}

	public RowHtml addRow(String rowId) {
		RowHtml row = new RowHtml();
		row.setId(rowId);
		getRowList().add(row);

		return row;
	}

	/**
	 * Rows in sections other than 0 are not counted for the title colspan or header cells, and
	 * addCell never reaches them.
	 */
	public RowHtml addRowInSection(int sectionIndex) {
		List<RowHtml> list = MapUtils.ensureHasList(this.sections, sectionIndex);

		RowHtml row = new RowHtml();
		list.add(row);

		return row;
	}

	/**
	 * Adds a row with a left and a right value.
	 *
	 * @param left
	 * @param right
	 */
	public void addRow(String left, String right) {
		getRowList().add(new RowHtml(left, right));
	}

	/**
	 * Adds a cell to the last row.
	 * If no row exists yet, a row is added first.
	 *
	 * @param element
	 */
	public void addCell(Element element) {
		// Makes sure the list is not empty, so get(size - 1) cannot fail.
		checkHasRow();
		List<RowHtml> list = getRowList();
		list.get(list.size() - 1).addValue(element);
	}

	/**
	 * Adds a cell to the last row.
	 * If no row exists yet, a row is added first.
	 *
	 * @param element
	 * @return the added cell
	 */
	public CellHtml addCell(XElement element) {
		checkHasRow();
		List<RowHtml> list = getRowList();
		return list.get(list.size() - 1).addValue(element);
	}

	/**
	 * Adds a cell to the last row.
	 * If no row exists yet, a row is added first.
	 *
	 * @param element
	 */
	public void addCell(IHasElement element) {
		checkHasRow();
		List<RowHtml> list = getRowList();
		list.get(list.size() - 1).addValue(element);
	}

	private void checkHasRow() {
		if (getRowList().isEmpty()) {
			addRow();
		}
	}

	@Override
	public XElement getElement() {
		XElement tableElement = createTableElement();

		if (this.id != null) {
			tableElement.setAttribute("id", this.id);
		}

		styleAttributes.apply(tableElement);

		// default width
		if (width100percent) {
			tableElement.appendStyle("width: 100%;");
		}
		extraAttributes.apply(tableElement);

		// number of columns as maximum
		int columnCountMax = 0;
		for (RowHtml tr : getRowList()) {
			columnCountMax = Math.max(columnCountMax, tr.getColumnCount());
		}

		XElement thead = new XElement("thead");

		// Title content set via setTitleContent wins over a plain title string.
		if (this.titleContent != null) {
			thead.addContent(this.titleContent);

		} else if (this.title != null) {
			Element tableTitle = getTitleRow(columnCountMax);
			if (tableTitle != null) {
				thead.addContent(tableTitle);
			}
		}

		// The thead is always added, even when it has no title row.
		tableElement.addContent(thead);

		addHeaderRowCells(thead, columnCountMax);

		// data
		for (Map.Entry<Integer, List<RowHtml>> section : this.sections.entrySet()) {
			Integer sectionIndex = section.getKey();
			List<RowHtml> list = section.getValue();

			XElement tbody = new XElement("tbody");

			if ((sectionIndex == 0) && (this.tableBodyId != null)) {
				tbody.setAttribute("id", this.tableBodyId);
			}
			// For example, section 2 gets class "section_2". Section 0 and negative indices get no
			// class.
			if (sectionIndex > 0) {
				tbody.setClassName("section_" + sectionIndex);
			}

			tableElement.addContent(tbody);

			for (RowHtml tr : list) {
				tbody.addContent(tr.createElement());
			}
		}

		return tableElement;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns null for a null or empty title. Colspan is set only above 1: with 3 columns the cell
	 * gets colspan="3".
	 */
	private Element getTitleRow(int colCount) {
		if ((this.title == null) || this.title.isEmpty()) {
			return null;
		}

		Element tr = create("tr");
		Element td = create(tr, "td");

		if (colCount > 1) {
			td.setAttribute("colspan", "" + colCount);
		}

		XElement h4 = create("h4", this.title);
		td.addContent(h4);

		return tr;
	}

	private List<RowHtml> getRowList() {
		return this.sections.get(0);
	}

	/**
	 * The wrapping td gets no colspan, unlike the row built from a plain title.
	 */
	public void setTitleContent(Element content) {
		Element tr = create("tr");
		Element td = create(tr, "td");
		td.addContent(content);

		this.titleContent = tr;
	}

	public void setWidth100percent(boolean width100percent) {
		this.width100percent = width100percent;
	}

	/**
	 * Sets an id attribute for the first table body element in the table.
	 *
	 * @param tableBodyId
	 */
	public void setTableBodyId(String tableBodyId) {
		this.tableBodyId = tableBodyId;
	}

	public StyleAttributes getStyleAttributes() {
		return this.styleAttributes;
	}

	public ExtraAttributes getExtraAttributes() {
		return this.extraAttributes;
	}

	@Override
	public void setStyle(String style) {
		this.styleAttributes.setStyle(style);
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

}
