/*
 * Static helpers that produce Word and Excel export streams for details and lists, each built with
 * export settings derived from contextHandler.getLn() and the handler's current command. The MIME
 * type constants give the content types for Word, Excel and zip downloads.
 */
package com.ralrebex.web.beans;

import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.ExportData;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.InputStream;

public class ExportBean {

  public static final String WORD_MIME_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

  public static final String EXCEL_MIME_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

  public static final String ZIP_MIME_TYPE = "application/zip";

  public static InputStream getWordDetailsFile(ContextHandler contextHandler) throws Exception {

    // The details export takes no tables; both trailing arguments are passed as null.
    InputStream inputStream = ExportData.getWordDetailsStream(contextHandler, getExportSettings(contextHandler),
        null, null);

    return inputStream;
  }

  public static InputStream getWordListFile(ContextHandler contextHandler, DataTables recordSets) throws Exception {

    return ExportData.getWordListStream(contextHandler, recordSets, getExportSettings(contextHandler));
  }

  public static InputStream getExcelListFile(ContextHandler contextHandler, DataTables recordSets) throws Exception {
    return ExportData.getExcelListStream(contextHandler, recordSets, getExportSettings(contextHandler));
  }

  /**
   * Settings are read from the handler's current state at each call, so nothing is cached between
   * exports.
   */
  private static ExportSettings getExportSettings(ContextHandler contextHandler) {

    return ExportUtil.getSettings(contextHandler.getLn(), contextHandler.getCommand());
  }

}
