/*
 * Gives access to a table's rows as a list and reports the row count.
 */
package com.ralrebex.data.word;

import java.util.List;

public interface IImportTable {

	public List<IImportRow> getRows();

	public int getRowCount();

}
