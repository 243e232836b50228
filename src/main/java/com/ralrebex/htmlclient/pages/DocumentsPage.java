/*
 * Renders a grouped list of documents as clickable blocks. getElement asks the TableBeanInternal
 * to load its tables, sorts the records it returns with RecordComparator by group1, then group2,
 * then title, and walks them once. A level-3 heading is added whenever a record's heading differs
 * from the previous one's, so the sort keeps most equal headings together. Non-public records are
 * dropped when no user is logged in, and each remaining block navigates to the document teaser
 * command for its record id.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.TableBeanInternal;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Display a list of documents
 */
public class DocumentsPage implements IHasElement {

    private ContextHandler contextBean = null;
    private TableBeanInternal tableBean = null;

    private String elementTypeName;

    public DocumentsPage(ContextHandler contextBean) {
        this.contextBean = contextBean;

        this.tableBean = new TableBeanInternal(contextBean);
    }

    /**
     * @see com.ralrebex.common.interfaces.IHasElement#getElement()
     */
    @Override
    public XElement getElement() {

        Div mainDiv = new Div();

        // read
        try {
            // A load failure is only logged; the page still renders from whatever records the bean
            // returns afterwards.
            this.tableBean.getTables(null, (String) null);
        } catch (Exception e) {
            Log.error("Error reading tables", e);
        }

        List<Record> records = this.tableBean.getRecords();
        // The list returned by the bean is sorted in place, and the heading logic below depends on
        // this order to keep records of one group adjacent.
        Collections.sort(records, new RecordComparator());

        boolean noUserLoggedIn = !this.contextBean.isUserLoggedIn();

        String lastHeading = "";
        for (Record record : records) {

            boolean isPublic = record.getBooleanValue("public", false);
            // A record without a "public" value counts as non-public, so anonymous visitors see
            // only records explicitly marked public.
            if (noUserLoggedIn && !isPublic) {
                continue;
            }

            String group1 = record.getStringValue("group1");
            String group2 = record.getStringValue("group2");
            // The heading combines both group levels: group1 "A" and group2 "B" give "A / B", only
            // group2 "B" gives "B", and neither gives "".
            String heading = group1;
            if (group2 != null) {
                heading = heading == null ? group2 : heading + " / " + group2;
            }
            if (heading == null) {
                heading = "";
            }

            // Because lastHeading starts as "", records with no groups that come first get no
            // heading at all.
            if (!lastHeading.equals(heading)) {
                HeadingHtml headingElem = new HeadingHtml(heading, 3);
                mainDiv.addElement(headingElem);
                lastHeading = heading;
            }

            Div div = new Div();
            div.setClassName("documents-block");
            div.setText(record.getStringValue("title"));

            Command command = new Command(CommandPath.SHOW_DOCUMENT_TEASER);
            command.setId("article", record.getId());

            // Clicking the block navigates to the written teaser command, which carries the record
            // id under "article".
            div.setOnclick(Js.newlocationWithSemicolon(this.contextBean.writeCommand(command)));

            mainDiv.addElement(div);
        }

        return mainDiv;
    }

    /**
     * Compare by grouping
     */
    private static class RecordComparator implements Comparator<Record> {

        /**
         * Ties on group1 fall through to group2 and then to title, so records with equal groups
         * are listed alphabetically by title as ordered by compareNullSafe.
         */
        @Override
        public int compare(Record o1, Record o2) {

            String group1 = o1.getStringValue("group1");
            String group2 = o1.getStringValue("group2");
            String title1 = o1.getStringValue("title");

            String group1Other = o2.getStringValue("group1");
            String group2Other = o2.getStringValue("group2");
            String title2 = o2.getStringValue("title");

            int result = Utils.compareNullSafe(group1, group1Other);
            if (result != 0) {
                return result;
            }

            result = Utils.compareNullSafe(group2, group2Other);
            if (result != 0) {
                return result;
            }

            result = Utils.compareNullSafe(title1, title2);
            if (result != 0) {
                return result;
            }

            return 0;

        }
    }

}
