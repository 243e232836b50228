/*
 * Renders a DataTable as an HTML table with class "edit-grid". It has one header row, made of an
 * empty corner cell and one heading per column, then one body row per table row. Each body row
 * starts with a counter cell, followed by the row's values as cells. File values whose name
 * FileUtils accepts as an image become img elements that point at a path built from the file name
 * and the table's type name. getElement builds a new XTable from the data table on each call.
 */
package com.ralrebex.htmlclient.controls.grid;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.head.TableHeadingHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

public class GridTableHtml implements IHasElement {

	private DataTable dataTable;
	private String tableId;

	private String CLASS_ROW_COUNTER = "row-counter";
	private String CLASS_ADJUST_COLUMN = "adjust-column";


	public GridTableHtml(DataTable dataTable, String tableId) {
		this.dataTable = dataTable;
		this.tableId = tableId;
	}

	@Override
	public XElement getElement() {

		XTable table = new XTable(tableId);
		table.setClassString("edit-grid");
		table.setHeaderRowClassString("header-row");

		// The empty corner heading gets the row-counter class, the same class as the first cell of
		// every body row, so that column is styled alike in header and body.
		TableHeadingHtml thTopLeft = new TableHeadingHtml("", null, CLASS_ROW_COUNTER);
		table.addHeaderCell(thTopLeft);

		for (ColumnInfo columnInfo : this.dataTable.getColumnInfo()) {
			String text = columnInfo.getDisplayName();
			// When the display name is null, the internal column name is used as the heading text;
			// the internal name is always used as the heading id.
			if (text == null) {
				text = columnInfo.getName();
			}

			// Each heading's content is the text followed by an empty div with class
			// adjust-column.
			Div adjustColumnDiv = new Div();
			adjustColumnDiv.setAttribute("class", CLASS_ADJUST_COLUMN);

			Div content = new Div();
			content.setText(text);
			content.addElement(adjustColumnDiv);

			TableHeadingHtml tableHeader = new TableHeadingHtml(content);
			tableHeader.setId(columnInfo.getName());
			table.addHeaderCell(tableHeader);
		}

		// An exception thrown while rows are built is logged and not rethrown. Rows added before
		// the failure stay in the table, and the header is still returned.
		try {
			for (TableRow row : this.dataTable.getRows()) {

				RecordId id = new RecordId(row.getId());

				RowHtml rowHtml = new RowHtml(id);

				// The counter cell shows the row's id string, not a running position.
				rowHtml.addCell(new CellHtml(row.getId().toString())
						.setClassString(CLASS_ROW_COUNTER));

				for (TableValue value : row.getValues()) {
					boolean isImage = value.isFile();
					// A value marked as a file whose name is not an image goes to the else branch
					// and is written as plain text.
					if (isImage && FileUtils.isImageFile(value.getValue())) {
						String filename = value.getValue();
						// A null or empty file name yields an empty cell instead of an img
						// element.
						if (filename != null && !filename.isEmpty()) {
							String imagePath = EnvironmentUtils.getFullImagePath(filename, dataTable.getTypeName(), false);
							ImgHtml img = new ImgHtml(imagePath);
							img.setClassString("imageintable");
							rowHtml.addValue(img.getElement());
						} else {
							rowHtml.addValue("");
						}
					} else {
						rowHtml.addValue(value.getValue());
					}
				}

				table.addRow(rowHtml);
			}
		} catch (Exception e) {
			Log.error("Error in data table", e);
		}

		return table.getElement();
	}

}
