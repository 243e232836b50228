/*
 * Renders a content page chosen by the request's "page" parameter through the SHOW_PAGE command.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class ContentBean extends BaseTableBean {

  public ContentBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {
    RequestData requestData = getDefaultRequestData();
    // The page parameter joins the default request data, which is stored on the context handler
    // before the content is requested with only the command and the handler.
    addParameters(requestData, "page");
    contextHandler.storeRequestData(requestData);
    Command command = new Command(CommandPath.SHOW_PAGE);
    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
