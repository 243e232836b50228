/*
 * Builds the file-format choice for an export form inside an XTable: a labelled row holding the
 * toggle button and two hidden per-format info areas, then a second row with an empty label cell
 * and a div that receives the format info text. The static allIds list is shared by every toggle
 * button and by the end-of-file selection script. Adding a format therefore means adding its id
 * there, as well as giving it a button and an info area.
 */
package com.ralrebex.htmlclient.parts.export;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.config.NewOrSaveAs;

import java.util.ArrayList;
import java.util.List;

public class ExportContent {

    /**
     * Id of the format row; the info-text row added after it gets no id.
     */
    public static final String ROW_STORAGE_MODE = "row_storage_mode";

    public static final String FORMAT_ZIP = "zip";
    public static final String FORMAT_XML = "xml";

    /**
     * Format ids in the order zip, xml, filled once by the static block. The list is passed whole
     * to each button, and comma-joined to the selection script.
     */
    private static List<String> allIds = new ArrayList<>();
    static {
        allIds.add(FORMAT_ZIP);
        allIds.add(FORMAT_XML);
    }

    public static void addFileFormat(ContextHandler contextBean, Ln ln, XTable table) {

        RowHtml row = table.addRow(ROW_STORAGE_MODE);
        row.addValue(L.getMandatoryColon(ln, "FileFormatH"));
        ButtonToggleDef storageModeZip = getStorageModeButton(FORMAT_ZIP, "resources/img/lobby/storage_zip_file.svg");
        ButtonToggleDef storageModeXml = getStorageModeButton(FORMAT_XML, "resources/img/lobby/storage_xml_file.svg");

        storageModeZip.setImageClassName("svg_icon_48");
        storageModeZip.setStyle("padding: 0.4em;");
        storageModeXml.setImageClassName("svg_icon_48");
        storageModeXml.setStyle("padding: 0.4em;");

        Div contentDiv = new Div();
        contentDiv.setStyle("width: 50%");
        contentDiv.addElement(storageModeZip);
        contentDiv.addElement(getInfoAreaZip(ln));
        contentDiv.addElement(getInfoAreaXml(ln));

        row.addValue(contentDiv);

        Div infotext = new Div();
        // This id is the element the format info text is shown in.
        infotext.setId("infotext_fileformat");
        infotext.setStyle("width: 400px; padding-top: 0.4em; padding-bottom: 0.5em;");

        row = table.addRow();
        row.addValue("");
        row.addValue(infotext);

        // Registers a script at the end of the page that preselects the zip button among the ids
        // in allIds and binds the choice to the "storage_mode" field.
        contextBean.getJsCollectorEndOfFile().addSnippet(
                ButtonToggleDef.getSelectJs(FORMAT_ZIP, StringUtils.joinWithComma(allIds), "storage_mode"));
    }

    private static ButtonToggleDef getStorageModeButton(String id, String filename) {
        // Each button gets the full id list so it knows which group it toggles within, and it
        // writes its choice to the same "storage_mode" field.
        ButtonToggleDef button = new ButtonToggleDef(null, id, filename, allIds);
        button.setFieldForSelection("storage_mode");
        return button;
    }

    private static IHasElement getInfoAreaZip(Ln ln) {
        Div div = new Div();
        // Info areas start hidden; each one is keyed by its format id and has a translated title
        // and info text.
        div.setDisplayNone();
        div.addElement(NewOrSaveAs.getInfoArea(FORMAT_ZIP, L.get(ln, "ExportContentZip"), L.get(ln, "ExportContentZipInfo"),
                null));
        return div;
    }

    private static IHasElement getInfoAreaXml(Ln ln) {
        Div div = new Div();
        div.setDisplayNone();
        div.addElement(NewOrSaveAs.getInfoArea(FORMAT_XML, L.get(ln, "ExportContentXml"), L.get(ln,
                "ExportContentXmlInfo"), null));
        return div;
    }

}
