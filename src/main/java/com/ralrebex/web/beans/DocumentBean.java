/*
 * Serves document pages: the full document through SHOW_DOCUMENT, a set of documents through
 * SHOW_DOCUMENTS and a teaser through SHOW_DOCUMENT_TEASER. Each builds its command and asks
 * PageRequest for content through the shared contextHandler; only the full page stores request
 * data, runs the command first and stops on a forward.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class DocumentBean extends BaseTableBean {

  public DocumentBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {

    // read data
    RequestData requestData = getDefaultRequestData();

    Command command = new Command(CommandPath.SHOW_DOCUMENT);

    // required for details table render
    contextHandler.storeRequestData(requestData);

    // perform action and redirect if needed
    boolean isForwarded = checkAndExecuteCommand(command);
    // A forward means no content is produced here, and prepareShowDocument runs only when there
    // was no forward.
    if (isForwarded) {
      return null;
    }

    prepareShowDocument();

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  /**
   * Unlike getFullPage, this neither stores request data nor runs the command before requesting
   * content.
   */
  public String getDocumentBlocks() throws Exception {

    Command command = new Command(CommandPath.SHOW_DOCUMENTS);

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  public String getDocumentTeaser() throws Exception {

    Command command = new Command(CommandPath.SHOW_DOCUMENT_TEASER);

    prepareShowDocument();

    return PageRequest.requestPageContentDefault(contextHandler, command);
  }

  private void prepareShowDocument() throws Exception {
  }

}
