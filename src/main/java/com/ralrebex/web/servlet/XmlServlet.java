/*
 * Serves GET /content, returning XML built by XmlRequestCommon.getXml from a RequestData assembled
 * from named parameters plus the command data parsed from the full URI. A session is optional:
 * without one a fresh SessionData is used and getXml is told that there is no valid session. The
 * command is a SHOW_TABLE_VIEW for the given type when a type parameter is present, otherwise it
 * is built from the request parameters. The current request is registered with RequestHelper
 * before the context handler is created, and the result is written as an uncached UTF-8 body, or
 * 500 when getXml returns null.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandReaderBase;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.request.RequestHelper;

import jakarta.annotation.Resource;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.stereotype.Controller;

/**
 * Servlet for returning data in XML format
 */
@Controller
@WebServlet("/content")
public class XmlServlet extends HttpServlet {

    private static final long serialVersionUID = 292783496583136270L;

    @Resource(name = "contextBean")
    private ContextBean contextBean;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        String typeName = request.getParameter("type");
        String id = request.getParameter("id");
        String viewName = request.getParameter("view");
        String key = request.getParameter("key");
        String values = request.getParameter("values");
        String path = request.getParameter("path");
        String elementtype = request.getParameter("elementtype");
        String ref = request.getParameter("ref");
        String attributes = request.getParameter("attributes");
        String edit = request.getParameter("edit");

        RequestData data = new RequestData();
        data.setId(typeName, id);
        data.addData("view", viewName);
        data.addData("key", key);
        data.addData("values", values);
        data.addData("path", path);
        data.addData("elementtype", elementtype);
        data.addData("ref", ref);
        data.addData("attributes", attributes);
        data.addData("edit", edit);

        boolean hasValidSession = false;

        // false here, so requests without a session get no 403 and are served with hasValidSession
        // set to false.
        SessionData sessionData = ServletUtil.getSessionAvailable(request, response, false);
        if (sessionData != null) {
            hasValidSession = true;
        } else {
            sessionData = new SessionData();
        }

        // Without a query string this gives "...?null", which is also what addDataFromRequest then
        // parses.
        String uri = request.getRequestURI() + "?" + request.getQueryString();
        Log.debug("Uri", uri);

        addDataFromRequest(uri, data);

        // post processing
        Command command = null;
        // A type parameter always selects the table view command, whatever the other parameters
        // are.
        if (typeName != null) {
            command = new Command(CommandPath.SHOW_TABLE_VIEW).setType(typeName);
        } else {
            command = RequestHelper.createCommandFromRequest(request);
        }

        RequestHelper.setCurrentRequest(request);

        ContextHandler contextHandler = ContextHandlerTool.createContextHandler(command, sessionData);

        ServletUtil.prepareResult(response);

        // hasValidSession lets getXml tell a real session apart from the empty substitute created
        // above.
        String result = XmlRequestCommon.getXml(contextHandler, data, hasValidSession);
        if (result == null) {
            Log.warning("Error creating dom xml", data);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); // 500
            return;
        }

        ServletUtil.writeResult(result, response);
    }

    /**
     * Parses the full URI with CommandReaderBase and merges the resulting command data into data
     * through addDataIgnorePresentValues, after the explicitly named parameters have been added.
     */
    private static void addDataFromRequest(String uri, RequestData data) {
        CommandReaderBase commandReader = new CommandReaderBase();
        Command command = commandReader.readCommand(uri);

        data.addDataIgnorePresentValues(command.getData());
    }

}
