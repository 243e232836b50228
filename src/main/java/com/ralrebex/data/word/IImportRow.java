/*
 * Gives read access to a row's cells by zero-based index and reports the row's cell count.
 */
package com.ralrebex.data.word;

public interface IImportRow {

	public String getCellText(int idx);

	public int getCellCount();

}
