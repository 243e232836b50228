/*
 * Renders dialog content for a command built from the request, marked to show in a window.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class DialogBean extends BaseBean {

  public DialogBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    Command command = createCommandFromRequest();
    // The window mark is set before the command runs, so both the execution and the rendering get
    // the marked command.
    command.setInWindow();

    // perform action, the dialog's content is always refreshed
    checkAndExecuteCommand(command);

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
