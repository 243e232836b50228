/*
 * Defines a workbook of named sheets that can be looked up, created, renamed, removed and written
 * to a file stream.
 */
package com.ralrebex.data.spreadsheet;

import java.io.FileOutputStream;
import java.io.IOException;

public interface IWorkbook {

    public XSheet getSheet(String name);

    public XSheet getSheetAt(int index);
    
    public ISheet getOrCreateSheet(String name);

    public void write(FileOutputStream out) throws IOException;

    public void renameSheet(String oldName, String newName);

    public void removeSheet(String sheetName);


}
