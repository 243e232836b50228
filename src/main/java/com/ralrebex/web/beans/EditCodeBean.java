package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class EditCodeBean extends BaseTableBean {

  public EditCodeBean(ContextBean contextBean) {
    super(contextBean);
  }

  /**
   * Edit a code snipplet.
   */
  public String getEditCode() throws Exception {

    // The result of checkAndExecuteCommand is ignored, so content is rendered even after a
    // forward.
    Command command = createCommandFromRequest();

    // perform action
    checkAndExecuteCommand(command);

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  /**
   * Similar to "read data", but some read data is done in the code snipplet.
   */
  public String getEditCodeExecution() throws Exception {

    // Same flow as getEditCode; the difference lies in what the command's snippet reads itself.
    Command command = createCommandFromRequest();

    // perform action
    checkAndExecuteCommand(command);

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  /**
   * Content comes from getEditCode and getEditCodeExecution.
   */
  @Override
  public String getFullPage() throws Exception {
    // not used as a page
    return null;
  }

}
