/*
 * Accepts store requests at /store and hands each to XmlStoreRequest.store together with a
 * ContextHandler built from the command and the session. GET needs a logged-in session once a key
 * parameter is present and knows two key groups: fieldGroupSelection builds its command from key
 * and index alone, while data and storeInSession build it from all request parameters. POST builds
 * the command from the request, tolerates a missing session and answers 403 when the store reports
 * failure. Both methods otherwise end with 204 and log, rather than propagate, any exception.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.xml.XmlStoreRequest;
import com.ralrebex.web.request.RequestHelper;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

@WebServlet("/store")
public class StoreServlet extends HttpServlet {

    private static final long serialVersionUID = 292783496583136270L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        try {
            String key = request.getParameter("key");

            // Without a key nothing is stored, but the request is still answered with 204.
            if (key != null) {
                // continue only if logged in

                SessionData sessionData = ServletUtil.getSessionAvailable(request, response, true);
                // getSessionAvailable has already sent 403, so nothing more may be written.
                if (sessionData == null) {
                    return;
                }

                if (key.equals("fieldGroupSelection")) {

                    // Passed on as the raw string, which is null when the parameter is absent.
                    String indexStr = request.getParameter("index");

                    Command command = new Command();
                    command.setData("key", "fieldGroupSelection");
                    command.setData("index", indexStr);

                    ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command, sessionData);

                    try {
                        XmlStoreRequest.store(contextHandler, command, sessionData);
                    }
                    catch (Exception e) {
                        Log.error("Error storing data", e);
                    }

                } else if (key.equals("data") || key.equals("storeInSession")) {

                    // Unlike the fieldGroupSelection branch, the command here carries every
                    // request parameter.
                    Command command = RequestHelper.createCommandFromRequest(request);

                    ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command, sessionData);

                    if ("storeInSession".equals(key)) {
                        // encoding is not correct for this GET request, so we fix it here now

                        String valueStr = command.getStringValue("value");

                        // A value without UTF-8 multibyte sequences is taken to be ISO-8859-1 text
                        // and converted; a value that already has them is kept as it is.
                        boolean utf8 = StringUtils.hasUtf8MultibyteCharacters(valueStr);
                        if (!utf8) {
                            valueStr = StringUtils.convertIsoToUtf8(valueStr);
                        }
                        command.setData("value", valueStr);
                    }

                    try {
                        XmlStoreRequest.store(contextHandler, command, sessionData);
                    }
                    catch (Exception e) {
                        Log.error("Error storing data", e);
                    }
                }
            }

            // Also reached for unknown keys, which are silently answered with 204.
            ServletUtil.setRequestSuccessNoContent(response);
        }
        catch (Exception e) {
            Log.error("Failed to store value (using method GET)", e);
        }
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        try {
            String typeName = request.getParameter("type");
            String id = request.getParameter("id");
            String viewName = request.getParameter("view");
            String key = request.getParameter("key");

            RequestData data = new RequestData();
            data.setId(typeName, id);
            data.addData("view", viewName);
            data.addData("key", key);

            // false here, so a request without a session gets no 403 and is still handled.
            SessionData sessionData = ServletUtil.getSessionAvailable(request, response, false);

            ServletUtil.prepareResult(response);

            Command command = RequestHelper.createCommandFromRequest(request);

            SessionData sessionDataForThisRequest = null;
            if (sessionData == null) {
                // An empty SessionData lets the context handler be built for requests without a
                // session.
                sessionDataForThisRequest = new SessionData();
            } else {
                sessionDataForThisRequest = sessionData;
            }
            ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command,
                sessionDataForThisRequest);

            try {
                boolean ok = XmlStoreRequest.store(contextHandler, command, sessionData);
                // A false result from the store is reported to the client as 403.
                if (!ok) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN); // 403
                }
            }
            catch (Exception e) {
                Log.error("Error storing data", e);
            }

            // Has effect only when no error was sent above, since sendError commits the response.
            ServletUtil.setRequestSuccessNoContent(response);
        }
        catch (Exception e) {
            Log.error("Failed to store value (using method POST)", e);
        }
    }
}
