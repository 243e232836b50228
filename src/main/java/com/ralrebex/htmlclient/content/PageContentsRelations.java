/*
 * Fills the relation-link inserts. "add_link_options" adds the search fields and
 * "add_link_results" adds the search results, each from a new AddLinkPage built on the context
 * handler. "record_links_display" and any unknown name give an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.pages.AddLinkPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Content for sub-templates related to relations (table references)
 * 
 */
public class PageContentsRelations extends AbstractPageContents
{
    private ContextHandler contextBean;

    public PageContentsRelations(ContextHandler contextBean)
    {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName)
        throws Exception
    {
        List<XElement> result = new ArrayList<>();
        
        if (insertName.equals("record_links_display"))
        {
            // not used, still in template
        }
        else if (insertName.equals("add_link_options")) {
            
            // Each insert builds its own page, so nothing is shared between the two calls.
            AddLinkPage page = new AddLinkPage( contextBean );
            result.add( page.getSearchFields() );
        }
        else if (insertName.equals("add_link_results")) {
            
            AddLinkPage page = new AddLinkPage( contextBean );
            result.add( page.getSearchResults() );
        }

        return result;
    }

}
