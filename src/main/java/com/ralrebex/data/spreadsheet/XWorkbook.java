/*
 * Wraps an Apache POI workbook, finding sheets by name or position and wrapping each in a new
 * XSheet. Since every call builds a new XSheet, each has its own row cache, and changes made
 * through one do not mark another's cache stale. Rename and remove first look up the sheet's index
 * by name.
 */
package com.ralrebex.data.spreadsheet;

import com.ralrebex.common.log.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class XWorkbook implements IWorkbook {

    private Workbook workbook;

    public XWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    @Override
    public XSheet getOrCreateSheet(String name) {
        Sheet sheet = workbook.getSheet(name);
        if (sheet == null) {
            sheet = workbook.createSheet(name);
        }

        return new XSheet(sheet);
    }

    @Override
    public XSheet getSheet(String name) {
        Sheet sheet = workbook.getSheet(name);
        if (sheet == null) {
            return null;
        }

        return new XSheet(sheet);
    }

    @Override
    public XSheet getSheetAt(int index) {
        Sheet sheet = workbook.getSheetAt(index);
        if (sheet == null) {
            return null;
        }

        return new XSheet(sheet);
    }

    @Override
    public void write(FileOutputStream out) throws IOException {
        // Writes the workbook's current contents; the stream is left open for the caller to close.
        workbook.write(out);
    }

    @Override
    public void renameSheet(String oldName, String newName) {
        int index = workbook.getSheetIndex(oldName);
        // An index of -1 means no sheet has that name; the call logs the error and returns without
        // changing anything or throwing.
        if (index == -1) {
            Log.error("Sheet to rename not found", oldName);
            return;
        }

        workbook.setSheetName(index, newName);
    }

    @Override
    public void removeSheet(String sheetName) {
        int index = workbook.getSheetIndex(sheetName);
        if (index == -1) {
            Log.error("Sheet to remove not found", sheetName);
            return;
        }

        workbook.removeSheetAt(index);
    }

}
