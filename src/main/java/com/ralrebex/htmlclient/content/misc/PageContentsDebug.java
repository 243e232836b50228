/*
 * Turns the messages collected by AppDebug into page elements for one of three insertion points:
 * debug-content, debug-lang-texts and debug-performance. Each message becomes its own Div, and any
 * other insert name yields an empty list.
 */
package com.ralrebex.htmlclient.content.misc;

import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.AbstractPageContents;

import java.util.ArrayList;
import java.util.List;

public class PageContentsDebug extends AbstractPageContents {

    private ContextHandler contextBean;

    public PageContentsDebug(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // Only these messages pass through HtmlUtils.applyText and get the debug_message class;
        // the two lists below go through the Div text constructor and get no class.
        if (insertName.equals("debug-content")) {
            for (String message : AppDebug.getMessages()) {
                Div div = new Div();
                HtmlUtils.applyText(div, message);
                div.setClassName("debug_message");
                result.add(div);
            }
        } else if (insertName.equals("debug-lang-texts")) {
            for (String message : AppDebug.getLangTexts()) {
                Div span = new Div(message);
                result.add(span);
            }
        } else if (insertName.equals("debug-performance")) {
            for (String message : AppDebug.getPerformanceMessages()) {
                Div span = new Div(message);
                result.add(span);
            }
        }

        return result;
    }

}
