/*
 * Builds the copy options panel: a headings checkbox, a separator switcher and a text-qualifier
 * switcher, each preselected from a session value. The separator and quote switchers use the
 * session keys as their field names, and on a change they call the client functions
 * storeCopyValueSeparator and storeCopyValueQuote. When the session has no headings value, the
 * checkbox is checked.
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy options inside extended menu
 */
public class MenuExtCopy {

    public static Div getCopyOptions(L.Ln ln, SessionHandler sessionHandler) {
        Div div = new Div();

        // An unset value counts as true, so headings are added by default.
        boolean addHeadings = sessionHandler.getValueBooleanDefaultTrue("_copy_add_headings");
        String separatorSelection = sessionHandler.getValue("_copy_values_separator");
        String quoteSelection = sessionHandler.getValue("_copy_values_quote");

        CheckboxFieldHtml checkHeadings = new CheckboxFieldHtml("_menuext_copy_headings",
            L.get(ln, "CopyAddHeadings"), true);
        checkHeadings.setChecked(addHeadings);

        div.addElement(checkHeadings);

        // separator selection

        Div textSeparator = new Div(L.getColon(ln, "Separators"));
        div.addElement(new SpaceHtml(10));
        div.addElement(textSeparator);
        addSeparator(div, ln, separatorSelection);

        // quote selection

        Div textQualifier = new Div(L.getColon(ln, "CsvTextQualifier"));
        div.addElement(new SpaceHtml(5));
        div.addElement(textQualifier);
        addQuoteSelection(div, ln, quoteSelection);

        return div;
    }

    private static void addSeparator(Div div, L.Ln ln, String selectionString) {
        // The open-box character is the visible label for the space separator, which would
        // otherwise show as a blank button.
        String openBoxSign = "\u2423";

        String tabSign = L.get(ln, "SeparatorTabShort");

        // selection
        if (selectionString == null) {
            // Only null falls back to tab; any other stored string is passed to the switcher as
            // the selection.
            selectionString = ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Tab);
        }

        // add options
        List<Pair<String, String>> allValues = new ArrayList<>();
        // Each option pairs the separator value from ImportExportConstants with its short display
        // label; tab uses a localized short label.
        allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Tab), tabSign));
        allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Semicolon), ";"));
        allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Comma), ","));
        allValues.add(Pair.get(ImportExportConstants.getSeparator(ImportExportConstants.CsvSeparator.Space),
                openBoxSign));

        ButtonsSelection buttons = new ButtonsSelection(allValues, selectionString, "_copy_values_separator",
                "switcher");
        buttons.setFixedSize(true);
        // Titles are added in the same order as the options: tab, semicolon, comma, space.
        buttons.addButtonTitle(L.get(ln, "SeparatorTab"));
        buttons.addButtonTitle(L.get(ln, "SeparatorSemicolon"));
        buttons.addButtonTitle(L.get(ln, "SeparatorComma"));
        buttons.addButtonTitle(L.get(ln, "SeparatorSpace"));

        buttons.setOnSelectionChangedJs(Js.getCall("storeCopyValueSeparator"));

        div.addElement(buttons);
    }

    /**
     * Offers double and single quote as text qualifiers; when no session value exists, double
     * quote is preselected.
     */
    private static void addQuoteSelection(Div div, L.Ln ln, String selectionString) {
        String doubleQuoteSetting = ImportExportConstants.getQuote(ImportExportConstants.QUOTE);

        // selection
        if (selectionString == null) {
            selectionString = doubleQuoteSetting;
        }

        List<Pair<String, String>> allValues = new ArrayList<>();
        allValues.add(Pair.get(doubleQuoteSetting, ImportExportConstants.QUOTE_STRING));
        allValues.add(Pair.get(ImportExportConstants.getQuote(ImportExportConstants.SINGLE_QUOTE),
                ImportExportConstants.SINGLE_QUOTE_STRING));

        ButtonsSelection buttons = new ButtonsSelection(allValues, selectionString, "_copy_values_quote",
                "switcher");
        buttons.setFixedSize(true);
        // Titles follow the option order: double quote first, then single quote.
        buttons.addButtonTitle(L.get(ln, "QuoteDefault"));
        buttons.addButtonTitle(L.get(ln, "QuoteSingleQuote"));

        buttons.setOnSelectionChangedJs(Js.getCall("storeCopyValueQuote"));

        div.addElement(buttons);
    }

}
