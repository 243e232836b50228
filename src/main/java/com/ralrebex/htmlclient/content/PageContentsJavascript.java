/*
 * Answers script insertion points with one script element, built either by a JsCollector chain or
 * by DetailsPage. Unknown names get an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.pages.DetailsPage;

import java.util.ArrayList;
import java.util.List;

public class PageContentsJavascript
  extends AbstractPageContents
{
  private ContextHandler contextBean;


  public PageContentsJavascript(ContextHandler contextBean)
  {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName)
    throws Exception
  {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("dialog_js")) {
      // The dialog and details inserts produce the same read-values script.
      result.add(new JsCollector().addRead().addReadValuesJs().getElement());
    } else if (insertName.equals("details_js")) {
      result.add(new JsCollector().addRead().addReadValuesJs().getElement());
    } else if (insertName.equals("details_edit_js")) {
      // Without a current record id there is nothing to edit, so no script is produced. The
      // project check comes second and receives the result list.
      if (contextBean.getCurrentId() == null) {
        return result;
      }
      if (ChecksUtil.isMissingProject(contextBean.getLn(), result)) {
        return result;
      }
      DetailsPage detailsPage = new DetailsPage(contextBean);
      result.add(detailsPage.getEditJs());
    } else if (insertName.equals("store_post_data_js")) {
      // The store-post script is built with Environment.isWeb() as its flag, so its output differs
      // between web and desktop runs.
      result.add(new JsCollector().addSubmit().addStorePost(Environment.isWeb()).getElement());
    }
    return result;
  }

}
