/*
 * Wraps an Apache POI sheet and keeps a cached list of row wrappers for getRows. The cache is
 * rebuilt when empty or stale; getOrCreateRow and removeRow mark it stale when they change the
 * rows, while getRow and getHeaderRow bypass it and build a new wrapper each call.
 */
package com.ralrebex.data.spreadsheet;

import com.ralrebex.data.excel.source.ExcelBaseDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class XSheet implements ISheet {

    private Sheet sheet;

    private List<IRow> rowsCache = new ArrayList<IRow>();
    /**
     * Starts false so the first getRows call builds the list.
     */
    private boolean cacheUpToDate = false;

    public XSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public IRow getRow(int index) {
        Row row = sheet.getRow(index);

        if (row == null) {
            return null;
        }

        return new XRow(row);
    }

    @Override
    public List<IRow> getRows() {
        if (rowsCache.isEmpty() || (cacheUpToDate == false)) {
            // The same list object is cleared and refilled, so a list returned earlier changes
            // with the rebuild.
            rowsCache.clear();

            Iterator<Row> iterator = sheet.rowIterator();

            // The flag limits the skip to the first row seen, so a heading row is dropped only if
            // it is the sheet's first existing row.
            boolean first = true;
            while (iterator.hasNext()) {
                Row next = iterator.next();
                // Only the row at HEADINGS_ROW is dropped, as the heading row.
                if (first && next.getRowNum() == ExcelBaseDataSource.HEADINGS_ROW) { // skip heading row
                    first = false;
                    continue;
                }

                rowsCache.add(new XRow(next));
            }

            cacheUpToDate = true;
        }

        return rowsCache;
    }

    @Override
    public IRow getOrCreateRow(int index) {
        Row row = sheet.getRow(index);

        if (row == null) {
            row = sheet.createRow(index);
            // An existing row leaves the cache alone; only a newly created row marks it stale.
            cacheUpToDate = false;
        }

        return new XRow(row);
    }

    @Override
    public int getLastRowNum() {
        return sheet.getLastRowNum();
    }

    @Override
    public void removeRow(IRow row) {
        sheet.removeRow(row.getRowRaw());
        cacheUpToDate = false;
    }

    @Override
    public IRow getHeaderRow() {
        return getRow(ExcelBaseDataSource.HEADINGS_ROW);
    }

}
