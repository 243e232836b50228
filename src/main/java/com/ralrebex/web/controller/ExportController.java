/*
 * Answers GET /export by turning the query parameters into a command, building a context handler
 * on the caller's session data, and picking a document builder by the exportFormat value. Whatever
 * stream the chosen branch yields is sent with its content type and a download filename. A request
 * that gives no command, or whose format matches no branch, ends as 404 before anything is
 * written.
 */
package com.ralrebex.web.controller;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.perform.ActionResult;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.constants.ExportConstants;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.projectmodule.ExportProjectUtil;
import com.ralrebex.web.beans.ExportBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.request.RequestHelper;
import com.ralrebex.web.servlet.ContextHandlerTool;
import com.ralrebex.web.servlet.ServletUtil;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Serves the "export" links of the web writer: the Word or Excel file of the current view or
 * record, or the project's data, configuration and uploads as a ZIP, as a download.
 */
@Controller
public class ExportController {

  /**
   * Supplies the session data for the context handler, so each export runs on the state of the
   * caller's own session.
   */
  @Resource(name="contextBean")
  private ContextBean contextBean;

  /**
   * The format is chosen as on the desktop: Word details for a record, Word or Excel list
   * otherwise. The project ZIP holds all main types, as the desktop's export form preselects them;
   * a failed export gives 500. An unknown format or a missing document gives 404.
   */
  @GetMapping("/export")
  public void onGet(@RequestParam(required = false) Map<String, String> params, HttpServletResponse response)
    throws Exception {

    // createCommand gives null when the parameters make no command; unlike
    // createCommandFromRequest there is no fallback to a values-only command, so such a request
    // ends here as 404.
    Command command = RequestHelper.asRequestData(params).createCommand();
    if (command == null) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command,
      this.contextBean.getSessionBean().getSessionData());

    // A missing exportFormat matches no branch below, leaves the stream null and so yields 404.
    String format = command.getValue("exportFormat");
    CommandConstants.Subject subject = command.getSubject();

    InputStream is = null;
    // Word is only the starting value; the Excel and ZIP branches replace it, and it is used only
    // once a stream exists.
    String mimeType = ExportBean.WORD_MIME_TYPE;
    String filename = null;
    if ("export_word".equals(format) || "export_word_details".equals(format)) {
      // Any other subject, null included, falls to the list document; e.g. subject=view with
      // export_word gives the List .docx.
      if (subject == CommandConstants.Subject.details || subject == CommandConstants.Subject.record) {
        is = ExportBean.getWordDetailsFile(contextHandler);
        filename = FileUtils.getFilenameWithEnding(ExportUtil.getFilename(contextHandler, "Details"), "docx");
      } else {
        is = ExportBean.getWordListFile(contextHandler, null);
        filename = FileUtils.getFilenameWithEnding(ExportUtil.getFilename(contextHandler, "List"), "docx");
      }
    } else if ("export_excel".equals(format)) {
      is = ExportBean.getExcelListFile(contextHandler, null);
      mimeType = ExportBean.EXCEL_MIME_TYPE;
      filename = FileUtils.getFilenameWithEnding(ExportUtil.getFilename(contextHandler, "List"), "xlsx");
    } else if (ExportConstants.EXPORT_PROJECT.equals(format)) {
      // The whole archive is built in memory before a byte is sent, so a failure can still become
      // a 500 status.
      ByteArrayOutputStream zip = new ByteArrayOutputStream();
      // Only the root type definitions are passed by name.
      ActionResult result = ExportProjectUtil.handleExportContent(contextHandler.getLn(), null, zip, TypeRegisterTool
        .getTypeNames(ProjectsManager.getCurrentInstance().getContent().getTypeRegister().getTypeDefinitionsRootOnly()));
      if (result.hasError()) {
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, result.getErrorMessage());
        return;
      }
      is = new ByteArrayInputStream(zip.toByteArray());
      mimeType = ExportBean.ZIP_MIME_TYPE;
      // The name is fixed, whatever the project is called.
      filename = "export.zip";
    }

    // Also catches a builder that returned null.
    if (is == null) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    // Type and filename headers must be set before the body is written, since headers cannot
    // change once output is committed.
    response.setContentType(mimeType);
    ServletUtil.applyFilename(response, filename);
    // The try closes the source stream; the response stream is left to the container.
    try (InputStream in = is) {
      in.transferTo(response.getOutputStream());
    }
  }

}
