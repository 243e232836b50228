package com.ralrebex.htmlclient.html.table;

import com.ralrebex.htmlclient.html.table.row.RowHtml;

/**
 * Interface for tables (e.g. different styles)
 */
public interface ITableStyled {

	/**
	 * Implemented by tables that take data rows. Each implementation decides where the row is
	 * placed when rendered.
	 */
	void addRow(RowHtml tr);

}
