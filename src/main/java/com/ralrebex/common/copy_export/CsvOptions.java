/*
 * Resolved CSV settings that ImportExportConstants.getFormat reads to build a commons-csv format.
 * Separator and quote default to Tab and Quote, and headers stay null unless set.
 */
package com.ralrebex.common.copy_export;

import com.ralrebex.common.copy_export.ImportExportConstants.CsvQuote;
import com.ralrebex.common.copy_export.ImportExportConstants.CsvSeparator;

import java.util.List;

public class CsvOptions {

    private CsvSeparator separator = CsvSeparator.Tab;
    private CsvQuote quote = CsvQuote.Quote;
    private List<String> headers = null;

    public CsvSeparator getSeparator() {
        return separator;
    }

    public Character getQuoteCharacter() {
        return ImportExportConstants.getQuoteCharacter(quote);
    }

    /**
     * A null argument is ignored, so the separator never becomes null; setQuote does the same for
     * the quote.
     */
    public void setSeparator(CsvSeparator separator) {
        if (separator == null) {
            return;
        }
        this.separator = separator;
    }

    public void setQuote(CsvQuote quote) {
        if (quote == null) {
            return;
        }
        this.quote = quote;
    }

    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    public List<String> getHeaders() {
        return headers;
    }

    /**
     * Maps selection strings to enums; an unknown or null string gives null, which the setters
     * skip. Example: ("semicolon", "singlequote") gives Semicolon and Singlequote, while ("x",
     * null) keeps Tab and Quote.
     */
    public static CsvOptions create(String separatorSelection, String quoteSelection) {
        CsvOptions options = new CsvOptions();
        options.setSeparator(ImportExportConstants.getSeparator(separatorSelection));
        options.setQuote(ImportExportConstants.getQuote(quoteSelection));

        return options;
    }

    @Override
    public String toString() {
        // Only separator and quote are printed; headers are left out.
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName() + ": ");
        sb.append("separator=");
        sb.append(separator);
        sb.append(", ");
        sb.append("quote=");
        sb.append(quote);

        return sb.toString();
    }

}
