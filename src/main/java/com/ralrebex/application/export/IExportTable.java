/*
 * Export table whose rows can be appended, removed or read by index, including description and
 * value rows and spanning rows.
 */
package com.ralrebex.application.export;

public interface IExportTable {

    IExportRow addRow();

    void removeRow(int index);

    IExportRow addRow(String description, IExportContent value);

    IExportRow addRowSpan(IExportContent value);

    IExportRow getRow(int index);

}
