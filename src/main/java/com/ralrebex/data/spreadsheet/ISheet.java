/*
 * Defines a sheet as rows addressed by index, with lookup, creation, removal and a heading row.
 */
package com.ralrebex.data.spreadsheet;

import java.util.List;

public interface ISheet {

    public IRow getRow(int index);

    public List<IRow> getRows();

    public IRow getOrCreateRow(int index);

    public int getLastRowNum();

    public void removeRow(IRow row);

    public IRow getHeaderRow();

}
