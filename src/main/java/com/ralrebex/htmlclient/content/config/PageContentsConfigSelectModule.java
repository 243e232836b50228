/*
 * Supplies page elements for a named insert point, using the request context given at
 * construction. handle builds a new list on each call, and only the select_module_content insert
 * checks the current command against the module-selection path.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.AbstractPageContents;

import java.util.ArrayList;
import java.util.List;

public class PageContentsConfigSelectModule extends AbstractPageContents {

    /**
     * Request context; handle reads the current command from it.
     */
    private ContextHandler contextBean;

    public PageContentsConfigSelectModule(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("select_module_content")) {
            if (contextBean.getCommand().equalsPath(CommandPath.SELECT_MODULE)) {
            }
        }

        return result;
    }

}
