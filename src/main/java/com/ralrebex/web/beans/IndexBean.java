/*
 * Start page that opens the project content by running OPEN_PROJECT_CONTENT and renders nothing
 * itself.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class IndexBean extends BaseBean {

  public IndexBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    Command firstCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(firstCommand);
    if (isForwarded) {
      return null;
    }

    // Null is returned whether or not the command forwarded, so the start page has no content of
    // its own.
    return null;
  }

}
