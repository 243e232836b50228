/*
 * Executes a command built from the current request, then renders that command's page content even
 * when the execution forwarded, unlike beans that return null after a forward.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class HistoryBean extends BaseBean {

  public HistoryBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    // No fixed CommandPath is set here; the command comes entirely from the request.
    Command command = createCommandFromRequest();

    // perform action
    checkAndExecuteCommand(command);

    // Rendered whatever the command execution returned.
    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
