/*
 * Wraps an Apache POI row and builds a fresh XCell for each cell requested, so cell wrappers are
 * never cached or shared.
 */
package com.ralrebex.data.spreadsheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class XRow implements IRow  {

    private Row row;

    public XRow(Row row) {
        this.row = row;
    }

    /**
     * Reports only whether a row was wrapped at all, not whether it holds cells.
     */
    @Override
    public boolean isEmpty() {
        return row == null;
    }

    @Override
    public ICell getCell(int index) {
        // Returns null for a column without a cell, unlike getOrCreateCell, which creates one.
        Cell cell = row.getCell(index);

        if (cell == null) {
            return null;
        }

        return new XCell(cell);
    }

    @Override
    public ICell getOrCreateCell(int index) {
        Cell cell = row.getCell(index);

        if (cell == null) {
            cell = row.createCell(index);
        }

        return new XCell(cell);
    }

    @Override
    public List<ICell> getCells() {
        List<ICell> result = new ArrayList<ICell>();
        // The iterator yields only existing cells, so column gaps are skipped and list positions
        // need not match column indices.
        Iterator<Cell> it = row.cellIterator();
        while (it.hasNext()) {
            Cell cell = it.next();
            result.add(new XCell(cell));
        }

        return result;
    }

    @Override
    public Row getRowRaw() {
        return row;
    }

    @Override
    public short getLastColumnIndex() {
        return row.getLastCellNum();
    }

}
