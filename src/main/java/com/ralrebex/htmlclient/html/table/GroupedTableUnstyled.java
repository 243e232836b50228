/*
 * Builds a table whose rows are an ordered mix of group titles, header markers and data rows.
 * getElement replays that list and writes header rows wherever markers were added. Unlike the
 * styled variant, it applies caller-supplied extra attributes to the table element and marks title
 * rows with the group-title-row class. The column count is read from the first data row and used
 * both as the colspan of title rows and as the width header rows are widened to.
 */
package com.ralrebex.htmlclient.html.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.row.GroupTitleRow;
import com.ralrebex.htmlclient.html.table.row.HeadingRowMarker;
import com.ralrebex.htmlclient.html.table.row.IRow;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Table that may have group title rows
 */
public class GroupedTableUnstyled extends BaseTableHtml {

	private List<IRow> rows = new ArrayList<IRow>();

	/**
	 * Applied on each getElement call, so attributes added through getExtraAttributes at any time
	 * before then are included.
	 */
	private ExtraAttributes extraAttributes = new ExtraAttributes();


	public GroupedTableUnstyled() {
		super();
	}

	/**
	 * Presets the class; a later addClassString appends to it and setClassString replaces it.
	 */
	public GroupedTableUnstyled(String classString) {
		super();
		this.classString = classString;
	}

	public void addHeadingRowMarker() {
		this.rows.add(new HeadingRowMarker());
	}

	public void addTitleRow(String title) {
		if (title != null) {
			this.rows.add(new GroupTitleRow(title));
		}
	}

	/**
	 * @see com.ralrebex.htmlclient.html.table.ITableStyled#addRow(com.ralrebex.htmlclient.html.table.row.RowHtml)
	 */
	@Override
	public void addRow(RowHtml tr) {
		this.rows.add(tr);
	}

	/**
	 * @see com.ralrebex.common.interfaces.IHasElement#getElement()
	 */
	public XElement getElement() {
		XElement element = createTableElement();
		// Applied after the base attributes are set on the new element.
		this.extraAttributes.apply(element);

		// Only the first data row counts; for example, if it has 4 cells, every title row spans 4
		// columns even when later rows differ.
		int columnCount = 0;
		for (IRow row : this.rows) {
			if (row instanceof RowHtml) {
				columnCount = ((RowHtml)row).getColumnCount();
				break;
			}
		}

		for (IRow row : this.rows) {
			if (row instanceof GroupTitleRow) {
				addGroupTitleRow(element, ((GroupTitleRow)row).getTitle(), columnCount);
			} else if (row instanceof HeadingRowMarker) {
				// Header rows shorter than the column count have their last heading widened by
				// colspan to fill the row.
				addHeaderRowCells(element, columnCount);
			} else if (row instanceof RowHtml) {
				element.addContent(((RowHtml)row).createElement());
			}
		}

		return element;
	}

	protected void addGroupTitleRow(XElement parent, String title, int columnCount) {
		Element trElement = create(parent, "tr");
		// This class lets title rows be styled apart from data rows.
		trElement.setAttribute("class", "group-title-row");

		Element tdElement = create(trElement, "td");
		tdElement.setAttribute("colspan", "" + columnCount);

		HeadingHtml heading = new HeadingHtml(title, 3);
		tdElement.addContent(heading.getElement());
	}

	/**
	 * Returns the live object, so changes made to it show up in later getElement calls.
	 */
	public ExtraAttributes getExtraAttributes() {
		return this.extraAttributes;
	}

}
