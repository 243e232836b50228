/*
 * Collects rows as delimited text in memory and hands them back as one string. The constructor
 * sets up a tab-delimited default format and an empty in-memory buffer; init must then be called
 * to create the printer, and only after that can addRow append records to the buffer.
 * getResultString returns the buffer with one trailing record separator removed. IO errors are
 * logged, not thrown.
 */
package com.ralrebex.common.tool;

import com.ralrebex.common.copy_export.CopySettings;
import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.log.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * writes csv data
 */
public class CsvWriter {

  public static final String LINE_SEPARATOR = System.lineSeparator();

  private final CSVFormat csvFileFormat;
  private StringWriter writer;
  private CSVPrinter csvFilePrinter;

  public CsvWriter() {
    // The default format uses the platform line separator between records, so getResultString can
    // strip the last record's separator.
    this.csvFileFormat = CSVFormat.TDF.withRecordSeparator(LINE_SEPARATOR);
    this.writer = new StringWriter();
  }

  /**
   * Needs init to have run first, because the printer field stays null until then.
   */
  public void addRow(final List<String> valuesList) {
    try {
      this.csvFilePrinter.printRecord(valuesList);
    }
    catch (IOException e) {
      Log.error("Error adding csv row", e);
    }
  }

  /**
   * With no copy settings the tab-delimited default is used; otherwise the format comes from the
   * options for the given column keys. A repeated call makes a new printer over the same buffer,
   * so earlier rows stay in the output.
   */
  public void init(CopySettings copySettings, List<String> columnKeys) {
    CSVFormat csvFileFormat = this.csvFileFormat;
    if (copySettings != null) {
      CsvOptions csvOptions = copySettings.getOptions(columnKeys);
      csvFileFormat = ImportExportConstants.getFormat(csvOptions);
    }
    try {
      this.csvFilePrinter = new CSVPrinter(this.writer, csvFileFormat);
    }
    catch (IOException e) {
      Log.error("Error creating csv printer", e);
    }
  }

  public String getResultString() {
    String output = this.writer.toString();

    // Remove trailing newline, if a newline has already been added to the content
    if (output != null && output.endsWith(LINE_SEPARATOR)) {
      output = output.substring(0, output.length() - LINE_SEPARATOR.length());
    }

    return output;
  }

}
