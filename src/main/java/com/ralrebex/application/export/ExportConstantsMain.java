/*
 * File extensions for exported Word, Excel, XML and ZIP files, plus dotted forms for Word and
 * Excel.
 */
package com.ralrebex.application.export;

public class ExportConstantsMain {

    public static final String ENDING_WORD = "docx";

    public static final String ENDING_EXCEL = "xlsx";
    public static final String ENDING_XML = "xml";
    public static final String ENDING_ZIP = "zip";

    public static final String ENDING_WORD_WITH_DOT = "." + ENDING_WORD;
    public static final String ENDING_EXCEL_WITH_DOT = "." + ENDING_EXCEL;

}
