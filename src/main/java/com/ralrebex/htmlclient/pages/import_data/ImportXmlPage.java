/*
 * Builds the element list for a form page that imports records from XML pasted into a text area.
 * On each render the XML text from the current command's "inputtext" value is parsed by a
 * RecordImportTask. That task's source attribute names then set how many mapping fields the page
 * shows and which field names the read, preview and import buttons submit along with the text. The
 * preview row is filled only when the request carries preview=yes. The only state kept between
 * calls is the context handler passed to the constructor.
 */
package com.ralrebex.htmlclient.pages.import_data;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.imports.ImportUtil;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.sort.SortUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.SubmitTool;
import com.ralrebex.htmlclient.parts.import_data.ImportDataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Page for importing XML data.
 *
 */
@Deprecated
public class ImportXmlPage {

    /**
     * Handling context
     */
    private ContextHandler contextBean;

    // --------------- main methods ---------------

    public ImportXmlPage(
            ContextHandler contextBean) {

        this.contextBean = contextBean;
    }

    public List<XElement> getElements() throws Exception {

        List<XElement> result = new ArrayList<XElement>();

        result.add(new HeadingHtml("XML-Daten importieren", 1).getElement());

        // Mapping targets offered to the user are the type's attributes filtered by the selection
        // ImportDataPart supplies, then sorted by display name so the choice lists are
        // alphabetical.
        List<TypeAttribute> columnsSelectable = TypeDefinitionInfo.getTypeAttributes(contextBean.getTypeDefinition(),
                ImportDataPart.getTypeAttributeSelection());
        SortUtils.sortByDisplayName(columnsSelectable);

        Command importCommand = new Command(CommandPath.IMPORT_XML);
        FormHtml form = new FormHtml(contextBean.writeCommand(importCommand));

        XTable table = new XTable();
        table.setClassString("detail view");

        // The task parses the text submitted with the current command, so the mapping rows and the
        // preview always describe the data the user last sent, not what is currently typed in the
        // area.
        RecordImportTask importAction = new RecordImportTask(contextBean.getLn());

        // read xml input
        importAction.readXml(contextBean.getCommand().getValue("inputtext"));

        // reuse action
        List<String> fieldsToImport = readFieldsToImport(importAction.getSourceAttrNames());
        // Appending "inputtext" makes every button submit the XML text with the mapping fields;
        // without it the next render would have nothing to parse and the mapping would be lost.
        fieldsToImport.add("inputtext");
        // Example: two source attributes give mapping names for index 0 and index 1 (old and new
        // each), so the array holds five names with "inputtext" last.
        String[] fieldsToRead = fieldsToImport.toArray(new String[] {});

        // inputfield
        RowHtml row = table.addRow();
        row.addValue("Eingabedaten*:");

        Div inputDiv = new Div();
        String inputtext = contextBean.getCommand().getValue("inputtext");

        InfotextHtml infotextHtml = new InfotextHtml("Die XML-Daten müssen in einem Format wie folgt angegeben sein:\n"
                + "<kunden>\n" + "  <kunde>\n"
                + "<vorname>Vorname1</vorname>\n"
                + "<nachname>Nachname1</nachname>\n" + "[...weitere Inhalte...]\n"
                + "</kunde>\n" + "  <kunde>\n"
                + "<vorname>Vorname1</vorname>\n"
                + "<nachname>Nachname1</nachname>\n" + "[...weitere Inhalte...]\n"
                + "</kunde>\n" + "</kunden>.\n" + "Die Bezeichner 'kunde' und 'kunden' sowie 'vorname', 'nachname'"
                + " können abweichen.");

        // The read button submits to the bare form target, so the server re-renders with the new
        // text but without the preview or import flag.
        String saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString(), fieldsToRead, "");
        ButtonInputHtml buttonRead = new ButtonInputHtml(new ButtonDef("Daten lesen", "read_button", saveJavascript));

        TextAreaHtml textAreaInput = new TextAreaHtml("inputtext", inputtext, 150, 20);
        textAreaInput.addClass("import-text-inputtext-field");
        inputDiv.addElement(textAreaInput);
        inputDiv.addElement(new Br());
        inputDiv.addElement(infotextHtml);
        inputDiv.addElement(new Br());
        inputDiv.addElement(buttonRead);

        row.addValue(inputDiv);

        // mapping fields
        row = table.addRow();
        row.addValue("Mapping*:");
        row.addValue(ImportDataPart.createMappingDiv(importAction, contextBean.getTypeDefinition(),
                contextBean.getDisplayConfig(), columnsSelectable, 500));

        Div createDiv = new Div();

        // button preview
        saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString() + "&preview=yes", fieldsToRead, "");
        // Preview and import differ from reading only by the flag appended to the target, and both
        // run validateInput() in the browser before submitting.
        CmdButton button = new CmdButton("Vorschau", "button_preview", "if (validateInput()) " + saveJavascript);

        // button import
        saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString() + "&import=yes", fieldsToRead, "");
        CmdButton buttonImport = new CmdButton("Importieren", "button_import", "if (validateInput()) " + saveJavascript);

        row = table.addRow();
        row.addValue("Anlegen:");

        createDiv.addElement(button);
        createDiv.addElement(buttonImport);

        row.addValue(createDiv);

        // preview
        row = table.addRow();
        row.addValue("Vorschau:");
        // Only a preview request builds the preview div; on any other request this row keeps just
        // its label.
        if ("yes".equals(contextBean.getCommand().getValue("preview"))) {
            // build preview
            Div divPreview = ImportDataPart.createPreviewDiv(contextBean, importAction, 500, false);
            row.addValue(divPreview);
        }

        form.addContent(table);

        result.add(form.getElement());

        return result;
    }

    /**
     * read fields to import
     */
    private List<String> readFieldsToImport(List<String> names) {

        List<String> fieldsToImport = new ArrayList<String>();
        fieldsToImport.clear();

        // read fields to import
        for (int i = 0; i < names.size(); i++) {
            String textfieldName = ImportUtil.getNameOld(i);
            String selectName = ImportUtil.getNameNew(i);

            fieldsToImport.add(textfieldName);
            fieldsToImport.add(selectName);
        }

        return fieldsToImport;
    }

}
