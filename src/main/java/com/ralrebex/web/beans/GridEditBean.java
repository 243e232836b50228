/*
 * Renders the in-grid editing page for the request's type through the EDIT_IN_GRID command, which
 * runs before rendering.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class GridEditBean extends BaseBean {

  public GridEditBean(ContextBean contextBean) {
    super(contextBean);
  }

  /**
   * Edit in grid.
   */
  @Override
  public String getFullPage() throws Exception {

    String type = getRequestTypeName();
    Command command = new Command(CommandPath.EDIT_IN_GRID).setType(type);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    // On a forward the method stops with null instead of rendering the grid.
    if (isForwarded) {
      return null;
    }

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
