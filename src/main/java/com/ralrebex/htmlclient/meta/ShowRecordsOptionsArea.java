/*
 * Builds the top options area of a records view as a one-element list. That element is the content
 * top produced by ContentTopPart from the stored context handler, which is created anew on each
 * call.
 */
package com.ralrebex.htmlclient.meta;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.parts.toolbar.ContentTopPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Top options area.
 */
public class ShowRecordsOptionsArea {

    private ContextHandler contextHandler;

    public ShowRecordsOptionsArea(ContextHandler contextHandler) {
        this.contextHandler = contextHandler;
    }

    public List<XElement> renderTopArea() throws Exception {
        List<XElement> result = new ArrayList<XElement>();
        
        ContentTopPart topPart = new ContentTopPart(this.contextHandler);
        result.add(topPart.getContentTop());
        
        return result;
    }
}
