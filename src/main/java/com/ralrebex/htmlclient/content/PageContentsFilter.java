/*
 * Renders the filter configuration control for "config_filter_contents", built by a
 * FilterConfigPage from the shared context; other insert names give an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.pages.FilterConfigPage;

import java.util.ArrayList;
import java.util.List;

public class PageContentsFilter extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsFilter(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("config_filter_contents")) {

      // Only the page's filter control element is added, not the whole page.
      FilterConfigPage page = new FilterConfigPage(contextBean);
      result.add(page.getFilterControl().getElement());
    }

    return result;
  }

}
