/*
 * Supplies the config_grouping_contents insert: ChecksUtil.hasProject receives the result list,
 * and only when it returns true are the elements of a GroupingConfigPage appended.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.pages.GroupingConfigPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts for grouping config page
 */
public class PageContentsGroup extends AbstractPageContents {

    private ContextHandler contextBean;

    public PageContentsGroup(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("config_grouping_contents")) {

            // The result list is passed to the check, so it may already hold elements when the
            // check fails.
            if (ChecksUtil.hasProject(this.contextBean.getLn(), result)) {

                GroupingConfigPage page = new GroupingConfigPage(this.contextBean);
                result.addAll(page.getElements());
            }

        }

        return result;
    }

}
