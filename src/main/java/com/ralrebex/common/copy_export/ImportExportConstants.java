/*
 * Maps the CSV separator and quote enums to and from the lower-case strings used as selections,
 * and builds a commons-csv CSVFormat from a CsvOptions. Forward lookups read a HashMap directly,
 * while reverse lookups scan its entries for a matching value. Quote characters go through two
 * maps: first CsvQuote to mode string, then mode string to character.
 */
package com.ralrebex.common.copy_export;

import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.log.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.csv.CSVFormat;

public class ImportExportConstants implements IConstants {

    public static enum CsvSeparator {
        Tab, Semicolon, Comma, Space
    }

    public static enum CsvQuote {
        None, Quote, Singlequote
    }

    public static Character SINGLE_QUOTE = '\'';
    public static Character QUOTE = '\"';
    public static String QUOTE_STRING = QUOTE.toString();
    public static String SINGLE_QUOTE_STRING = SINGLE_QUOTE.toString();

    public static String SEPARATOR_PARAM = "separator";
    public static String QUOTE_PARAM = "quote";
    public static String ADD_HEADINGS_PARAM = "addHeadings";

    public static String QUOTE_DEFAULT = "quote";
    public static String QUOTE_SINGLE = "singlequote";

    private static Map<CsvSeparator, String> separatorStrings = new HashMap<>();
    static {
        separatorStrings.put(CsvSeparator.Tab, "tab");
        separatorStrings.put(CsvSeparator.Semicolon, "semicolon");
        separatorStrings.put(CsvSeparator.Comma, "comma");
        separatorStrings.put(CsvSeparator.Space, "space");
    }
    private static Map<Character, String> quoteStrings = new HashMap<>();
    static {
        quoteStrings.put(SINGLE_QUOTE, QUOTE_SINGLE);
        quoteStrings.put(QUOTE, QUOTE_DEFAULT);
    }
    /**
     * CsvQuote.None has no entry, so getQuote(None) returns null and no string maps back to None.
     */
    private static Map<CsvQuote, String> quoteModeStrings = new HashMap<>();
    static {
        quoteModeStrings.put(CsvQuote.Singlequote, QUOTE_SINGLE);
        quoteModeStrings.put(CsvQuote.Quote, QUOTE_DEFAULT);
    }

    /**
     * Linear scan over the four entries; a string with no match, including null, returns null. For
     * example "comma" gives Comma, but "Comma" gives null because equals is case-sensitive.
     */
    public static CsvSeparator getSeparator(String str) {
        for (Entry<CsvSeparator, String> entry : separatorStrings.entrySet()) {
            if (entry.getValue().equals(str)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String getSeparator(CsvSeparator separator) {
        return separatorStrings.get(separator);
    }

    public static String getQuote(CsvQuote quote) {
        return quoteModeStrings.get(quote);
    }

    public static Character getQuoteCharacter(String str) {
        for (Entry<Character, String> entry : quoteStrings.entrySet()) {
            if (entry.getValue().equals(str)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Example: Singlequote maps to "singlequote" and then to the single-quote character, while
     * None and null return null without any lookup.
     */
    public static Character getQuoteCharacter(CsvQuote quote) {
        if (quote == null || quote == CsvQuote.None) {
            return null;
        }
        String quoteStr = getQuote(quote);

        return getQuoteCharacter(quoteStr);
    }

    public static CsvQuote getQuote(String str) {
        for (Entry<CsvQuote, String> entry : quoteModeStrings.entrySet()) {
            if (entry.getValue().equals(str)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static String getQuote(Character quoteCharacter) {
        if (quoteCharacter == null) {
            return null;
        }
        return quoteStrings.get(quoteCharacter);
    }

    /**
     * CSVFormat is immutable, so each with... call returns a new format that must be reassigned.
     * Comma uses DEFAULT as it is, while semicolon and space start from DEFAULT and replace the
     * delimiter.
     */
    public static CSVFormat getFormat(CsvOptions options) {

        CSVFormat format = null;

        if (options.getSeparator() == CsvSeparator.Tab) {
            format = CSVFormat.TDF;
        } else if (options.getSeparator() == CsvSeparator.Comma) {
            format = CSVFormat.DEFAULT;
        } else if (options.getSeparator() == CsvSeparator.Semicolon) {
            format = CSVFormat.DEFAULT;
            format = format.withDelimiter(';');
        } else if (options.getSeparator() == CsvSeparator.Space) {
            format = CSVFormat.DEFAULT;
            format = format.withDelimiter(' ');
        } else {
            Log.warning("Invalid Csv format", options);
            return CSVFormat.TDF;
        }

        Character quoteCharacter = options.getQuoteCharacter();
        if (quoteCharacter != null) {
            format = format.withQuote(quoteCharacter);
        } else {
            format = format.withQuote(null);
        }

        // A non-null header list becomes the format's header names.
        if (options.getHeaders() != null) {
            format = format.withHeader(options.getHeaders().toArray(new String[0]));
        }

        return format;
    }

}
