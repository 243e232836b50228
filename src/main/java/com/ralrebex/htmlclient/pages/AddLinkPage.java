/*
 * Builds the two parts of a popup page that links the current record to a record of another type.
 * getSearchFields renders a form posting the ADD_LINK command, with a target-type list, a comment
 * field, hidden fields for the current type and id, and filter criteria. getSearchResults reruns
 * the search from the same request values and lists the matches. Clicking a result row writes its
 * id into the hidden link_to_id field and posts the form again. A request carrying done=yes makes
 * getSearchFields return only a closing script instead of the form.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.pages.TableBeanInternal;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.edit.FilterHtml;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The page for adding a relation to a table.
 *
 */
public class AddLinkPage {

    private final String     FORM_NAME = "add_link_form";

    private ContextHandler   contextBean;

    public AddLinkPage(ContextHandler contextBean) {
        super();
        this.contextBean = contextBean;
    }

    public XElement getSearchFields() throws Exception {

        String done = contextBean.getRequestData().getValue("done");
        // A request with done=yes gets only a script that closes this popup window and reloads the
        // page that opened it (the desktop's dialog window has no opener: the main window reloads its page).
        // No form is built in that case.
        if ("yes".equals(done)) {
            JsCollector js = new JsCollector();
            if (Environment.isWeb()) {
                js.addSnippet("window.close(); opener.location.reload();");
            } else {
                // the desktop's bridge to Java is there once the page has loaded
                js.addSnippet("var reloading = setInterval(function() { if (hasJavaBridge()) { clearInterval(reloading); "
                    + Js.newlocationWithSemicolon(contextBean.writeCommand(new Command(CommandPath.RELOAD).setInMainWindow(true)),
                    true) + " } }, 100);");
            }
            return js.getElement();
        }

        // The form's action is the written ADD_LINK command, so both the search button and a
        // clicked result row post to it.
        Command command = new Command(CommandPath.ADD_LINK);
        FormHtml form = new FormHtml(FORM_NAME, contextBean.writeCommand(command));

        // Values from the previous post are read back so the form keeps the chosen type and
        // comment across searches; either can be null.
        String typeName = contextBean.getRequestData().getValue("link_to_type");
        String comment = contextBean.getRequestData().getValue("comment");

        SelectHtml typeList = new SelectHtml("link_to_type", "Verlinken zu", typeName);
        typeList.addAll(MiscDataAccess.getInstance().getTypeRegister().getTypeNames());
        form.addContent(new HeadingHtml("Verlinken zu", 1, "link_to_heading"));
        form.addContent(typeList);

        TextFieldHtml commentField = new TextFieldHtml("comment", comment, 100);
        form.addContent(new HeadingHtml("Kommentar", 1, "link_comment_heading"));
        form.addContent(commentField);

        // Starts empty; a clicked result row fills it with that row's id before posting (see
        // getSearchResults).
        form.addContent(new HiddenFieldHtml("link_to_id", null));
        // The current record's type and id go along with every post, so each post carries the
        // record the link starts from.
        form.addContent(new HiddenFieldHtml("type", contextBean.getCurrentType()));
        form.addContent(new HiddenFieldHtml("id", contextBean.getCurrentIdString()));

        List<String> attributeNames = new ArrayList<>();
        TypeDefinition typeDefinition = null;
        // Without a chosen type there is no type definition, so FilterHtml receives null and the
        // attribute list stays empty.
        if (typeName != null) {
            typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
            attributeNames = typeDefinition.getAttributeNamesUser();
        }

        // Criteria are rebuilt from the request on every render, so a repeated search keeps its
        // filter rows.
        FilterGroupDef filter = getFilterFromRequest();
        FilterHtml filterHtml = new FilterHtml(contextBean.getLn(), filter, typeDefinition);
        form.addContent(new HeadingHtml("Auswahl", 1, "filter_settings"));
        form.addContent(filterHtml);

        // Posts the form like a result row does, so the type, comment and criteria reach the search.
        CmdButton button = new CmdButton("Suchen", "search", JsSubmit.getSubmitWithPost(null));
        ButtonBar buttonBar = new ButtonBar(button);
        form.addContent(new ButtonBarHtml(buttonBar));

        return form.getElement();
    }

    public XElement getSearchResults() throws Exception {

        // An empty div is returned until both a target type and a filter are present.
        Div div = new Div();

        String typeName = contextBean.getRequestData().getValue("link_to_type");
        FilterGroupDef filter = getFilterFromRequest();

        if (filter != null && typeName != null) {
            TableBeanInternal tableBean = new TableBeanInternal(contextBean);
            DataTables tables = tableBean.getTables(typeName, filter);

            div.addElement(new HeadingHtml("Suchergebnis", 1, "search_result_heading"));

            // Only the first table of the search result is rendered.
            DataTableRenderer table = new DataTableRenderer(contextBean.getLn(), tables.getTable(0));
            // %id% in the pattern is filled per row: a click stores that row's id in #link_to_id
            // and then posts the form, with the link_to_type element handed to the submit helper.
            table.setOnclickPattern("$('#link_to_id').val('%id%');" + JsSubmit.getSubmitWithPost("$('#link_to_type')"));
            div.addContent(table.getElement());
        }

        return div;
    }

    private FilterGroupDef getFilterFromRequest() {
        // criteriaCount gives how many criteria rows the request holds; without it the filter is
        // empty.
        String countString = contextBean.getRequestData().getValue("criteriaCount");

        FilterGroupDef filter = null;

        if (countString != null) {

            // A non-numeric count makes parseInt throw NumberFormatException, which leaves both
            // page methods.
            Integer count = Integer.parseInt(countString);
            // A copy of the request data is passed, so whatever createFromValues does to the map
            // leaves the request's own data untouched.
            filter = FilterUtils.createFromValues(new HashMap<>(contextBean.getRequestData().getData()), count);

        } else {

            // A new FilterGroupDef stands for no criteria, so this branch never yields null.
            filter = new FilterGroupDef();
        }

        return filter;
    }
}
