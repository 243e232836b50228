/*
 * Fills the "config_sorting_contents" insert with the sorting configuration page's elements, but
 * only when ChecksUtil.hasProject returns true for the current language and the result list. Any
 * other insert name returns an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.pages.SortingConfigPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Content for sub-templates related to: sorting configuration
 * 
 */
public class PageContentsSort extends AbstractPageContents
{

    private ContextHandler contextBean;

    public PageContentsSort(ContextHandler contextBean)
    {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName)
        throws Exception
    {
        List<XElement> result = new ArrayList<>();
        
        if (insertName.equals("config_sorting_contents")) {

            if ( ChecksUtil.hasProject(contextBean.getLn(), result) ) {
                
                SortingConfigPage page = new SortingConfigPage( contextBean );
                // The page returns a list of elements, so all of them are added in order.
                result.addAll( page.getElements() );
            }
        }
        
        return result;
    }

}
