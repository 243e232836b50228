/*
 * Answers GET /state with the text from TransferState.getState() as an uncached UTF-8 plain-text
 * body; a null state is answered with 500 by writeResult.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.data.state.TransferState;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

@WebServlet("/state")
public class StateServlet extends HttpServlet {

    private static final long serialVersionUID = 292783496583136270L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String state = TransferState.getState();

        // Must come before writeResult, since it resets the response.
        ServletUtil.prepareResult(response);
        ServletUtil.writeResult(state, response);
    }
}
