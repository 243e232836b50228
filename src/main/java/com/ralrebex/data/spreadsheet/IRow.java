/*
 * Defines a spreadsheet row as cells addressed by column index, with access to the underlying
 * Apache POI row.
 */
package com.ralrebex.data.spreadsheet;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;

public interface IRow {

    public boolean isEmpty();

    public short getLastColumnIndex();

    public ICell getCell(int index);

    public ICell getOrCreateCell(int index);

    public List<ICell> getCells();

    public Row getRowRaw();

}
