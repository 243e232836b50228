package com.ralrebex.htmlclient.parts.helpers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.forms.FormHtml;

import java.util.List;

/**
 * Creates some jQuery UI dialogs.
 */
public class EditRecordDialog {

    /**
     * Create new/edit dialog (both are handled the same way)
     * 
     * @param typeName
     *            the data type which is edited
     * @param dialogId
     *            The id of the dialog
     * @param dialogTitle
     *            Title to be set for the dialog
     * @param saveParameters
     *            Command parameters for the save function
     */
    public static Div editSystemRecordDialog(ContextHandler contextHandler, String typeName, String dialogId,
            String dialogTitle, CommandParameters saveParameters) throws Exception {

        Div div = new Div();
        div.setAttribute("id", dialogId);
        div.setAttribute("title", dialogTitle);
        // Places the dialog div outside the visible area of the page.
        div.setStyle("position:absolute;left:-1000px;top:-1000px;");

        // The save command is built from the current request's command with the save parameters
        // applied.
        Command saveCommand = contextHandler.getCommand().cloneCommand().applyCommandParameters(saveParameters);

        FormHtml form = new FormHtml(dialogId, contextHandler.writeCommand(saveCommand));

        P p = new P();

        // Cancel closes the jQuery UI dialog found by its id. dialogId must therefore work inside
        // an id selector.
        String cancelJavascript = "$(\"#" + dialogId + "\").dialog('close');";
        CommandParameters cancelParameters = new CommandParameters(cancelJavascript);

        Command command = contextHandler.getRequestData().createCommand();
        // An empty record is passed, so the dialog opens with no values filled in.
        List<XElement> dialogContent = EditRecordTool.getEditSystemTypeContent(contextHandler.getLn(), command,
                new Record(), typeName, saveParameters, cancelParameters);
        p.addContent(dialogContent);
        form.addContent((IHasElement) p);

        div.addContent(form.getElement());

        return div;
    }

    /**
     * Creates HTML code for an empty edit dialog
     *
     * @param dialogId
     *            The id of the dialog
     * @param contentId
     *            The id of the HTML element where the content is filled in
     * @param dialogTitle
     *            Title to be set for the dialog
     */
    public static Div editRecordDialogEmpty(ContextHandler contextHandler, String dialogId, String contentId,
            String dialogTitle) {

        Div div = new Div();
        div.setAttribute("id", dialogId);
        div.setAttribute("title", dialogTitle);
        // The content element is left empty here and gets its content filled in by id.
        div.setStyle("position:absolute;left:-1000px;top:-1000px;overflow:scroll;");

        P p = new P();
        p.setAttribute("id", contentId);
        div.addContent(p);

        return div;
    }

}
