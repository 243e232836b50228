/*
 * Edits a table definition in two steps keyed by the heading_mode parameter. Without it,
 * getFullPage runs EDIT_TABLE and renders its content; with it, getFullPage returns nothing and
 * getPerformSave sends the submitted settings as EDIT_TABLE data, forwarding to SHOW_TABLE_VIEW
 * when the run returns true.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.HashMap;

public class EditTableBean extends BaseTableBean {

  public EditTableBean(ContextBean contextBean) {
    super(contextBean);
  }

  /**
   * Perform save
   */
  public String getPerformSave() throws Exception {

    String headingMode = getStringParameter("heading_mode");
    if (headingMode != null) {

      // The listed parameter names are collected into one map that becomes the command's data.
      HashMap<String, String> values = getStringParameters(
          "type",
          "heading_mode",
          "copypaste_input",
          "column_names",
          "include1", "include2", "include3",
          "ignore1", "ignore2", "ignore3"
          );

      // read data
      Command command = new Command(CommandPath.EDIT_TABLE);
      command.addData(values);

      // perform action
      if (checkAndExecuteCommand(command)) {
        Command showTableCommand = new Command(CommandPath.SHOW_TABLE_VIEW);
        forwardTo(contextHandler, showTableCommand);
        return null;
      }
    }
    // Null is returned on every path, so this method never yields page content.
    return null;
  }

  /**
   * Edit a table definition
   */
  @Override
  public String getFullPage() throws Exception {

    String headingMode = getStringParameter("heading_mode");

    // A present heading_mode marks a save request, which getPerformSave handles, so no page is
    // rendered here.
    if (headingMode != null) {
      return null;
    }

    Command command = new Command(CommandPath.EDIT_TABLE);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    if (isForwarded) {
      return null;
    }

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
