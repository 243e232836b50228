/*
 * Serves GET /text, returning plain text for one of three copy actions chosen by the key
 * parameter: column values, row values or a details value. It needs a logged-in session (403
 * otherwise) and a known key (400 otherwise), then fills the command with type, id, rows,
 * attribute, view and the import/export formatting parameters. StringRequestCommon.getString
 * produces the text, which is written as an uncached UTF-8 body, or 500 when it returns null.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.request.StringRequestCommon;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

/**
 * Servlet for delivering text content
 */
@WebServlet("/text")
public class TextServlet extends HttpServlet {

    private static final long serialVersionUID = -3695045121288932316L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        // Used only for logging; without a query string the logged URI ends in "?null".
        String uri = request.getRequestURI() + "?" + request.getQueryString();
        Log.debug("Uri", uri);

        String key = request.getParameter("key");
        String attribute = request.getParameter("attribute");
        String rows = request.getParameter("rows");
        String idString = request.getParameter("id");

        Command command = null;
        // An unknown key leaves command null; that is checked only after the session check, so a
        // request without a session gets 403 even when its key is unknown.
        if ("copy_column_values".equals(key)) {
            command = new Command(CommandPath.COPY_COLUMN_VALUES);

        } else if ("copy_row_values".equals(key)) {
            command = new Command(CommandPath.COPY_ROW_VALUES);

        } else if ("copy_details_value".equals(key)) {
            command = new Command(CommandPath.COPY_DETAILS_VALUE);
        }

        SessionData sessionData = ServletUtil.getSessionAvailable(request, response, true);
        if (sessionData == null) {
            return;
        }
        if (command == null) {
            Log.error("Unknown key", key);
            response.sendError(HttpServletResponse.SC_BAD_REQUEST); // 400
            return;
        }
        ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command, sessionData);

        // The type comes from the context handler's current type, not from a request parameter.
        command.setType(contextHandler.getCurrentType());
        command.setId(idString);
        command.setData("rows", rows);
        command.setData("attribute", attribute);

        // Absent parameters are stored as null values in the command.
        ServletUtil.applyParameter(request, command, "view");
        ServletUtil.applyParameter(request, command, ImportExportConstants.SEPARATOR_PARAM);
        ServletUtil.applyParameter(request, command, ImportExportConstants.QUOTE_PARAM);
        ServletUtil.applyParameter(request, command, ImportExportConstants.ADD_HEADINGS_PARAM);

        // Reset happens before any body is written, so the 500 below can still be sent.
        ServletUtil.prepareResult(response);

        String result = StringRequestCommon.getString(contextHandler, contextHandler.createContext(),
            contextHandler.getLn(), command, contextHandler.getSessionBean());

        if (result == null) {
            Log.error("Error creating string", key, rows);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); // 500
            return;
        }

        ServletUtil.writeResult(result, response);
    }
}
