/*
 * Shows grouped details for the current view, limited to the one group named in the request,
 * running the command before rendering.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class GroupedDetailsBean extends BaseTableBean {

  public GroupedDetailsBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    Command command = null;

    String group = getStringParameter("group");
    group = UrlUtils.decodeUrlUTF8(group);

    // The view comes from the context handler, not the request, so only the group is taken from
    // the parameters.
    String viewName = contextHandler.getCurrentViewName();

    command = new Command(CommandPath.SHOW_GROUPED_DETAILS)
        .setView(viewName).setData("group", group);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    // A forward ends the page with no content.
    if (isForwarded) {
      return null;
    }

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
