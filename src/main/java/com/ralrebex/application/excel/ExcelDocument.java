/*
 * Wraps an Apache POI XSSF workbook with one sheet to write into: either a new sheet named
 * "Export" or the first sheet of a template file. Constructing it creates bold, date, date-time
 * and time cell styles for the given language. Callers fill the sheet through getSheet and the
 * style getters, and track their position with gotoNextRow and the header flag, which this class
 * only stores. write saves the workbook to a new temp file and getStream opens that file, so write
 * must come first.
 */
package com.ralrebex.application.excel;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateFormats;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.TempFile;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelDocument {
  
  /**
   * Suffix of the temp file that write creates, matching the XSSF (.xlsx) format the workbook is
   * saved in.
   */
  public static final String FILENAME_ENDING = ".xlsx";
  
  // Fixed Excel patterns used for the English language instead of the Java date patterns
  // => see method "applyDateTimeFormatWorkaround".
  public static final String EXCEL_DATETIME_FORMAT_ENGLISH = "m/d/yy h:mm";
  public static final String EXCEL_TIME_FORMAT_ENGLISH = "h:mm";
  
  /**
   * Selects the date patterns in initStyles; only L.Ln.en takes the fixed Excel patterns above.
   */
  private L.Ln ln;
  
  // Workbook
  private final Workbook workbook;
  private final Sheet sheet;
  
  // Temporary file for Excel
  private File tempFile;
  
  // State
  private boolean headerRowAdded = false;
  /**
   * Only gotoNextRow changes this, by pre-incrementing, so the first call returns 1 and row 0 is
   * the one before any advance.
   */
  private int currentRowIndex = 0;
  
  // Formatting
  private Font fontBold;
  private CellStyle cellStyleBold;
  private CellStyle cellStyleDate;
  private CellStyle cellStyleDateTime;
  private CellStyle cellStyleTime;

  
  /**
   * Builds a new workbook whose only sheet is named "Export".
   */
  public ExcelDocument(L.Ln ln) {
    this.ln = ln;
    this.workbook = new XSSFWorkbook();
    this.sheet = workbook.createSheet("Export");
    
    initStyles();
  }
  
  /**
   * Opens the template as an OOXML package and writes into its first sheet; the new styles are
   * added next to the template's own. Fails with InvalidFormatException or IOException if the file
   * cannot be read as such a package.
   */
  public ExcelDocument(L.Ln ln, File templateFile) throws InvalidFormatException, IOException {
    this.ln = ln;
    this.workbook = new XSSFWorkbook(templateFile);
    this.sheet = workbook.getSheetAt(0);
    
    initStyles();
  }
  
  /**
   * Reads both ln and workbook, so each constructor calls it only after setting them; each
   * createCellStyle call adds one more style to the workbook.
   */
  private void initStyles() {
    
    CreationHelper createHelper = workbook.getCreationHelper();  
  
    // Bold font and cell style
    fontBold = workbook.createFont();
    fontBold.setBold(true);
    
    cellStyleBold = workbook.createCellStyle();
    cellStyleBold.setFont(fontBold);
    
    cellStyleDate = workbook.createCellStyle();
    // The date style comes from the Java date format of ln for every language, English included.
    DateFormat format = DateFormats.getDateFormat(ln);
    applyFormat(createHelper, format, cellStyleDate);
    
    cellStyleDateTime = workbook.createCellStyle();
    cellStyleTime = workbook.createCellStyle();
    
    // For English, fixed Excel strings are used; for other languages the Java date-time pattern
    // and the SHORT time pattern are taken over.
    if (ln == L.Ln.en) {
      
      // English uses fixed Excel patterns as a workaround
      applyDateTimeFormatWorkaround(createHelper, cellStyleDateTime);   
      applyTimeFormatWorkaround(createHelper, cellStyleTime);
    }
    else {
      format = DateFormats.getDateTimeFormat(ln);
      applyFormat(createHelper, format, cellStyleDateTime);    
      
      format = DateFormats.getTimeFormat(ln, DateFormat.SHORT);
      applyFormat(createHelper, format, cellStyleTime);
    }
  }
  
  /**
   * Only SimpleDateFormat exposes its pattern through toPattern, and that pattern is handed to
   * Excel unchanged. getFormat returns the index of a known format string or registers the string
   * as a new one.
   */
  private void applyFormat(CreationHelper createHelper, DateFormat format, CellStyle cell) {
    

    if (format instanceof SimpleDateFormat) {
      String pattern = ((SimpleDateFormat) format).toPattern();
      
      short formatConstant = createHelper.createDataFormat().getFormat(pattern);
      cell.setDataFormat(formatConstant);
    }
    // other DateFormat implementations leave the cell style unchanged
  }

  /**
   * In "m/d/yy h:mm", Excel reads the m next to h as minutes and the leading m as the month.
   */
  private void applyDateTimeFormatWorkaround(CreationHelper createHelper, CellStyle cell) {
    short formatConstant = createHelper.createDataFormat().getFormat(EXCEL_DATETIME_FORMAT_ENGLISH);  
    cell.setDataFormat(formatConstant);
  }
  
  private void applyTimeFormatWorkaround(CreationHelper createHelper, CellStyle cell) {
    short formatConstant = createHelper.createDataFormat().getFormat(EXCEL_TIME_FORMAT_ENGLISH);  
    cell.setDataFormat(formatConstant);
  }

  public void write() throws IOException {
    
    // Each call makes a new temp file and replaces the reference, so getStream then reads the
    // latest write; the try block closes the stream even when workbook.write fails.
    tempFile = TempFile.createTempFile("documentProtectionFile", FILENAME_ENDING);
    try (FileOutputStream out = new FileOutputStream(tempFile)) {
      workbook.write(out);
    }
  }
  
  public Sheet getSheet() {
    return sheet;
  }
  
  /**
   * Opens a new stream on every call; the caller must close it, which deletes the temp file.
   */
  public InputStream getStream() throws FileNotFoundException {
    return FileUtils.getInputStreamDeletedOnClose(tempFile);
  }
  
  public Workbook getWorkbook() {
    return workbook;
  }
  
  public CellStyle getCellStyleBold() {
    return cellStyleBold;
  }
  public CellStyle getCellStyleDate() {
    return cellStyleDate;
  }
  public CellStyle getCellStyleDateTime() {
    return cellStyleDateTime;
  }
  public CellStyle getCellStyleTime() {
    return cellStyleTime;
  }
  
  /**
   * Only stored here; nothing in this class reads it.
   */
  public void setHeaderRowAdded(boolean headerRowAdded) {
    this.headerRowAdded = headerRowAdded;
  }
  
  public boolean isHeaderRowAdded() {
    return headerRowAdded;
  }

  public int gotoNextRow() {
    currentRowIndex++;
    return currentRowIndex;
  }

  public int getCurrentRowIndex() {
    return currentRowIndex;
  }
}
