/*
 * Handles document editing: the full page copies the editing parameters into the stored request
 * data and runs EDIT_DOCUMENT, while getEditBasics passes title, subtitle and category to
 * EDIT_DOCUMENT_BASICS as command data. Both return null when the run forwards, otherwise the page
 * content for the same command.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class EditDocumentBean extends BaseTableBean {

  public EditDocumentBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    RequestData requestData = getDefaultRequestData();

    Command command = new Command(CommandPath.EDIT_DOCUMENT);
    // These parameters join the default request data, which is then stored on the context handler
    // rather than attached to the command.
    addParameters(requestData, "ref", "elementtype", "save", "content", "delete", "config", "editId", "source", "description",
        "filename");

    // required for details table render
    contextHandler.storeRequestData(requestData);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    if (isForwarded) {
      return null;
    }

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  public String getEditBasics() throws Exception {

    Command command = new Command(CommandPath.EDIT_DOCUMENT_BASICS);
    RequestData requestData = getDefaultRequestData();
    // Here the values travel with the command itself via addData, not through stored request data.
    addParameters(requestData, "title", "subtitle", "category");
    command.addData(requestData.getData());

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    if (isForwarded) {
      return null;
    }

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

}
