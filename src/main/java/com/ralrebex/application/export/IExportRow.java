/*
 * A row of an export table, whose cells are fetched by index.
 */
package com.ralrebex.application.export;

public interface IExportRow {

    IExportCell getCell(int page);
}
