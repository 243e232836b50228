package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

/**
 * Executes arbitrary commands built from request parameters.
 */
public class CommandBean extends BaseBean {

  public CommandBean(ContextBean contextBean) {
    super(contextBean);
  }

  /**
   * Execute a command, based on request parameters.
   */
  public String getExecute() throws Exception {
    String result = null;

    // Command path and parameters come entirely from the request.
    Command command = createCommandFromRequest();

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    if (isForwarded) {
      return null;
    }

    String content = PageRequest.requestPageContentDefault(contextHandler, command);
    result = content;

    return result;
  }

  /**
   * Content comes from getExecute instead.
   */
  @Override
  public String getFullPage() throws Exception {
    // not used as a page
    return null;
  }

}
