/*
 * Turns commands into browser URLs and JavaScript calls. writeCommand picks an xhtml page, or a
 * bare resource name such as export, content or store, by running a long series of independent
 * checks in which a later match overrides an earlier one. If nothing matches it falls back to the
 * generic page, then appends the base class's command string and an optional anchor.
 * applyJavascript reuses that URL to build a DOM-insert script, but only for fragment commands.
 * The static request helpers derive a path from a request URL that is always empty here.
 */
package com.ralrebex.web.command;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterBase;
import com.ralrebex.application.command.ICommandWriter;
import com.ralrebex.common.misc.UrlUtils;

public class CommandWriterBrowser extends CommandWriterBase implements ICommandWriter {

    @Override
    public String writeCommand(Command command) {

        // Generic fallback page, which is also chosen explicitly for SAVE_COMMENT.
        String PAGE_DUMMY = "Page.xhtml";
        // Null means no rule has matched yet; each following if can overwrite it, so their order
        // decides the result when several rules apply.
        String filename = null;

        if (command.equalsPath(CommandPath.SHOW_RECORD)) {
            filename = "DetailsPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_DOCUMENT)) {
            filename = "Document.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_DOCUMENTS)) {
            filename = "ShowDocuments.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_DOCUMENT_TEASER)) {
            filename = "DocumentTeaser.xhtml";
        }
        if (command.equalsPath(CommandPath.EDIT_DOCUMENT_BASICS)) {
            filename = "EditDocumentBasics.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_HISTORY)) {
            filename = "HistoryPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_VIEW)) {
            filename = "TablePage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_TABLE_VIEW)) {
            filename = "TableViewPage.xhtml";
        }
        if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
            filename = "SelectPage.xhtml";
        }

