/*
 * Builds the button fragments of a page for two insert names, "list_buttons" and
 * "edit_document_button", and returns an empty list for any other name. handle reads the command,
 * type, id and language from the ContextHandler once, then runs the matching branch. For the list
 * branch, export entries get their URLs by cloning the current command and letting the context
 * handler write it out. Element order in the returned list follows the order of the add calls.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarSimpleHtml;

import java.util.ArrayList;
import java.util.List;

public class PageContentsButtons extends AbstractPageContents {

    private static final String COLORIZE_DIALOG_ID = "colorize_dialog";
    private static final String ADD_VIEW_DIALOG_ID = "add_view_dialog";

    private ContextHandler contextBean;

    public PageContentsButtons(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // The create button receives the context command as its parent, or null when the context
        // has no command at all.
        Command parentCommand = contextBean.getCommand() == null ? null : contextBean.getCommand().getContextCommand();
        String typeName = contextBean.getCurrentType();
        String currentId = contextBean.getCurrentIdString();
        L.Ln language = contextBean.getLn();

        // The two insert names differ, so at most one of the two branches runs per call.
        if (insertName.equals("list_buttons")) {
            ButtonBar buttonBar = new ButtonBar();
            JsCollector jsCollector = new JsCollector();


            // The create button carries the current type name as its "type" parameter, so the new
            // record is of the type being listed.
            buttonBar.addButton(new CmdButton(L.get(language, "CreateButton"), "add_record", parentCommand,
                    CommandPath.ADD_RECORD, "type", typeName));

            // Separators and the export menu are added only for types that are not system types.
            if (!contextBean.getTypeDefinition().isSystemType()) {
                buttonBar.addButton(new ButtonBarSeparator(50));

                buttonBar.addButton(new ButtonBarSeparator(30));

                buttonBar.addButton(new ButtonBarSeparator(50));

                buttonBar.addButton(new ButtonBarSeparator(20));
                buttonBar.addButton(new ButtonBarSeparator(20));

                buttonBar.addButton(new ButtonBarSeparator(30));


                // The floating export element is appended before the bar at the next step, so for
                // non-system types the list holds the export div first and the bar second.
                addFloatingExport(result);
            }

            result.add(new ButtonBarHtml(buttonBar).getElement());

            if (jsCollector.hasContent()) {
                result.add(jsCollector.getElement());
            }

        }

        if (insertName.equals("edit_document_button")) {
            ButtonBarSimpleHtml buttonBarHtml = new ButtonBarSimpleHtml();

            // In edit mode the button switches back to showing the document. Otherwise Edit
            // appears only when a record id exists, so the bar may be empty.
            if (contextBean.getCommand().isEditDocument()) {
                // Both buttons pass the same type and id parameters and the same extra class; only
                // the label, name and command path differ.
                CmdButton buttonDef = new CmdButton(L.get(language, "ShowButton"), "show", CommandPath.SHOW_DOCUMENT, "type", typeName, "id", currentId).setExtraClassName("top-controls-navigation-button");
                buttonBarHtml.addButton(buttonDef);
            } else if (contextBean.getCurrentId() != null) {
                CmdButton buttonDef = new CmdButton(L.get(language, "EditButton"), "edit", CommandPath.EDIT_DOCUMENT, "type", typeName, "id", currentId).setExtraClassName("top-controls-navigation-button");
                buttonBarHtml.addButton(buttonDef);
            }

            // The element is added even when no button was placed, so this branch always returns
            // exactly one element.
            result.add(buttonBarHtml.getElement());
        }

        return result;
    }

    /**
     * Adds a floating element holding the export options, with the Excel entry marked as the last
     * item.
     */
    private void addFloatingExport(List<XElement> result) throws Exception {
        L.Ln language = contextBean.getLn();

        Div div = new Div();
        div.setClassName("floating-over");
        div.setAttribute("id", "export-float");
        div.setText(L.get(language, "ExportToInfotext"));

        Div list = new Div();
        list.setAttribute("class", "options-list");

        list.addContent(createExportItem("Word", "export_word", false));
        list.addContent(createExportItem("Excel", "export_excel", true));

        div.addContent(list);

        result.add(div);
    }

    /**
     * Builds one clickable export entry. For example, ("Excel", "export_excel", true) gives an
     * item with text Excel, an onclick that opens the URL written for the export command, and the
     * extra end class.
     */
    private Div createExportItem(String text, String exportFormat, boolean last) {
        Div item = createListItem(text);

        // Works on cloneCommand() instead of the context command and sets the export action and
        // format on it.
        Command command = contextBean.getCommand().cloneCommand().setAction(CommandConstants.Action.export)
                .setData("exportFormat", exportFormat);
        // The written URL is placed inside single quotes in the JavaScript string, so it ends up
        // as the first argument of window.open.
        String targetUrl = contextBean.writeCommand(command);
        // A fixed window name means repeated exports load into the same popup window.
        String javascript = "window.open('" + targetUrl + "', 'export_window', 'height=300,width=400');";
        item.setOnclick(javascript);

        if (last) {
            // Appends to the existing class, giving "options-list-item options-list-item-end".
            item.setAttribute("class", item.getAttributeValue("class") + " options-list-item-end");
        }

        return item;
    }

    /**
     * Every export entry starts from this base class, which the last entry then extends.
     */
    private Div createListItem(String text) {
        Div item = new Div();
        item.setAttribute("class", "options-list-item");
        item.setText(text);
        return item;
    }

}
