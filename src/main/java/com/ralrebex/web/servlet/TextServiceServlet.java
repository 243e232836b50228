/*
 * Measures how long reading the parameters of a POST takes, using nested Performance sections. The
 * outer "parameters" section wraps the reads of the whole parameter map and of the parameters "1",
 * "2" and "4". Only timings, the module name and sizes are logged; nothing is written to the
 * response body.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.performance.Performance;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.MultipartConfig;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * Parts up to 2MB stay in memory and larger ones go to temporary files; a single file may be at
 * most 10MB and the whole request 50MB.
 */
@Deprecated
@MultipartConfig(
        fileSizeThreshold = 1024 * 1024 * 2, // 2MB
        maxFileSize = 1024 * 1024 * 10, // 10MB
        maxRequestSize = 1024 * 1024 * 50 // 50MB
        )
public class TextServiceServlet extends HttpServlet {

    private static final long serialVersionUID = 5930846278318526465L;

    private static final int DEFAULT_BUFFER_SIZE = 10240; // 10KB.

    public TextServiceServlet() {
        super();
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        Performance.start("parameters");

        Performance.start("values");
        Map<String, String[]> values = request.getParameterMap();
        Performance.end("values", values.toString());

        Performance.start("moduleName");
        String moduleName = request.getParameter("1");
        Performance.end("moduleName", moduleName);

        Performance.start("typeDefinitionStr");
        String typeDefinitionStr = request.getParameter("2");
        // Sizes are logged in whole kilobytes by integer division, e.g. 3000 characters gives
        // "2kb"; a missing parameter is null, and the length call then throws
        // NullPointerException.
        Performance.end("typeDefinitionStr", "" + (typeDefinitionStr.length() / 1024) + "kb");

        Performance.start("conditionsStr");
        String conditionsStr = request.getParameter("4");
        Performance.end("conditionsStr", "" + (conditionsStr.length() / 1024) + "kb");

        Performance.end("parameters");
    }

    private static void close(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            }
            catch (IOException e) {
                Log.error("Error closing", e);
            }
        }
    }
}