        // edit and add
        if (command.getAction() == CommandConstants.Action.add || command.getAction() == CommandConstants.Action.edit) {

            if (command.equalsPath(CommandPath.ADD_RECORDS_QUICK)) {
                filename = "AddRecordsPage.xhtml";
            }
            else if (command.getSubject() == CommandConstants.Subject.record) {
                filename = "EditPage.xhtml";
            }
        }
        // Runs after the add/edit block, so editing a document replaces any earlier choice;
        // EDIT_IN_GRID is checked only when the subject is not a document.
        if (command.getAction() == CommandConstants.Action.edit) {

            if (command.getSubject() == CommandConstants.Subject.document) {
                filename = "EditDocument.xhtml";
            }
            else if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
                filename = "GridEditPage.xhtml";
            }
        }

        // Saves are mapped by subject: setting and records both return to the table page and
        // attributes go to the grid editor, while any other subject keeps the earlier value or the
        // fallback.
        if (command.getAction() == CommandConstants.Action.save) {
            if (command.getSubject() == CommandConstants.Subject.record) {
                filename = "SaveRecordPage.xhtml";
            }
            else if (command.getSubject() == CommandConstants.Subject.setting) {
                filename = "TablePage.xhtml";
            }
            else if (command.getSubject() == CommandConstants.Subject.records) {
                filename = "TablePage.xhtml";
            }
            else if (command.getSubject() == CommandConstants.Subject.attributes) {
                filename = "GridEditPage.xhtml";
            }
        }
        if (command.equalsPath(CommandPath.DELETE_RECORD)) {
            filename = "PerformDeletePage.xhtml";
        }
        if (command.equalsPath(CommandPath.DELETE_RECORDS)) {
            filename = "TablePage.xhtml";
        }
        if (command.getAction() == CommandConstants.Action.configure
                && command.getSubject() == CommandConstants.Subject.settings) {
            filename = "SettingsPage.xhtml";
        }
        // EDIT_IN_TABLE also matches here but is reassigned by the next check, so only
        // PASTE_RECORDS ends up on EditTablePage.xhtml.
        if (command.equalsPath(CommandPath.EDIT_IN_TABLE) || command.equalsPath(CommandPath.PASTE_RECORDS)) {
            filename = "EditTablePage.xhtml";
        }
        if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
            filename = "EditInTablePage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_OVERVIEW)) {
            filename = "OverviewPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_RECENT_IN_LOBBY)
                || command.equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT)) {
            filename = "RecentPage.xhtml";
        }
        if (command.equalsPath(CommandPath.ADD_LINK)) {
            filename = "AddLinkPage.xhtml";
        }

        // export
        if (command.getAction() == CommandConstants.Action.export
                && !command.equalsPath(CommandPath.EXPORT_PROJECT_PAGE)) {
            filename = "export";
        }

        // Fragment inserts map to a bare resource name rather than a page; applyJavascript passes
        // this URL to applyXmlAfter.
        if (command.equalsPath(CommandPath.INSERT_DOM_FRAGMENT)) {
            filename = "content";
        }
        if (command.equalsPath(CommandPath.SAVE_RECORD_VALUE)) {
            filename = "store";
        }
        if (command.equalsPath(CommandPath.SHOW_FILE_MANAGER)) {
            filename = "FileManagerPage.xhtml";
        }
        if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
            filename = "DialogPage.xhtml";
        }
        if (command.equalsPath(CommandPath.CONFIGURE_SORTING)) {
            filename = "DialogPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SAVE_COMMENT)) {
            filename = PAGE_DUMMY;
        }
        if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
            filename = "EditDetailsPage.xhtml";
        }
        if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
            filename = "EditBlocksPage.xhtml";
        }
        if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
            filename = "EditListLayoutPage.xhtml";
        }
        if (command.equalsPath(CommandPath.EDIT_LIST_CONFIG)) {
            filename = "CommandPage.xhtml";
        }
        if (command.equalsPath(CommandPath.FIND_VALUE)) {
            filename = "SearchResultPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SAVE_VIEW_CHANGES)) {
            filename = "CommandPage.xhtml";
        }
        if (command.equalsPath(CommandPath.DELETE_VIEW)) {
            filename = "CommandPage.xhtml";
        }
        if (command.equalsPath(CommandPath.UPLOAD)) {
            filename = "UploadPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_LOGIN_SINGLE_PAGE)) {
            filename = "LoginPage.xhtml";
        }
        if (command.equalsPath(CommandPath.SHOW_NO_RIGHTS)) {
            filename = "NoAccessPage.xhtml";
        }

        // Example: a command that no rule matched becomes Page.xhtml?<command string>, with #name
        // added only when an anchor name is set.
        if (filename == null) {
            filename = PAGE_DUMMY;
        }
        // The anchor is appended last, so it always follows the query string.
        return filename + "?" + getCommandString(command) + getAnchorString(command);
    }

    @Override
    public void applyJavascript(Command command) {
        StringBuilder sb = new StringBuilder();

        String url = writeCommand(command);
        // Commands without a ref value use -1 as the reference id.
        String refId = command.getValue("ref");
        if (refId == null) {
            refId = "-1";
        }

        // Only fragment-insert commands get a script; for a ref of 12 it reads
        // applyXmlAfter('content?...', '&ref=12', null);, and for every other command an empty
        // string is set.
        if (command.equalsPath(CommandPath.INSERT_DOM_FRAGMENT)) {

            sb.append("applyXmlAfter('" + url + "'");
            sb.append(", '&ref=" + refId + "'");
            sb.append(", null);");
        }

        command.setJavascript(sb.toString());
    }

    /**
     * Returns true, so windows are opened through JavaScript in the browser.
     */
    @Override
    public boolean openWindowsWithJavascript() {
        return true;
    }

    /**
     * Returns #name when the command has an anchor name, and otherwise an empty string so the URL
     * stays as it is.
     */
    private String getAnchorString(Command command) {
        if (command.getAnchorName() != null) {
            return "#" + command.getAnchorName();
        }
        return "";
    }

    public static String getRequestURL() {

        return "";
    }

    /**
     * Derives the path through UrlUtils from getRequestURL, which here always yields an empty
     * string.
     */
    public static String getRequestPath() {
        String path = getRequestURL();
        return UrlUtils.getRequestPath(path);
    }

}
