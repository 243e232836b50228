/*
 * Runs the delete command built from the request parameters and renders no content of its own.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class DeleteBean extends BaseBean {

  public DeleteBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    // read data
    Command deleteCommand = createCommandFromRequest();

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(deleteCommand);
    if (isForwarded) {
      return null;
    }

    // Both branches return null: this bean only performs the command, whatever its result.
    return null;
  }

}
