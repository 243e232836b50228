/*
 * Builds a details view from a FieldsSet by passing its details content to DetailsHtml, with a
 * ValuesContext that carries the set's type name and uploads directory.
 */
package com.ralrebex.htmlclient.controls.details;

import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.html.details.DetailsHtml;
import com.ralrebex.htmlclient.misc.ValuesContext;
import com.ralrebex.htmlclient.render.PrerenderedContent;

public class DetailsHtmlCreator implements IHasElement {

    private FieldsSet fieldsTable;
    private PrerenderedContent prerenderedContent;
    private DisplayCtx displayCtx;

    /**
     * Leaves prerenderedContent and displayCtx null, and they are passed to DetailsHtml that way.
     */
    public DetailsHtmlCreator(FieldsSet dataTable) {
        this.fieldsTable = dataTable;
    }

    public DetailsHtmlCreator(FieldsSet dataTable, PrerenderedContent prerenderedContent,
        DisplayCtx displayCtx) {
        this.fieldsTable = dataTable;
        this.prerenderedContent = prerenderedContent;
        this.displayCtx = displayCtx;
    }

    @Override
    public XElement getElement() {
        // fieldsTable must not be null, since its type name and uploads directory are read first.
        ValuesContext context = new ValuesContext(this.fieldsTable.getTypeName());
        context.setUploadsDirectory(this.fieldsTable.getUploadsDirectory());

        DetailsHtml table;
        // Any exception while building the view is logged and null is returned instead of an
        // element, so callers must handle null.
        try {
        	table = new DetailsHtml(
        			this.fieldsTable.getDetailsContent(), context, this.prerenderedContent, this.displayCtx);
        } catch (Exception e) {
        	Log.error("Error", e);
        	return null;
        }

        return table.getElement();
    }

}
