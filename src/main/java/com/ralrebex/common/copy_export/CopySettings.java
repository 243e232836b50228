/*
 * Holds the choices for copying data as delimited text: whether to write headings, the separator
 * and the quote mode. getOptions turns them into a CsvOptions, and the mode-string getters map the
 * enums back to the selection strings in ImportExportConstants.
 */
package com.ralrebex.common.copy_export;

import com.ralrebex.common.copy_export.ImportExportConstants.CsvQuote;
import com.ralrebex.common.copy_export.ImportExportConstants.CsvSeparator;

import java.util.List;

public class CopySettings {

    private boolean addHeadings = true;
    private CsvSeparator separator = null;
    private CsvQuote quote = null;

    /**
     * One shared mutable instance, so calling setAddHeadings on it changes it for every caller
     * that uses DEFAULT.
     */
    public static CopySettings DEFAULT = CopySettings.create(true, CsvSeparator.Tab, CsvQuote.Quote);

    public static CopySettings create(boolean addHeadings, CsvSeparator separator, CsvQuote quote) {
        CopySettings result = new CopySettings();
        result.addHeadings = addHeadings;
        result.separator = separator;
        result.quote = quote;

        return result;
    }

    public boolean getAddHeadings() {
        return addHeadings;
    }

    public CsvSeparator getSeparator() {
        return separator;
    }

    public String getSeparatorModeString() {
        return ImportExportConstants.getSeparator(separator);
    }

    public String getQuoteModeString() {
        return ImportExportConstants.getQuote(quote);
    }

    public CsvQuote getQuote() {
        return quote;
    }

    public void setAddHeadings(boolean addHeadings) {
        this.addHeadings = addHeadings;
    }

    /**
     * The CsvOptions setters drop a null separator or quote, leaving its Tab and Quote defaults.
     * Headers are passed only when headings are wanted and a list is given.
     */
    public CsvOptions getOptions(List<String> headers) {
        CsvOptions options = new CsvOptions();
        options.setSeparator(separator);
        options.setQuote(quote);
        if (addHeadings && headers != null) {
            options.setHeaders(headers);
        }
        return options;
    }

}
