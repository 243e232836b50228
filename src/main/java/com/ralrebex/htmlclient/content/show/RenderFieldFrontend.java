/*
 * Builds the HTML for a text-list field. The stored value is parsed into items, and each item is
 * shown as a Div, with line breaks between items. When the display context is editable, each item
 * opens an edit dialog on click and an add button is appended after the list. Both the edit and
 * the add actions build an EDIT_TEXT_ITEM command and turn it into dialog JavaScript through
 * getOpenEditTextDialog.
 */
package com.ralrebex.htmlclient.content.show;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.fields.texts.TextListItem;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.render.fields.IRenderField;

import java.util.ArrayList;
import java.util.List;

public class RenderFieldFrontend implements IRenderField {

    public static List<XElement> createPrerenderedTextList(L.Ln ln, RecordId recordId, DisplayCtx displayCtx,
            String attributeName, String value) throws Exception {
        TextListHtml textList = new TextListHtml(value);

        Div divContent = new Div();

        List<TextListItem> items = textList.getItems();

        // Each item's position is sent as the index data of its edit command, counting from 0 for
        // the first item.
        int index = 0;
        for (TextListItem item : items) {
            Command editCommand = new Command(CommandPath.EDIT_TEXT_ITEM).setId(recordId)
                    .setData("attributeName", attributeName).setData("index", ""+index);
            String editJs = getOpenEditTextDialog(ln, editCommand);

            Div divItem = item.getAsHtml();
            if (displayCtx.isEditable()) {
                divItem.setOnclick(editJs);
            }

            // A Br goes between items and never before the first, so three items give item, Br,
            // item, Br, item.
            if (index != 0) {
                divContent.addElement(new Br());
            }

            divContent.addElement(divItem);

            index++;
        }

        List<XElement> result = new ArrayList<XElement>();

        result.add(divContent);

        if (displayCtx.isEditable()) {
            // The add command carries no index data, unlike the per-item edit commands above.
            Command addCommand = new Command(CommandPath.EDIT_TEXT_ITEM)
                .setId(recordId.getTypeName(), recordId.getId())
                .setData("attributeName", attributeName);
            String addJs = getOpenEditTextDialog(ln, addCommand);

            ButtonDef buttonDef = new ButtonDef(null, null, null, "resources/img/common/add-black.svg", addJs);
            buttonDef.setClassname("text-list-button");

            ButtonInputHtml addButton = new ButtonInputHtml(buttonDef);

            result.add(addButton.getElement());
        }

        return result;
    }

    /**
     * Builds the edit_text_item dialog call. Index, attributeName, id and type from the command go
     * into a parameter string, and the command itself is serialized by CommandWriterSimple. The
     * dialog is titled with the EditTextH text, and 450 and -1 are passed to DialogSettings.
     */
    private static String getOpenEditTextDialog(L.Ln ln, Command command) {
        String parameters = ContentTool.getParametersString("index", command.getValue("index"), "attributeName",
                command.getValue("attributeName"), "id", "" + command.getIdFromString(), "type", command.getType());

        return DialogTool.getOpenDialogJsWithForm("edit_text_item", CommandWriterSimple.writeCommand(command), null, parameters,
                DialogSettings.get(L.get(ln, "EditTextH"), 450, -1));
    }

}
