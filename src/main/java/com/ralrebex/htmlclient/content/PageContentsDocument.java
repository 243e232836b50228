/*
 * Builds page fragments for document pages. handle maps an insert name to a list of XElements,
 * built from a DocumentPage, a DocumentsPage, a CommentsPart, an edit form or a menu of links. Any
 * name it does not know gives an empty list. The element type name is read from session data once
 * per call, before the branch is chosen, and only the DocumentPage branches use it. The documents
 * menu depends on login state, on write rights for the "article" type and on the path of the
 * current command, so one insert name can give different links from one request to the next.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.pages.DocumentPage;
import com.ralrebex.htmlclient.pages.DocumentsPage;
import com.ralrebex.htmlclient.parts.CommentsPart;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Insert handler for documents
 */
@Deprecated
public class PageContentsDocument extends AbstractPageContents {

    /**
     * Request context given at construction; every branch reads session, request, command and user
     * state through it.
     */
    private ContextHandler contextBean;

    public PageContentsDocument(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        // Elements are appended in display order. An unknown insert name fails every test and
        // returns this list empty, and a null name throws at the first equals call.
        List<XElement> result = new ArrayList<XElement>();

        String elementTypeName = contextBean.getSessionBean().getSessionData().getValue("element_type_name");

        if (insertName.equals("document")) {
            DocumentPage detailsPage = new DocumentPage(contextBean, elementTypeName);

            // title
            result.add(detailsPage.getTitle("title"));

            // links
            result.add(detailsPage.getTableOfContents());

            // spacer
            result.add(new BrHtml().getElement());

            // content
            result.add(detailsPage.getDocumentRendered());
        } else if (insertName.equals("document_teaser")) {
            // Unlike the document branch, the teaser view has no title or table of contents, and
            // it is followed by the record's comments.
            DocumentPage detailsPage = new DocumentPage(contextBean, elementTypeName);

            // teaser
            XElement teaser = detailsPage.getTeaser("teaser", "subteaser", "image");
            // A record with neither teaser text nor image has no teaser, so it adds no entry.
            if (teaser != null) {
                result.add(teaser);
            }

            // The introduction is optional as well and is skipped when null, whether or not a
            // teaser was added.
            XElement introduction = detailsPage.getIntroduction("description");
            if (introduction != null) {
                result.add(introduction);
            }

            // spacer
            result.add(new BrHtml().getElement());

            // content
            result.add(detailsPage.getDocumentRendered());

            // comments
            CommentsPart comment = new CommentsPart(
                    contextBean.getLn(), contextBean.createRecordIdFromRequestSession(), contextBean.createContext());
            // The same CommentsPart instance, keyed by the record id taken from the request or
            // session, supplies both the comment list and the comment form added below.
            result.add(comment.getCommentsList(null, false));

            result.add(new Br().getElement());

            result.add(comment.getEditCommentForm());
        } else if (insertName.equals("edit_document")) {
            // read edited id
            RequestData data = contextBean.getRequestData();
            // The "ref" parameter is optional: when it is absent refId stays null and
            // getDocumentEditable receives null; a value that is not a whole number makes
            // Long.parseLong throw NumberFormatException out of handle.
            String refIdString = data.getValue("ref");
            Long refId = null;
            if (refIdString != null) {
                refId = Long.parseLong(refIdString);
            }

            DocumentPage detailsPage = new DocumentPage(contextBean, elementTypeName);
            // title
            result.add(detailsPage.getTitle("title"));

            // links
            result.add(detailsPage.getTableOfContents());

            // spacer
            result.add(new BrHtml().getElement());

            // content
            result.add(detailsPage.getDocumentEditable(refId));
        } else if (insertName.equals("document_blocks")) {
            DocumentsPage page = new DocumentsPage(contextBean);
            result.add(page.getElement());
        } else if (insertName.equals("documents_menu")) {
            // The home link is always in the menu; the other links are added only after the login
            // and rights checks below.
            Command homeCommand = new Command(CommandPath.SHOW_DOCUMENTS);
            result.add(
                    new LinkHtml("Startseite", contextBean.writeCommand(homeCommand)).getElement());

            if (contextBean.isUserLoggedIn()) {
                // Write permission is checked against the fixed type name "article", not against
                // the element type name read from the session.
                boolean hasRightsWrite = UserDataAccess.getInstance().hasRightsWriteForType(
                        contextBean.getUserLogin(), "article");
                if (hasRightsWrite) {

                    // Each extra link is preceded by a " | " span, so on the documents list a user
                    // with write rights sees "Startseite | Anlegen".
                    if (contextBean.getCommand().equalsPath(CommandPath.SHOW_DOCUMENTS)) {
                        result.add(new Span(" | "));

                        // add new document
                        Command addCommand = new Command(CommandPath.EDIT_DOCUMENT_BASICS);
                        result.add(new LinkHtml("Anlegen", contextBean.writeCommand(addCommand)).getElement());
                    }

                    // The edit and show pages link to each other: while editing, the link leads to
                    // the show view, and while showing a document or its teaser it leads to the
                    // edit view; both links carry the current type and id.
                    if (contextBean.getCommand().equalsPath(CommandPath.EDIT_DOCUMENT)) {
                        Command command = new Command(CommandPath.SHOW_DOCUMENT);
                        command.setId(contextBean.getCurrentType(), contextBean.getCurrentId());

                        result.add(new Span(" | "));
                        result.add(new LinkHtml("Ansicht", contextBean.writeCommand(command)).getElement());
                    } else if (
                            contextBean.getCommand().equalsPath(CommandPath.SHOW_DOCUMENT) ||
                                    contextBean.getCommand().equalsPath(CommandPath.SHOW_DOCUMENT_TEASER)) {
                        Command command = new Command(CommandPath.EDIT_DOCUMENT);
                        command.setId(contextBean.getCurrentType(), contextBean.getCurrentId());

                        result.add(new Span(" | "));
                        result.add(new LinkHtml("Bearbeiten", contextBean.writeCommand(command)).getElement());
                    }
                }
            }
        }

        // This is a separate if, not part of the else-if chain, but the names all differ, so at
        // most one branch runs. The form edits a new empty Record, and its cancel parameters lead
        // back to the documents list.
        if (insertName.equals("edit_document_basics")) {
            CommandParameters cancelParameters = new CommandParameters(CommandPath.SHOW_DOCUMENTS);
            Command command = contextBean.getRequestData().createCommand();

            FormHtml form = EditRecordTool.getEditSystemTypeForm(
                    contextBean, command, new com.ralrebex.common.data.Record(), "_edit_document_basics",
                    cancelParameters);

            result.add(form.getElement());
        }

        return result;
    }
}
